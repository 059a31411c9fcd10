/*
 * Decides whether a device's firmware can or must be updated and starts the update flow, reading
 * devices and firmware info from the device-info data bus and config from DeviceConfigManager.
 * updateFirmware looks up the device, its config and its firmware info, then dispatchUpdate works
 * out the highest update level and, for WIFI_V1 configs, stores a new FirmwareUpdateFlow as
 * currentProcess. That one shared field is what triggerLastStep, isUpdating and
 * destroyCurrentProcess act on, so only one flow is tracked at a time.
 */
package firmware.upgrade

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.deviceconfig.DeviceConfigManager
import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum
import app.firmwareupdate.FirmwareUpdateFlow
import app.logging.LogHelper
import mapper.UpdateInfoMapper
import app.storage2.KeyValueStore
import app.storage2.StorageManager
import app.widget.util.ToastUtils2
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.firmware.model.ConnectStatus
import com.galdatec.firmware.model.UpdateLevel
import com.galdatec.firmware.process.base.DestroyableProcess
import com.galdatec.firmware.process.base.StepManager
import com.galdatec.firmware.process.step.CheckUpdateStep
import com.galdatec.firmware.process.step.WiFiFirmwareUpdateExecuteStep
import com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.DeviceFirmwareUpdateInfo
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.galdatec.pet.databus.model.FirmwareUpdateType
import com.galdatec.pet.databus.model.GetFirmwareUpdateConfigParam
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

object FirmwareUpdateHelper {

    const val TAG = "FirmwareUpdateManager"

    const val LOW_BATTERY_PERCENT: Int = 30

    /**
     * Null until dispatchUpdate or setCurrentProcess sets it, and null again after
     * destroyCurrentProcess.
     */
    private var currentProcess: StepManager? = null

    const val CONNECTION_STATUS_KEY: String = "connectionStatus"

    const val BATTERY_PERCENT_KEY: String = "batteryPercent"

    const val POWER_ADAPTER_KEY: String = "powerAdapter"

    val logger: KeyValueStore
        get() = StorageManager.createStorage(TAG)

    /**
     * The first entry with a matching deviceId wins, and the result is null when the local list
     * has none.
     */
    fun findLocalFirmwareInfo(deviceId: String): DeviceFirmwareUpdateInfo? {
        return DataBusManager.getDeviceInfoDataBus().getLocalFirmwareList().firstOrNull { it.deviceId == deviceId }
    }

    fun findLocalDevice(deviceId: String): Device? {
        return DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().firstOrNull { it.deviceId == deviceId }
    }

    /**
     * Props are held as objects, so any value is turned into text with toString; a missing map or
     * key gives null.
     */
    fun Device.getProperty(key: String): String? {
        return deviceProp?.get(key)?.toString()
    }

    fun getFirmwareVersionText(deviceId: String): String? {
        val firmware = findLocalFirmwareInfo(deviceId)
        return firmware?.let { UpdateInfoMapper.lastVersion(it) }
    }

    /**
     * Picks the entry whose upgradeLevel maps to the highest sortLevel and returns that entry's
     * level. A null info or a null or empty list yields LEVEL_0, so maxBy never sees an empty
     * list.
     */
    fun resolveUpdateLevel(info: DeviceFirmwareUpdateInfo?): UpdateLevel {
        val firmUpdateInfos = info?.firmUpdateInfos
        if (firmUpdateInfos.isNullOrEmpty()) {
            return UpdateLevel.LEVEL_0
        }
        return firmUpdateInfos.maxBy { firmwareUpdateInfo ->
            UpdateLevel.findLevel(firmwareUpdateInfo.upgradeLevel).sortLevel
        }.let { highest ->
            UpdateLevel.findLevel(highest.upgradeLevel)
        }

    }

    /**
     * A device missing from the local list counts as LEVEL_0, even if firmware info exists for its
     * id.
     */
    fun getUpdateLevel(deviceId: String): UpdateLevel {
        return if (findLocalDevice(deviceId) != null) {
            resolveUpdateLevel(findLocalFirmwareInfo(deviceId))
        } else {
            UpdateLevel.LEVEL_0
        }
    }

    /**
     * Checks the two levels by equality, while dispatchUpdate compares level numbers against
     * LEVEL_3.
     */
    fun isForceUpdate(deviceId: String): Boolean {
        val level = getUpdateLevel(deviceId)
        return level == UpdateLevel.LEVEL_3 || level == UpdateLevel.LEVEL_4
    }

    fun hasUpdateAvailable(deviceId: String): Boolean {
        return getUpdateLevel(deviceId) != UpdateLevel.LEVEL_0
    }

    /**
     * Parses through Double, so a value such as "0.0" counts as 0. A missing or non-numeric value
     * gives false.
     */
    fun Device.isOnBattery(): Boolean {
        return getProperty(POWER_ADAPTER_KEY)?.toDoubleOrNull()?.toInt() == 0
    }

    fun Device.isDeviceOnline(): Boolean {
        return getProperty(CONNECTION_STATUS_KEY) == ConnectStatus.ONLINE.status
    }

