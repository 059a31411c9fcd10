package app.widget.util

/**
 * Marked Unwrappable so a wrapper's root-cause lookup stops at this exception itself.
 */
@Unwrappable class MessageException @JvmOverloads constructor(
    message: String?, cause: Throwable? = null
) : WrapperException(message, cause) {
    constructor(e: Throwable) : this(e.message, e) {}
}
