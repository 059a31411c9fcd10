/*
 * Runs the feeder setup flow: zeroing the bowl, starting and polling a single-meal measurement,
 * saving the meal, finding the pet bound to the current feeder and updating the content size.
 * Results reach the UI through four LiveData fields, and measurement results are pairs of a
 * STATE_* code and the latest response. startQueryResult2 starts the measurement, launches
 * startMealMeasurePolling and posts STATE_TIMEOUT at once. The polling callbacks share retryCount
 * with isRetryLimitReached, and each terminal outcome disposes both polling disposables together.
 */
package com.galdatec.pet.device.ui.device.feeder.setup

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.galdatec.pet.common.comp.manager.ErrorUploadManager
import com.galdatec.pet.common.comp.model.ErrorEventData
import com.galdatec.pet.common.comp.model.ErrorEventType
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.DeviceErrorMsg
import com.galdatec.pet.device.model.feeder.CurrentPetContentSize
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederAlertType
import com.galdatec.pet.device.model.feeder.FeederSetupFrom
import com.galdatec.pet.device.model.feeder.MealMeasureResponse
import com.galdatec.pet.device.model.feeder.SaveSingleMealRequest
import com.galdatec.pet.device.model.feeder.UpdatePetContentSizeRequest
import com.galdatec.pet.device.model.feeder.ZeroResponse
import com.galdatec.pet.device.repository.FeederRepository
import com.melranix.common.framework.mvvm.BaseViewModel

import io.reactivex.rxjava3.core.Observable

import app.cloud.CloudError
import app.cloud.CloudErrorCode

import io.reactivex.rxjava3.disposables.Disposable

import api.ApiFactory

import java.util.concurrent.TimeUnit

class FeederSetupViewModel(application: Application) : BaseViewModel(application) {

    val TAG: String = "FeederSetupViewModel"
    private val feederRepository = ApiFactory.create(FeederRepository::class.java)
    /**
     * Decides in saveMealMeasure3 whether the pet lookup runs, and is echoed as the first element
     * of every petLiveData pair.
     */
    var setupFrom = FeederSetupFrom.SETUP.from

    // 数据
    val petLiveData: MutableLiveData<Pair<String, GetPetByDeviceIdResponse?>> =
        MutableLiveData()
    /**
     * The first element is a STATE_* code. The second is the fetched response, or null on timeout,
     * a zero-weight result or the initial waiting post.
     */
    val mealMeasureLiveData = MutableLiveData<Pair<Int, MealMeasureResponse?>>()
    /**
     * The first element is the success flag for the bowl reset. The second is the server response,
     * or an empty ZeroResponse when there was none.
     */
    val zeroLiveData = MutableLiveData<Pair<Boolean, ZeroResponse>>()
    val currentSizeLiveData = MutableLiveData<CurrentPetContentSize?>()

    /**
     * Holds the interval subscription, while measureDisposable holds only the most recent fetch.
     */
    private var pollDisposable: Disposable? = null
    private var measureDisposable: Disposable? = null
    /**
     * Within this class it is only ever incremented, so the count carries over across polling runs
     * on the same view model.
     */
    private var retryCount: Int = 0

    companion object {
        /**
         * A weight in grams, written onto the feeder's status after a meal is saved.
         */
        const val SINGLE_WEIGHT_G = 11
        const val STATE_DONE = 200
        const val STATE_TIMEOUT = 300
        const val STATE_ERROR = 400
        const val STATE_CONFLICT = 500
        const val STATE_MEASURING = 100

        /**
         * The timeout in seconds, used when the device calibration gives no mealMeasureTimeout.
         */
        const val DEFAULT_TIMEOUT_S: Int = 60
        // 轮询间隔时间
        private const val POLL_INTERVAL_S: Long = 5
        /**
         * With 3, the first three abnormal results post STATE_DONE and count a retry. Once
         * retryCount reaches 3, the next abnormal result posts STATE_ERROR.
         */
        private const val MAX_RETRIES: Int = 3
    }

    /**
     * Sends petSize with a fixed second argument of 1. On success, only daysRemain from the
     * response is kept and the other two fields are null.
     */
    fun updatePetFoodSize2(petSize: Float) {
        showLoading()
        val updatePetContentSizeRequest = UpdatePetContentSizeRequest(petSize, 1)
        feederRepository.updatePetContentSize(updatePetContentSizeRequest)
            .subscribe({
                dismissLoading()
                currentSizeLiveData.value = CurrentPetContentSize(it.daysRemain, null, null)
            }, {
                dismissLoading()
                postError(it)
            })
            .addDisposable()
    }


