/*
 * Sends fountain settings and statistics requests through ClientHelper.sendMethodRequest instead
 * of the bypass path used by FountainBypassApi, passing a method-name constant, this holder and
 * the request. Attraction-mode configs, notification settings and water-usage stats are read as
 * Observables. Only the notification settings are written, as a Completable.
 */
package com.galdatec.pet.device.network

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.GetDataByTime
import com.galdatec.pet.device.model.fountain.AttractionModeConfigList
import com.galdatec.pet.device.model.fountain.FountainMsgNotify
import com.galdatec.pet.device.model.fountain.FountainWaterUsageList
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag("cloud")
class FountainCloudApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    /**
     * Keyed by a DeviceInfoRequest rather than the BaseData used by the bypass calls.
     */
    fun getFountainAttractionModeConfig(request: DeviceInfoRequest): Observable<AttractionModeConfigList> {
        return ClientHelper.sendMethodRequest(GET_FOUNTAIN_ATTRACTION_MODE_CONFIG, this, request)
    }

    fun getPetFountainMessageNotify(request: DeviceInfoRequest): Observable<FountainMsgNotify> {
        return ClientHelper.sendMethodRequest(GET_PET_FOUNTAIN_MESSAGE_NOTIFY, this, request)
    }
    /**
     * Sends back a FountainMsgNotify, the same type that getPetFountainMessageNotify emits, under
     * the SET_PET_FOUNTAIN_MESSAGE_NOTIFY name.
     */
    fun setPetFeederMsgNotify(request: FountainMsgNotify): Completable {
        return ClientHelper.sendMethodRequest(SET_PET_FOUNTAIN_MESSAGE_NOTIFY, this, request)
    }

    fun getPetFountainWaterUsageStats(request: GetDataByTime): Observable<FountainWaterUsageList> {
        return ClientHelper.sendMethodRequest(GET_PET_FOUNTAIN_WATER_USAGE_STATS, this, request)
    }

    /**
     * These strings, not the Kotlin function names, are what sendMethodRequest receives.
     */
    companion object {
        private const val GET_FOUNTAIN_ATTRACTION_MODE_CONFIG = "getFountainAttractionModeConfig"
        private const val GET_PET_FOUNTAIN_MESSAGE_NOTIFY = "getPetFountainMessageNotify"
        private const val SET_PET_FOUNTAIN_MESSAGE_NOTIFY = "setPetFountainMessageNotify"
        private const val GET_PET_FOUNTAIN_WATER_USAGE_STATS = "getPetFountainWaterUsageStats"
    }
}
