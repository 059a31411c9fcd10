package com.galdatec.router.comp.compFirmwareUpdate

import android.content.Context
import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Description: 固件OTA
 */
interface IFirmwareUpdateCompProvider : IProvider, PermissionRequester {
    
    /**
     * 开始固件更新
     * 所有参数和回调通过参数对象统一传递
     * 
     * @param param 固件更新参数对象，包含所有必要信息和回调
     */
    fun startUpdate(param: UpdateFirmwareParam)
    
    /**
     * 检查设备是否正在更新中
     * 
     * @param deviceId 设备ID
     * @return true-正在更新，false-未更新
     */
    fun isUpdating(deviceId: String): Boolean
    
    /**
     * 获取设备当前正在更新的版本号
     * 
     * @param deviceId 设备ID
     * @return 正在更新的版本号，如果设备未更新返回null
     */
    fun getLatestVersion(deviceId: String): String?
    
    // 检查是否必须更新固件（阻塞式）
    fun isForceUpdate(deviceId: String): Boolean
    
    // 检查是否有可用的固件更新
    fun isUpgradeAvailable(deviceId: String): Boolean

    // 根据deviceSn获取最新版本，然后start更新
    fun updateFirmware(context: Context, deviceSn: String, updateFrom: UpdateFromEnum)

    /**
     * Stops update work held by this provider.
     */
    fun release()
}
