/*
 * Carries an error category and optional, mutable detail text.
 */
package app.crypto2

data class MasterKeyCryptoErrorException(
    val category: KeyErrorType,
    var errorInfo: String?,
)
