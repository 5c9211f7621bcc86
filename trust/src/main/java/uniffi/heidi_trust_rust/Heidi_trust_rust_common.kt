package uniffi.heidi_trust_rust

/**
 * The `use` function.
 *
 * Call a block that uses a [Disposable] value, then ensure the value is destroyed
 * even if an error occurs. Errors thrown while destroying are ignored.
 */
inline fun <T: Disposable?, R> T.use(block: (T) -> R): R {
    try {
        return block(this)
    } finally {
        // Destroy errors are swallowed so they never replace the block's result or exception.
        try {
            if (this != null) destroy()
        } catch (e: Throwable) {
        }
    }
}
