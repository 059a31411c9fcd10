/*
 * Wraps device-wide bypass operations as RxJava streams that subscribe on the IO pool and deliver
 * on the Android main thread. These cover schedules, alerts, sleep mode, switches, and status and
 * function queries. Every request goes through one client built on the alternate token source.
 * Calls needing no input send an empty BaseData, and id-based calls wrap the id in IdModel. The
 * repository also holds one SingleLiveEvent of schedule lists that its callers share.
 */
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import base.BaseRepository

class PetScheduleRepository : BaseRepository() {
    private val bypassCommonApi = BypassCommonApi(CloudConfig.getAlternateTokenSource())
    /**
     * Lives as long as the repository. getScheduleLiveData hands out this same instance, so
     * everything holding this repository observes one shared event source.
     */
    private val scheduleLiveData = SingleLiveEvent<MutableList<ScheduleItem>>()

    fun addSchedule(req: CreateScheduleReq): Completable = bypassCommonApi.addSchedule(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Wraps the id in IdModel, the same payload getSchedule sends for a lookup.
     */
    fun deleteSchedule(id: Int): Completable = bypassCommonApi.deleteSchedule(IdModel(id)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getPetDeviceAlertList(): Observable<GetPetDeviceAlertListResponse> {
        return bypassCommonApi.getPetDeviceAlertList(BaseData()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns a raw JsonObject rather than a model, so reading the device's fields is left to the
     * caller; getPetFunction below works the same way.
     */
    fun getPetDeviceStatus(): Observable<JsonObject> {
        return bypassCommonApi.getPetDeviceStatus(BaseData()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPetFunction(): Observable<JsonObject> {
        return bypassCommonApi.getPetFunction(BaseData()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSchedule(id: Int): Observable<ScheduleItem> = bypassCommonApi.getSchedule(IdModel(id)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getScheduleLiveData() = scheduleLiveData

    /**
     * Returns the schedule list in one response. Single items come from getSchedule, and changes
     * go out through addSchedule, updateSchedule and deleteSchedule.
     */
    fun getScheduleList(): Observable<ScheduleList> {
        return bypassCommonApi.getScheduleList(BaseData()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun resetPetAlert(req: ResetAlertRequest): Completable = bypassCommonApi.resetPetAlert(req).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun setPetSleepMode(req: SleepModeResponse): Completable = bypassCommonApi.setPetSleepMode(req).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    fun setPetSwitch(req: SwitchModel): Completable = bypassCommonApi.setPetSwitch(req).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    /**
     * Sends a whole ScheduleItem, the type getSchedule emits, whereas addSchedule takes a
     * CreateScheduleReq.
     */
    fun updateSchedule(req: ScheduleItem): Completable = bypassCommonApi.updateSchedule(req).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun onClean() {
        TODO("Not yet implemented")
    }

}
