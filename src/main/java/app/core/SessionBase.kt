/*
 * released has a private setter, so only release can set it, and an override must call
 * super.release for the flag to change.
 */
package app.core

/**
 * Something that lives for one session (an account, a device): released once when the session ends.
 */
open class SessionBase {
    var released = false
        private set

    open fun release() {
        released = true
    }
}
