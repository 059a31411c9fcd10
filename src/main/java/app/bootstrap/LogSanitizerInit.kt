/*
 * Starts LogHelper with a disk log in the storage log directory, debug and file saving on, level 2
 * for disk and console, the app version and the encryption config from LogEncryptConfigUtils. It
 * then registers which field names are masked as email, name or other values. The masking rules
 * are registered after initWithConfig returns.
 */
package app.bootstrap

import android.app.Application
import app.logging.LogHelper
import disklog.LogConfig
import disklog.DesensitizationConfig
import desensitize.MaskStrategy
import com.blankj.utilcode.util.AppUtils
import storage.StorageFileType
import storage.StorageFileManager
import kotlin.collections.setOf

object LogSanitizerInit {

  /**
   * The tag is passed straight into LogConfig.
   */
  fun initLogger(application: Application,  tag: String) {
    // The two unnamed 0L arguments are positional. They must stay between saveLog and
    // minSaveLevel, or the named arguments after them stop compiling.
    LogHelper.initWithConfig(
      application, LogConfig(
        // 日志文件路径
        logPath = StorageFileManager.getDirectory(
          StorageFileType.STORAGE_FILE_TYPE_LOG, false
        ), // 日志输出子路径
        tag = tag,
        isDebug = true,
        saveLog = true,
        0L,
        0L,
        // 磁盘日志等级
        minSaveLevel = 2,
        // 控制台日志等级
        minPrintfLevel = 2,
        appVersion = AppUtils.getAppVersionName(),
        encryptConfig = LogEncryptConfigUtils.buildBusinessKeyConfig(application),
        enableDesensitize = true
      )
    )
    // Each mask strategy maps to the field names it covers, e.g. a "password" field falls under
    // OTHER. Both "nickname" and "nickName" are listed as separate names.
    LogHelper.configureDesensitization(
      DesensitizationConfig(
        mapOf(
          MaskStrategy.EMAIL to setOf("email", "newAccountEmail", "account"),
          MaskStrategy.NAME to setOf("nickname", "nickName", "replyNickname", "vetName"),
          MaskStrategy.OTHER to setOf(
            "token",
            "refreshToken",
            "firebaseToken",
            "Authorization",
            "password",
            "newPassword",
            "clinicPhone",
            "clinicAddress"
          ),
        )
      ))
  }
}
