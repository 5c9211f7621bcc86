/*
 * Stand-in: helpers shared by the C replacements of the Rust libraries (heidi_util_rust,
 * heidi_issuance_rust, heidi_trust_rust). They do not rebuild those libraries; they implement
 * the uniffi contract that the Kotlin bindings call through JNA: RustBuffer and call status
 * handling, the big-endian wire format, futures, HTTP GET (libcurl) and JSON to Value (cJSON).
 */
#ifndef UNIFFI_STUB_H
#define UNIFFI_STUB_H

#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <cjson/cJSON.h>
#include <curl/curl.h>

typedef struct { uint64_t capacity; uint64_t len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

#define EXPORT __attribute__((visibility("default")))

static RustBuffer rb_alloc(uint64_t size) {
    RustBuffer b = { size, 0, malloc(size ? size : 1) };
    return b;
}

static void rb_free(RustBuffer b) { free(b.data); }

/* The rustbuffer functions every crate exports; memory is libc malloc/free on both sides. */
#define DEFINE_RUSTBUFFER_FNS(crate)                                                            \
    EXPORT RustBuffer ffi_##crate##_rustbuffer_alloc(int64_t size, RustCallStatus *st) {        \
        (void)st; RustBuffer b = rb_alloc((uint64_t)size); b.len = (uint64_t)size; return b;    \
    }                                                                                           \
    EXPORT RustBuffer ffi_##crate##_rustbuffer_from_bytes(ForeignBytes fb, RustCallStatus *st) { \
        (void)st; RustBuffer b = rb_alloc((uint64_t)fb.len);                                    \
        memcpy(b.data, fb.data, (size_t)fb.len); b.len = (uint64_t)fb.len; return b;            \
    }                                                                                           \
    EXPORT void ffi_##crate##_rustbuffer_free(RustBuffer b, RustCallStatus *st) {               \
        (void)st; rb_free(b);                                                                   \
    }                                                                                           \
    EXPORT RustBuffer ffi_##crate##_rustbuffer_reserve(RustBuffer b, int64_t add, RustCallStatus *st) { \
        (void)st; if (b.capacity < b.len + (uint64_t)add) {                                     \
            b.capacity = b.len + (uint64_t)add; b.data = realloc(b.data, b.capacity); }         \
        return b;                                                                               \
    }

/* ---- writer: a growing big-endian buffer that becomes a RustBuffer ---- */
typedef struct { uint8_t *data; size_t len, cap; } Writer;

static void w_need(Writer *w, size_t n) {
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2 + 16;
        w->data = realloc(w->data, w->cap);
    }
}
static void w_u8(Writer *w, uint8_t v) { w_need(w, 1); w->data[w->len++] = v; }
static void w_be(Writer *w, uint64_t v, int bytes) {
    for (int i = bytes - 1; i >= 0; i--) w_u8(w, (uint8_t)(v >> (8 * i)));
}
static void w_i32(Writer *w, int32_t v) { w_be(w, (uint32_t)v, 4); }
static void w_i64(Writer *w, int64_t v) { w_be(w, (uint64_t)v, 8); }
static void w_f64(Writer *w, double d) { uint64_t v; memcpy(&v, &d, 8); w_be(w, v, 8); }
static void w_raw(Writer *w, const void *p, size_t n) {
    w_need(w, n); memcpy(w->data + w->len, p, n); w->len += n;
}
/* A string or byte array inside a record: i32 length, then the bytes. */
static void w_bytes(Writer *w, const void *p, size_t n) { w_i32(w, (int32_t)n); w_raw(w, p, n); }
static void w_str(Writer *w, const char *s) { w_bytes(w, s, strlen(s)); }

static RustBuffer w_finish(Writer *w) {
    RustBuffer b = { w->cap, w->len, w->data ? w->data : malloc(1) };
    w->data = NULL; w->len = w->cap = 0;
    return b;
}

/* ---- reader over a RustBuffer; a read past the end sets err and yields zeros ---- */
typedef struct { const uint8_t *p; size_t len, pos; int err; } Reader;

