/*
 * Sends four feeder operations through ClientHelper.sendMethodRequest rather than the sendBypassV2
 * path the bypass classes use, each with this holder and the caller's request.
 * setPetFeederMsgNotify takes the same FeederMsgNotify type that getPetFeederMsgNotify emits, so a
 * caller can read, edit and send back one object.
 */
package com.galdatec.pet.device.network

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.feeder.FeederMsgNotify
import com.galdatec.pet.device.model.feeder.GrainAddition
import com.galdatec.pet.device.model.feeder.GrainList
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag("cloud")
class FeederCloudApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    /**
     * 添加宠物粮
     */
    fun addPetGrain(request: GrainAddition) =
        ClientHelper.sendMethodRequest<Completable>(ADD_PET_GRAIN, this, request)

    /**
     * 获取喂食器消息通知设置
     */
    fun getPetFeederMsgNotify(request: DeviceInfoRequest) =
        ClientHelper.sendMethodRequest<Observable<FeederMsgNotify>>(
            GET_PET_FEEDER_MSG_NOTIFY,
            this,
            request
        )

    /**
     * 获取宠物粮列表
     */
    fun getPetGrainList(request: DeviceInfoRequest) =
        ClientHelper.sendMethodRequest<Observable<GrainList>>(GET_PET_GRAIN_LIST, this, request)

    /**
     * 设置喂食器消息通知
     */
    fun setPetFeederMsgNotify(request: FeederMsgNotify) =
        ClientHelper.sendMethodRequest<Completable>(SET_PET_FEEDER_MSG_NOTIFY, this, request)

    companion object {
        private const val ADD_PET_GRAIN = "addPetGrain"
        // Both notify wire names spell out Message while the Kotlin methods say Msg, so searching
        // for one will not find the other.
        private const val GET_PET_FEEDER_MSG_NOTIFY = "getPetFeederMessageNotify"
        private const val GET_PET_GRAIN_LIST = "getPetGrainList"
        private const val SET_PET_FEEDER_MSG_NOTIFY = "setPetFeederMessageNotify"
    }
}
