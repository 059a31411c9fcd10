/*
 * Exposes twenty-five feeder operations, each a single sendBypassV2 call that pairs an operation
 * string from the companion with this holder and the caller's request. Besides the two calls the
 * class comment names, createFeedingPlan and updateFeedingPlanStatus also return a body; every
 * other call whose name does not start with get is Completable. Some request types are the same
 * models the reads emit: DesiccantInfo and VoiceSetting are read by one method and sent back whole
 * by another, so a caller can edit a fetched object and return it.
 */
package com.galdatec.pet.device.network

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.model.feeder.AccurateFeeding
import com.galdatec.pet.device.model.feeder.BatchUpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanResponse
import com.galdatec.pet.device.model.feeder.CurrentPetContentSize
import com.galdatec.pet.device.model.feeder.DeleteFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.DesiccantInfo
import com.galdatec.pet.device.model.feeder.FeedingPlanDetailResponse
import com.galdatec.pet.device.model.feeder.FeedingPlanResponse
import com.galdatec.pet.device.model.feeder.GetFeedingPlan
import com.galdatec.pet.device.model.feeder.GetFeedingPlanDetailRequest
import com.galdatec.pet.device.model.feeder.ManualFeedingRequest
import com.galdatec.pet.device.model.feeder.MealMeasureResponse
import com.galdatec.pet.device.model.feeder.NextScheduleForTodayResponse
import com.galdatec.pet.device.model.feeder.SaveSingleMealRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusResponse
import com.galdatec.pet.device.model.feeder.UpdatePetContentSizeRequest
import com.galdatec.pet.device.model.feeder.VoiceDownloadProgress
import com.galdatec.pet.device.model.feeder.VoiceSetting
import com.galdatec.pet.device.model.feeder.ZeroResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

/**
 * Same bypass path as BypassCommonApi, but for feeder calls. The type argument of each
 * sendBypassV2 call decides what the caller gets: Completable carries no body, while Observable
 * carries the named response. setFeedingBowlToZero and updatePetContentSize are writes that still
 * return a body, so they cannot be switched to Completable without losing the response.
 */
