/*
 * Holds a reporter's callbacks: an optional supplier of shared parameters, plus handlers that
 * receive the log message, merged parameters and throwable.
 */
package app.exception2

@Deprecated(
    "Use com.melranix.common.util.ExceptionReportConfig instead",
    ReplaceWith("com.melranix.common.util.ExceptionReportConfig")
)
data class ExceptionReportConfig(
    val commonParamsAction: (() -> Map<String, String>)? = null,
    val logMsgAction: (msg: String) -> Unit,
    val paramsAction: (params: Map<String, String>) -> Unit,
    val exceptionAction: (throwable: Throwable) -> Unit
)
