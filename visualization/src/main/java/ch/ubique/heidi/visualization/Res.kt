/*
 * Reads resource bytes or builds a resource URI by prefixing each path with this module's
 * composeResources package folder; the nested objects group resource kinds.
 */
package ch.ubique.heidi.visualization

internal object Res {

    public suspend fun readBytes(path: String): ByteArray {
        return org.jetbrains.compose.resources.readResourceBytes("composeResources/ch.ubique.heidi.visualization/$path")
    }

    public fun getUri(path: String): String {
        return org.jetbrains.compose.resources.getResourceUri("composeResources/ch.ubique.heidi.visualization/$path")
    }
    object drawable

    object string

    object array

    object plurals

    object font
}
