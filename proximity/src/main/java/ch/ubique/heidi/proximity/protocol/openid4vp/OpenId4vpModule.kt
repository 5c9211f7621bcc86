package ch.ubique.heidi.proximity.protocol.openid4vp

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The OpenID4VP proximity bindings; this code has no OpenID4VP transport yet, so it declares none.
 */
fun getOpenId4vpModule(): Module = module { }
