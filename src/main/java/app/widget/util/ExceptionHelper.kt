/*
 * Holds one mutable cause and works out which throwable to report for it; WrapperException keeps
 * one per instance and reads it for its cause and toString.
 */
package app.widget.util

import com.melranix.common.util.ChainedThrowable
import com.melranix.common.util.RuntimeTypeMarker

class ExceptionHelper private constructor(var cause: Throwable?) {
    fun getRootCause(): Throwable? {
        val cause = cause
        if (cause != null && cause is ChainedThrowable) {
            // 标注了 RuntimeTypeMarker 的包装异常自身即为根因，否则取其内部 cause
            val unwrappable =
                cause.javaClass.getAnnotation(RuntimeTypeMarker::class.java)
            // Unwraps only one level, through the wrapper's own cause property.
            return if (unwrappable == null) cause.cause else cause
        }
        return cause
    }

    fun describe(base: Throwable?): String {
        // Uses the root cause, or base when there is none, to give the class name followed by its
        // toString text.
        val rootCause = getRootCause() ?: base
        val message = rootCause?.toString()
        var description = rootCause!!.javaClass.name
        if (message != null) {
            description += ": $message"
        }
        return description
    }

    companion object {
        @JvmStatic
        fun wrap(cause: Throwable?): ExceptionHelper {
            return ExceptionHelper(cause)
        }
    }
}
