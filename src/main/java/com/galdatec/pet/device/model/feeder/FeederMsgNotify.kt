/*
 * Builds the feeder's per-alert notification switches from the notification list of the current
 * Feeder device. getAccessFeederNotify starts from a default instance and looks up the device
 * through DeviceManager. For each FeederAlertType code in that list, it sets the matching nullable
 * flag to true. Flags for alerts not in the list stay null, and the four non-null flags keep their
 * default of true.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.DeviceInfoRequest

/**
 * A data class so that copy() can produce an updated instance for each matched alert. It extends
 * DeviceInfoRequest.
 */
data class FeederMsgNotify(
    val feedNotify: Boolean = true,
    val takeFoodNotify: Boolean = true,
    val scantyFoodNotify: Boolean?=null,//缺粮
    val lackFoodNotify: Boolean?=null,//无粮
    val jamFoodNotify: Boolean?=null,//堵粮
    val blockFoodNotify: Boolean?=null,//出粮口堵塞
    val cleanFoodPassagesNotify: Boolean?=null,//需清理通道
    val lowBatteryNotify: Boolean?=null,//电量低
    val outageNotify: Boolean?=null,//断电
    val replaceDesiccantNotify: Boolean?=null,//更换干燥剂
    val bowlConnAbnormalNotify: Boolean?=null,//碗体连接异常
    val bowlNotPlacedNotify: Boolean?=null,//碗体未放置
    val offlineNotify: Boolean = true,
    val abnormalTakeFoodNotify: Boolean = true
) : DeviceInfoRequest(){

    /**
     * The result depends only on the current device, not on the values of the instance this is
     * called on.
     */
    fun getAccessFeederNotify():FeederMsgNotify{
        var feederNotify = FeederMsgNotify()
        var bleFeeder = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        var feederFunction = bleFeeder?.function
        var list = feederFunction?.notificationList
        // If there is no current Feeder, no function or no list, the all-default instance is
        // returned unchanged.
        if(list != null){
            for(l in list){
                if(l == FeederAlertType.SCANTY_FOOD.type){//缺粮
                    // Each match replaces feederNotify with a copy that has one more flag set. A
                    // repeated code sets the same flag again, and an unknown code is skipped. For
                    // example, the list [SCANTY_FOOD.type, LOW_BATTERY.type] gives
                    // scantyFoodNotify = true and lowBatteryNotify = true, with every other
                    // nullable flag left null.
                    feederNotify = feederNotify.copy(scantyFoodNotify = true)
                }else if(l == FeederAlertType.LACK_FOOD.type){
                    feederNotify = feederNotify.copy(lackFoodNotify = true)
                }else if(l == FeederAlertType.JAM_FOOD.type){
                    feederNotify = feederNotify.copy(jamFoodNotify = true)
                }else if(l == FeederAlertType.BLOCK_FOOD.type){
                    feederNotify = feederNotify.copy(blockFoodNotify = true)
                }else if(l == FeederAlertType.CLEAN_FOOD_PASSAGES.type){
                    feederNotify = feederNotify.copy(cleanFoodPassagesNotify = true)
                }else if(l == FeederAlertType.LOW_BATTERY.type){
                    feederNotify = feederNotify.copy(lowBatteryNotify = true)
                }else if(l == FeederAlertType.REPLACE_DESICCANT.type){
                    feederNotify = feederNotify.copy(replaceDesiccantNotify = true)
                }else if(l == FeederAlertType.OUTAGE.type){
                    feederNotify = feederNotify.copy(outageNotify = true)
                }else if(l == FeederAlertType.BOWL_CONNECTION_ABNORMAL.type){
                    feederNotify = feederNotify.copy(bowlConnAbnormalNotify = true)
                }else if(l == FeederAlertType.BOWL_NOT_PLACED.type){
                    feederNotify = feederNotify.copy(bowlNotPlacedNotify = true)
                }
            }
        }
        return feederNotify
    }
}
