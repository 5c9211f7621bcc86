package ch.ubique.heidi.util.log

/** Logs under [tag] through java.util.logging. */
class Logger(private val tag: String) {
    fun warn(message: String) {
        java.util.logging.Logger.getLogger(tag).warning(message)
    }
}
