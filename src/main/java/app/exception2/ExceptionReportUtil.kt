/*
 * Keeps one process-wide reporting configuration, set once, and forwards each reported exception
 * to its callbacks. initExceptionReportConfig must run before reportException, because reports are
 * silently dropped while the config is still null. Each report logs a formatted message, then
 * passes merged parameters, then the throwable, in that order.
 */
package app.exception2

import app.exception.ExceptionInfo
import app.exception.ExceptionReportConfig
import app.logging.LogHelper
import java.util.concurrent.atomic.AtomicBoolean

@Deprecated(
    "Use com.melranix.common.util.ExceptionReportUtil instead",
    ReplaceWith("com.melranix.common.util.ExceptionReportUtil")
)
object ExceptionReportUtil {

    private const val TAG = "ExceptionReportUtil"

    @Volatile
    private var config: ExceptionReportConfig? = null
    private val initialized = AtomicBoolean(false)
    private val lock = Any()

    @JvmStatic
    fun initExceptionReportConfig(exceptionReportConfig: ExceptionReportConfig){
        // Only the first caller flips the flag, so later or concurrent calls just log a warning
        // and the first config stays in place.
        if (initialized.compareAndSet(false, true)){
            synchronized(lock) {
                if (config == null) {
                    config = exceptionReportConfig
                    LogHelper.logDebugOther(
                        TAG,
                        "ExceptionReportUtil initExceptionReportConfig"
                    )
                }
            }
        }else{
            LogHelper.logWarnOther(
                TAG,
                "ExceptionReportUtil has been initialized!!"
            )
        }
    }

    @JvmStatic
    fun reportException(exceptionInfo: ExceptionInfo) {
        // Prefixes the crash type's name, so a type named X with msg "boom" gives "X: boom".
        val msg =  "${exceptionInfo.exceptionType.name}: ${exceptionInfo.msg}"
        // In the merge below, per-report params override common params with the same key, since
        // the right-hand map of + wins.
        config?.run {
            //1.记录log
            logMsgAction(msg)
            //2.记录自定义参数
            paramsAction(
                (commonParamsAction?.invoke() ?: emptyMap()) + (exceptionInfo.params ?: emptyMap())
            )
            //3.记录异常
            exceptionAction.invoke(exceptionInfo.throwable)
        }
    }
}
