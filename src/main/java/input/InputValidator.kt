/*
 * Validation and masking helpers for the account forms. Both checks count null or empty input as
 * valid only when allowEmpty is true, and otherwise match a fixed pattern.
 */
package input

import app.settings.sha256

/**
 * The account forms' rules: an email address, a password of 8 to 20 characters holding both
 * letters and digits, and the hash that stands for a password on the wire.
 */
object InputValidator {
    private val emailRegex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")
    /**
     * The lookaheads require at least one letter and one digit, and the character class allows
     * printable ASCII without spaces. So "abcd1234" passes, while "abcdefgh" and "abc 1234" fail.
     */
    private val passwordRegex = Regex("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{8,20}$")

    fun isEmailValid(email: String?, allowEmpty: Boolean = false): Boolean =
        if (email.isNullOrEmpty()) allowEmpty else emailRegex.matches(email.trim())

    fun isPasswordValid(password: String?, allowEmpty: Boolean = false): Boolean =
        if (password.isNullOrEmpty()) allowEmpty else passwordRegex.matches(password)

    /** Hides the middle of the name before the @: "alice@example.com" shows as "al***@example.com". */
    fun formatEmail(email: String): String {
        val at = email.indexOf('@')
        // Text with no @, or with @ first, comes back unchanged. A one-character name keeps that
        // single character before the stars.
        if (at <= 0) return email
        return email.take(minOf(2, at)) + "***" + email.substring(at)
    }

    /** The same hash as LogInRequest.sha256Password, so a password set here logs in there. */
    fun sha256(password: String): String = password.sha256()
}
