/*
 * Turns the boolean of InputValidator.isEmailValid into a thrown ValidationException, so a form
 * can report the failure through one exception type.
 */
package validation

import com.melranix.util.ValidationException
import input.InputValidator

/** Checks an email address typed into a form. */
object EmailValidator {
    /** Throws a ValidationException carrying errorMessage when email is empty or not an address. */
    @Throws(ValidationException::class)
    fun validate(email: String?, errorMessage: String) {
        if (!InputValidator.isEmailValid(email, false)) throw ValidationException(errorMessage)
    }
}
