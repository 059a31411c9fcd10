/*
 * Gives each feeder capability a fixed string key held as a singleton object.
 */
package com.galdatec.pet.device.model.feeder

/**
 * The private constructor limits the set to these nine objects, so a when over them can be
 * exhaustive.
 */
sealed class FeederFunctionType private constructor(val type: String) {
    object SleepMode : FeederFunctionType("sleepMode")
    object SlowFeedMode : FeederFunctionType("slowFeedMode")
    object Voice : FeederFunctionType("voice")
    object DeviceCalibration : FeederFunctionType("deviceCalibration")
    object FeedingPlan : FeederFunctionType("feedingPlan")
    object ContentManagement : FeederFunctionType("contentManagement")
    /**
     * Its key is "notification", while the matching FeederFunction field is named
     * notificationList.
     */
    object Notification : FeederFunctionType("notification")
    object Desiccant : FeederFunctionType("desiccant")
    object AccurateFeeding : FeederFunctionType("accurateFeeding")
}