static Reader r_of(RustBuffer b) { Reader r = { b.data, (size_t)b.len, 0, 0 }; return r; }
static int r_has(Reader *r, size_t n) {
    if (r->err || r->len - r->pos < n) { r->err = 1; return 0; }
    return 1;
}
static uint64_t r_be(Reader *r, int bytes) {
    uint64_t v = 0;
    if (!r_has(r, (size_t)bytes)) return 0;
    for (int i = 0; i < bytes; i++) v = (v << 8) | r->p[r->pos++];
    return v;
}
static uint8_t r_u8(Reader *r) { return (uint8_t)r_be(r, 1); }
static int32_t r_i32(Reader *r) { return (int32_t)(uint32_t)r_be(r, 4); }
static int64_t r_i64(Reader *r) { return (int64_t)r_be(r, 8); }
static double r_f64(Reader *r) { uint64_t v = r_be(r, 8); double d; memcpy(&d, &v, 8); return d; }
/* i32 length and bytes; returns a pointer into the buffer and sets *n. */
static const uint8_t *r_bytes(Reader *r, size_t *n) {
    int32_t len = r_i32(r);
    if (len < 0 || !r_has(r, (size_t)len)) { r->err = 1; *n = 0; return NULL; }
    const uint8_t *p = r->p + r->pos;
    r->pos += (size_t)len; *n = (size_t)len;
    return p;
}
/* A malloc'ed NUL-terminated copy of a length-prefixed string. */
static char *r_str(Reader *r) {
    size_t n; const uint8_t *p = r_bytes(r, &n);
    char *s = malloc(n + 1);
    if (p) memcpy(s, p, n);
    s[n] = 0;
    return s;
}
/* The raw UTF-8 of a String argument as a malloc'ed C string. */
static char *rb_to_cstr(RustBuffer b) {
    char *s = malloc(b.len + 1);
    if (b.len) memcpy(s, b.data, b.len);
    s[b.len] = 0;
    return s;
}

/* ---- call status ---- */
/* Error of the call's own type: an i32 1-based variant, then the variant's string if any. */
static void set_error(RustCallStatus *st, int32_t variant, const char *message) {
    Writer w = {0};
    w_i32(&w, variant);
    if (message) w_str(&w, message);
    st->code = 1;
    st->error_buf = w_finish(&w);
}

/* ---- Value, as FfiConverterTypeValue reads it ---- */
enum { V_OBJECT = 1, V_ARRAY, V_STRING, V_NUMBER, V_BOOLEAN, V_TAG, V_BYTES, V_NULL, V_ORDERED };

static void w_json_value(Writer *w, const cJSON *j) {
    if (cJSON_IsObject(j)) {
        w_i32(w, V_OBJECT);
        w_i32(w, cJSON_GetArraySize(j));
        for (const cJSON *c = j->child; c; c = c->next) { w_str(w, c->string); w_json_value(w, c); }
    } else if (cJSON_IsArray(j)) {
        w_i32(w, V_ARRAY);
        w_i32(w, cJSON_GetArraySize(j));
        for (const cJSON *c = j->child; c; c = c->next) w_json_value(w, c);
    } else if (cJSON_IsString(j)) {
        w_i32(w, V_STRING); w_str(w, j->valuestring);
    } else if (cJSON_IsNumber(j)) {
        double d = j->valuedouble;
        w_i32(w, V_NUMBER);
        if (d == floor(d) && fabs(d) < 9.2e18) { w_i32(w, 1); w_i64(w, (int64_t)d); }
        else { w_i32(w, 2); w_f64(w, d); }
    } else if (cJSON_IsBool(j)) {
        w_i32(w, V_BOOLEAN); w_u8(w, cJSON_IsTrue(j) ? 1 : 0);
    } else {
        w_i32(w, V_NULL);
    }
}

/* ---- HTTP GET with libcurl: the body (malloc'ed, NUL-terminated) or NULL with *error set ---- */
static size_t http_collect(void *p, size_t size, size_t n, void *userdata) {
    w_raw((Writer *)userdata, p, size * n);
    return size * n;
}

