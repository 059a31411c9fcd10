/*
 * Carries one reported exception: its crash type, a message, optional string parameters and the
 * throwable itself.
 */
package app.exception2

import app.exception.CrashType

@Deprecated(
    "Use com.melranix.common.util.ExceptionInfo instead",
    ReplaceWith("com.melranix.common.util.ExceptionInfo")
)
data class ExceptionInfo(
    val exceptionType: CrashType,
    val msg: String,
    val params: Map<String, String>?,
    val throwable: Throwable
)
