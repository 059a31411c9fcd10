/*
 * Holds one on/off switch per fountain alert and sends them as a device info request.
 * getAccessFountainNotify starts from a fresh default instance, finds the current fountain through
 * DeviceManager, and turns on each nullable switch whose alert type appears in that device's
 * notificationList. Switches with no match keep their defaults: null for the nullable alerts, true
 * for the others.
 */
package com.galdatec.pet.device.model.fountain

import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.DeviceInfoRequest

data class FountainMsgNotify(
    val takeWaterNotify : Boolean = true,//饮水提醒
    val lackWaterNotify : Boolean ?= null, //缺水提醒通知
    val lowWaterNotify : Boolean ?= null, //低水位通知
    val cleanPrefilterNotify : Boolean ?= null, //洗净或更换预滤棉提醒
    val replaceFilterNotify : Boolean ?= null, //更换滤芯提醒
    val cleanWaterTankNotify : Boolean ?= null, //清洗水箱提醒
    val noWaterTankDetectedNotify : Boolean ?= null, //水箱未检测到占位提醒
    val powerAdapterDisconnectedNotify : Boolean ?= null, //电源适配器断开
    val installReminderNotify : Boolean ?= null, //安装提醒
    val abnormalPumpNotify : Boolean ?= null, //喂水器水泵异常
    val abnormalPipeNotify : Boolean ?= null, //喂水器水管异常
    val lowBatteryNotify: Boolean? = null, //低电量
    val attractionModeNotify: Boolean? = null, //自动唤醒猫咪
    val offlineNotify: Boolean = true, //断网通知
    val drinkTargetNotMetNotify: Boolean = true, //饮用目标未达成通知
    val abnormalDrinkNotify: Boolean = true, //饮水量异常通知
    val flushingOnNotify: Boolean = true, //冲水开始通知
    val flushingOffNotify: Boolean = true //冲水结束通知
) : DeviceInfoRequest() {

    /**
     * Ignores the receiver's own values and builds a new result from defaults, so calling it on
     * any instance gives the same output.
     */
    fun getAccessFountainNotify(): FountainMsgNotify{
        // Uses var because each match replaces the whole immutable instance with a copy that has
        // one more field set.
        var request = FountainMsgNotify()
        val device = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
        // With no current fountain, every switch stays at its default.
        if (device == null)
            return request
        // A missing device function returns the defaults too.
        val function = device.functions.value ?: return request
        val notifyAlertList = function.notificationList
        // A null list leaves the defaults as they are. Unknown types are skipped, and a repeated
        // type just sets the same field to true again.
        notifyAlertList?.forEach {
            // Example: a list with the LOW_WATER and ABNORMAL_PUMP types sets only lowWaterNotify
            // and abnormalPumpNotify to true. Every other nullable field stays null, never false.
            if (it == FountainAlertType.LACK_WATER.type){
                request = request.copy(lackWaterNotify = true)
            } else if (it == FountainAlertType.LOW_WATER.type){
                request = request.copy(lowWaterNotify = true)
            } else if (it == FountainAlertType.CLEAN_PREFILTER.type){
                request = request.copy(cleanPrefilterNotify = true)
            } else if (it == FountainAlertType.REPLACE_FILTER.type){
                request = request.copy(replaceFilterNotify = true)
            } else if (it == FountainAlertType.CLEAN_WATER_TANK.type){
                request = request.copy(cleanWaterTankNotify = true)
            } else if (it == FountainAlertType.NO_WATER_TANK_DETECTED.type){
                request = request.copy(noWaterTankDetectedNotify = true)
            } else if (it == FountainAlertType.POWER_ADAPTER_DISCONNECTED.type){
                request = request.copy(powerAdapterDisconnectedNotify = true)
            } else if (it == FountainAlertType.ABNORMAL_PUMP.type){
                request = request.copy(abnormalPumpNotify = true)
            } else if (it == FountainAlertType.ABNORMAL_PIPE.type){
                request = request.copy(abnormalPipeNotify = true)
            } else if (it == FountainAlertType.LOW_BATTERY.type){
                request = request.copy(lowBatteryNotify = true)
            } else if (it == FountainAlertType.INSTALL_REMINDER.type){
                request = request.copy(installReminderNotify = true)
            } else if (it == FountainAlertType.AUTO_ATTRACT.type){
                request = request.copy(attractionModeNotify = true)
            }
        }
        // The loop never changes the non-null switches, so they always return true.
        return request
    }
}