@ServerUrlTag("cloud")
class BypassFeederApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    /**
     * 创建喂养计划
     */
    fun createFeedingPlan(createFeedingPlanRequest: CreateFeedingPlanRequest) =
        ClientHelper.sendBypassV2<Observable<CreateFeedingPlanResponse>>(
            CREATE_FEEDING_PLAN,
            this,
            createFeedingPlanRequest
        )

    /**
     * 删除喂养计划
     */
    fun deleteFeedingPlan(deleteFeedingPlanRequest: DeleteFeedingPlanRequest) =
        ClientHelper.sendBypassV2<Completable>(
            DELETE_FEEDING_PLAN,
            this,
            deleteFeedingPlanRequest
        )

    /**
     * 获取喂养计划列表
     */
    fun getFeedingPlanList(getPlanList: GetFeedingPlan) =
        ClientHelper.sendBypassV2<Observable<FeedingPlanResponse>>(
            GET_FEEDING_PLAN_LIST,
            this,
            getPlanList
        )

    /**
     * 今日内下一个喂食信息
     */
    fun getNextScheduleForToday(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<NextScheduleForTodayResponse>>(
            GET_NEXT_SCHEDULE_FOR_TODAY,
            this,
            request
        )

    /**
     * 获取当前容量
     */
    fun getPetCurrentContentSize(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<CurrentPetContentSize>>(
            GET_PET_CURRENT_CONTENT_SIZE,
            this,
            request
        )

    /**
     * 获取干燥剂信息
     */
    fun getPetDesiccantInfo(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<DesiccantInfo>>(
            GET_PET_DESICCANT_INFO,
            this,
            request
        )

    /**
     * 获取单次测量
     */
    fun getPetSingleMealMeasure(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<MealMeasureResponse>>(
            GET_PET_SINGLE_MEAL_MEASURE,
            this,
            request
        )

    /**
     * 获取音频下载进度
     */
    fun getPetVoiceProcess(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<VoiceDownloadProgress>>(
            GET_PET_VOICE_PROCESS,
            this,
            request
        )

    /**
     * 获取音频设置信息
     */
    fun getPetVoiceSetting(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<VoiceSetting>>(GET_PET_VOICE_SETTING, this, request)

    /**
     * 获取喂养计划详情
     */
    fun getPlanDetail(createFeedingPlanResponse: GetFeedingPlanDetailRequest) =
        ClientHelper.sendBypassV2<Observable<FeedingPlanDetailResponse>>(
            GET_FEEDING_PLAN_DETAIL,
            this,
            createFeedingPlanResponse
        )

    /**
     * 发起手动喂食
     */
    fun manualFeeding(request: ManualFeedingRequest) =
        ClientHelper.sendBypassV2<Completable>(MANUAL_FEEDING, this, request)

    /**
     * 播放音频
     */
    fun playPetVoice(request: BaseData) =
        ClientHelper.sendBypassV2<Completable>(PLAY_PET_VOICE, this, request)

    /**
     * 保存单餐测量
     */
    fun saveMealMeasure(saveSingleMealRequest: SaveSingleMealRequest) =
        ClientHelper.sendBypassV2<Completable>(
            SAVE_PET_SINGLE_MEAL_MEASURE,
            this,
            saveSingleMealRequest
        )

    /**
     * 设置食盘食物为零
     */
    fun setFeedingBowlToZero(request: BaseData) =
        ClientHelper.sendBypassV2<Observable<ZeroResponse>>(SET_FEEDING_BOWL_TO_ZERO, this, request)

    /**
     * 设置i-Accurate喂养
     */
    fun setIAccurateFeedingMode(request: AccurateFeeding) =
        ClientHelper.sendBypassV2<Completable>(SET_IACCURATE_FEEDING_MODE, this, request)

    /**
     * 设置智能喂养模式
     */
    fun setIntelligentFeedingMode(request: SwitchRequest) =
        ClientHelper.sendBypassV2<Completable>(SET_INTELLIGENT_FEEDING_MODE, this, request)

    /**
     * 设置慢速喂养模式
     */
    fun setPetSlowFeedMode(request: SwitchRequest) =
        ClientHelper.sendBypassV2<Completable>(SET_PET_SLOW_FEED_MODE, this, request)

    /**
     * 开始单餐测量
     */
    fun startFeedingMeasure(request: BaseData) =
        ClientHelper.sendBypassV2<Completable>(START_PET_SINGLE_MEAL_MEASURE, this, request)

    /**
     * 更新喂养计划
     */
    fun updateFeedingPlan(createFeedingPlanRequest: UpdateFeedingPlanRequest) =
        ClientHelper.sendBypassV2<Completable>(
            UPDATE_FEEDING_PLAN,
            this,
            createFeedingPlanRequest
        )

    /**
     * 批量更新喂养计划
     */
    fun updateFeedingPlanBatch(request: BatchUpdateFeedingPlanRequest) =
        ClientHelper.sendBypassV2<Completable>(UPDATE_FEEDING_PLAN_BATCH, this, request)

    /**
     * 更新喂养计划状态
     */
    fun updateFeedingPlanStatus(updateFeedingPlanStatusRequest: UpdateFeedingPlanStatusRequest) =
        ClientHelper.sendBypassV2<Observable<UpdateFeedingPlanStatusResponse>>(
            UPDATE_FEEDING_PLAN_STATUS,
            this,
            updateFeedingPlanStatusRequest
        )

    /**
     * 更新食物信息
     */
    fun updateFoodInfo(request: BaseData) =
        ClientHelper.sendBypassV2<Completable>(UPDATE_FOOD_INFO, this, request)

    /**
     * 更新容量
     */
    fun updatePetContentSize(request: UpdatePetContentSizeRequest) =
        ClientHelper.sendBypassV2<Observable<CurrentPetContentSize>>(
            UPDATE_PET_CONTENT_SIZE,
            this,
            request
        )

    /**
     * 更新干燥剂信息
     */
    fun updatePetDesiccantInfo(request: DesiccantInfo) =
        ClientHelper.sendBypassV2<Completable>(UPDATE_PET_DESICCANT_INFO, this, request)

    /**
     * 更新音频设置
     */
    fun updatePetVoiceSetting(request: VoiceSetting) =
        ClientHelper.sendBypassV2<Completable>(UPDATE_PET_VOICE_SETTING, this, request)


    /**
     * Operation names for sendBypassV2, private to this class; there is one per method,
     * twenty-five in all, and each is used once.
     */
    companion object {
        // createFeedingPlan is typed Observable<CreateFeedingPlanResponse>, so unlike the plan
        // delete and plain update it hands the caller a reply body.
        private const val CREATE_FEEDING_PLAN = "createFeedingPlan"
        // Deletion, single update and batch update are Completable, so a caller that needs fresh
        // plan data afterwards has to call the list or detail read again.
        private const val DELETE_FEEDING_PLAN = "deleteFeedingPlan"
        // The list read takes a GetFeedingPlan request, unlike the six reads declared after it up
        // to GET_PET_VOICE_SETTING, which all take BaseData.
        private const val GET_FEEDING_PLAN_LIST = "getFeedingPlanList"
        private const val GET_NEXT_SCHEDULE_FOR_TODAY = "getNextScheduleForToday"
        // The CurrentPetContentSize emitted here is also the reply type of updatePetContentSize,
        // so one handler can consume the result of either call.
        private const val GET_PET_CURRENT_CONTENT_SIZE = "getPetCurrentContentSize"
        // The DesiccantInfo emitted here is also the request type of updatePetDesiccantInfo.
        private const val GET_PET_DESICCANT_INFO = "getPetDesiccantInfo"
        // Single-meal measuring spans three operations; the start and save calls are Completable,
        // so a measured value only comes back through this read.
        private const val GET_PET_SINGLE_MEAL_MEASURE = "getPetSingleMealMeasure"
        // Within this class this is the only call typed VoiceDownloadProgress, and playPetVoice
        // returns nothing, so progress can only be read here.
        private const val GET_PET_VOICE_PROCESS = "getPetVoiceProcess"
        private const val GET_PET_VOICE_SETTING = "getPetVoiceSetting"
        // The wire name is getFeedingPlanDetail while the Kotlin method is getPlanDetail, so
        // searching by one name misses the other.
        private const val GET_FEEDING_PLAN_DETAIL = "getFeedingPlanDetail"
        private const val MANUAL_FEEDING = "manualFeeding"
        private const val PLAY_PET_VOICE = "playPetVoice"
        // The wire name differs from the Kotlin method saveMealMeasure, just as
        // startPetSingleMealMeasure differs from startFeedingMeasure.
        private const val SAVE_PET_SINGLE_MEAL_MEASURE = "savePetSingleMealMeasure"
        // This call is typed Observable<ZeroResponse>, so the server returns a body even though
        // the call sets a value.
        private const val SET_FEEDING_BOWL_TO_ZERO = "setFeedingBowlToZero"
        // All three feeding-mode setters are Completable; the iAccurate one takes an
        // AccurateFeeding model, while the intelligent and slow-feed modes take a SwitchRequest.
        private const val SET_IACCURATE_FEEDING_MODE = "setIAccurateFeedingMode"
        private const val SET_INTELLIGENT_FEEDING_MODE = "setIntelligentFeedingMode"
        private const val SET_PET_SLOW_FEED_MODE = "setPetSlowFeedMode"
        private const val START_PET_SINGLE_MEAL_MEASURE = "startPetSingleMealMeasure"
        private const val UPDATE_FEEDING_PLAN = "updateFeedingPlan"
        // Batch update returns no body, so a failure reaches the caller only as the Completable's
        // error signal, with no result for each plan.
        private const val UPDATE_FEEDING_PLAN_BATCH = "updateFeedingPlanBatch"
        // Status update is typed Observable<UpdateFeedingPlanStatusResponse>, the only plan update
        // here that returns a body.
        private const val UPDATE_FEEDING_PLAN_STATUS = "updateFeedingPlanStatus"
        // Food info is sent as BaseData rather than through a dedicated request model.
        private const val UPDATE_FOOD_INFO = "updateFoodInfo"
        private const val UPDATE_PET_CONTENT_SIZE = "updatePetContentSize"
        private const val UPDATE_PET_DESICCANT_INFO = "updatePetDesiccantInfo"
        // VoiceSetting is both this call's request and getPetVoiceSetting's reply, so a fetched
        // setting can be edited and sent back as is.
        private const val UPDATE_PET_VOICE_SETTING = "updatePetVoiceSetting"


    }
}
