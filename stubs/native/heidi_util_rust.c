/*
 * Stand-in for the Rust library heidi_util_rust (it does not rebuild it): CBOR with libcbor,
 * deflate with zlib, and issuer metadata over HTTP, behind the uniffi contract that the
 * Kotlin bindings of the util module call.
 */
#include <cbor.h>
#include <stdio.h>
#include <zlib.h>
#include "uniffi_stub.h"

DEFINE_RUSTBUFFER_FNS(heidi_util_rust)

EXPORT int32_t ffi_heidi_util_rust_uniffi_contract_version(void) { return 26; }
EXPORT uint16_t uniffi_heidi_util_rust_checksum_func_decode_cbor(void) { return 27520; }
EXPORT uint16_t uniffi_heidi_util_rust_checksum_func_deflate(void) { return 11857; }
EXPORT uint16_t uniffi_heidi_util_rust_checksum_func_deflate_string(void) { return 29578; }
EXPORT uint16_t uniffi_heidi_util_rust_checksum_func_encode_cbor(void) { return 32188; }
EXPORT uint16_t uniffi_heidi_util_rust_checksum_func_fetch_metadata_from_issuer_url(void) { return 56111; }

/* CborParseException variants, as FfiConverterTypeCborParseError reads them. */
enum { INVALID_ENCODING = 1, NO_CBOR = 2 };

/* ---- CBOR to Value ---- */
static void w_cbor_chunks(Writer *w, const cbor_item_t *item, int is_text) {
    if (is_text ? cbor_string_is_definite(item) : cbor_bytestring_is_definite(item)) {
        if (is_text) w_bytes(w, cbor_string_handle(item), cbor_string_length(item));
        else w_bytes(w, cbor_bytestring_handle(item), cbor_bytestring_length(item));
        return;
    }
    Writer joined = {0};
    size_t n = is_text ? cbor_string_chunk_count(item) : cbor_bytestring_chunk_count(item);
    cbor_item_t **chunks = is_text ? cbor_string_chunks_handle(item) : cbor_bytestring_chunks_handle(item);
    for (size_t i = 0; i < n; i++) {
        if (is_text) w_raw(&joined, cbor_string_handle(chunks[i]), cbor_string_length(chunks[i]));
        else w_raw(&joined, cbor_bytestring_handle(chunks[i]), cbor_bytestring_length(chunks[i]));
    }
    w_bytes(w, joined.data, joined.len);
    free(joined.data);
}

static void w_cbor_value(Writer *w, const cbor_item_t *item) {
    switch (cbor_typeof(item)) {
    case CBOR_TYPE_UINT:
        w_i32(w, V_NUMBER); w_i32(w, 1); w_i64(w, (int64_t)cbor_get_int(item));
        break;
    case CBOR_TYPE_NEGINT:
        w_i32(w, V_NUMBER); w_i32(w, 1); w_i64(w, -1 - (int64_t)cbor_get_int(item));
        break;
    case CBOR_TYPE_BYTESTRING:
        w_i32(w, V_BYTES); w_cbor_chunks(w, item, 0);
        break;
    case CBOR_TYPE_STRING:
        w_i32(w, V_STRING); w_cbor_chunks(w, item, 1);
        break;
    case CBOR_TYPE_ARRAY: {
        size_t n = cbor_array_size(item);
        cbor_item_t **items = cbor_array_handle(item);
        w_i32(w, V_ARRAY); w_i32(w, (int32_t)n);
        for (size_t i = 0; i < n; i++) w_cbor_value(w, items[i]);
        break;
    }
    case CBOR_TYPE_MAP: {
        size_t n = cbor_map_size(item);
        struct cbor_pair *pairs = cbor_map_handle(item);
        int text_keys = 1;
        for (size_t i = 0; i < n; i++) text_keys &= cbor_isa_string(pairs[i].key);
        if (text_keys) {
            w_i32(w, V_OBJECT); w_i32(w, (int32_t)n);
            for (size_t i = 0; i < n; i++) { w_cbor_chunks(w, pairs[i].key, 1); w_cbor_value(w, pairs[i].value); }
        } else {
            w_i32(w, V_ORDERED); w_i32(w, (int32_t)n);
            for (size_t i = 0; i < n; i++) { w_cbor_value(w, pairs[i].key); w_cbor_value(w, pairs[i].value); }
        }
        break;
    }
    case CBOR_TYPE_TAG: {
        cbor_item_t *tagged = cbor_tag_item(item);
        w_i32(w, V_TAG); w_be(w, cbor_tag_value(item), 8);
        w_i32(w, 1); w_cbor_value(w, tagged);
        cbor_decref(&tagged);
        break;
    }
    case CBOR_TYPE_FLOAT_CTRL:
        if (cbor_float_ctrl_is_ctrl(item)) {
            if (cbor_is_bool(item)) { w_i32(w, V_BOOLEAN); w_u8(w, cbor_get_bool(item)); }
            else w_i32(w, V_NULL);
        } else {
            w_i32(w, V_NUMBER); w_i32(w, 2); w_f64(w, cbor_float_get_float(item));
        }
        break;
    }
}

