package app.exception

/**
 * 异常上报配置
 */
data class ExceptionReportConfig(
    // 通用参数获取行为实现，之后通过 params 入参的参数进行覆盖，如果有相同 key 值
    val commonParamsAction: (() -> Map<String, String>)? = null,
    // 日志记录行为实现
    val logMsgAction: (String) -> Unit,
    // 参数打印行为实现，第一步取值 commonParamsAction 结果，第二步取值 params 结果，最后会以键值对形式一起上报
    val paramsAction: (Map<String, String>?) -> Unit,
    // 异常上报行为实现
    val exceptionAction: (Throwable) -> Unit
)
