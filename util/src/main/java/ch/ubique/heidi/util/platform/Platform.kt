package ch.ubique.heidi.util.platform

import java.util.Locale

object Platform {
    /** The language of the JVM's default locale, such as "de". */
    fun getCurrentLocale(): String = Locale.getDefault().language
}