/* Debian's libcbor 0.8 refuses the one-byte tag heads 6..20 (0xc6..0xd4). Copies one data item
 * from the reader to out with each such head in its two-byte form D8 NN; 0 when it is cut short. */
static int widen_tag_heads(Reader *in, Writer *out) {
    uint8_t head = r_u8(in), major = head >> 5, info = head & 31;
    if (in->err) return 0;
    if (head >= 0xc6 && head <= 0xd4) {
        w_u8(out, 0xd8);
        w_u8(out, info);
        return widen_tag_heads(in, out);
    }
    w_u8(out, head);
    uint64_t arg = info;
    if (info >= 24 && info <= 27) {
        int size = 1 << (info - 24);
        arg = r_be(in, size);
        if (in->err) return 0;
        w_be(out, arg, size);
    }
    if (info == 31 && major >= 2 && major <= 5) {
        while (r_has(in, 1) && in->p[in->pos] != 0xff) if (!widen_tag_heads(in, out)) return 0;
        if (in->err) return 0;
        w_u8(out, r_u8(in));
        return 1;
    }
    if (major >= 2 && major <= 5 && arg > in->len - in->pos) return 0;
    switch (major) {
    case 2: case 3:
        w_raw(out, in->p + in->pos, arg);
        in->pos += arg;
        return 1;
    case 4: case 5:
        for (uint64_t i = 0; i < (major == 5 ? 2 : 1) * arg; i++) if (!widen_tag_heads(in, out)) return 0;
        return 1;
    case 6:
        return widen_tag_heads(in, out);
    }
    return 1;
}

EXPORT RustBuffer uniffi_heidi_util_rust_fn_func_decode_cbor(RustBuffer input, RustCallStatus *st) {
    Reader r = r_of(input);
    size_t n;
    const uint8_t *bytes = r_bytes(&r, &n);
    RustBuffer out = {0};
    if (n == 0) {
        set_error(st, NO_CBOR, NULL);
    } else {
        Writer wide = {0};
        Reader in = { bytes, n, 0, 0 };
        if (widen_tag_heads(&in, &wide)) { w_raw(&wide, bytes + in.pos, n - in.pos); bytes = wide.data; n = wide.len; }
        struct cbor_load_result result;
        cbor_item_t *item = cbor_load(bytes, n, &result);
        free(wide.data);
        if (!item || result.error.code != CBOR_ERR_NONE || result.read != n) {
            set_error(st, INVALID_ENCODING, NULL);
        } else {
            Writer w = {0};
            w_cbor_value(&w, item);
            out = w_finish(&w);
        }
        if (item) cbor_decref(&item);
    }
    rb_free(input);
    return out;
}

