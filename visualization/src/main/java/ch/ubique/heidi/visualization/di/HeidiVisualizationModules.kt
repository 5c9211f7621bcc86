package ch.ubique.heidi.visualization.di

import org.koin.core.KoinApplication

/**
 * Entry point for all Koin modules in the Heidi Visualization SDK.
 *
 * This extension function is called during the SDK initialization
 * to load all visualization-related modules.
 */
internal fun KoinApplication.visualizationModules() {
    // No modules are passed, so the context holds only what the caller's configuration registers.
    modules()
}
