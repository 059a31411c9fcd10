/*
 * Carries logging settings: storage path, tag, print and save switches, file size limits, level
 * thresholds, plus encryption and masking options.
 */
package disklog

import com.blankj.utilcode.util.AppUtils

data class LogConfig(
    /**
     * 日志存储路径
     */
    val logPath: String,
    /**
     * 日志tag
     *
     */
    val tag: String? = null,
    /**
     * 日志开关
     */
    val isDebug: Boolean,
    /**
     * 日志是否需要存日志
     */
    val saveLog: Boolean,
    /**
     * 日志单个文件的大小
     */
    val singleFileSize: Long = 0,
    /**
     * 日志文件总容量大小
     */
    val logCapacitySize: Long = 0,
    /**
     * 存日志的等级（只存储大于等于minSaveLevel值的日志）
     */
    val minSaveLevel: Int = 2,
    /**
     * 打印等级（只打印大于等于minPrintfLevel值的日志）
     */
    val minPrintfLevel: Int = 2,
    /**
     * app版本
     */
    val appVersion: String = AppUtils.getAppVersionName(),
    /**
     * 日志加密配置
     */
    var encryptConfig: EncryptConfig = EncryptConfig(),
    /**
     * 是否脱敏
     */
    val enableDesensitize: Boolean = true,
) {
    /**
     * Fills logPath with an empty string and saveLog with true, leaving every other setting at its
     * default.
     */
    constructor(
        tag: String? = null,
        isDebug: Boolean,
    ) : this("", tag, isDebug, true)
}