    /**
     * 获取宠物信息通过设备id
     */
    fun getPetByDeviceId() {
        val get = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val petId = get?.deviceInfo?.petId
        // When the cached feeder already knows its petId, the pet is found in the data bus pet
        // list without a network request.
        if (petId != null) {
            dismissLoading()
            val petList = DataBusManager.getPetInfoDataBus().getPetList()
            val petArr = arrayListOf<Pet>()
            petList.forEach {
                if (it.petId == petId) {
                    petArr.add(it)
                }
            }
            // Takes the first pet with that id. If there is none, nothing is posted and the method
            // still returns.
            val pet = petArr.getOrNull(0)
            if (pet != null) {
                // The recommended weight comes from the pet's targetFoodIntakeInG.
                val petInfo = GetPetByDeviceIdResponse(
                    pet.petId,
                    pet.petName,
                    pet.petAvatarIcon,
                    pet.species,
                    recommendedWeightG = pet.targetFoodIntakeInG
                )
                petLiveData.postValue(Pair(setupFrom, petInfo))
            }
            return
        }

        // Without a local petId, the pet is fetched by device id, which falls back to an empty
        // string when there is no current feeder.
        DataBusManager.getDeviceInfoDataBus().deviceRepository
            .getPetByDeviceId(DeviceIdRequest(
                DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: ""))
            .subscribe({
                dismissLoading()
                petLiveData.postValue(Pair(setupFrom, it))
            }, {
                dismissLoading()
                postError(it)
            })

            .addDisposable()
    }

    private fun buildErrorEventData(): ErrorEventData {
        // deviceMsg is null when there is no current feeder or it has no configModel. Otherwise it
        // is the Gson JSON of a DeviceErrorMsg.
        val deviceMsg = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.configModel?.let {
            Gson().toJson(
                DeviceErrorMsg(
                    it, null,
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId, ""
                )
            )
        }
        val eventType = ErrorEventType.SINGLE_MEAL_MEASURE_ERROR
        // The first constructor parameter keeps its default value
        return ErrorEventData(
            eventTimestamp = System.currentTimeMillis(), type = eventType.type, subType = eventType.subType,
            msg = deviceMsg, level = null, stack = null
        )
    }

    fun isRetryLimitReached() = retryCount >= MAX_RETRIES

    private fun isAbnormalResponse(response: MealMeasureResponse): Boolean {
        // Six alert types count as abnormal. In polling, any other non-SUCCESS type matches
        // neither branch and the tick changes nothing.
        return response.type == FeederAlertType.JAM_FOOD.type ||
                response.type == FeederAlertType.OVERLOAD.type ||
                response.type == FeederAlertType.BLOCK_FOOD.type ||
                response.type == FeederAlertType.SCANTY_FOOD.type ||
                response.type == FeederAlertType.BOWL_CONNECTION_ABNORMAL.type ||
                response.type == FeederAlertType.BOWL_NOT_PLACED.type
    }

    /**
     * 记录单次喂食的数据
     */
    fun saveMealMeasure3(
        mealType: Int,
        portionSize: Int,
        isRetryZero: Boolean = false,
        ) {

        feederRepository.saveSingleMeal(SaveSingleMealRequest(mealType, portionSize))
            .subscribe({
                // Sets the single weight to 11 g directly on the status object, or through
                // updateSingleWeightG when there is no status.
                val feeder = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                val deviceStatus = feeder?.deviceStatus
                if (deviceStatus != null) {
                    deviceStatus.singleWeightG = SINGLE_WEIGHT_G
                } else {
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.updateSingleWeightG(
                        SINGLE_WEIGHT_G)
                }

                // Setup, register and add-device entries go on to resolve the pet. Any other entry
                // posts a null pet so the UI can continue.
                if (setupFrom == FeederSetupFrom.SETUP.from || setupFrom == FeederSetupFrom.REGISTER.from ||
                    setupFrom == FeederSetupFrom.ADD_DEVICE.from) {
                    getPetByDeviceId()
                } else {
                    dismissLoading()
                    petLiveData.postValue(Pair(setupFrom, null))
                }

                // Enqueues a SINGLE_MEAL_MEASURE_ERROR event after every successful save,
                // whichever branch ran above.
                ErrorUploadManager.enqueueEvent(buildErrorEventData())
            }, {
                postError(it)
            })
            .addDisposable()
    }

