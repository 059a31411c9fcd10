/*
 * Its single method may return null, so callers must allow for a missing label.
 */
package display

/**
 * An item that a wheel shows by its label.
 */
interface Labeled {
    fun getLabel(): String?
}