    fun Device.isBatteryLow(): Boolean {
        // A missing or non-numeric percent falls back to 30, which is not below 30, so an unknown
        // battery reads as not low. "29.9" truncates to 29 and is low.
        val percent = getProperty(BATTERY_PERCENT_KEY)?.toDoubleOrNull()?.toInt() ?: LOW_BATTERY_PERCENT
        return percent < LOW_BATTERY_PERCENT
    }

    /**
     * A missing device, config or firmware info ends the call quietly, with no toast and no flow.
     */
    @Synchronized
    fun updateFirmware(updateFirmwareParam: UpdateFirmwareParam) {
        val device = findLocalDevice(updateFirmwareParam.deviceId) ?: return
        val config = DeviceConfigManager.findFirmwareUpdateConfig(
            GetFirmwareUpdateConfigParam(
                configModel = device.configModel
            )
        )
        val deviceFirmwareUpdateInfo = findLocalFirmwareInfo(device.deviceId)
        if (config == null || deviceFirmwareUpdateInfo == null) {
            return
        }
        dispatchUpdate(
            updateFirmwareParam,
            config,
            device,
            deviceFirmwareUpdateInfo
        )
    }

    fun triggerLastStep() {
        // Finishes only the last CheckUpdateStep of the current flow, and does nothing when there
        // is no flow or no such step.
        currentProcess?.steps?.lastOrNull { it is CheckUpdateStep }?.finish()
    }

    fun dispatchUpdate(
        updateFirmwareParam: UpdateFirmwareParam,
        config: FirmwareUpdateConfig,
        device: Device,
        deviceFirmwareUpdateInfo: DeviceFirmwareUpdateInfo,
    ) {
        val targetLevel = resolveUpdateLevel(deviceFirmwareUpdateInfo)
        // When no update is pending, only a request from the settings item shows a toast, and
        // every other source returns quietly.
        if (targetLevel.level <= UpdateLevel.LEVEL_0.level) {
            if (updateFirmwareParam.updateFromEnum === UpdateFromEnum.FROM_SETTING_ITEM) {
                ActivityUtils.getTopActivity()?.let {
                    ToastUtils2.show(it, ResourceUtils.getString(R.string.device_settings_settings_15))
                }
            }
            return
        }
        // Forced when the level is at least LEVEL_3 or the update comes from network configuration
        val isForceUpgrade = !(targetLevel.level < UpdateLevel.LEVEL_3.level &&
                updateFirmwareParam.updateFromEnum != UpdateFromEnum.FROM_NET_CONFIG &&
                updateFirmwareParam.updateFromEnum != UpdateFromEnum.FROM_NET_CONFIG_REGISTER)
        // Requests from the device list start a flow only when the update is forced.
        if (updateFirmwareParam.updateFromEnum == UpdateFromEnum.FROM_DEVICE_LIST && !isForceUpgrade) {
            return
        }
        // Only WIFI_V1 configs start a flow, and any other type leaves currentProcess unchanged.
        // The forced flag is passed into the flow as autoUpdate.
        when (config.firmwareUpdateType) {
            FirmwareUpdateType.WIFI_V1 -> setCurrentProcess(
                FirmwareUpdateFlow(
                    config = updateFirmwareParam,
                    firmwareConfig = config,
                    device = device,
                    deviceFirmware = deviceFirmwareUpdateInfo,
                    maxUpdateLevel = targetLevel,
                    autoUpdate = isForceUpgrade,
                )
            )

            else -> {}
        }
    }

    fun setCurrentProcess(process: StepManager) {
        currentProcess = process
    }

    /**
     * Finishes every step first, then lets a DestroyableProcess release its own resources, and
     * then clears the field so isUpdating reports false.
     */
    fun destroyCurrentProcess() {
        currentProcess?.steps?.forEach { step ->
            step.finish()
        }
        (currentProcess as? DestroyableProcess)?.onDestroy()
        currentProcess = null
    }

    /** Whether an update of this device is running: its flow has reached the update step. */
    fun isUpdating(deviceId: String): Boolean =
        currentProcess?.steps?.any { it is WiFiFirmwareUpdateExecuteStep && it.device.deviceId == deviceId } == true

    /**
     * The view model is scoped to the activity, so calls with the same activity get the same
     * instance.
     */
    fun getViewModel(activity: FragmentActivity): FirmwareUpdateViewModel {
        return ViewModelProvider(activity)[FirmwareUpdateViewModel::class.java]
    }

    fun canUpdateDevice(deviceId: String): Boolean {
        val device = findLocalDevice(deviceId)

        if (device == null) {
            return false
        }

        val config = DeviceConfigManager.findFirmwareUpdateConfig(
            GetFirmwareUpdateConfigParam(
                configModel = device.configModel
            )
        )

        // The online check runs only when the config asks for it. Without a config the device
        // cannot be updated, whatever its status.
        val needOnlineCheck = config?.checkDeviceOnline == true
        if (needOnlineCheck && !device.isDeviceOnline()) {
            LogHelper.logVerboseOther(TAG, "ota $deviceId device offline")
            return false
        }

        return config != null
    }

}