static char *http_get(const char *url, char *error, size_t error_len) {
    Writer w = {0};
    long status = 0;
    CURL *curl = curl_easy_init();
    curl_easy_setopt(curl, CURLOPT_URL, url);
    curl_easy_setopt(curl, CURLOPT_FOLLOWLOCATION, 1L);
    curl_easy_setopt(curl, CURLOPT_TIMEOUT, 30L);
    curl_easy_setopt(curl, CURLOPT_WRITEFUNCTION, http_collect);
    curl_easy_setopt(curl, CURLOPT_WRITEDATA, &w);
    CURLcode rc = curl_easy_perform(curl);
    curl_easy_getinfo(curl, CURLINFO_RESPONSE_CODE, &status);
    curl_easy_cleanup(curl);
    if (rc != CURLE_OK || status >= 400) {
        if (rc != CURLE_OK) snprintf(error, error_len, "GET %s: %s", url, curl_easy_strerror(rc));
        else snprintf(error, error_len, "GET %s: HTTP %ld", url, status);
        free(w.data);
        return NULL;
    }
    w_u8(&w, 0);
    return (char *)w.data;
}

/* GET and parse as JSON; NULL with *error set on failure. */
static cJSON *http_get_json(const char *url, char *error, size_t error_len) {
    char *body = http_get(url, error, error_len);
    if (!body) return NULL;
    cJSON *json = cJSON_Parse(body);
    free(body);
    if (!json) snprintf(error, error_len, "GET %s: no JSON", url);
    return json;
}

/* ---- futures: the work runs on its own thread; poll calls back with 0 once it is done ---- */
typedef void (*ContinuationCallback)(uint64_t data, int8_t poll_result);

typedef struct Future {
    pthread_mutex_t lock;
    pthread_t thread;
    int done;
    ContinuationCallback callback;
    uint64_t callback_data;
    void (*work)(struct Future *);
    void *arg;
    RustBuffer result;
    RustCallStatus status;
} Future;

static void *future_run(void *p) {
    Future *f = p;
    f->work(f);
    pthread_mutex_lock(&f->lock);
    f->done = 1;
    ContinuationCallback cb = f->callback;
    f->callback = NULL;
    pthread_mutex_unlock(&f->lock);
    if (cb) cb(f->callback_data, 0);
    return NULL;
}

static uint64_t future_start(void (*work)(Future *), void *arg) {
    Future *f = calloc(1, sizeof(Future));
    pthread_mutex_init(&f->lock, NULL);
    f->work = work;
    f->arg = arg;
    pthread_create(&f->thread, NULL, future_run, f);
    return (uint64_t)(uintptr_t)f;
}

static void future_poll(uint64_t handle, ContinuationCallback cb, uint64_t data) {
    Future *f = (Future *)(uintptr_t)handle;
    pthread_mutex_lock(&f->lock);
    int done = f->done;
    if (!done) { f->callback = cb; f->callback_data = data; }
    pthread_mutex_unlock(&f->lock);
    if (done) cb(data, 0);
}

static RustBuffer future_complete(uint64_t handle, RustCallStatus *st) {
    Future *f = (Future *)(uintptr_t)handle;
    RustBuffer result = f->result;
    *st = f->status;
    memset(&f->result, 0, sizeof(RustBuffer));
    memset(&f->status, 0, sizeof(RustCallStatus));
    return result;
}

static void future_free(uint64_t handle) {
    Future *f = (Future *)(uintptr_t)handle;
    pthread_join(f->thread, NULL);
    free(f->result.data);
    free(f->status.error_buf.data);
    pthread_mutex_destroy(&f->lock);
    free(f);
}

/* ---- base64url and JWS (compact) signature checks with OpenSSL ---- */
#include <openssl/bn.h>
#include <openssl/core_names.h>
#include <openssl/ec.h>
#include <openssl/evp.h>
#include <openssl/param_build.h>

/* Decodes base64url (padding optional); a malloc'ed buffer and *n, or NULL when malformed. */
static uint8_t *b64url_decode(const char *s, size_t len, size_t *n) {
    uint8_t *out = malloc(len * 3 / 4 + 3);
    uint32_t acc = 0;
    int bits = 0;
    *n = 0;
    for (size_t i = 0; i < len && s[i] != '='; i++) {
        int c = s[i], v;
        if (c >= 'A' && c <= 'Z') v = c - 'A';
        else if (c >= 'a' && c <= 'z') v = c - 'a' + 26;
        else if (c >= '0' && c <= '9') v = c - '0' + 52;
        else if (c == '-' || c == '+') v = 62;
        else if (c == '_' || c == '/') v = 63;
        else { free(out); return NULL; }
        acc = (acc << 6) | (uint32_t)v;
        bits += 6;
        if (bits >= 8) { bits -= 8; out[(*n)++] = (uint8_t)(acc >> bits); }
    }
    return out;
}

