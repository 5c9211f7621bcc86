/*
 * Lists the transaction kinds, each paired with its lowercase wire name.
 */
package ch.ubique.heidi.presentation.model

/**
 * Each serialName differs from its constant name by case.
 */
enum class TransactionType(val serialName: String) {
    QES_AUTHORIZATION("qes_authorization"),
    QCERT_CREATION_ACCEPTANCE("qcert_creation_acceptance")
}
