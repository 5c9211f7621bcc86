package ch.ubique.heidi.proximity.protocol.mdl

import org.koin.core.module.Module

/**
 * JVM actual for the expected getIso180135Module declaration.
 */
public actual fun getIso180135Module(): Module {
  TODO("Not yet implemented")
}
