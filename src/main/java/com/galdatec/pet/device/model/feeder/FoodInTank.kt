/*
 * Turns the tank fill value into one of four resource strings, and returns an empty string for any
 * value outside 0 to 100.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

data class FoodInTank(
    val contentInPot: Int,
) {
    // Maps the fill percentage of the tank to a display label
    fun matchFoodInTank(): String {
        // The buckets are 0, 1 to 30, 31 to 70 and 71 to 100 inclusive. For example, 50 falls in
        // the third bucket, while -5 or 120 match no range and fall through to the empty string.
        return when (contentInPot) {
            0 -> {
                ResourceUtils.getString(R.string.device_home_home01_11)
            }

            in 1..<CONTENT_31 -> {
                ResourceUtils.getString(R.string.device_home_home01_12)
            }

            in CONTENT_31..<CONTENT_71 -> {
                ResourceUtils.getString(R.string.device_home_home01_13)
            }

            in CONTENT_71..CONTENT_100 -> {
                ResourceUtils.getString(R.string.device_home_home01_14)
            }

            else -> ""
        }
    }

    companion object {
        const val CONTENT_100 = 100
        const val CONTENT_30 = 30
        const val CONTENT_31 = 31
        const val CONTENT_70 = 70
        const val CONTENT_71 = 71
    }
}
