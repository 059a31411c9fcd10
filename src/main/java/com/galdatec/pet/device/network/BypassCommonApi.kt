/*
 * Wraps eleven device-level cloud operations as one-line calls to ClientHelper.sendBypassV2. Each
 * call passes an operation string from the companion, this holder and the caller's request object.
 * Every get here is typed Observable and every add, delete, update, reset or set is Completable,
 * so changing a type argument changes what callers receive. updateSchedule takes the same
 * ScheduleItem model that getSchedule emits, so a fetched item can be edited and sent back. The
 * single get and delete take an IdModel, while the list, alert, status and function reads take
 * BaseData.
 */
package com.galdatec.pet.device.network

import app.cloud.CloudApiHolder
import com.google.gson.JsonObject
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.CreateScheduleReq
import com.galdatec.pet.device.model.GetPetDeviceAlertListResponse
import com.galdatec.pet.device.model.IdModel
import com.galdatec.pet.device.model.ResetAlertRequest
import com.galdatec.pet.device.model.ScheduleItem
import com.galdatec.pet.device.model.ScheduleList
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.model.SwitchModel
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

/**
 * Every call goes through ClientHelper.sendBypassV2 with this holder, so the token source passed
 * in and the "cloud" server tag apply to every request. Calls typed Completable return no body,
 * while Observable calls return the named model or a raw JsonObject.
 */
@ServerUrlTag("cloud")
class BypassCommonApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    /**
     * 添加定时
     */
    fun addSchedule(request: CreateScheduleReq) =
        ClientHelper.sendBypassV2<Completable>(ADD_SCHEDULE, this, request)

    /**
     * 删除定时
     */
    fun deleteSchedule(request: IdModel) =
        ClientHelper.sendBypassV2<Completable>(DELETE_SCHEDULE, this, request)

    /**
     * 更新定时
     */
    fun updateSchedule(request: ScheduleItem) =
        ClientHelper.sendBypassV2<Completable>(UPDATE_SCHEDULE, this, request)

    /**
     * 获取定时
     */
    fun getSchedule(request: IdModel) =
        ClientHelper.sendBypassV2<Observable<ScheduleItem>>(GET_SCHEDULE, this, request)

    /**
     * 获取定时列表
     */
    fun getScheduleList(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<ScheduleList>>(GET_SCHEDULE_LIST, this, request)

    /**
     * 获取设备告警列表
     */
    fun getPetDeviceAlertList(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<GetPetDeviceAlertListResponse>>(
            GET_PET_DEVICE_ALERT_LIST,
            this,
            request
        )

    /**
     * 获取设备状态信息
     */
    fun getPetDeviceStatus(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<JsonObject>>(GET_PET_DEVICE_STATUS, this, request)

    /**
     * 获取设备功能属性
     */
    fun getPetFunction(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<JsonObject>>(GET_PET_FUNCTION, this, request)

    /**
     * 重置设备警告
     */
    fun resetPetAlert(request: ResetAlertRequest) =
        ClientHelper.sendBypassV2<Completable>(RESET_PET_ALERT, this, request)

    /**
     * 设置睡眠模式
     */
    fun setPetSleepMode(request: SleepModeResponse) =
        ClientHelper.sendBypassV2<Completable>(SET_PET_SLEEP_MODE, this, request)

    /**
     * 设置设备开关状态
     */
    fun setPetSwitch(request: SwitchModel) =
        ClientHelper.sendBypassV2<Completable>(SET_PET_SWITCH, this, request)


    /**
     * Operation names passed as the first argument to sendBypassV2; they are private, so only this
     * class sends them, and each one is used by exactly one of the eleven methods.
     */
    companion object {
        // The calls in this class differ only in this string, the request object and the type
        // argument, so editing a value changes which operation a method asks for while the Kotlin
        // method name stays the same.
        private const val ADD_SCHEDULE = "addSchedule"
        private const val DELETE_SCHEDULE = "deleteSchedule"
        private const val UPDATE_SCHEDULE = "updateSchedule"
        private const val GET_SCHEDULE = "getSchedule"
        // The list read takes BaseData, while GET_SCHEDULE and DELETE_SCHEDULE are sent with an
        // IdModel.
        private const val GET_SCHEDULE_LIST = "getScheduleList"
        private const val GET_PET_DEVICE_ALERT_LIST = "getPetDeviceAlertList"
        // Status and function replies are typed JsonObject, so no model class checks their fields
        // and callers read them by key.
        private const val GET_PET_DEVICE_STATUS = "getPetDeviceStatus"
        private const val GET_PET_FUNCTION = "getPetFunction"
        private const val RESET_PET_ALERT = "resetPetAlert"
        private const val SET_PET_SLEEP_MODE = "setPetSleepMode"
        private const val SET_PET_SWITCH = "setPetSwitch"
    }
}
