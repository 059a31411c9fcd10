/*
 * Turns a string into a valid Java identifier, one code point at a time. Disallowed characters
 * become underscores, and an underscore is prefixed when the first character may only follow.
 */
package com.squareup.kotlinpoet

internal fun String.toIdentifier() = escapeIdentifier()

internal fun String.escapeIdentifier(): String {
  val result = buildString {
    var i = 0
    while (i < this@escapeIdentifier.length) {
      val codePoint = this@escapeIdentifier.codePointAt(i)
      // For "1a-b" the result is "_1a_b": the leading digit gets a prefix and the dash is
      // replaced.
      if (i == 0 &&
        !Character.isJavaIdentifierStart(codePoint) &&
        Character.isJavaIdentifierPart(codePoint)
      ) {
        append("_")
      }
      val validCodePoint = if (Character.isJavaIdentifierPart(codePoint)) {
        codePoint
      } else {
        '_'.code
      }
      appendCodePoint(validCodePoint)
      i += Character.charCount(codePoint)
    }
  }
  return result
}
