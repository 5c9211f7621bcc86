package ch.ubique.heidi.proximity.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Implements [KoinComponent] allowing usage of the internal [Koin] instance in the global context.
 */
interface HeidiProximityKoinComponent : KoinComponent {
    /**
     * Overriding [getKoin] provides the [Koin] instance of [HeidiProximityKoinContext] instead of the global one.
     */
    override fun getKoin(): Koin = HeidiProximityKoinContext.koin
}
