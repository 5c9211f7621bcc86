package ch.ubique.heidi.proximity

class HeidiProximity {
    
    fun initialize() {
    }
    
}
