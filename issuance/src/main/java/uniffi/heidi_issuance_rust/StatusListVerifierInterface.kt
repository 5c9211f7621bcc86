package uniffi.heidi_issuance_rust

import uniffi.heidi_crypto_rust.DidVerificationDocument

/**
 * Verifies a Status List Token.
 */
@Suppress("NAME_SHADOWING")
interface StatusListVerifierInterface {
    
    /**
     * throws [StatusListException] if anything goes wrong
     */
    @Throws(StatusListException::class)
    fun `valid`()
    
    /**
     * throws [StatusListException] if anything goes wrong
     */
    @Throws(StatusListException::class)
    fun `validAt`(`time`: kotlin.Long)
    
    /**
     * throws [StatusListException] if anything goes wrong
     */
    @Throws(StatusListException::class)
    fun `validForDidDoc`(`didDoc`: DidVerificationDocument)
    
    /**
     * @return the payload
     */
    fun `getPayload`(): StatusList

    
    /**
     * Empty, but its presence lets other code declare extension functions called on the interface
     * name itself, like static members.
     */
    companion object

}
