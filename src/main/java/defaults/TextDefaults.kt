/*
 * Returns the same two-dash placeholder on every call, never null.
 */
package defaults

/** Text shown where a message has none. */
object TextDefaults {
    fun defaultText(): String = "--"
}
