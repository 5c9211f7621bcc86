/*
 * Koin module that creates a new BleGattFactory for every injection.
 */
package ch.ubique.heidi.proximity.ble

import org.koin.core.module.Module
import org.koin.dsl.module

internal fun getBleModule(): Module {
    return module { factory { BleGattFactory() } }
}
