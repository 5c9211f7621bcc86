package ch.ubique.heidi.proximity.di

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

object HeidiProximityKoinContext {

    private lateinit var koinApp: KoinApplication

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, and so does
     * every HeidiProximityKoinComponent that resolves a dependency.
     */
    lateinit var koin: Koin

    fun initialize(addendum: KoinApplication.() -> Unit = {}) {
        koinApp = koinApplication {
            proximityModules()
            // Runs after the proximity modules are declared, inside the same builder.
            addendum()
        }
        // Assigned only after the application has been fully built.
        koin = koinApp.koin
    }
}
