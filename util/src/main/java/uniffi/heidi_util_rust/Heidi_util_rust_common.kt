package uniffi.heidi_util_rust

/**
 * Destroys the receiver after block, even when block throws.
 */
internal inline fun <T : Disposable?, R> T.use(block: (T) -> R) =
    try {
        block(this)
    } finally {
        // A throwing destroy never masks block's result or exception.
        try {
            // N.B. our implementation is on the nullable type `Disposable?`.
            this?.destroy()
        } catch (e: Throwable) {
            // swallow
        }
    }