/* ---- Value to CBOR; NULL when the Value's encoding is malformed ---- */
static cbor_item_t *r_cbor_value(Reader *r) {
    size_t n;
    const uint8_t *p;
    int32_t count;
    cbor_item_t *item = NULL, *key, *value;
    int32_t kind = r_i32(r);
    switch (kind) {
    case V_OBJECT:
    case V_ORDERED: {
        int ordered = kind == V_ORDERED;
        count = r_i32(r);
        if (count < 0) return NULL;
        item = cbor_new_definite_map((size_t)count);
        for (int32_t i = 0; i < count && !r->err; i++) {
            if (ordered) key = r_cbor_value(r);
            else { p = r_bytes(r, &n); key = p ? cbor_build_stringn((const char *)p, n) : NULL; }
            value = key ? r_cbor_value(r) : NULL;
            if (!value) { if (key) cbor_decref(&key); break; }
            cbor_map_add(item, (struct cbor_pair){ .key = cbor_move(key), .value = cbor_move(value) });
        }
        break;
    }
    case V_ARRAY:
    case V_TAG: {
        int is_tag = kind == V_TAG;
        uint64_t tag = is_tag ? r_be(r, 8) : 0;
        count = r_i32(r);
        if (count < 0) return NULL;
        item = cbor_new_definite_array((size_t)count);
        for (int32_t i = 0; i < count && !r->err; i++) {
            value = r_cbor_value(r);
            if (!value) break;
            cbor_array_push(item, cbor_move(value));
        }
        if (is_tag) {
            cbor_item_t *tagged = cbor_array_size(item) ? cbor_array_get(item, 0) : cbor_new_null();
            cbor_decref(&item);
            item = cbor_build_tag(tag, cbor_move(tagged));
        }
        break;
    }
    case V_STRING:
        p = r_bytes(r, &n);
        if (p || n == 0) item = cbor_build_stringn((const char *)(p ? p : (const uint8_t *)""), n);
        break;
    case V_NUMBER:
        if (r_i32(r) == 1) {
            int64_t v = r_i64(r);
            uint64_t arg = v >= 0 ? (uint64_t)v : (uint64_t)(-1 - v);
            /* The shortest head that holds the integer (RFC 8949 section 4.1). */
            if (arg <= UINT8_MAX) item = cbor_build_uint8((uint8_t)arg);
            else if (arg <= UINT16_MAX) item = cbor_build_uint16((uint16_t)arg);
            else if (arg <= UINT32_MAX) item = cbor_build_uint32((uint32_t)arg);
            else item = cbor_build_uint64(arg);
            if (v < 0) cbor_mark_negint(item);
        } else {
            item = cbor_build_float8(r_f64(r));
        }
        break;
    case V_BOOLEAN:
        item = cbor_build_bool(r_u8(r) != 0);
        break;
    case V_BYTES:
        p = r_bytes(r, &n);
        item = cbor_build_bytestring(p ? p : (const uint8_t *)"", n);
        break;
    case V_NULL:
        item = cbor_new_null();
        break;
    }
    if (item && r->err) cbor_decref(&item);
    return item;
}

EXPORT RustBuffer uniffi_heidi_util_rust_fn_func_encode_cbor(RustBuffer input, RustCallStatus *st) {
    Reader r = r_of(input);
    cbor_item_t *item = r_cbor_value(&r);
    RustBuffer out = {0};
    unsigned char *encoded = NULL;
    size_t size = 0, len = item ? cbor_serialize_alloc(item, &encoded, &size) : 0;
    if (!item || len == 0) {
        set_error(st, INVALID_ENCODING, NULL);
    } else {
        Writer w = {0};
        w_bytes(&w, encoded, len);
        out = w_finish(&w);
    }
    free(encoded);
    if (item) cbor_decref(&item);
    rb_free(input);
    return out;
}

/* ---- deflate: a zlib stream (DEFLATE with zlib header) ---- */
static RustBuffer deflate_bytes(const uint8_t *p, size_t n) {
    uLongf size = compressBound(n);
    uint8_t *compressed = malloc(size);
    compress2(compressed, &size, p, n, Z_DEFAULT_COMPRESSION);
    Writer w = {0};
    w_bytes(&w, compressed, size);
    free(compressed);
    return w_finish(&w);
}

