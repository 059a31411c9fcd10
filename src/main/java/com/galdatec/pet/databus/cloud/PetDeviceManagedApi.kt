/*
 * Links devices and pets, and stores or reads per-pet device configuration. Every call is one
 * ClientHelper.sendMethodRequest with a method-name constant, this holder and the request. Binding
 * and adding configuration give a Completable, and the two lookups give Observables.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.databus.model.DeviceConfig
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class PetDeviceManagedApi(paramProvider: TokenSource) :
    CloudApiHolder(paramProvider) {
    /**
     * BIND_DEVICES_TO_PET and GET_PET_BY_DEVICE_ID are public, while the two configuration names
     * are private to this class.
     */
    companion object {
        const val BIND_DEVICES_TO_PET = "bindDevicesToPet"
        const val GET_PET_BY_DEVICE_ID = "getPetByDeviceId"
        private const val GET_PET_DEVICE_CONFIG = "getPetDeviceConfig"
        private const val ADD_PET_DEVICE_CONFIG = "addPetDeviceConfig"

    }

    /**
     * Binding reports completion only, through a Completable.
     */
    fun bindDevicesToPet(request: BindDevicesToPet): Completable {
        return ClientHelper.sendMethodRequest(BIND_DEVICES_TO_PET,this,request)
    }

    fun getPetByDeviceId(request: DeviceIdRequest): Observable<GetPetByDeviceIdResponse> {
        return ClientHelper.sendMethodRequest(GET_PET_BY_DEVICE_ID,this,request)
    }

    /**
     * DeviceConfig is the request for both the add and the get calls, and also the result type of
     * the get.
     */
    fun addPetDeviceConfig(request: DeviceConfig): Completable {
        return ClientHelper.sendMethodRequest(ADD_PET_DEVICE_CONFIG,this,request)
    }

    fun getPetDeviceConfig(request: DeviceConfig): Observable<DeviceConfig> {
        return ClientHelper.sendMethodRequest(GET_PET_DEVICE_CONFIG,this,request)
    }
}
