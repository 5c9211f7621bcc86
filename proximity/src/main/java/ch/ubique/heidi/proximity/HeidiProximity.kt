/*
 * Builds the library's isolated Koin context; each initialize call replaces the previous one.
 */
package ch.ubique.heidi.proximity

import ch.ubique.heidi.proximity.di.HeidiProximityKoinContext

class HeidiProximity {
    
    fun initialize() {
        HeidiProximityKoinContext.initialize()
    }
    
}
