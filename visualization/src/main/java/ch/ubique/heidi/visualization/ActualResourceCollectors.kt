/*
 * Keeps one private mutable map per Compose resource kind (drawables, strings, string arrays,
 * plurals, fonts), keyed by name, and exposes each through a read-only extension property on Res.
 * Each map is built lazily, starts empty, and its getter returns that same live instance rather
 * than a copy.
 */
package ch.ubique.heidi.visualization

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The private mutable type lets only this file add entries, while callers of the matching Res
 * property see a plain Map.
 */
private val allDrawableResourcesMap: MutableMap<String, DrawableResource> by lazy { mutableMapOf() }

/**
 * Lookups yield null for any name not yet put into the private map.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesMap

private val allStringResourcesMap: MutableMap<String, StringResource> by lazy { mutableMapOf() }

internal val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesMap

private val allStringArrayResourcesMap: MutableMap<String, StringArrayResource> by lazy { mutableMapOf() }

internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesMap

private val allPluralStringResourcesMap: MutableMap<String, PluralStringResource> by lazy { mutableMapOf() }

internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesMap

private val allFontResourcesMap: MutableMap<String, FontResource> by lazy { mutableMapOf() }

internal val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesMap
