/*
 * Wraps fountain device commands as reactive calls, each passing a fixed method-name string, this
 * holder and its request object to ClientHelper.sendBypassV2. Reads come back as Observables, and
 * most writes and starts come back as Completables. Several calls pair around one model: running
 * mode, attraction mode and filter info are each read and written with the same type, while
 * zeroing and water detection each split into a start call and a separate result call.
 */
package com.galdatec.pet.device.network

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.StateModel
import com.galdatec.pet.device.model.fountain.AttractionMode
import com.galdatec.pet.device.model.fountain.FilterInfo
import com.galdatec.pet.device.model.fountain.FlushingStatus
import com.galdatec.pet.device.model.fountain.RunningMode
import com.galdatec.pet.device.model.fountain.StartZeroing
import com.galdatec.pet.device.model.fountain.ZeroingResult
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

/**
 * The "cloud" tag is shared with FountainCloudApi, and the TokenSource is only handed on to
 * CloudApiHolder and is not kept in this class.
 */
@ServerUrlTag("cloud")
class FountainBypassApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    fun getFountainRunningMode(request: BaseData): Observable<RunningMode> {
        return ClientHelper.sendBypassV2(GET_FOUNTAIN_RUNNING_MODE, this, request)
    }

    /**
     * Takes the same RunningMode type that getFountainRunningMode emits, so a value that was read
     * can be changed and sent back without conversion.
     */
    fun setFountainRunningMode(request: RunningMode): Completable {
        return ClientHelper.sendBypassV2(SET_FOUNTAIN_RUNNING_MODE, this, request)
    }

    fun getFountainAttractionMode(request: BaseData): Observable<AttractionMode> {
        return ClientHelper.sendBypassV2(GET_FOUNTAIN_ATTRACTION_MODE, this, request)
    }

    /**
     * Sends the full AttractionMode as the request, while cancelling needs only a BaseData.
     */
    fun startFountainAttractionMode(request: AttractionMode): Completable {
        return ClientHelper.sendBypassV2(START_FOUNTAIN_ATTRACTION_MODE, this, request)
    }

    fun cancelFountainAttractionMode(request: BaseData): Completable {
        return ClientHelper.sendBypassV2(CANCEL_FOUNTAIN_ATTRACTION_MODE, this, request)
    }

    fun getFountainFlushingMode(request: BaseData): Observable<FlushingStatus> {
        return ClientHelper.sendBypassV2(GET_FOUNTAIN_FLUSHING_MODE, this, request)
    }

    /**
     * This start call returns Observable<FlushingStatus> rather than a Completable like the other
     * start calls, so callers get a typed flushing status back from it.
     */
    fun startFountainFlushing(request: BaseData): Observable<FlushingStatus> {
        return ClientHelper.sendBypassV2(START_FOUNTAIN_FLUSHING, this, request)
    }

    fun getFountainFilterInfo(request: BaseData): Observable<FilterInfo> {
        return ClientHelper.sendBypassV2(GET_FOUNTAIN_FILTER_INFO, this, request)
    }

    /**
     * Writes a FilterInfo, the same model that getFountainFilterInfo returns.
     */
    fun updateFountainFilterInfo(request: FilterInfo): Completable {
        return ClientHelper.sendBypassV2(UPDATE_FOUNTAIN_FILTER_INFO, this, request)
    }

    /**
     * Takes a StartZeroing rather than a BaseData, the same request type that startFountainZeroing
     * uses, so one request object can serve both calls.
     */
    fun getFountainZeroingResult(request: StartZeroing): Observable<ZeroingResult> {
        return ClientHelper.sendBypassV2(GET_FOUNTAIN_ZEROING_RESULT, this, request)
    }

    /**
     * Only a Completable comes back here. Zeroing results are read separately through
     * getFountainZeroingResult.
     */
    fun startFountainZeroing(request: StartZeroing): Completable {
        return ClientHelper.sendBypassV2(START_FOUNTAIN_ZEROING, this, request)
    }

    /**
     * Pairs with startFountainWaterDetection: the outcome is read here as a StateModel, while the
     * start call only completes.
     */
    fun getFountainWaterDetectionResult(request: BaseData): Observable<StateModel> {
        return ClientHelper.sendBypassV2(GET_FOUNTAIN_WATER_DETECTION_RESULT, this, request)
    }

    fun startFountainWaterDetection(request: BaseData): Completable {
        return ClientHelper.sendBypassV2(START_FOUNTAIN_WATER_DETECTION, this, request)
    }

    /**
     * Each constant equals its function's name and is the string actually passed to sendBypassV2,
     * so renaming a Kotlin function leaves the sent name unchanged, while editing a constant
     * changes it.
     */
    companion object {
        private const val GET_FOUNTAIN_RUNNING_MODE = "getFountainRunningMode"
        private const val SET_FOUNTAIN_RUNNING_MODE = "setFountainRunningMode"
        private const val GET_FOUNTAIN_ATTRACTION_MODE = "getFountainAttractionMode"
        private const val START_FOUNTAIN_ATTRACTION_MODE = "startFountainAttractionMode"
        private const val CANCEL_FOUNTAIN_ATTRACTION_MODE = "cancelFountainAttractionMode"
        private const val GET_FOUNTAIN_FLUSHING_MODE = "getFountainFlushingMode"
        private const val START_FOUNTAIN_FLUSHING = "startFountainFlushing"
        private const val GET_FOUNTAIN_FILTER_INFO = "getFountainFilterInfo"
        private const val UPDATE_FOUNTAIN_FILTER_INFO = "updateFountainFilterInfo"
        private const val GET_FOUNTAIN_ZEROING_RESULT = "getFountainZeroingResult"
        private const val START_FOUNTAIN_ZEROING = "startFountainZeroing"
        private const val GET_FOUNTAIN_WATER_DETECTION_RESULT = "getFountainWaterDetectionResult"
        private const val START_FOUNTAIN_WATER_DETECTION = "startFountainWaterDetection"

    }
}
