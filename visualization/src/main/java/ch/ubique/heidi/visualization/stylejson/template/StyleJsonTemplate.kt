package ch.ubique.heidi.visualization.stylejson.template

/**
 * An utility class which represents templated style json files.
 *
 * When rendered, all the place holders surrounded in double curly brackets will be replaced.
 */
class StyleJsonTemplate(private val template: String) {

    fun interpolate(valueProvider: (key: String) -> String?): String {
        return regex.replace(template) { matchResult ->
            val key = matchResult.groups[1]?.value ?: return@replace matchResult.value
            // A null from the provider leaves the placeholder text unchanged.
            return@replace valueProvider(key) ?: matchResult.value
        }
    }

    companion object {
        /**
         * Matches "{{ color }}" with key "color"; keys cannot contain whitespace and end at the
         * first "}}".
         */
        private val regex = """\{\{\s*(\S+?)\s*}}""".toRegex()
    }
}
