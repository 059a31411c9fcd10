package app.exception

/**
 * 异常信息
 */
data class ExceptionInfo(
    val exceptionType: CrashType,
    val msg: String,
    val params: Map<String, String>?,
    val throwable: Throwable,
)
