/*
 * Wraps the Koin module exposed by MetadataService so that loading this one module also registers
 * that service's definitions.
 */
package ch.ubique.heidi.issuance.metadata.di

import ch.ubique.heidi.issuance.metadata.MetadataService
import org.koin.core.module.Module
import org.koin.dsl.module

fun metadataModule(): Module {
    return module {
        includes(MetadataService.koinModule)
    }
}
