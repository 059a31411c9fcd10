/*
 * Counts rapid taps and, once enough arrive close together, opens a debug encryption-key activity
 * by class name in the top activity's package. Any exception while resolving the activity or
 * starting it is caught and only logged at verbose level.
 */
package app.bootstrap

import android.content.Context
import android.content.Intent
import app.logging.LogHelper
import com.blankj.utilcode.util.ActivityUtils

/** 加密 key 方便测试修改 */
object EncryptionKeyTestUtils {

  /** 快速点击的阈值 */
  private const val CLICK_THRESHOLD = 16

  /** 两次点击之间的最大间隔（毫秒） */
  private const val CLICK_INTERVAL_MS = 200L


  /** 快速点击计数 */
  private var clickCount = 0

  /** 最后一次点击时间 */
  private var lastClickTime = 0L

  private fun jumpToDebugEncryptionKeyActivity(context: Context){
    try {
      val cls = ActivityUtils.getTopActivity()
      val intent = Intent()
      intent.setClassName(cls.packageName, "com.galdatec.envconfig.encryptkey.DebugEncryptionKeyActivity")
      context.startActivity(intent)
    }catch (e: Exception){
      LogHelper.logVerboseOther("EncryptionKeyTestUtils", "jumpToDebugEncryptionKeyActivity ${e.message}")
    }
  }

  /**
   *  快速连续点击达到阈值时，跳转到 DebugEncryptionKeyActivity 页面
   */
  fun handleRapidClick(context: Context): Boolean {
    val now = System.currentTimeMillis()
    // A gap under 200 ms adds one; a gap of 200 ms or more restarts at 1. So 16 taps, with each of
    // the 15 gaps under 200 ms, reach the threshold.
    clickCount = when {
      (now - lastClickTime < CLICK_INTERVAL_MS) -> clickCount + 1
      else -> 1
    }
    lastClickTime = now

    return when {
      (clickCount >= CLICK_THRESHOLD) -> {
        // Because the count restarts at 1 and not 0, the next jump needs 15 more quick taps.
        clickCount = 1 // 重置计数，准备下一轮快速点击
        jumpToDebugEncryptionKeyActivity(context)
        true
      }
      else -> false
    }
  }
}
