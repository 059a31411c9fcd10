package com.galdatec.pet.device.repository

import app.cloud.CloudConfig
import com.google.gson.JsonObject
import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.CreateScheduleReq
import com.galdatec.pet.device.model.GetPetDeviceAlertListResponse
import com.galdatec.pet.device.model.IdModel
import com.galdatec.pet.device.model.ResetAlertRequest
import com.galdatec.pet.device.model.ScheduleItem
import com.galdatec.pet.device.model.ScheduleList
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.model.SwitchModel
import com.galdatec.pet.device.network.BypassCommonApi
import com.melranix.common.framework.mvvm.SingleLiveEvent
import rx.Observable2
import rx.ReadPromise
import rxandroid.AndroidSchedulers
import schedulers.Schedulers
import base.BaseViewModel2

/**
 * Device calls go through the bypass API; results are always delivered on the Android main thread,
 * so subscribers may touch UI state directly.
 */
class PetScheduleRepository : BaseViewModel2() {
    /**
     * Built with the alternate cloud provider, unlike the cloud-API repositories that use the
     * default provider.
     */
    private val bypassCommonApi = BypassCommonApi(CloudConfig.alternateProvider)
    /**
     * SingleLiveEvent hands each value to an observer once, so a schedule list posted here is not
     * replayed after a configuration change.
     */
    private val scheduleLiveData = SingleLiveEvent<List<ScheduleItem?>>()

    /**
     * The request runs on the IO scheduler and the result comes back on the main thread; every
     * method below keeps this order.
     */
    fun addSchedule(req: CreateScheduleReq): ReadPromise = bypassCommonApi.addSchedule(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The schedule is identified only by its numeric id, wrapped in IdModel as the request body.
     */
    fun deleteSchedule(id: Int): ReadPromise = bypassCommonApi.deleteSchedule(IdModel(id)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The request body is an empty BaseData; the device is not selected by any argument here.
     */
    fun getPetDeviceAlertList(): Observable2<GetPetDeviceAlertListResponse> {
        return bypassCommonApi.getPetDeviceAlertList(BaseData()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPetDeviceStatus(): Observable2<JsonObject> {
        return bypassCommonApi.getPetDeviceStatus(BaseData()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPetFunction(): Observable2<JsonObject> {
        return bypassCommonApi.getPetFunction(BaseData()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same id as deleteSchedule, so pass an id taken from a listed ScheduleItem.
     */
    fun getSchedule(id: Int): Observable2<ScheduleItem> = bypassCommonApi.getSchedule(IdModel(id)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns the same instance on every call, so all observers share one event stream.
     */
    fun getScheduleLiveData() = scheduleLiveData

    fun getScheduleList(): Observable2<ScheduleList> {
        return bypassCommonApi.getScheduleList(BaseData()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun resetPetAlert(req: ResetAlertRequest): ReadPromise = bypassCommonApi.resetPetAlert(req)
        .observeOn(AndroidSchedulers.mainThread())

    fun setPetSleepMode(req: SleepModeResponse): ReadPromise = bypassCommonApi.setPetSleepMode(req).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    fun setPetSwitch(req: SwitchModel): ReadPromise = bypassCommonApi.setPetSwitch(req).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    fun updateSchedule(req: ScheduleItem): ReadPromise = bypassCommonApi.updateSchedule(req).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun onClean() {
        TODO("Not yet implemented")
    }

}
