/*
 * Groups pet-device operations over three API clients and returns each one as an RxJava Observable
 * or Completable that delivers on the Android main thread. Pet lookup, device configuration and
 * binding go through petDeviceManagedApi. The device list and firmware update info go through
 * petDeviceManagedV1Api. Device update and batch delete go through cloudDeviceManagedV1Api. All
 * three clients are created with the repository and live as long as it does, and no method keeps
 * state between calls.
 */
package com.galdatec.pet.databus.repository

import app.cloud.CloudConfig
import com.galdatec.pet.databus.cloud.CloudDeviceManagedV1Api
import com.galdatec.pet.databus.cloud.PetDeviceManagedApi
import com.galdatec.pet.databus.cloud.PetDeviceManagedV1Api
import com.galdatec.pet.databus.model.BatchDeleteDeviceRequest
import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.databus.model.DeviceConfig
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.GetDeviceListResponse
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListRequest
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListResponse
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.galdatec.pet.databus.model.UpdateDeviceRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import base.BaseRepository

class DeviceRepository : BaseRepository() {
    /**
     * This is the only client built with the alternate token source, so updateDevice and
     * batchDeleteDevice run under a different token source from every other call here.
     */
    private val cloudDeviceManagedV1Api = CloudDeviceManagedV1Api(CloudConfig.getAlternateTokenSource())
    private val petDeviceManagedV1Api = PetDeviceManagedV1Api(CloudConfig.getDefaultTokenSource())
    private val petDeviceManagedApi = PetDeviceManagedApi(CloudConfig.getDefaultTokenSource())

    fun getPetByDeviceId(request: DeviceIdRequest): Observable<GetPetByDeviceIdResponse> {
        return petDeviceManagedApi.getPetByDeviceId(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deviceList4Pet(): Observable<GetDeviceListResponse> {
        return petDeviceManagedV1Api.deviceList4Pet()
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFirmwareUpdateInfoList(request: GetFirmwareUpdateInfoListRequest): Observable<GetFirmwareUpdateInfoListResponse> {
        return petDeviceManagedV1Api.getFirmwareUpdateInfoList(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * DeviceConfig is both the request and the response type here, and addPetDeviceConfig takes
     * the same type.
     */
    fun getPetDeviceConfig(request: DeviceConfig): Observable<DeviceConfig> {
        return petDeviceManagedApi.getPetDeviceConfig(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addPetDeviceConfig(request: DeviceConfig): Completable {
        return petDeviceManagedApi.addPetDeviceConfig(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Like the other Completable calls, only completion or error reaches the caller, switched to
     * the main thread.
     */
    fun bindDevicesToPet(request: BindDevicesToPet): Completable {
        return petDeviceManagedApi.bindDevicesToPet(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateDevice(request: UpdateDeviceRequest): Completable {
        return cloudDeviceManagedV1Api.updateDevice(request)
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun batchDeleteDevice(request: BatchDeleteDeviceRequest): Completable {
        return cloudDeviceManagedV1Api.batchDeleteDevice(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Left empty because this repository holds only its three clients and keeps no subscriptions,
     * so there is nothing to dispose.
     */
    override fun onClean() {
    }

}
