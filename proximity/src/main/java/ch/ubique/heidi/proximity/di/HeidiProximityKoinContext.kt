/*
 * Builds a Koin application, separate from the global context, that holds the modules from
 * getBleModule, getOpenId4vpModule and getIso180135Module; initKoiniOS registers the same modules
 * globally instead.
 */
package ch.ubique.heidi.proximity.di

import ch.ubique.heidi.proximity.ble.getBleModule
import ch.ubique.heidi.proximity.protocol.mdl.getIso180135Module
import ch.ubique.heidi.proximity.protocol.openid4vp.getOpenId4vpModule
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.koinApplication

object HeidiProximityKoinContext {

    private lateinit var koinApp: KoinApplication

    lateinit var koin: Koin

    /**
     * Must run before koin is read, because the lateinit field throws otherwise; addendum runs
     * after the proximity modules are added. Calling this again replaces both fields with a new
     * application.
     */
    fun initialize(addendum: KoinApplication.() -> Unit = {}) {
        koinApp = koinApplication {
            proximityModules()
            addendum()
        }
        koin = koinApp.koin
    }
}

fun KoinApplication.proximityModules() {
    modules(
        getBleModule(),
        getOpenId4vpModule(),
        getIso180135Module(),
    )
}

/**
 * Starts the global Koin context, and startKoin fails if one is already running.
 */
fun initKoiniOS() {
    startKoin {
        proximityModules()
    }
}
