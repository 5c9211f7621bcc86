/*
 * Creates an isolated Koin application, not registered globally, so presentation dependencies
 * resolve from their own container.
 */
package ch.ubique.heidi.presentation.di

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

object HeidiPresentationKoinContext {
    val koinApp: KoinApplication = koinApplication {}
    val koin: Koin = koinApp.koin
}
