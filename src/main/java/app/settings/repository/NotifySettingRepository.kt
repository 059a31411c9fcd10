package app.settings.repository

import app.cloud.CloudConfig
import base.BaseViewModel2
import com.galdatec.settings.network.api.DeviceManagedApi
import com.galdatec.settings.network.api.UserManagedApi
import com.galdatec.settings.network.model.GetUserDeviceNotifyListResponse
import com.galdatec.settings.network.model.GetUserNotifSettingResponse
import com.galdatec.settings.network.model.SetPetDeviceMessageNotifyRequest
import com.galdatec.settings.network.model.UpdateUserNotifSettingRequest
import ef.b0_2
import ef.c
import hf.a_2

/**
 * Reads and writes are split across two APIs: device-level notifications go through
 * deviceManagedApi, and user-level settings go through userManagedApi.
 */
class NotifySettingRepository : BaseViewModel2() {
    private val userManagedApi = UserManagedApi(CloudConfig.getDefaultProvider())
    private val deviceManagedApi = DeviceManagedApi(CloudConfig.getDefaultProvider())

    /**
     * 获取用户设备通知列表
     */
    fun getUserDeviceNotifyList(): b0_2<GetUserDeviceNotifyListResponse> {
        // Reads apply observeOn(a_2.c()).
        return deviceManagedApi.getUserDeviceNotifyList().observeOn(a_2.c())
    }

    /**
     * 获取当前用户通知设置
     */
    fun getUserNotifSetting(): b0_2<GetUserNotifSettingResponse> {
        return userManagedApi.getUserNotifSetting().observeOn(a_2.c())
    }

    /**
     * 设置用户设备消息通知状态
     */
    fun setPetDeviceMessageNotify(
        request: SetPetDeviceMessageNotifyRequest,
    ): c {
        // Writes return c and apply a_2.c() through n0, unlike the observeOn used on reads.
        return deviceManagedApi.setPetDeviceMessageNotify(request).n0(a_2.c())
    }

    /**
     * 更新当前用户通知设置
     */
    fun updateUserNotifSetting(
        request: UpdateUserNotifSettingRequest,
    ): c {
        return userManagedApi.updateUserNotifSetting(request).n0(a_2.c())
    }

    /**
     * Left empty because no subscription is held here.
     */
    override fun onClean() {
    }
}
