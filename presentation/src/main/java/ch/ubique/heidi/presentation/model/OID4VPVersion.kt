package ch.ubique.heidi.presentation.model

/**
 * The OpenID4VP versions a presentation request may name, by their number (the draft's number,
 * 1 for 1.0). Written as that bare integer by Oid4vpVersionSerializer.
 */
enum class OID4VPVersion(val version: Int) {
    DRAFT_18(18),
    DRAFT_21(21),
    DRAFT_23(23),
    DRAFT_24(24),
    DRAFT_28(28),
    V1_0(1);

    companion object {
        /** Throws IllegalArgumentException for a number that names no version. */
        fun fromVersion(version: Int): OID4VPVersion =
            entries.firstOrNull { it.version == version }
                ?: throw IllegalArgumentException("Unknown OpenID4VP version $version")
    }
}