EXPORT RustBuffer uniffi_heidi_util_rust_fn_func_deflate(RustBuffer input, RustCallStatus *st) {
    (void)st;
    Reader r = r_of(input);
    size_t n;
    const uint8_t *p = r_bytes(&r, &n);
    RustBuffer out = deflate_bytes(p ? p : (const uint8_t *)"", n);
    rb_free(input);
    return out;
}

EXPORT RustBuffer uniffi_heidi_util_rust_fn_func_deflate_string(RustBuffer input, RustCallStatus *st) {
    (void)st;
    RustBuffer out = deflate_bytes(input.data ? input.data : (const uint8_t *)"", input.len);
    rb_free(input);
    return out;
}

/* ---- issuer metadata ---- */
typedef struct { char *url; char **trust_store; int32_t trust_count; int has_trust_store; } FetchArgs;

static void fetch_metadata(Future *f) {
    FetchArgs *a = f->arg;
    char error[512], *url = malloc(strlen(a->url) + 64);
    size_t base = entity_len(a->url);
    sprintf(url, "%.*s/.well-known/openid-credential-issuer", (int)base, a->url);
    cJSON *json = http_get_json(url, error, sizeof error);
    if (json && !cJSON_IsObject(json)) {
        snprintf(error, sizeof error, "GET %s: no JSON object", url);
        cJSON_Delete(json);
        json = NULL;
    }
    if (!json) {
        set_error(&f->status, 1, error);
    } else {
        Writer w = {0};
        /* Trusted when the issuer's federation chain ends at an entity the trust store lists. */
        int valid = 0, variant;
        Chain chain;
        if (a->has_trust_store && chain_from_entity(a->url, &chain, &variant, error, sizeof error)) {
            const char *anchor = json_str(chain.anchor, "sub");
            for (int32_t i = 0; i < a->trust_count && anchor; i++) valid |= !strcmp(a->trust_store[i], anchor);
            chain_free(&chain);
        }
        w_u8(&w, (uint8_t)valid);
        w_i32(&w, cJSON_GetArraySize(json));
        for (const cJSON *c = json->child; c; c = c->next) { w_str(&w, c->string); w_json_value(&w, c); }
        f->result = w_finish(&w);
        cJSON_Delete(json);
    }
    free(url);
    for (int32_t i = 0; i < a->trust_count; i++) free(a->trust_store[i]);
    free(a->trust_store);
    free(a->url);
    free(a);
}

EXPORT uint64_t uniffi_heidi_util_rust_fn_func_fetch_metadata_from_issuer_url(RustBuffer url, RustBuffer trust_store) {
    FetchArgs *a = calloc(1, sizeof(FetchArgs));
    Reader r = r_of(trust_store);
    a->url = rb_to_cstr(url);
    a->has_trust_store = r_u8(&r) != 0;
    if (a->has_trust_store) {
        a->trust_count = r_i32(&r);
        if (a->trust_count < 0 || r.err) a->trust_count = 0;
        a->trust_store = calloc((size_t)a->trust_count + 1, sizeof(char *));
        for (int32_t i = 0; i < a->trust_count; i++) a->trust_store[i] = r_str(&r);
    }
    rb_free(url);
    rb_free(trust_store);
    return future_start(fetch_metadata, a);
}

EXPORT void ffi_heidi_util_rust_rust_future_poll_rust_buffer(uint64_t handle, ContinuationCallback cb, uint64_t data) {
    future_poll(handle, cb, data);
}
EXPORT void ffi_heidi_util_rust_rust_future_cancel_rust_buffer(uint64_t handle) { (void)handle; }
EXPORT void ffi_heidi_util_rust_rust_future_free_rust_buffer(uint64_t handle) { future_free(handle); }
EXPORT RustBuffer ffi_heidi_util_rust_rust_future_complete_rust_buffer(uint64_t handle, RustCallStatus *st) {
    return future_complete(handle, st);
}