    fun setFeedingBowlToZero() {
        var next = false
        showLoading()
        feederRepository.resetFeedingBowl()
            .subscribe({
                dismissLoading()
                // The reset counts as successful when the response has no failureType.
                zeroLiveData.value = Pair(it.failureType == null, it)
                next = true
            }, {
                dismissLoading()
                zeroLiveData.value = Pair(false, ZeroResponse())
            }, {
                dismissLoading()
                // Completion with no emitted item posts success with an empty ZeroResponse. The
                // flag set in onNext suppresses this once an item was seen.
                if (!next) {
                    zeroLiveData.value = Pair(true, ZeroResponse())
                }
            })
            .addDisposable()
    }

    fun startMealMeasurePolling() {
        val mealMeasureTimeout = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.function
            ?.deviceCalibration?.mealMeasureTimeout

        // The first tick fires after 5 s and elapsed time is (tick+1)*5. With the 60 s default,
        // tick 11 gives 60 and still fetches, while tick 12 gives 65 and times out, so at most 12
        // fetches run.
        pollDisposable = Observable.interval(POLL_INTERVAL_S, TimeUnit.SECONDS)
            .doOnNext { tick ->
                val elapsedTime = (tick + 1) * POLL_INTERVAL_S

                // The timeout branch disposes, posts STATE_DONE with no response and returns
                // without issuing another fetch on this tick.
                if (elapsedTime > (mealMeasureTimeout ?: DEFAULT_TIMEOUT_S)) { // 使用默认值（60s）
                    pollDisposable?.dispose()
                    measureDisposable?.dispose()
                    mealMeasureLiveData.postValue(Pair(STATE_DONE, null))
                    return@doOnNext
                }

                // Each tick starts a new fetch and overwrites measureDisposable, so only the
                // latest fetch can be disposed through it.
                measureDisposable = feederRepository.fetchSingleMealMeasure()
                    .subscribe({
                        // Skips a response whose type equals that of the last posted response, so
                        // a repeated alert is not posted again.
                        if (mealMeasureLiveData.value?.second?.type == it.type) return@subscribe
                        if (it.type == FeederAlertType.SUCCESS.type) {
                            // A SUCCESS with zero grams counts as a failed measurement: it uses up
                            // a retry and posts STATE_DONE with no response.
                            if (it.singleWeightG == 0) {
                                pollDisposable?.dispose()
                                measureDisposable?.dispose()
                                retryCount++
                                mealMeasureLiveData.postValue(Pair(STATE_DONE, null))
                            } else {
                                pollDisposable?.dispose()
                                measureDisposable?.dispose()
                                // A non-zero weight ends polling and hands the response carrying
                                // the weight to the UI.
                                mealMeasureLiveData.postValue(Pair(STATE_MEASURING, it)) // 成功响应
                            }
                        } else if (isAbnormalResponse(it)) {
                            // For example, after three earlier failures retryCount is 3, so this
                            // abnormal result posts STATE_ERROR instead of STATE_DONE.
                            if (retryCount >= MAX_RETRIES) {
                                pollDisposable?.dispose()
                                measureDisposable?.dispose()
                                mealMeasureLiveData.postValue(Pair(STATE_ERROR, it)) // 达到最大重试次数
                            } else {
                                pollDisposable?.dispose()
                                measureDisposable?.dispose()
                                retryCount++
                                mealMeasureLiveData.postValue(Pair(STATE_DONE, it))
                            }
                        }
                    }, {

                    })
            }
            .subscribe()
    }

    fun startQueryResult2() {
        showLoading()
        feederRepository.startFeedingMeasure()
            .subscribe({
                dismissLoading()
                // Polling begins only after the device accepts the start request, and
                // STATE_TIMEOUT is posted immediately as the waiting state.
                startMealMeasurePolling()
                mealMeasureLiveData.postValue(Pair(STATE_TIMEOUT, null))  // 视为超时状态
            }, {
                val cloudError = CloudError.fromThrowable(it)
                // A conflict code is reported as STATE_CONFLICT rather than through the generic
                // error path.
                if (cloudError.code == CloudErrorCode.BYPASS_REQUEST_CONFLICT){ // BYPASS_REQUEST_CONFLICT
                    mealMeasureLiveData.postValue(Pair(STATE_CONFLICT, null))
                } else {
                    postError(it)
                }
                dismissLoading()
            })
            .addDisposable()
    }
}