/* The JSON of a base64url part, or NULL. */
static cJSON *b64url_json(const char *s, size_t len) {
    size_t n;
    uint8_t *raw = b64url_decode(s, len, &n);
    if (!raw) return NULL;
    cJSON *json = cJSON_ParseWithLength((const char *)raw, n);
    free(raw);
    return json;
}

/* A JWT's header and payload; 0 when it is not three base64url parts of which two are JSON objects. */
static int jwt_parse(const char *jwt, cJSON **header, cJSON **payload) {
    const char *dot1 = strchr(jwt, '.'), *dot2 = dot1 ? strchr(dot1 + 1, '.') : NULL;
    *header = *payload = NULL;
    if (!dot2 || strchr(dot2 + 1, '.')) return 0;
    *header = b64url_json(jwt, (size_t)(dot1 - jwt));
    *payload = b64url_json(dot1 + 1, (size_t)(dot2 - dot1 - 1));
    if (cJSON_IsObject(*header) && cJSON_IsObject(*payload)) return 1;
    cJSON_Delete(*header); cJSON_Delete(*payload);
    *header = *payload = NULL;
    return 0;
}

static const char *json_str(const cJSON *o, const char *key) {
    const cJSON *v = cJSON_GetObjectItemCaseSensitive(o, key);
    return cJSON_IsString(v) ? v->valuestring : NULL;
}

static uint8_t *jwk_bytes(const cJSON *jwk, const char *key, size_t expected) {
    const char *s = json_str(jwk, key);
    size_t n;
    uint8_t *b = s ? b64url_decode(s, strlen(s), &n) : NULL;
    if (b && n != expected) { free(b); b = NULL; }
    return b;
}

/* The public key of a P-256 (EC) or Ed25519 (OKP) JWK, or NULL. */
static EVP_PKEY *jwk_public_key(const cJSON *jwk) {
    const char *kty = json_str(jwk, "kty"), *crv = json_str(jwk, "crv");
    EVP_PKEY *key = NULL;
    if (!kty || !crv) return NULL;
    if (!strcmp(kty, "OKP") && !strcmp(crv, "Ed25519")) {
        uint8_t *x = jwk_bytes(jwk, "x", 32);
        if (x) key = EVP_PKEY_new_raw_public_key(EVP_PKEY_ED25519, NULL, x, 32);
        free(x);
    } else if (!strcmp(kty, "EC") && !strcmp(crv, "P-256")) {
        uint8_t *x = jwk_bytes(jwk, "x", 32), *y = jwk_bytes(jwk, "y", 32), point[65];
        if (x && y) {
            point[0] = 4; memcpy(point + 1, x, 32); memcpy(point + 33, y, 32);
            OSSL_PARAM_BLD *bld = OSSL_PARAM_BLD_new();
            OSSL_PARAM_BLD_push_utf8_string(bld, OSSL_PKEY_PARAM_GROUP_NAME, "prime256v1", 0);
            OSSL_PARAM_BLD_push_octet_string(bld, OSSL_PKEY_PARAM_PUB_KEY, point, sizeof point);
            OSSL_PARAM *params = OSSL_PARAM_BLD_to_param(bld);
            EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new_from_name(NULL, "EC", NULL);
            if (EVP_PKEY_fromdata_init(ctx) <= 0 || EVP_PKEY_fromdata(ctx, &key, EVP_PKEY_PUBLIC_KEY, params) <= 0) key = NULL;
            EVP_PKEY_CTX_free(ctx);
            OSSL_PARAM_free(params);
            OSSL_PARAM_BLD_free(bld);
        }
        free(x); free(y);
    }
    return key;
}

