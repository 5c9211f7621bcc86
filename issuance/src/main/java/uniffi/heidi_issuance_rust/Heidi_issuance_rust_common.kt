package uniffi.heidi_issuance_rust

/**
 * @suppress
 */
public inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
    try {
        block(this)
    } finally {
        // Errors from destroy are swallowed, so they never replace an exception thrown by block.
        try {
            // N.B. our implementation is on the nullable type `Disposable?`.
            this?.destroy()
        } catch (e: Throwable) {
            // swallow
        }
    }
