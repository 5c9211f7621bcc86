package ch.ubique.heidi.visualization.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Base Koin component interface for the Visualization SDK.
 *
 * Implementing classes can use [inject] to access dependencies
 * from the initialized visualization Koin context.
 *
 * - `by inject()` for synchronous injection
 */
internal interface HeidiVisualizationKoinComponent : KoinComponent {
    /**
     * Resolves from the SDK's own Koin instance, not the global one, so injection throws until
     * initialize has run.
     */
    override fun getKoin(): Koin = HeidiVisualizationKoinContext.koin
}
