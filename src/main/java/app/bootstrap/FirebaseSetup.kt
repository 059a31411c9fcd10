/*
 * Enables Firebase Analytics collection, tags Crashlytics with emulator and ABI keys, and sets the
 * Crashlytics user id from the account data bus. initRemoteConfig sets a one-hour minimum fetch
 * interval and bundled defaults. Once the defaults are set, it turns Performance collection off
 * when perf_disable is true. fetchRemoteConfig fetches with the same interval and activates
 * afterwards whether or not the fetch succeeded.
 */
package app.bootstrap

import android.content.Context
import com.blankj.utilcode.util.DeviceUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.galdatec.pet.R
import com.galdatec.pet.databus.DataBusManager

/**
 * Firebase 集成初始化
 */
object FirebaseSetup {

  /**
   * 3600 seconds is one hour. It is used both as the minimum fetch interval and as the cache
   * expiration passed to fetch.
   */
  private const val FETCH_INTERVAL_SECONDS = 3600L

  private const val PERF_DISABLE_KEY = "perf_disable"

  /** 开启 Firebase Analytics 并设置 Crashlytics 字段 */
  fun initAnalytics(context: Context) {
    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    setCrashlyticsCustomKeys()
  }

  /** 自定义 Crashlytics 字段 */
  fun setCrashlyticsCustomKeys() {
    FirebaseCrashlytics.getInstance().setCustomKeys(
      CustomKeysAndValues.Builder().putBoolean("isEmulator", DeviceUtils.isEmulator())
        .putString("ABI", DeviceUtils.getABIs().joinToString(",")).build()
    )
  }

  /** 设置Crashlytics用户ID */
  fun setCrashlyticsUserId() {
    // With no account info or a null accountId, the Crashlytics user id is left as it was.
    DataBusManager.getAccountInfoDataBus().getAccountInfo()?.accountId?.let {
      FirebaseCrashlytics.getInstance().setUserId(it)
    }
  }

  /** 初始化 Firebase Remote Config */
  fun initRemoteConfig() {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
      minimumFetchIntervalInSeconds = FETCH_INTERVAL_SECONDS
    })
    // The toggle reads the active value, which is the bundled default unless fetched values were
    // already activated. This listener runs once per initRemoteConfig call.
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
      .addOnCompleteListener { applyPerformanceToggle(remoteConfig, it) }
  }

  /** 拉取远程配置 */
  fun fetchRemoteConfig() {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    // Fetched values younger than the interval are served from cache instead of being requested
    // again.
    remoteConfig.fetch(FETCH_INTERVAL_SECONDS)
      .continueWithTask { activateAfterFetch(remoteConfig, it) }
      .addOnCompleteListener { ignoreFetchResult(it) }
  }

  private fun applyPerformanceToggle(remoteConfig: FirebaseRemoteConfig, task: Task<Void>) {
    if (task.isSuccessful) {
      // A failed defaults task leaves the Performance collection setting unchanged.
      FirebasePerformance.getInstance()
        .isPerformanceCollectionEnabled = !remoteConfig.getBoolean(PERF_DISABLE_KEY)
    }
  }

  private fun activateAfterFetch(remoteConfig: FirebaseRemoteConfig, task: Task<Void>): Task<Boolean> {
    if (task.isSuccessful) {
      // 远程配置已加载
    }
    // Activation runs even when the fetch task failed.
    return remoteConfig.activate()
  }

  private fun ignoreFetchResult(task: Task<Boolean>) {
    // noop - 仅用于触发 fetch，不需要处理结果
  }
}
