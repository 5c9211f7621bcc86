package ch.ubique.heidi.issuance.metadata.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Display properties of an issuer, a credential or a claim, for one locale; every field is optional.
 */
@Serializable
internal data class Display(
    val name: String? = null,
    val locale: String? = null,
    val logo: Logo? = null,
    val description: String? = null,
    @SerialName("background_color") val backgroundColor: String? = null,
    @SerialName("text_color") val textColor: String? = null,
) {
    @Serializable
    data class Logo(
        val uri: String,
        @SerialName("alt_text") val altText: String? = null,
    )
}