/* 1 when the compact JWS is signed (ES256 or EdDSA, as its header's alg says) by the JWK. */
static int jws_verify(const char *jwt, const cJSON *jwk) {
    const char *dot1 = strchr(jwt, '.'), *dot2 = dot1 ? strchr(dot1 + 1, '.') : NULL;
    cJSON *header = dot1 ? b64url_json(jwt, (size_t)(dot1 - jwt)) : NULL;
    const char *alg = json_str(header, "alg");
    EVP_PKEY *key = dot2 ? jwk_public_key(jwk) : NULL;
    size_t n = 0;
    uint8_t *sig = key ? b64url_decode(dot2 + 1, strlen(dot2 + 1), &n) : NULL, *der = NULL;
    int ok = 0, is_ec = key && EVP_PKEY_get_base_id(key) == EVP_PKEY_EC;
    if (sig && alg && !strcmp(alg, is_ec ? "ES256" : "EdDSA")) {
        const uint8_t *signed_sig = sig;
        size_t signed_len = n;
        if (is_ec) {
            /* JWS carries r || s; OpenSSL wants a DER ECDSA-Sig-Value. */
            ECDSA_SIG *es = ECDSA_SIG_new();
            int der_len = -1;
            if (n == 64) {
                ECDSA_SIG_set0(es, BN_bin2bn(sig, 32, NULL), BN_bin2bn(sig + 32, 32, NULL));
                der_len = i2d_ECDSA_SIG(es, &der);
            }
            ECDSA_SIG_free(es);
            signed_sig = der;
            signed_len = der_len > 0 ? (size_t)der_len : 0;
        }
        EVP_MD_CTX *md = EVP_MD_CTX_new();
        ok = signed_len > 0 &&
             EVP_DigestVerifyInit(md, NULL, is_ec ? EVP_sha256() : NULL, NULL, key) == 1 &&
             EVP_DigestVerify(md, signed_sig, signed_len, (const uint8_t *)jwt, (size_t)(dot2 - jwt)) == 1;
        EVP_MD_CTX_free(md);
    }
    OPENSSL_free(der);
    free(sig);
    EVP_PKEY_free(key);
    cJSON_Delete(header);
    return ok;
}

/* ---- OpenID Federation trust chains ---- */
enum { FETCH_FAILED = 1, INVALID_TRUST_CHAIN = 2 };

typedef struct {
    cJSON *leaf;          /* the leaf's entity configuration payload */
    cJSON *anchor;        /* the trust anchor's entity configuration payload */
    char *statements[16]; /* the subordinate statements, leaf first */
    int statement_count;
} Chain;

static void chain_free(Chain *c) {
    if (c->anchor != c->leaf) cJSON_Delete(c->anchor);
    cJSON_Delete(c->leaf);
    for (int i = 0; i < c->statement_count; i++) free(c->statements[i]);
    memset(c, 0, sizeof *c);
}

/* 1 when the JWT verifies with one of the keys in the JWKS (an object with "keys"). */
static int jws_verify_jwks(const char *jwt, const cJSON *jwks) {
    const cJSON *key;
    cJSON_ArrayForEach(key, cJSON_GetObjectItemCaseSensitive(jwks, "keys")) {
        if (jws_verify(jwt, key)) return 1;
    }
    return 0;
}

/* A fetched JWT's payload; NULL with *variant and error set when the fetch or parse fails. */
static cJSON *fetch_jwt(const char *url, char **jwt_out, int *variant, char *error, size_t error_len) {
    char *jwt = http_get(url, error, error_len);
    cJSON *header = NULL, *payload = NULL;
    if (!jwt) { *variant = FETCH_FAILED; return NULL; }
    jwt[strcspn(jwt, " \r\n\t")] = 0;
    if (!jwt_parse(jwt, &header, &payload)) {
        snprintf(error, error_len, "GET %s: no JWT", url);
        *variant = INVALID_TRUST_CHAIN;
        free(jwt);
        return NULL;
    }
    cJSON_Delete(header);
    *jwt_out = jwt;
    return payload;
}

/* The length of an entity URL less its trailing '/'. */
static size_t entity_len(const char *entity) {
    size_t n = strlen(entity);
    while (n > 0 && entity[n - 1] == '/') n--;
    return n;
}

/* 1 when the claim names the entity, trailing '/' aside. */
static int names_entity(const char *claim, const char *entity, size_t len) {
    return claim && entity_len(claim) == len && !strncmp(claim, entity, len);
}

/*
 * The self-signed entity configuration of an entity, whose iss and sub name that entity, with its
 * JWT in *jwt_out; NULL with *variant and error set.
 */
