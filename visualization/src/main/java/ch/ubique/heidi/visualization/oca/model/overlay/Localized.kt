/*
 * Gives each localized overlay a language and tests it against a user locale through
 * LocaleMatcher.
 */
package ch.ubique.heidi.visualization.oca.model.overlay

import ch.ubique.heidi.util.locale.LocaleMatcher

interface Localized {

    val language: String

    fun matches(userLocale: String): Boolean {
        return LocaleMatcher.matches(language, userLocale)
    }
}
