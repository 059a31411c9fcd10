/*
 * Exposes a pet fountain's controls and readings as RxJava streams for the UI layer. Each request
 * method builds one call on one of two API clients and wraps any id or empty payload in the
 * request model that client expects. It returns the chain set to subscribe on the IO scheduler and
 * deliver on the Android main thread. Nothing is cached or combined here, and failures reach the
 * subscriber's error callback unchanged.
 */
package com.galdatec.pet.device.repository

import app.cloud.CloudConfig
import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.GetDataByTime
import com.galdatec.pet.device.model.StateModel
import com.galdatec.pet.device.model.fountain.AttractionMode
import com.galdatec.pet.device.model.fountain.AttractionModeConfigList
import com.galdatec.pet.device.model.fountain.FilterInfo
import com.galdatec.pet.device.model.fountain.FlushingStatus
import com.galdatec.pet.device.model.fountain.FountainMsgNotify
import com.galdatec.pet.device.model.fountain.FountainWaterUsageList
import com.galdatec.pet.device.model.fountain.RunningMode
import com.galdatec.pet.device.model.fountain.StartZeroing
import com.galdatec.pet.device.model.fountain.ZeroingResult
import com.galdatec.pet.device.network.FountainBypassApi
import com.galdatec.pet.device.network.FountainCloudApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import base.BaseRepository

class FountainRepository : BaseRepository() {
    /**
     * Most fountain operations go through this client, which is built on the alternate token
     * source. cloudApi below uses the default one, so the field a call goes through decides which
     * token it is sent with.
     */
    private val bypassApi = FountainBypassApi(CloudConfig.getAlternateTokenSource())
    /**
     * Serves the attraction-mode configuration, message-notify and water-usage calls. Each one
     * sends a DeviceInfoRequest or the caller's model rather than BaseData.
     */
    private val cloudApi = FountainCloudApi(CloudConfig.getDefaultTokenSource())

    /**
     * Nothing runs until the caller subscribes. subscribeOn puts the subscription work on the IO
     * pool, and observeOn hands completion or error back on the main thread, so callbacks may
     * touch views; every call below repeats this pattern.
     */
    fun cancelFountainAttractionMode(): Completable = bypassApi.cancelFountainAttractionMode(BaseData())
        .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getFountainAttractionMode(): Observable<AttractionMode> = bypassApi.getFountainAttractionMode(BaseData())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Comes from cloudApi with a DeviceInfoRequest, unlike getFountainAttractionMode, which goes
     * through bypassApi with BaseData.
     */
    fun getFountainAttractionModeConfig(): Observable<AttractionModeConfigList> = cloudApi.getFountainAttractionModeConfig(DeviceInfoRequest())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getFountainFilterInfo(): Observable<FilterInfo> = bypassApi.getFountainFilterInfo(BaseData())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getFountainFlushingMode(): Observable<FlushingStatus> = bypassApi.getFountainFlushingMode(BaseData())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getFountainRunningMode(): Observable<RunningMode> = bypassApi.getFountainRunningMode(BaseData())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getFountainWaterDetectionResult(): Observable<StateModel> = bypassApi.getFountainWaterDetectionResult(BaseData())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Wraps id in the same StartZeroing model that startFountainZeroing sends, so both calls carry
     * identical payloads for a given id; for example, 5 becomes StartZeroing(5) in each.
     */
    fun getFountainZeroingResult(id: Int): Observable<ZeroingResult> = bypassApi.getFountainZeroingResult(StartZeroing(id))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getPetFountainMessageNotify(): Observable<FountainMsgNotify> = cloudApi.getPetFountainMessageNotify(DeviceInfoRequest())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * req is forwarded untouched; no validation or defaulting happens here.
     */
    fun getPetFountainWaterUsageStats(req: GetDataByTime): Observable<FountainWaterUsageList> = cloudApi.getPetFountainWaterUsageStats(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The return type is inferred from the bypass API, not declared as Completable like the other
     * setters.
     */
    fun setFountainRunningMode(req: RunningMode) = bypassApi.setFountainRunningMode(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Goes through cloudApi and takes the same FountainMsgNotify type that
     * getPetFountainMessageNotify emits, so fetched settings can be modified and sent back.
     */
    fun setPetFeederMsgNotify(req: FountainMsgNotify): Completable = cloudApi.setPetFeederMsgNotify(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Takes the AttractionMode type that getFountainAttractionMode emits. The matching
     * cancelFountainAttractionMode takes no input and sends only BaseData.
     */
    fun startFountainAttractionMode(req: AttractionMode): Completable = bypassApi.startFountainAttractionMode(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike the other start calls, this returns the resulting FlushingStatus rather than a bare
     * Completable.
     */
    fun startFountainFlushing(): Observable<FlushingStatus> = bypassApi.startFountainFlushing(BaseData())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun startFountainWaterDetection(): Completable = bypassApi.startFountainWaterDetection(BaseData())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Completes without a value; the outcome is read through getFountainZeroingResult with the
     * same id.
     */
    fun startFountainZeroing(id: Int): Completable = bypassApi.startFountainZeroing(StartZeroing(id))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends back the same FilterInfo type that getFountainFilterInfo emits, through bypassApi.
     */
    fun updateFountainFilterInfo(req: FilterInfo): Completable = bypassApi.updateFountainFilterInfo(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Has nothing to release: the class keeps only its two API clients and hands every chain to
     * the caller to subscribe to and dispose.
     */
    override fun onClean() {

    }

}
