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

  fun initLogger(application: Application,  tag: String) {
    // The two unnamed 0L arguments are positional. They must stay between desensitize and
    // logConsoleLevel, or the named arguments after them stop compiling.
    LogHelper.initWithConfig(
      context = application, config = LogConfig(
        // 日志文件路径
        diskLogRootPath = StorageFileManager.getDirectory(
          StorageFileType.STORAGE_FILE_TYPE_LOG, false
        ), // 日志输出子路径
        logNamespace = tag,
        // 日志是否加密
        encrypt = false,
        desensitize = true,
        0L,
        0L,
        // 控制台日志等级
        logConsoleLevel = 2,
        // 磁盘日志等级
        diskReportMinLevel = 2,
        appVersionName = AppUtils.getAppVersionName(),
        encryptConfig = LogEncryptConfigUtils.buildBusinessKeyConfig(application),
        debuggable = true
      )
    )
    // Fields are matched by exact name, which is why both nickname and nickName are listed. A new
    // sensitive field needs every spelling added under its strategy.
    LogHelper.registerSink(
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
