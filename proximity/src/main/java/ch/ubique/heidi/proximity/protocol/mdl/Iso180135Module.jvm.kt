package ch.ubique.heidi.proximity.protocol.mdl

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * JVM getIso180135Module: binds the mdoc characteristics factory.
 */
public fun getIso180135Module(): Module {
  return module { factory { MdlCharacteristicsFactory() } }
}
