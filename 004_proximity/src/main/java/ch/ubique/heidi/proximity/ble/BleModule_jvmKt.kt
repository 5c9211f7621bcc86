package ch.ubique.heidi.proximity.ble

import org.koin.core.module.Module

internal actual fun getBleModule(): Module {
    TODO("Not yet implemented")
}
