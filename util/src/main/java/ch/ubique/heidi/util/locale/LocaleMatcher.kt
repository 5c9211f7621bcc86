package ch.ubique.heidi.util.locale

object LocaleMatcher {
    /**
     * True when both tags name the same language, ignoring case and region: "de" matches "de-CH",
     * and "de_CH" matches "de-ch".
     */
    fun matches(language: String, userLocale: String): Boolean =
        primaryLanguage(language) == primaryLanguage(userLocale)

    private fun primaryLanguage(tag: String): String = tag.substringBefore('-').substringBefore('_').lowercase()
}
