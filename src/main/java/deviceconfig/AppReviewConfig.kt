/*
 * Keeps three stored values, the launch count, the threshold and the reviewed flag, copied into
 * memory. init must run first: it adds one to the stored count, then load copies all three into
 * the fields the getters read, so before init the getters report 0, 0 and false.
 */
package deviceconfig

import android.app.Application
import app.storage2.StorageManager

/**
 * When to ask for an app review: launches are counted at each start (init), the server's
 * review-popup setting gives the launch count before the guide shows, and the guide is asked once.
 */
object AppReviewConfig {

    private const val STORE_NAME = "app_review_config"
    private const val KEY_LAUNCH_COUNT = "launch_count"
    private const val KEY_THRESHOLD = "usage_count_before_show_guide"
    private const val KEY_REVIEWED = "reviewed"

    private var launchCount = 0
    private var threshold = 0
    private var reviewed = false

    private fun store() = StorageManager.createStorageWithoutKey(STORE_NAME)

    /** Counts one launch of the app. */
    fun init(application: Application) {
        val store = store()
        // Reads, adds one and writes back: a stored 4 becomes 5, and a first start counts from 0.
        store.putInt(KEY_LAUNCH_COUNT, store.getInt(KEY_LAUNCH_COUNT, 0) + 1)
        load()
    }

    fun setUsageCountBeforeShowGuide(usageCount: Int) {
        store().putInt(KEY_THRESHOLD, usageCount)
        // Writes both storage and memory, so getThreshold needs no reload.
        threshold = usageCount
    }

    fun load() {
        val store = store()
        launchCount = store.getInt(KEY_LAUNCH_COUNT, 0)
        threshold = store.getInt(KEY_THRESHOLD, 0)
        reviewed = store.getBoolean(KEY_REVIEWED, false)
    }

    fun isReviewed() = reviewed

    fun getLaunchCount() = launchCount

    fun getThreshold() = threshold

    fun markShown() {
        store().putBoolean(KEY_REVIEWED, true)
        // Nothing here sets reviewed back to false.
        reviewed = true
    }
}
