/*
 * Exception that reports its cause through an ExceptionHelper rather than Throwable's own cause
 * field, so the cause can be replaced after construction.
 */
package com.melranix.common.util

import app.widget.util.MessageException

/**
 * 包装异常
 */
open class WrappedException(message: String?, e: Throwable?) : Exception(message), ChainedThrowable {

    private val mExceptionHelper: ExceptionHelper? = ExceptionHelper.create(e)

    /**
     * With no throwable given, a MessageException carrying causeMessage becomes the wrapped cause,
     * and causeMessage defaults to the message.
     */
    @JvmOverloads
    constructor(
            message: String?,
            causeMessage: String? = message
    ) : this(message, MessageException(causeMessage))

    /**
     * Throwable's own cause, which these constructors never set.
     */
    fun getRawCause() = super.cause

    fun getWrappedCause() = mExceptionHelper?.throwable

    fun setWrappedCause(value: Throwable?) {
        mExceptionHelper?.throwable = value
    }

    override val cause: Throwable?
        get() = if (mExceptionHelper == null) super.cause else mExceptionHelper.getRealCause()

    constructor(e: Throwable) : this(e.message, e)

    override fun toString() = if (mExceptionHelper?.throwable == null) super.toString() else mExceptionHelper.describe(this)
}
