/*
 * Keeps the device list in LiveData, backed by DeviceStorage, alongside a separate list of pending
 * firmware updates. getDeviceList fetches from deviceRepository and passes each response to
 * handleData, which publishes and saves it. It then requests firmware info for the ids just
 * published. Delete and update calls change the remote record first and patch the local list and
 * storage only once their Completable completes. Local reads fall back from LiveData to
 * DeviceStorage to an empty list, so they work before any fetch.
 */
package com.galdatec.pet.databus.handler

import androidx.lifecycle.MutableLiveData

import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.BatchDeleteDeviceRequest
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.DeviceFirmwareUpdateInfo
import com.galdatec.pet.databus.model.GetDeviceListResponse
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListRequest
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListResponse
import com.galdatec.pet.databus.model.UpdateDeviceRequest
import com.galdatec.pet.databus.storage.DeviceStorage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import app.viewmodel.BaseViewModel2

class DeviceInfoDataBus : BaseViewModel2<Unit?, GetDeviceListResponse>() {
    val deviceListLiveData = MutableLiveData<List<Device>>()
    val currentSelectedDeviceId = MutableLiveData<String?>()
    val hasDevice = MutableLiveData<Boolean?>()

    private val firmwareListLiveData = MutableLiveData<List<DeviceFirmwareUpdateInfo>>()

    /**
     * Java callers set this through isFirstInDeviceFromGuide(boolean), an overload of the getter
     * of the same name.
     */
    @set:JvmName("isFirstInDeviceFromGuide")
    var isFirstInDeviceFromGuide = false

    fun batchDeleteDevice(request: BatchDeleteDeviceRequest): Completable {
        return deviceRepository.batchDeleteDevice(request)
            .doOnComplete {

                // Unbinding runs before the filtering below, because once the list is filtered the
                // deleted devices and their petId are no longer reachable; deleted devices without
                // a petId are only dropped.
                deviceListLiveData.value?.forEach { device ->
                    if(device.petId != null && checkDeviceDeleteStatus(device, request)){
                        DataBusManager.getPetInfoDataBus().unbindDevice(device.petId, device.deviceId)
                    }
                }
                deviceListLiveData.value?.let {
                    deviceListLiveData.value = it.filter { device -> !checkDeviceDeleteStatus(device,request) }
                    // hasDevice is written only when emptiness changes, so observers see no repeat
                    // of the same value; a null hasDevice always counts as a change.
                    if(!deviceListLiveData.value.isNullOrEmpty() != hasDevice.value) {
                        hasDevice.value = !deviceListLiveData.value.isNullOrEmpty()
                    }

                }
                deviceListLiveData.value?.let { DeviceStorage.saveDevices(it) }

            }
    }

    fun clearDeviceList() {
        deviceListLiveData.postValue(ArrayList())
    }

    fun getDeviceById(deviceId: String): Device? {
        return getLocalDeviceList().firstOrNull { it.deviceId == deviceId }
    }

    /**
     * Results follow the order of deviceIdList; unknown ids are skipped and repeated ids give
     * repeated entries.
     */
    fun getDeviceByIds(deviceIdList:List<String>): List<Device> {

        return mutableListOf<Device>().apply {
            deviceIdList.forEach { id->
                getLocalDeviceList().firstOrNull { it.deviceId == id }?.let { device->
                    add(device)
                }
            }
        }
    }

    /**
     * setValue is used here, so this must run on the main thread; an empty response list sets
     * hasDevice to false.
     */
    override fun handleData(request: Unit?, response: GetDeviceListResponse) {
        deviceListLiveData.value = response.list
        if(response.list.isNotEmpty() != hasDevice.value){
            hasDevice.value = response.list.isNotEmpty()
        }
        DeviceStorage.saveDevices(response.list)
    }

    override fun handleNetError(throwable: Throwable) {
    }

    /**
     * A device counts as deleted when any request entry's cid equals its deviceId.
     */
    private fun checkDeviceDeleteStatus(device:Device,request: BatchDeleteDeviceRequest):Boolean{
        request.deviceList.forEach {
            if (it.cid == device.deviceId) {
                return true
            }
        }
        return false
    }



    fun getDeviceList(): Observable<GetDeviceListResponse> {
        return deviceRepository
            .deviceList4Pet()
            .doOnNext { response ->
                handleData(null, response)
                // This runs after handleData, so getFirmwareUpdateInfoList builds its request from
                // the newly fetched ids; failures are dropped by the empty error handler.
                getFirmwareUpdateInfoList().subscribe(
                    { response -> firmwareListLiveData.postValue(response.wifiInfoList)},
                    { }).disposeOnCleared()
            }
    }

    /**
     * useCache=false always fetches. With useCache=true, an empty local list fetches only when
     * forceCloud is true; otherwise the cached list, even an empty one, is emitted once without
     * calling handleData or loading firmware info.
     */
    fun getDeviceListForce(useCache: Boolean, forceCloud: Boolean): Observable<GetDeviceListResponse> {
        return if (useCache) {
            val localDeviceList = getLocalDeviceList()
            if (localDeviceList.isEmpty() && forceCloud) {
                getDeviceList()
            } else {
                Observable.create { emitter ->
                    emitter.onNext(
                        GetDeviceListResponse(localDeviceList)
                    )
                    emitter.onComplete()
                }
            }
        } else {
            getDeviceList()
        }
    }

    /**
     * A non-null but empty LiveData value, such as the one set by clearDeviceList, takes
     * precedence over DeviceStorage.
     */
    fun getLocalDeviceList(): List<Device> {
        return deviceListLiveData.value
            ?: DeviceStorage.getDevices()
            ?: ArrayList<Device>()
    }

    fun getLocalFirmwareList(): List<DeviceFirmwareUpdateInfo> {
        return firmwareListLiveData.value
            ?: ArrayList<DeviceFirmwareUpdateInfo>()
    }

    /**
     * postValue applies later, so getLocalFirmwareList called right after may still return the
     * removed entry; with no list yet, an empty list is posted.
     */
    fun updateDeviceFirmwareUpdateDone(deviceId: String) {
        val list = ArrayList<DeviceFirmwareUpdateInfo>()
        firmwareListLiveData.value?.forEach {
            if (it.deviceId != deviceId) {
                list.add(it)
            }
        }
        firmwareListLiveData.postValue(list)
    }

    fun getFirmwareUpdateInfoList(): Observable<GetFirmwareUpdateInfoListResponse> {
        val deviceIdList = ArrayList<String>()
        getLocalDeviceList().forEach { deviceIdList.add(it.deviceId) }
        // With no local devices, an empty response is returned and no request is made.
        return if (deviceIdList.isNotEmpty()) {
            deviceRepository.getFirmwareUpdateInfoList(
                GetFirmwareUpdateInfoListRequest(deviceIdList)
            )
        } else {
            Observable.just(GetFirmwareUpdateInfoListResponse(ArrayList()))
        }
    }

    fun updateDeviceInfo(request: UpdateDeviceRequest): Completable {
        return deviceRepository.updateDevice(request)
            .doOnComplete {
                // Devices are changed in place and the LiveData value is not reassigned, so only
                // DeviceStorage receives the new values; null request fields leave the current
                // ones.
                deviceListLiveData.value?.forEach { device ->
                    if (device.deviceId == request.cid) {
                        request.deviceImg?.let { device.deviceImg = it }
                        request.deviceName?.let { device.deviceName = it }
                    }
                }
                deviceListLiveData.value?.let { DeviceStorage.saveDevices(it) }

            }
    }
}
