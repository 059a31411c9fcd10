package app.widget.util

import com.melranix.common.util.RuntimeTypeMarker

/**
 * Marked RuntimeTypeMarker so a wrapper's root-cause lookup stops at this exception itself.
 */
@RuntimeTypeMarker class MessageException @JvmOverloads constructor(
    message: String?, cause: Throwable? = null
) : WrapperException(message, cause) {
    constructor(e: Throwable) : this(e.message, e) {}
}