static cJSON *fetch_entity_configuration(const char *entity, char **jwt_out, int *variant, char *error, size_t error_len) {
    size_t base = entity_len(entity);
    char *url = malloc(base + 64), *jwt = NULL;
    sprintf(url, "%.*s/.well-known/openid-federation", (int)base, entity);
    cJSON *payload = fetch_jwt(url, &jwt, variant, error, error_len);
    if (payload && (!names_entity(json_str(payload, "iss"), entity, base) || !names_entity(json_str(payload, "sub"), entity, base) ||
                    !jws_verify_jwks(jwt, cJSON_GetObjectItemCaseSensitive(payload, "jwks")))) {
        snprintf(error, error_len, "%s: entity configuration not issued by and about %.*s, or not signed by its own keys", url, (int)base, entity);
        *variant = INVALID_TRUST_CHAIN;
        cJSON_Delete(payload);
        payload = NULL;
    }
    if (payload) *jwt_out = jwt;
    else free(jwt);
    free(url);
    return payload;
}

/*
 * Resolves the chain from an entity up its first authority hints to an entity without any (the
 * trust anchor): each superior's fetch endpoint gives the subordinate statement, which must be
 * signed by the superior's keys and hold a key that signed the subordinate's configuration. 0 with
 * *variant and error set on failure.
 */
static int chain_from_entity(const char *entity, Chain *chain, int *variant, char *error, size_t error_len) {
    char *config = NULL; /* the JWT of chain->anchor's configuration */
    memset(chain, 0, sizeof *chain);
    chain->leaf = chain->anchor = fetch_entity_configuration(entity, &config, variant, error, error_len);
    while (chain->anchor) {
        const cJSON *hints = cJSON_GetObjectItemCaseSensitive(chain->anchor, "authority_hints");
        const char *sub = json_str(chain->anchor, "sub");
        if (cJSON_GetArraySize(hints) == 0) { free(config); return 1; }
        if (!sub || !cJSON_IsString(cJSON_GetArrayItem(hints, 0)) || chain->statement_count == 16) break;
        char *superior_config = NULL;
        cJSON *superior = fetch_entity_configuration(cJSON_GetArrayItem(hints, 0)->valuestring, &superior_config, variant, error, error_len);
        if (!superior) { free(config); chain_free(chain); return 0; }
        const char *endpoint = json_str(cJSON_GetObjectItemCaseSensitive(
            cJSON_GetObjectItemCaseSensitive(superior, "metadata"), "federation_entity"), "federation_fetch_endpoint");
        char *statement = NULL, *url = NULL, *escaped = NULL;
        cJSON *payload = NULL;
        if (endpoint) {
            CURL *curl = curl_easy_init();
            escaped = curl_easy_escape(curl, sub, 0);
            curl_easy_cleanup(curl);
            url = malloc(strlen(endpoint) + strlen(escaped) + 8);
            sprintf(url, "%s%csub=%s", endpoint, strchr(endpoint, '?') ? '&' : '?', escaped);
            payload = fetch_jwt(url, &statement, variant, error, error_len);
        }
        int ok = payload && jws_verify_jwks(statement, cJSON_GetObjectItemCaseSensitive(superior, "jwks")) &&
                 json_str(payload, "sub") && !strcmp(json_str(payload, "sub"), sub) &&
                 jws_verify_jwks(config, cJSON_GetObjectItemCaseSensitive(payload, "jwks"));
        if (!ok && (!endpoint || payload)) {
            snprintf(error, error_len, "subordinate statement for %s: missing, not signed by its superior, or without its keys", sub);
            *variant = INVALID_TRUST_CHAIN;
        }
        cJSON_Delete(payload);
        curl_free(escaped);
        free(url);
        if (chain->anchor != chain->leaf) cJSON_Delete(chain->anchor);
        chain->anchor = superior;
        free(config);
        config = superior_config;
        if (!ok) { free(statement); free(config); chain_free(chain); return 0; }
        chain->statements[chain->statement_count++] = statement;
    }
    if (chain->anchor) {
        snprintf(error, error_len, "trust chain of %s too long or malformed", entity);
        *variant = INVALID_TRUST_CHAIN;
    }
    free(config);
    chain_free(chain);
    return 0;
}

#endif
