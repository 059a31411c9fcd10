/*
 * An exception whose cause is held in an ExceptionHelper instead of Throwable's own field, so
 * cause reports the helper's root cause and can be replaced afterwards.
 */
package app.widget.util

import com.melranix.common.util.ChainedThrowable

/**
 * 可包装异常.
 *
 * @see RuntimeTypeMarker
 */
open class WrapperException : Exception, ChainedThrowable {
    private val mExceptionHelper: ExceptionHelper

    /**
     * With only a message, the cause becomes a MessageException carrying causeMessage, which
     * defaults to the message itself.
     */
    @JvmOverloads constructor(
        message: String?,
        causeMessage: String? = message
    ) : this(message, MessageException(causeMessage)) {}

    constructor(message: String?, cause: Throwable?) : super(message) {
        mExceptionHelper = ExceptionHelper.Companion.wrap(cause)
    }

    constructor(e: Throwable) : this(e.message, e) {}

    fun getSuperCause(): Throwable? {
        return super.cause
    }

    fun getWrappedCause(): Throwable? {
        return mExceptionHelper.cause
    }

    fun setWrappedCause(cause: Throwable?) {
        mExceptionHelper.cause = cause
    }

    override val cause: Throwable?
        get() = mExceptionHelper.getRootCause()

    /**
     * Without a wrapped cause the default text is used; otherwise the root cause's description is
     * returned.
     */
    override fun toString(): String {
        return if (mExceptionHelper.cause == null) super.toString() else mExceptionHelper.describe(
            this
        )
    }
}
