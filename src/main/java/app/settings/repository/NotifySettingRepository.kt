/*
 * Reads and updates notification settings through two cloud APIs built from the default token
 * source. UserManagedApi serves the current user's own notification settings, and DeviceManagedApi
 * serves per-device message notifications. Every call forwards to its API and moves results onto
 * the Android main thread, so subscribers can update views in their callbacks. The two writes
 * report only completion or an error, with no response body.
 */
package app.settings.repository

import app.cloud.CloudConfig
import base.BaseRepository
import com.galdatec.settings.network.api.DeviceManagedApi
import com.galdatec.settings.network.api.UserManagedApi
import com.galdatec.settings.network.model.GetUserDeviceNotifyListResponse
import com.galdatec.settings.network.model.GetUserNotifSettingResponse
import com.galdatec.settings.network.model.SetPetDeviceMessageNotifyRequest
import com.galdatec.settings.network.model.UpdateUserNotifSettingRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NotifySettingRepository : BaseRepository() {
    private val userManagedApi = UserManagedApi(CloudConfig.getDefaultTokenSource())
    /**
     * Gets its own call to getDefaultTokenSource rather than sharing the instance passed to
     * userManagedApi.
     */
    private val deviceManagedApi = DeviceManagedApi(CloudConfig.getDefaultTokenSource())

    /**
     * 获取用户设备通知列表
     */
    fun getUserDeviceNotifyList(): Observable<GetUserDeviceNotifyListResponse> {
        // Reads apply observeOn(AndroidSchedulers.mainThread()).
        return deviceManagedApi.getUserDeviceNotifyList().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取当前用户通知设置
     */
    fun getUserNotifSetting(): Observable<GetUserNotifSettingResponse> {
        // observeOn only changes where emissions and the terminal event are delivered, not the
        // thread that performs the request.
        return userManagedApi.getUserNotifSetting().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 设置用户设备消息通知状态
     */
    fun setPetDeviceMessageNotify(
        request: SetPetDeviceMessageNotifyRequest,
    ): Completable {
        // Writes return Completable and apply AndroidSchedulers.mainThread() through Completable.observeOn, like the observeOn used on reads.
        return deviceManagedApi.setPetDeviceMessageNotify(request).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 更新当前用户通知设置
     */
    fun updateUserNotifSetting(
        request: UpdateUserNotifSettingRequest,
    ): Completable {
        // The main-thread switch applies to onComplete and onError only, since a Completable emits
        // no items.
        return userManagedApi.updateUserNotifSetting(request).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Nothing to release, because no subscription is held here.
     */
    override fun onClean() {
    }
}
