/*
 * Stand-in for the Rust library heidi_issuance_rust (it does not rebuild it): the
 * StatusListVerifier object for Token Status List JWTs, behind the uniffi contract that the
 * Kotlin bindings of the issuance module call. Signatures are checked with OpenSSL.
 */
#include <stdatomic.h>
#include <stdio.h>
#include <time.h>
#include "uniffi_stub.h"

DEFINE_RUSTBUFFER_FNS(heidi_issuance_rust)

EXPORT int32_t ffi_heidi_issuance_rust_uniffi_contract_version(void) { return 26; }
EXPORT uint16_t uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_get_payload(void) { return 33328; }
EXPORT uint16_t uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid(void) { return 32344; }
EXPORT uint16_t uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid_at(void) { return 2731; }
EXPORT uint16_t uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid_for_did_doc(void) { return 28675; }
EXPORT uint16_t uniffi_heidi_issuance_rust_checksum_constructor_statuslistverifier_new(void) { return 28321; }

/* StatusListException variants, as FfiConverterTypeStatusListError reads them. */
enum { INVALID_JWT = 1, TYPE_EXCEPTION = 2, EXPIRED = 3, INVALID_SIGNATURE = 4 };

typedef struct {
    atomic_int refs;
    char *jwt;
    cJSON *header, *payload;
} Verifier;

/* Each method gets its own reference (a clone) and gives it up when done. */
static void release(Verifier *v) {
    if (atomic_fetch_sub(&v->refs, 1) == 1) {
        free(v->jwt);
        cJSON_Delete(v->header);
        cJSON_Delete(v->payload);
        free(v);
    }
}

EXPORT Verifier *uniffi_heidi_issuance_rust_fn_constructor_statuslistverifier_new(RustBuffer jwt, RustCallStatus *st) {
    Verifier *v = calloc(1, sizeof(Verifier));
    atomic_init(&v->refs, 1);
    v->jwt = rb_to_cstr(jwt);
    rb_free(jwt);
    if (!jwt_parse(v->jwt, &v->header, &v->payload)) {
        set_error(st, INVALID_JWT, NULL);
    } else {
        const char *typ = json_str(v->header, "typ");
        const cJSON *list = cJSON_GetObjectItemCaseSensitive(v->payload, "status_list");
        if (!typ || strcmp(typ, "statuslist+jwt") ||
            !cJSON_IsNumber(cJSON_GetObjectItemCaseSensitive(list, "bits")) || !json_str(list, "lst"))
            set_error(st, TYPE_EXCEPTION, NULL);
    }
    if (st->code) { release(v); return NULL; }
    return v;
}

EXPORT Verifier *uniffi_heidi_issuance_rust_fn_clone_statuslistverifier(Verifier *v, RustCallStatus *st) {
    (void)st;
    atomic_fetch_add(&v->refs, 1);
    return v;
}

EXPORT void uniffi_heidi_issuance_rust_fn_free_statuslistverifier(Verifier *v, RustCallStatus *st) {
    (void)st;
    release(v);
}

/* exp, when present, must lie after time. */
static int check_time(Verifier *v, int64_t time, RustCallStatus *st) {
    const cJSON *exp = cJSON_GetObjectItemCaseSensitive(v->payload, "exp");
    if (cJSON_IsNumber(exp) && exp->valuedouble <= (double)time) {
        set_error(st, EXPIRED, NULL);
        return 0;
    }
    return 1;
}

EXPORT void uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid(Verifier *v, RustCallStatus *st) {
    check_time(v, (int64_t)time(NULL), st);
    release(v);
}

EXPORT void uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid_at(Verifier *v, int64_t at, RustCallStatus *st) {
    check_time(v, at, st);
    release(v);
}

EXPORT void uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid_for_did_doc(Verifier *v, RustBuffer doc, RustCallStatus *st) {
    if (check_time(v, (int64_t)time(NULL), st)) {
        /* DidVerificationDocument: the id, then the verification methods as JWK JSON. */
        Reader r = r_of(doc);
        free(r_str(&r));
        int32_t count = r_i32(&r), verified = 0;
        for (int32_t i = 0; i < count && !r.err && !verified; i++) {
            char *method = r_str(&r);
            cJSON *jwk = cJSON_Parse(method);
            verified = jwk && jws_verify(v->jwt, jwk);
            cJSON_Delete(jwk);
            free(method);
        }
        if (!verified) set_error(st, INVALID_SIGNATURE, NULL);
    }
    rb_free(doc);
    release(v);
}

EXPORT RustBuffer uniffi_heidi_issuance_rust_fn_method_statuslistverifier_get_payload(Verifier *v, RustCallStatus *st) {
    (void)st;
    const cJSON *list = cJSON_GetObjectItemCaseSensitive(v->payload, "status_list");
    Writer w = {0};
    w_u8(&w, (uint8_t)cJSON_GetObjectItemCaseSensitive(list, "bits")->valueint);
    w_str(&w, json_str(list, "lst"));
    release(v);
    return w_finish(&w);
}
