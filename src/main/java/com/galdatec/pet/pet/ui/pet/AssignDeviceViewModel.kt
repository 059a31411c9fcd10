/*
 * Loads the device list, works out which devices belong to a pet, turns feeders and fountains into
 * avatar items with the current choice marked, and binds the chosen devices to the pet.
 * getDeviceInfoList fills deviceList and boundDeviceIds, which the avatar getters then read.
 * Callers set petId and the selected feeder and fountain ids before calling bindDeviceToPet, whose
 * outcome arrives through bindSucceeded and, on failure, postError.
 */
package com.galdatec.pet.pet.ui.pet

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.GetDeviceListResponse
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.DeviceAvatarItem

import livedata.StateLiveData

import io.reactivex.rxjava3.schedulers.Schedulers

class AssignDeviceViewModel : BasePetVM {
    // 设备列表
    val deviceList = StateLiveData<List<Device>>()

    // 已选喂食器 deviceId
    var feederDeviceId: String? = null

    // 已选饮水机 deviceId
    var fountainDeviceId: String? = null

    // 宠物 ID（用于设备绑定请求）
    var petId: Int? = null

    // 已绑定给该宠物的设备 id 列表
    val boundDeviceIds = MutableLiveData<List<String>>()

    // 绑定是否成功
    val bindSucceeded = MutableLiveData<Boolean>()

    constructor(application: Application) : super(application)

    /** 查询设备列表 */
    fun getDeviceInfoList(petId: Int) {
        showLoading()
        // Both the success and the error callback call dismissLoading, so the loading state set
        // just above is cleared either way.
        DataBusManager.getDeviceInfoDataBus().getDeviceListForce(false, true)
            .subscribe(
                { result: GetDeviceListResponse ->
                    deviceList.postValue(result.list.toMutableList())
                    // 筛选出属于当前宠物的 deviceId
                    val bound = ArrayList<String>()
                    // Matches against the petId parameter, not the petId field, which this method
                    // leaves unchanged.
                    result.list.forEach { d ->
                        if (d.petId == petId) bound.add(d.deviceId)
                    }
                    boundDeviceIds.postValue(bound)
                    dismissLoading()
                },
                { e: Throwable ->
                    // 统一错误处理，抛给 UI 层处理
                    dismissLoading()
                    postError(e)
                }).addDisposable()
    }

    /**
     * 批量绑定：FEEDER => feederDeviceId，FOUNTAIN => fountainDeviceId
     */
    fun bindDeviceToPet() {
        // Feeder id goes first, then fountain id; a null selection is skipped, so the list holds
        // zero to two ids.
        val deviceIds: MutableList<String> = ArrayList<String>()
        feederDeviceId?.let { deviceIds.add(it) }
        fountainDeviceId?.let { deviceIds.add(it) }
        // With petId null, or with no device selected, the method returns without sending any
        // request.
        petId?.let { id ->
            if (deviceIds.isEmpty()) return
            DataBusManager.getPetInfoDataBus().deviceRepository
                .bindDevicesToPet(BindDevicesToPet(id, deviceIds))
                // The app's pet list then holds the pet with its devices, as the edit page shows them.
                .andThen(petRepository.getPetInfoList())

                // 线程调度：IO -> Main
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(
                    {
                        dismissLoading()
                        bindSucceeded.postValue(true)
                    },
                    { err: Throwable ->
                        dismissLoading()
                        bindSucceeded.postValue(false)
                        // 抛给上层统一处理提示
                        postError(err)
                    }).addDisposable()
        }
    }

    /** 根据 secondaryCategory（二级分类）筛选喂食器 */
    fun getFeederAvatarItems(): List<DeviceAvatarItem> {
        // Reads the current value, so this returns an empty list until the device list has been
        // posted.
        return deviceList.value
            ?.filter { it.secondaryCategory == SecondaryCategory.FEEDER.type }
            ?.map { this.toAvatarItem(it, feederDeviceId) }
            ?: emptyList()
    }

    fun getFountainAvatarItems(): List<DeviceAvatarItem> {
        return deviceList.value
            ?.filter { it.secondaryCategory == SecondaryCategory.FOUNTAIN.type }
            ?.map { this.toAvatarItem(it, fountainDeviceId) }
            ?: emptyList()
    }

    /**
     * Only the device whose id equals currentDeviceId is marked selected; for devices "A" and "B"
     * with currentDeviceId "A", only "A" is marked, and a null currentDeviceId marks neither.
     */
    fun toAvatarItem(d: Device, currentDeviceId: String?): DeviceAvatarItem {
        return DeviceAvatarItem(
            1,
            d.deviceId,
            d.deviceName,
            d.deviceImg,
            d.deviceId == currentDeviceId,
            d.petId
        )
    }
}
