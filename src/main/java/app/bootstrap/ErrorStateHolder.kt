/*
 * Holds at most one encryption-failure event. setError overwrites any earlier one, and clearError
 * reports the held event through SensorsTracker, then drops it.
 */
package app.bootstrap

import app.analytics.AppFailToEncryptEvent
import app.tracking.SensorsTracker

object ErrorStateHolder {

  private var error: AppFailToEncryptEvent? = null

  /** 暂存错误事件 */
  fun setError(error: AppFailToEncryptEvent) {
    this.error = error
  }

  /** 上报暂存的错误事件后清空 */
  fun clearError() {
    error?.let {
      SensorsTracker.trackEvent(it)
    }
    this.error = null
  }
}
