/*
 * Decides on each call whether to ask the user for a review, using the reviewed flag, launch count
 * and threshold loaded from AppReviewConfig. When a prompt is due, it shows a rating dialog on the
 * top activity, and high ratings lead to the app's update page.
 */
package com.galdatec.pet.platform.manager

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.platform.dialog.AppReviewGuideDialog
import deviceconfig.AppReviewConfig
import com.melranix.common.util.AppUtils

object AppReviewManager {

    private const val DEFAULT_LAUNCH_THRESHOLD = 10
    private const val MIN_GOOD_RATING = 3

    fun checkAndShow() {
        AppReviewConfig.load()
        if (shouldPrompt()) {
            showReviewDialog()
        }
    }

    private fun shouldPrompt(): Boolean {
        val reviewed = AppReviewConfig.isReviewed()
        val launches = AppReviewConfig.getLaunchCount()
        val threshold = AppReviewConfig.getThreshold()
        // A threshold of 0 falls back to 10, e.g. 10 launches with threshold 0 trigger a prompt
        // while 9 do not.
        return !reviewed && launches >= (if (threshold == 0) DEFAULT_LAUNCH_THRESHOLD else threshold)
    }

    private fun showReviewDialog() {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity !is AppCompatActivity) {
            return
        }
        AppReviewGuideDialog.newInstanceWithOwner(activity.supportFragmentManager, activity)
            .setReviewChangedListener(object : AppReviewGuideDialog.RatingChangedListener {
                override fun onRatingSelected(rating: Int) {
                    // Only ratings of 4 and above open the update page; 3 or lower do nothing.
                    if (rating > MIN_GOOD_RATING) {
                        AppUtils.gotoUpdate(activity)
                    }
                }
            })
            .showDialog()
        // Recorded as shown right after the dialog is requested, whatever rating is picked later.
        AppReviewConfig.markShown()
    }
}
