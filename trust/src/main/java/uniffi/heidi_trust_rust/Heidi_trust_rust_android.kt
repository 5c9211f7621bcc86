/*
 * Loads the native heidi_trust_rust library through JNA and exposes two calls that build an
 * OidcfTrustChainInfo, one from a presentation request JWT and one from a URL. Each call converts
 * its string argument to native form and passes a status holder to the native function. A failed
 * status raises FederationException; otherwise the native result is converted into
 * OidcfTrustChainInfo. The version and checksum checks reject a library whose reported values
 * differ from the constants written in this file.
 */
package uniffi.heidi_trust_rust

import com.sun.jna.Library
import com.sun.jna.Native
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

@Synchronized
internal fun findLibraryName(componentName: String): String {
    // A system property can replace the library name. For example, the property
    // "uniffi.component.heidi_trust_rust.libraryOverride" wins when set; otherwise the fixed
    // default is used.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    return "heidi_trust_rust"
}

private inline fun <reified Lib : Library> loadIndirect(
        componentName: String
    ): Lib {
        // JNA maps the bare name to the platform file, such as libheidi_trust_rust.so on Android.
        return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
    }

internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {

    val bindings_contract_version = 26
    val scaffolding_contract_version = lib.ffi_heidi_trust_rust_uniffi_contract_version()
    // A differing contract number means the native calling conventions may not match these
    // bindings.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    // Each exported function has its own checksum, compared as a Short; any single mismatch stops
    // loading.
    if (lib.uniffi_heidi_trust_rust_checksum_func_oidcf_trust_chain_from_presentation_request() != 23635.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_trust_rust_checksum_func_oidcf_trust_chain_from_url() != 20777.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

@Throws(FederationException::class)
fun oidcfTrustChainFromPresentationRequest(presentationRequestJwt: kotlin.String): OidcfTrustChainInfo {
            return FfiConverterTypeOidcfTrustChainInfo.lift(
    UniffiRustCallStatusHelper.withReference { status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_heidi_trust_rust_fn_func_oidcf_trust_chain_from_presentation_request(FfiConverterString.lower(presentationRequestJwt),
        status
    )
    // Turn a failed call status into a FederationException
    uniffiCheckCallStatus(FederationExceptionErrorHandler, status)
    // The raw result reaches lift only after the status check passes.
    returnValue
}

    )
            }

@Throws(FederationException::class)
fun oidcfTrustChainFromUrl(url: kotlin.String): OidcfTrustChainInfo {
            return FfiConverterTypeOidcfTrustChainInfo.lift(
    UniffiRustCallStatusHelper.withReference { status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_heidi_trust_rust_fn_func_oidcf_trust_chain_from_url(FfiConverterString.lower(url),
        status
    )
    // Turn a failed call status into a FederationException
    uniffiCheckCallStatus(FederationExceptionErrorHandler, status)
    returnValue
}

    )
            }
