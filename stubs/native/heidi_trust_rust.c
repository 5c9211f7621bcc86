/*
 * Stand-in for the Rust library heidi_trust_rust (it does not rebuild it): OpenID Federation
 * trust chains, resolved over HTTP and checked with OpenSSL, behind the uniffi contract that the
 * Kotlin bindings of the trust module call.
 */
#include <stdio.h>
#include "uniffi_stub.h"

DEFINE_RUSTBUFFER_FNS(heidi_trust_rust)

EXPORT int32_t ffi_heidi_trust_rust_uniffi_contract_version(void) { return 26; }
EXPORT uint16_t uniffi_heidi_trust_rust_checksum_func_oidcf_trust_chain_from_presentation_request(void) { return 23635; }
EXPORT uint16_t uniffi_heidi_trust_rust_checksum_func_oidcf_trust_chain_from_url(void) { return 20777; }

static const cJSON *object_at(const cJSON *o, const char *a, const char *b) {
    return cJSON_GetObjectItemCaseSensitive(cJSON_GetObjectItemCaseSensitive(o, a), b);
}

/* OidcfTrustChainInfo: anchor keys, subordinate statements, then the leaf's OidcfLeafInfo. */
static RustBuffer trust_chain_info(const char *entity, RustCallStatus *st) {
    Chain chain;
    char error[512];
    int variant = INVALID_TRUST_CHAIN;
    if (!chain_from_entity(entity, &chain, &variant, error, sizeof error)) {
        set_error(st, variant, error);
        RustBuffer empty = {0};
        return empty;
    }
    Writer w = {0};
    const cJSON *key, *keys = object_at(chain.anchor, "jwks", "keys");
    w_i32(&w, cJSON_GetArraySize(keys));
    cJSON_ArrayForEach(key, keys) {
        char *json = cJSON_PrintUnformatted(key);
        w_str(&w, json);
        free(json);
    }
    w_i32(&w, chain.statement_count);
    for (int i = 0; i < chain.statement_count; i++) w_str(&w, chain.statements[i]);

    const char *sub = json_str(chain.leaf, "sub");
    const cJSON *metadata = cJSON_GetObjectItemCaseSensitive(chain.leaf, "metadata");
    const cJSON *entity_meta = cJSON_GetObjectItemCaseSensitive(metadata, "federation_entity");
    const char *name = json_str(entity_meta, "organization_name"), *logo = json_str(entity_meta, "logo_uri");
    const cJSON *configs = object_at(metadata, "openid_credential_issuer", "credential_configurations_supported");
    w_str(&w, sub ? sub : entity);
    w_str(&w, name ? name : sub ? sub : entity);
    w_u8(&w, logo != NULL);
    if (logo) w_str(&w, logo);
    w_u8(&w, cJSON_IsObject(configs));
    if (cJSON_IsObject(configs)) {
        const cJSON *config;
        w_i32(&w, cJSON_GetArraySize(configs));
        cJSON_ArrayForEach(config, configs) w_str(&w, config->string);
    }
    chain_free(&chain);
    return w_finish(&w);
}

EXPORT RustBuffer uniffi_heidi_trust_rust_fn_func_oidcf_trust_chain_from_url(RustBuffer url, RustCallStatus *st) {
    char *entity = rb_to_cstr(url);
    rb_free(url);
    RustBuffer out = trust_chain_info(entity, st);
    free(entity);
    return out;
}

/* The request object's client_id, less a leading "openid_federation:", names the leaf. */
EXPORT RustBuffer uniffi_heidi_trust_rust_fn_func_oidcf_trust_chain_from_presentation_request(RustBuffer request, RustCallStatus *st) {
    char *jwt = rb_to_cstr(request);
    cJSON *header, *payload;
    RustBuffer out = {0};
    rb_free(request);
    const char *client_id = jwt_parse(jwt, &header, &payload) ? json_str(payload, "client_id") : NULL;
    if (!client_id) {
        set_error(st, INVALID_TRUST_CHAIN, "presentation request without client_id");
    } else {
        const char *prefix = "openid_federation:";
        if (!strncmp(client_id, prefix, strlen(prefix))) client_id += strlen(prefix);
        out = trust_chain_info(client_id, st);
    }
    if (header) { cJSON_Delete(header); cJSON_Delete(payload); }
    free(jwt);
    return out;
}
