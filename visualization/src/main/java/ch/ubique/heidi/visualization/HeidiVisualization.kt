package ch.ubique.heidi.visualization

import android.content.Context
import ch.ubique.heidi.visualization.di.HeidiVisualizationKoinContext
import org.koin.android.ext.koin.androidContext

/**
 * Entry point for initializing Heidi Visualization in an Android application.
 *
 * Before using any Visualization features you must call [initialize]:
 *
 * ```kotlin
 * class MyApplication : Application() {
 *     override fun onCreate() {
 *         super.onCreate()
 *         HeidiVisualization(this).initialize()
 *     }
 * }
 * ```
 *
 * Internally this sets up the Koin dependency-injection context with
 * all visualization-related modules.
 *
 * @param context Application context used for Android-specific Koin bindings
 *   (e.g. resource access). Typically `Application` or `Context` instance.
 */
public class HeidiVisualization(private val context: Context) {
    /**
     * Initializes the HEIDI visualization SDK.
     *
     * This method must be called once during application startup.
     * It configures the internal dependency injection context and
     * registers all visualization modules.
     *
     * Failing to call this method will result in runtime crashes when
     * visualization features are accessed.
     *
     * Example:
     *
     * ```kotlin
     * class MyApplication : Application() {
     *     override fun onCreate() {
     *         super.onCreate()
     *
     *         HeidiVisualization(this)
     *             .initialize()
     *     }
     * }
     * ```
     */
    public fun initialize() {
        // Every call builds a new Koin application and replaces the one exposed by
        // HeidiVisualizationKoinContext.koin. The caller's configuration, including
        // androidContext, runs before the visualization modules are loaded.
        HeidiVisualizationKoinContext.initialize {
            // Add Android-specific bindings
            androidContext(context)
        }
    }
}
