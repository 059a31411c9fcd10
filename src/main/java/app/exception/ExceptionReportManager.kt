/*
 * Stores one report config, set by the first initConfig call, and reports exceptions through its
 * callbacks. Before that call reportException does nothing; afterwards it logs the message, passes
 * merged parameters, then passes the throwable.
 */
package app.exception

import app.exception2.ExceptionReportUtil
import app.logging.LogHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 异常上报管理
 */
@Suppress("unused")
object ExceptionReportManager {
    private const val TAG = "ExceptionReportUtil"
    private val initialized = AtomicBoolean(false)
    private val lock = Any()

    @Volatile
    private var config: ExceptionReportConfig? = null

    /**
     * 初始化异常上报配置
     */
    @JvmStatic
    fun initConfig(exceptionReportConfig: ExceptionReportConfig) {
        // Only the first call stores its config; later calls log a warning and keep the first one.
        if (initialized.compareAndSet(false, true)) {
            synchronized(lock) {
                if (config == null) {
                    config = exceptionReportConfig
                    LogHelper.logDebugOther(TAG, "ExceptionReportUtil initExceptionReportConfig")
                }
            }
        } else {
            LogHelper.logWarnOther(TAG, "ExceptionReportUtil has been initialized!!")
        }
        // Runs on every call, so the other utility receives each config passed, even repeated
        // ones.
        ExceptionReportUtil.initExceptionReportConfig(exceptionReportConfig)
    }

    /**
     * 手动上报异常信息
     * @param exceptionInfo 异常信息
     */
    @JvmStatic
    fun reportException(exceptionInfo: ExceptionInfo) {
        val msg = "${exceptionInfo.exceptionType.name}: ${exceptionInfo.msg}"
        config?.apply {
            logMsgAction.invoke(msg)
            // Exception params override common ones on shared keys: common {a=1} plus params {a=2}
            // gives {a=2}.
            paramsAction.invoke((commonParamsAction?.invoke() ?: mapOf()) + (exceptionInfo.params
                ?: mapOf()))
            exceptionAction.invoke(exceptionInfo.throwable)
        }
    }
}
