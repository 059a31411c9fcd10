/*
 * Lists the push notification kinds, each bound to the colon-separated type string that identifies
 * it.
 */
package com.galdatec.pet.notification.api

/**
 * type holds the wire identifier; every entry except the last uses the pet:device prefix.
 */
enum class MessageType(public val type: String) {
    //投喂通知
    PET_DEVICE_FEED_NOTIFY("pet:device:feedNotify"),
    //取食通知
    PET_DEVICE_TAKE_FOOD_NOTIFY("pet:device:takeFoodNotify"),
    //余粮较少通知
    PET_DEVICE_SCANTY_FOOD_NOTIFY("pet:device:scantyFoodNotify"),
    //余粮不足通知
    PET_DEVICE_LACK_FOOD_NOTIFY("pet:device:lackFoodNotify"),
    //卡粮通知
    PET_DEVICE_JAM_FOOD_NOTIFY("pet:device:jamFoodNotify"),
    //堵粮通知
    PET_DEVICE_BLOCK_FOOD_NOTIFY("pet:device:blockFoodNotify"),
    //清理食物通道提醒
    PET_DEVICE_CLEAN_FOOD_PASSAGES_NOTIFY("pet:device:cleanFoodPassagesNotify"),
    //低电量提醒
    PET_DEVICE_LOW_BATTERY_NOTIFY("pet:device:lowBatteryNotify"),
    //断电提醒
    PET_DEVICE_OUTAGE_NOTIFY("pet:device:outageNotify"),
    //更换干燥剂
    PET_DEVICE_REPLACE_DESICCANT_NOTIFY("pet:device:replaceDesiccantNotify"),
    PET_DEVICE_DUMP_NOTIFY("pet:device:dumpNotify"),
    //设备离线
    PET_DEVICE_OFFLINE_NOTIFY("pet:device:offlineNotify"),
    //取食异常
    PET_DEVICE_ABNORMAL_TAKE_FOOD_NOTIFY("pet:device:abnormalTakeFoodNotify"),
    //智能投喂提醒
    PET_DEVICE_INTELLIGENT_FEEDING("pet:device:intelligentFeeding"),
    /**
     * Adds an amount segment under the intelligentFeeding identifier, giving four parts unlike the
     * other pet:device entries.
     */
    PET_DEVICE_INTELLIGENT_FEEDING_AMOUNT("pet:device:intelligentFeeding:amount"),
    //社区评论跳转
    COMMON_COMMUNITY_OPERATION_COMMENTS_ORIGINAL_JUMP("common:communityOperation:comments:originalJump")
}
