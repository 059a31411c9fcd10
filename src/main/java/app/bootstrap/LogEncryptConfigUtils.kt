/*
 * Builds the disk-log encryption config from the 256-bit log key held by MasterKeyManager. With a
 * key, the config carries a fixed RSA key id and decoded public key, the key bytes as the AES key,
 * and whether the key mode is KEY_CHANGE. Without a key it is EncryptConfig(null).
 * tryUpdateEncryptConfig rebuilds the config and hands it to LogHelper on every call.
 */
package app.bootstrap

import android.content.Context
import app.crypto2.KeySize
import app.crypto2.KeyStorage
import app.crypto2.KeyUpdateType
import app.crypto2.SecretInfo
import disklog.EncryptConfig
import disklog.V1EncryptDiskLogInfo
import app.logging.LogHelper
import com.blankj.utilcode.util.EncodeUtils
import com.galdatec.key.MasterKeyManager

object LogEncryptConfigUtils {

  private const val TAG = "LogEncryptConfigUtil"

  /** 构建磁盘日志加密配置 */
  fun buildBusinessKeyConfig(context: Context): EncryptConfig {
    // The log key is requested separately from the 128-bit MMKV key used for storage.
    val secretInfo: SecretInfo? =
      MasterKeyManager.getKey(context, KeyStorage.KEY_LOG, KeySize.KEY_SIZE_256)
    val encryptConfig = if (secretInfo != null) {
      LogHelper.logDebugOther(
        TAG,
        "getBusinessKey LOG $secretInfo, ${secretInfo.passphrase.size}, ${secretInfo.passphrase}"
      )
      // The key ID and encoded public key are fixed. Only aesKey and aesKeyChanged vary with the
      // stored secret.
      EncryptConfig(
        V1EncryptDiskLogInfo(
          rsaId = "38c2a52a-9979-4f13-b2ce-72143582dd48",
          rsaPublicKey = EncodeUtils.base64Decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhDqiu55MW5LuONvvmlPZs8kQVh9lhV9PSlS4PwLjbLopoi1dFLIu/INob19hcnfwe2OBowJkRIo2YF7D/Ze4bDchIPCihUKyKUpaUvt47mai3/HCOVrVq/i2LyrPhj4qR5buOwOL7R+i0UJ7PDSGAmz4/azP0Nw4pPWygjueshbpaZezdHuCi+kRLH70jyZ2UcROII9BHeyUttSU+PNrUGwJjlCopIRqSCTC10i70ZwBI8CaymD9RTS+IdmLkMI+BR2K3l2vYYH/dye75ny7dHdfndJW02ZfrxCREMq1WGkI894vRS0+Y2C6JoP3ZmT8DxN//QvAUs+EBF2IMGnzpQIDAQAB"),
          aesKey = secretInfo.passphrase,
          aesKeyChanged = (secretInfo.secretMode == KeyUpdateType.KEY_CHANGE)
        )
      )
    } else {
      // A missing key falls back to a config with null info instead of throwing, so callers always
      // receive a config.
      LogHelper.logErrorOther(TAG, "getBusinessKey LOG secretInfo = null")
      EncryptConfig(null)
    }
    return encryptConfig
  }

  /**
   *  每次调用都尝试替换一下加密配置
   */
  fun tryUpdateEncryptConfig(context: Context) {
    // Each call goes back to MasterKeyManager, so a key stored since the previous call is picked
    // up. The success line is logged whenever updateEncryptConfig returns.
    LogHelper.updateEncryptConfig(buildBusinessKeyConfig(context))
    LogHelper.logDebugOther(TAG, "tryUpdateEncryptConfig success!")
  }
}
