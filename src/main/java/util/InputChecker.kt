package util

/** Checks what the user types into a name field. */
object InputChecker {
    /** A name that is empty or only blanks is refused. */
    fun isInvalid(text: String): Boolean = text.isBlank()
}
