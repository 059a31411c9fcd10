/*
 * Fetches the 128-bit MMKV key from MasterKeyManager, passes it to StorageManager as the business
 * key, then touches FeatureToggle's MMKV instance before running the callback. The initialized
 * flag lets this happen once per process. A missing key or any later call only logs an error and
 * skips the callback.
 */
package app.bootstrap

import android.content.Context
import app.crypto2.KeySize
import app.crypto2.KeyStorage
import app.crypto2.SecretInfo
import app.deviceconfig.FeatureToggle
import app.logging.LogHelper
import app.storage2.StorageManager
import com.galdatec.key.MasterKeyManager

object EncryptionInitUtils {

  private const val TAG = "EncryptionInitUtil"

  private var initialized: Boolean = false

  /**
   * 尝试初始化 MMKV 密钥
   */
  fun initEncryption(context: Context, callback: () -> Unit) {
    val secretInfo: SecretInfo? = MasterKeyManager.getKey(
      context, KeyStorage.KEY_MMKV, KeySize.KEY_SIZE_128
    )
    if (secretInfo != null && initialized.not()) {
      initialized = true
      // The passphrase bytes are decoded with the platform default charset, which is UTF-8 on
      // Android.
      val key = String(secretInfo.passphrase)
      //  设置新的密钥
      StorageManager.setBusinessKey(key)
      //  获取一次，确保 MMKV 实例已经初始化
      FeatureToggle.getMmkv()
      callback.invoke()
    } else {
      LogHelper.logErrorOther(TAG, "secretInfo == null or isInitializeEncrypt = $initialized")
    }
  }
}
