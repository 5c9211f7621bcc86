package uniffi.heidi_trust_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * Fields in declaration order: trustAnchorKeys, subordinateStatements, leaf.
 */
object FfiConverterTypeOidcfTrustChainInfo: FfiConverterRustBuffer<OidcfTrustChainInfo> {
    override fun read(buf: ByteBuffer): OidcfTrustChainInfo {
        return OidcfTrustChainInfo(
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterTypeOidcfLeafInfo.read(buf),
        )
    }

    override fun allocationSize(value: OidcfTrustChainInfo): ULong = (
        FfiConverterSequenceString.allocationSize(value.`trustAnchorKeys`) +
        FfiConverterSequenceString.allocationSize(value.`subordinateStatements`) +
        FfiConverterTypeOidcfLeafInfo.allocationSize(value.`leaf`)
    )

    override fun write(value: OidcfTrustChainInfo, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.`trustAnchorKeys`, buf)
        FfiConverterSequenceString.write(value.`subordinateStatements`, buf)
        FfiConverterTypeOidcfLeafInfo.write(value.`leaf`, buf)
    }
}

/**
 * Fields in declaration order: domain, displayName, logoUri (optional),
 * credentialConfigurationsSupported (optional).
 */
object FfiConverterTypeOidcfLeafInfo: FfiConverterRustBuffer<OidcfLeafInfo> {
    override fun read(buf: ByteBuffer): OidcfLeafInfo {
        return OidcfLeafInfo(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: OidcfLeafInfo): ULong = (
        FfiConverterString.allocationSize(value.`domain`) +
        FfiConverterString.allocationSize(value.`displayName`) +
        FfiConverterOptionalString.allocationSize(value.`logoUri`) +
        FfiConverterOptionalSequenceString.allocationSize(value.`credentialConfigurationsSupported`)
    )

    override fun write(value: OidcfLeafInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.`domain`, buf)
        FfiConverterString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`logoUri`, buf)
        FfiConverterOptionalSequenceString.write(value.`credentialConfigurationsSupported`, buf)
    }
}
