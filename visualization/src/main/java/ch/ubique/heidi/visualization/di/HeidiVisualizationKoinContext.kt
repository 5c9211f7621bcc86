package ch.ubique.heidi.visualization.di

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Manages the Koin dependency injection context for the Heidi Visualization SDK.
 *
 * This context initializes all required modules (via [visualizationModules])
 * and provides a reference to the resulting [Koin] instance.
 *
 * The context is responsible for:
 * - Starting Koin with visualization-specific modules.
 * - Allowing injection of global SDK dependencies.
 * - Providing access to the Koin instance for creating scopes.
 */
internal object HeidiVisualizationKoinContext {
    /**
     * Built with koinApplication rather than startKoin, so it stays separate from any global Koin
     * the host app starts.
     */
    private lateinit var koinApp: KoinApplication

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var koin: Koin

    /**
     * Initializes the Koin dependency injection context for the Visualization SDK.
     *
     * @param configuration Additional Koin application configuration, allows the caller to provide platform-specific
     *                      dependencies or override default modules.
     *
     * Example usage:
     * ```
     * HeidiVisualizationKoinContext.initialize {
     *     // Add platform-specific modules or Android context
     *     androidContext(applicationContext)
     * }
     * ```
     */
    fun initialize(configuration: (KoinApplication.() -> Unit) = { }) {
        // The caller's configuration is applied first, so bindings such as the Android context
        // exist before the SDK modules are added.
        koinApp = koinApplication {
            configuration(this)
            visualizationModules()
        }
        koin = koinApp.koin
    }
}
