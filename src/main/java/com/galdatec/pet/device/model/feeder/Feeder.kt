/*
 * Models a feeder on top of BaseDevice. It plugs in a DeviceBehavior that maps function types to
 * the support flags of the loaded FeederFunction, polls today's next schedule through
 * FeederRepository, and keeps the last desiccant time both in memory and in KeyValueStore.
 * Construction sets up the behavior first, then reads the stored values and refreshes connection
 * status. The update methods write a copied FeederStatus into deviceStatusData, so observers get a
 * new status object. When getDeviceStatus() gives null they assign null, except
 * updateSingleWeightG, which builds a fresh FeederStatus instead.
 */
package com.galdatec.pet.device.model.feeder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import api.ApiFactory
import app.storage.KeyValueStore

import com.google.gson.Gson
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.model.BaseDevice
import com.galdatec.pet.device.model.DeviceBehavior
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.repository.FeederRepository
import com.galdatec.pet.device.utils.LiveDataUtil
import com.galdatec.resource.R

class Feeder(deviceInfo: MutableLiveData<Device?>) :
    BaseDevice<FeederStatus, FeederFunction>(deviceInfo) {

    /**
     * Created once per Feeder through ApiFactory, and every schedule fetch goes through it.
     */
    private val feederRepository: FeederRepository = ApiFactory.create(FeederRepository::class.java)

    /**
     * Holds the latest next-schedule answer and stays null until the first successful
     * fetchNextSchedule.
     */
    private val nextScheduleData = MutableLiveData<NextScheduleForTodayResponse?>()
    /**
     * JvmName keeps this getter from clashing on the JVM with getNextSchedule(), which has the
     * same signature.
     */
    val nextSchedule: NextScheduleForTodayResponse?
        @JvmName("nextScheduleValue") get() = nextScheduleData.value

    /**
     * -1 means no desiccant time is stored or set yet, and initStorageData may replace it during
     * construction.
     */
    private var lastDesiccantTime = -1

    init {
        initDeviceBehavior()
        initStorageData()
    }

    private fun initDeviceBehavior() {
        setDeviceBehavior(object : DeviceBehavior<FeederStatus, FeederFunction> {
            override val deviceStatusClass: Class<FeederStatus>
                get() = FeederStatus::class.java
            override val petFunctionClass: Class<FeederFunction>
                get() = FeederFunction::class.java

            // Each poll refreshes the next schedule and passes its result straight to the poll
            // callback.
            override fun pollRequestCallback(callback: ((Boolean, Throwable?) -> Unit)?) {
                fetchNextSchedule(callback)
            }

            // The feeder counts as set up only when singleWeight_g is above zero. A missing or
            // non-Double value is treated as 0.0, so the feeder is not set up.
            override fun isDeviceSetup(): Boolean =
                ((getDeviceInfoFromProp("singleWeight_g") as? Double) ?: 0.0) > 0

            // An unknown type or a function set that has not loaded gives false. An absent
            // accurate-feeding or desiccant block counts as unsupported, while voice counts as
            // supported whenever it is present, whatever its contents.
            override fun isSupportFunction(type: String): Boolean {
                val function = functions.value ?: return false
                return when (type) {
                    FeederFunctionType.AccurateFeeding.type -> (function.accurateFeeding?.support ?: 0) != 0
                    FeederFunctionType.Desiccant.type -> (function.desiccant?.support ?: 0) != 0
                    FeederFunctionType.FeedingPlan.type -> function.feedingPlan.support != 0
                    FeederFunctionType.ContentManagement.type -> function.contentManagement.support != 0
                    FeederFunctionType.Voice.type -> function.voice != null
                    FeederFunctionType.SleepMode.type -> function.sleepMode.support != 0
                    FeederFunctionType.SlowFeedMode.type -> function.slowFeedMode.support != 0
                    FeederFunctionType.DeviceCalibration.type -> function.deviceCalibration.support != 0
                    // Notification support means the list is non-empty.
                    FeederFunctionType.Notification.type -> !function.notificationList.isNullOrEmpty()
                    else -> false
                }
            }

            override val settingsDefaultName: String
                get() = "Feeder"

            override fun isSupportDevice(): Boolean =
                deviceInfo?.secondCategory == SecondaryCategory.FEEDER.type
        })
    }

    /**
     * Each stored value is serialized and parsed back through Gson to turn whatever type the map
     * holds into an Int. Null values and keys other than the desiccant one are skipped.
     */
    private fun initStorageData() {
        KeyValueStore.getMap(storageKey).forEach {
            val data = it.value ?: return@forEach
            val dataStr = Gson().toJson(data)
            when (it.key) {
                MAP_KEY_LAST_DESICCANT_TIME -> lastDesiccantTime =
                    Gson().fromJson(dataStr, Int::class.java)
            }
        }
        refreshConnectionStatus()
    }

    fun addNextScheduleObserver(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<NextScheduleForTodayResponse?>,
    ) {
        // Observation goes through LiveDataUtil.observeSingle rather than nextScheduleData.observe.
        LiveDataUtil.observeSingle(nextScheduleData, lifecycleOwner, observer)
    }

    /**
     * On success the response is stored and the callback gets (true, null). On failure the old
     * schedule stays and the callback gets (false, error). The subscription is registered with
     * addDisposable.
     */
    fun fetchNextSchedule(callback: ((Boolean, Throwable?) -> Unit)?) {
        feederRepository.fetchNextScheduleForToday().subscribe({
            nextScheduleData.value = it
            callback?.invoke(true, null)
        }, { callback?.invoke(false, it) }).apply { addDisposable(this) }
    }

    fun getNextSchedule() = nextScheduleData.value

    /**
     * Memory and storage are updated together so that the next initStorageData restores the same
     * value.
     */
    fun setDesiccantRemainTime(time: Int) {
        lastDesiccantTime = time
        setStorage(
            mapOf(
                MAP_KEY_LAST_DESICCANT_TIME to time,
            )
        )
    }

    fun getLastDesiccantTime() = lastDesiccantTime

    /**
     * This and the following limits are null while functions have not loaded or the block is
     * absent.
     */
    fun getMealCountPerPlan() = functions.value?.feedingPlan?.maxMealCountPerPlan

    fun getPlanCount() = functions.value?.feedingPlan?.maxPlanCount

    fun getMaxDesiccantResetTime() = functions.value?.desiccant?.maxResetTime

    /** The most portions one meal may have, as the feeder reports it. */
    val portionPerMeal: Int?
        get() = functions.value?.feedingPlan?.maxPortionPerMeal

    fun updateLastFeedWeight(weight: Int) {
        deviceStatusData.value =
            getDeviceStatus()?.copy(lastFeedWeight = weight)
    }

    fun updateSmartFeed(smartFeed: SwitchRequest) {
        deviceStatusData.value = getDeviceStatus()?.copy(intelligentFeeding = smartFeed)
    }

    fun updateSleepMode(sleepMode: SleepModeResponse) {
        deviceStatusData.value = getDeviceStatus()?.copy(sleepMode = sleepMode)
    }

    fun updateSlowFeed(slowFeedMode: SwitchRequest) {
        deviceStatusData.value = getDeviceStatus()?.copy(slowFeedMode = slowFeedMode)
    }

    fun updateSingleWeightG(singleWeightG: Int?) {
        deviceStatusData.value =
            (getDeviceStatus()?.copy(singleWeightG = singleWeightG) ?: FeederStatus(
                singleWeightG = singleWeightG
            ))
    }

    fun updateBalanceMode(mode: AccurateFeeding) {
        deviceStatusData.value = deviceStatusData.value?.copy(accurateFeeding = mode)
    }

    val unSetupImgResId: Int
        get() = R.drawable.illustration_ilaceholder_140

    /**
     * Setting zeroStatus to 0 marks zeroing as finished, and every other status field keeps its
     * value.
     */
    fun finishZeroOperation() {
        deviceStatusData.value = getDeviceStatus()?.copy(
            zeroStatus = 0
        )
    }

    companion object {
        /**
         * This key under storageKey is written by setDesiccantRemainTime and read by
         * initStorageData.
         */
        private const val MAP_KEY_LAST_DESICCANT_TIME = "lastDesiccantTime"
    }
}
