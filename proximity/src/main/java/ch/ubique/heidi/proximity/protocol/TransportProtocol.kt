package ch.ubique.heidi.proximity.protocol

/**
 * A transport for proximity presentation, played in one [role].
 */
public abstract class TransportProtocol(public val role: Role) {
  public enum class Role { WALLET, VERIFIER }
}
