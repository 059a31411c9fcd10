/*
 * Serves the home tab's observers from four LiveData fields. Device cards come from postDeviceVOs
 * or getLocalDevices, which both map data bus devices through toVO. The logs come from fetchLogs
 * or from the copy cached in LogStorage. Polling is started and stopped through DeviceManager, and
 * each start of polling and each pull to refresh also asks the repository for the latest logs
 * again. The refresh status follows only the device request's callback.
 */
package com.galdatec.pet.device.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import app.storage.LogStorage
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.ConnectStatus
import com.galdatec.pet.device.model.DeviceVO
import com.galdatec.pet.device.model.LogListRequest
import com.galdatec.pet.device.model.LogModel
import com.galdatec.pet.device.model.PowerLevel
import com.galdatec.pet.device.model.RefreshLoadStatus
import com.galdatec.pet.device.repository.HomeRepository
import com.galdatec.pet.device.utils.DateUtils
import com.melranix.common.framework.mvvm.BaseViewModel
import java.util.Calendar

/**
 * The home tab: the account's pets and devices as cards, and the latest logs. Devices and pets
 * come from the data buses; polling keeps the device list fresh while the tab shows.
 */
class HomeViewModel(application: Application) : BaseViewModel(application) {
    private val repository = ApiFactory.create(HomeRepository::class.java)
    private val deviceListLiveData = MutableLiveData<List<DeviceVO>>()
    private val petListLiveData = MutableLiveData<List<Pet>>()
    private val logListLiveData = MutableLiveData<List<LogModel>>()
    private val refreshStatusLiveData = MutableLiveData<RefreshLoadStatus>()

    fun getDeviceListLiveData() = deviceListLiveData

    fun getPetListLiveData() = petListLiveData

    fun getLogListLiveData() = logListLiveData

    fun getRefreshStatusLiveData() = refreshStatusLiveData

    fun getLocalPets(): List<Pet> = DataBusManager.getPetInfoDataBus().getPetList()

    fun getLocalDevices(): List<DeviceVO> = DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().map { it.toVO() }

    fun getCachedLogs(): List<LogModel> = LogStorage.loadLogs(LOG_COUNT)

    /** Turns the data bus's devices into the cards that the device observer shows. */
    fun postDeviceVOs(devices: List<Device>?) {
        // A null list gives an empty list of cards, never a null value. Because value is set
        // directly, this must run on the main thread.
        deviceListLiveData.value = devices.orEmpty().map { it.toVO() }
    }

    /** Pull to refresh: devices, pets and logs again; the refresh ends when the device list is in. */
    fun refreshAll() {
        // The callback uses postValue, so it may run on any thread. A failed request marks the
        // refresh FAILED and, when an error came with it, passes that error to postError.
        DeviceManager.requestDeviceList { ok, e ->
            refreshStatusLiveData.postValue(if (ok) RefreshLoadStatus.SUCCESS else RefreshLoadStatus.FAILED)
            e?.let { postError(it) }
        }
        // Both handlers are empty, so this subscription handles neither the pet list nor an error.
        disposables.add(DataBusManager.getPetInfoDataBus().getPetListLiveData().subscribe({}, {}))
        fetchLogs()
    }

    fun startPolling() {
        DeviceManager.startPolling()
        fetchLogs()
    }

    fun stopPolling() = DeviceManager.stopPolling()

    private fun fetchLogs() {
        val end = System.currentTimeMillis()
        // The window starts at midnight two years before today and ends now. Both ends go into the
        // request in epoch seconds.
        val start = DateUtils.setStartOfDay(Calendar.getInstance().apply { add(Calendar.YEAR, -2) }).timeInMillis
        val request = LogListRequest(null, start / 1000, end / 1000, null, null, 0, LOG_COUNT)
        // A failed request keeps the last log list in place.
        disposables.add(repository.getLogListRx(request).subscribe({ logListLiveData.value = it.petLogList }, {}))
    }

    private fun Device.toVO(): DeviceVO {
        // A missing or non-Double batteryPercent counts as 0.0.
        val battery = getDeviceInfoFromProp("batteryPercent") as? Double ?: 0.0
        // Only an explicit true offline flag shows the device offline, so a null flag shows it
        // online. An empty image takes the default one. The battery is truncated, so 57.9 matches
        // the PowerLevel whose inclusive range holds 57, and a value that matches no level gives
        // FULL. The device counts as charging only when powerAdapter reads 1.0.
        return DeviceVO(
            deviceId = deviceId,
            deviceName = deviceName,
            deviceImg = deviceImg.ifEmpty { deviceDefaultImg },
            connectionStatus = if (isDeviceOffline == true) ConnectStatus.OFFLINE else ConnectStatus.ONLINE,
            batteryPercent = battery,
            batteryLevel = PowerLevel.values().firstOrNull { battery.toInt() in it.leftThreshold..it.rightThreshold } ?: PowerLevel.FULL,
            charging = (getDeviceInfoFromProp("powerAdapter") as? Double)?.toInt() == 1,
            secondaryCategory = SecondaryCategory.values().firstOrNull { it.type == secondCategory }
        )
    }

    companion object {
        private const val LOG_COUNT = 5
    }
}
