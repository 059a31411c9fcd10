/*
 * Unwraps a throwable held in a mutable field and renders it as a class name plus message string.
 */
package com.melranix.common.util

class ExceptionHelper private constructor(var throwable: Throwable?) {

    /**
     * Keeps a ChainedThrowable whose class has RuntimeTypeMarker and otherwise steps down to its
     * cause.
     */
    fun getRealCause(): Throwable? {
        val t = throwable
        if (t !is ChainedThrowable) {
            return throwable
        }
        val annotation = t.javaClass.getAnnotation(RuntimeTypeMarker::class.java)
        return if (annotation != null) {
            throwable
        } else {
            throwable?.cause
        }
    }

    /**
     * A null real cause falls back to e, and if both are null the !! throws NullPointerException.
     */
    fun describe(e: Throwable?): String {
        val cause = getRealCause() ?: e
        val msg = cause?.toString()
        val name = cause!!.javaClass.name
        return if (msg == null) name else name + ": " + msg
    }

    companion object {
        @JvmStatic
        fun create(e: Throwable?) = ExceptionHelper(e)
    }
}
