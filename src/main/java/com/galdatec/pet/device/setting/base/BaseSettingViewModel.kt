/*
 * Backs device setting screens by wrapping device-info, pet and upload repository calls in Rx
 * subscriptions, publishing results through LiveData fields and optional success/failure
 * callbacks, and routing errors to postError. Changing the icon takes two stages: upLoadDeviceIcon
 * uploads the file, then hands the returned URL to changeDeviceIcon, which updates the server, the
 * cached DeviceManager record and iconUrl. withCorner and applyCorners restyle a list of setting
 * rows so its ends get rounded corners. Each subscription is handed to addDisposable.
 */
package com.galdatec.pet.device.setting.base

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.FileDestination
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.galdatec.pet.databus.model.UpdateDeviceRequest
import com.galdatec.pet.databus.model.UploadFileListModule
import com.galdatec.pet.databus.repository.UploadFileRepository
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.repository.PetScheduleRepository
import com.galdatec.pet.device.utils.DialogUtil
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import api.ApiFactory
import app.switches.ActionItem
import app.switches.EditableSettingItem
import app.switches.SpacerItem
import app.switches.SwitchBean
import app.settings.BaseSettingItem
import app.ui.style.CornerType
import state.UiState
import java.io.File

open class BaseSettingViewModel(application: Application) : BaseViewModel(application) {
    val tag = "BaseSettingViewModel"
    private val uploadFileRepository = ApiFactory.create(UploadFileRepository::class.java)
    val iconUrl = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    val petLiveData = MutableLiveData<GetPetByDeviceIdResponse>()

    fun deleteDevice(
        fragmentManager: FragmentManager,
        owner: LifecycleOwner
    ) {
        // The dialog's first lambda shows loading. loadingState becomes true only after a
        // successful delete. On failure, a non-null error is posted and loadingState is left
        // unchanged.
        DialogUtil.showDeleteDeviceDialog(
            fragmentManager,
            owner,
            { showLoading() }
        ) { isSuccess, e ->
            if (isSuccess) {
                dismissLoading()
                loadingState.value = true
            } else {
                dismissLoading()
                e?.let { postError(it) }
            }
        }
    }

    fun changeDeviceIcon(
        imageUrl: String,
        isInternalUse: Boolean = true,
        requestCallBack: ((isSuccess: Boolean, e: Throwable?) -> Unit)? = null
    ) {
        // With no current device, the request goes out with an empty cid. This method dismisses
        // loading but never shows it, so callers such as upLoadDeviceIcon call showLoading first.
        DataBusManager.getDeviceInfoDataBus().updateDeviceInfo(
            UpdateDeviceRequest(
                deviceImg = imageUrl,
                cid = DeviceManager.getCurrentDevice()?.deviceId ?: ""
            )
        ).subscribe({
            // Local state changes only after the server accepts the update, so a failed request
            // leaves iconUrl and the cached device as they were.
            iconUrl.value = imageUrl
            DeviceManager.updateDeviceImageAndName(deviceImg = imageUrl)
            requestCallBack?.invoke(true, null)
            dismissLoading()
        }, {
            requestCallBack?.invoke(false, it)
            dismissLoading()
            postError(it)
        }).addDisposable()
    }

    fun getPetByDeviceId(
        requestCallBack: ((isSuccess: Boolean, e: Throwable?) -> Unit)? = null
    ) {
        // No loading indicator is shown or dismissed here, and petLiveData keeps its previous
        // value on failure.
        DataBusManager.getDeviceInfoDataBus().deviceRepository.getPetByDeviceId(
            DeviceIdRequest(DeviceManager.getCurrentDevice()?.deviceId ?: "")
        ).subscribe({
            petLiveData.value = it
            requestCallBack?.invoke(true, null)
        }, {
            requestCallBack?.invoke(false, it)
            postError(it)
        }).addDisposable()
    }

    // Returns a copy of the item with the given corner style; unknown item types are returned unchanged.
    fun withCorner(bean: BaseSettingItem, corner: CornerType): BaseSettingItem = bean.run {
        when (this) {
            is SwitchBean -> copy(corner = corner)
            is EditableSettingItem -> copy(corner = corner)
            is SpacerItem -> copy(corner = corner)
            is ActionItem -> copy(corner = corner)
            else -> this
        }
    }

    /**
     * Rows are replaced in place. For three rows, index 0 gets TOP, index 2 gets BOTTOM and the
     * middle row keeps its corner. A single row gets ALL, and an empty list is untouched.
     */
    fun applyCorners(list: MutableList<BaseSettingItem>) {
        if (list.isEmpty()) {
            return
        }
        if (list.size == 1) {
            list[0] = withCorner(list[0], CornerType.ALL)
        } else {
            list[0] = withCorner(list[0], CornerType.TOP)
            list[list.size - 1] =
                withCorner(list[list.size - 1], CornerType.BOTTOM)
        }
    }

    private val petRepository = ApiFactory.create(PetScheduleRepository::class.java)
    val sleepModeState = MutableLiveData<UiState>()
    val sleepModeResponse = MutableLiveData<SleepModeResponse>()
    fun setPetSleepMode(
        request: SleepModeResponse,
        reqCallback: ((isSuccess: Boolean, e: Throwable?) -> Unit)? = null
    ) {
        showLoading()
        petRepository.setPetSleepMode(request)
            .subscribe({
            dismissLoading()
            reqCallback?.invoke(true, null)
            // On success the state mirrors the requested enable flag with false as its second
            // argument. The failure branch reports the opposite flag with true.
            sleepModeState.value = UiState(request.enable == 1, false)
            sleepModeResponse.value = request
        }, {
                sleepModeState.value = UiState(request.enable != 1, true)
                reqCallback?.invoke(false, it)
                dismissLoading()
                postError(it)
            }).addDisposable()
    }

    fun upLoadDeviceIcon(
        filePath: String,
        requestCallBack: ((isSuccess: Boolean, e: Throwable?) -> Unit)? = null
    ) {
        // This loading is dismissed by changeDeviceIcon on success, or by the error branch below.
        showLoading()
        uploadFileRepository.uploadFileList(
            UploadFileListModule(
                listOf(File(filePath)), FileDestination.PET_DEVICE_IMAGE.raw
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Only the first result's accessUrl is used. When it is null, the chain stops without
            // calling changeDeviceIcon.
            it[0].accessUrl?.run {
                changeDeviceIcon(this, false, requestCallBack)
            }
        }, {
            requestCallBack?.invoke(false, it)
            dismissLoading()
            postError(it)
        }).addDisposable()
    }
}
