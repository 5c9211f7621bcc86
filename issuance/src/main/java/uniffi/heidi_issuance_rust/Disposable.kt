/*
 * Makes disposable objects AutoCloseable via destroy, and destroys each Disposable found among
 * mixed arguments.
 */
package uniffi.heidi_issuance_rust

interface Disposable : AutoCloseable {
    fun destroy()

    override fun close() = destroy()

    companion object {
        fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
