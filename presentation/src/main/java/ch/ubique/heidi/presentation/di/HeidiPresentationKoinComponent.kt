package ch.ubique.heidi.presentation.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Convenience for other components to retrieve their dependencies.
 *
 * Implement this interface to resolve dependencies from the presentation-specific Koin instance.
 */
interface HeidiPresentationKoinComponent : KoinComponent {
    /**
     * Overriding getKoin makes get() and inject() resolve from the separate presentation container
     * instead of the global Koin.
     */
    override fun getKoin(): Koin = HeidiPresentationKoinContext.koin
}
