package com.squareup.kotlinpoet

/**
 * An [Appendable] that discards everything written to it.
 */
internal object NullAppendable : Appendable {
  /**
   * Every append returns this, so chained calls keep discarding output.
   */
  override fun append(charSequence: CharSequence) = this

  override fun append(charSequence: CharSequence, start: Int, end: Int) = this

  override fun append(c: Char) = this
}
