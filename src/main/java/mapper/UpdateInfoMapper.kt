/*
 * Extracts display values from a device's firmware update offer without failing on missing data.
 */
package mapper

import com.galdatec.pet.databus.model.DeviceFirmwareUpdateInfo
import com.galdatec.pet.databus.model.FirmwarePlugin

/**
 * Reads what the update pages show from the firmware that the cloud offers a device: the versions
 * of its main firmware and the release notes of each plugin that has an update.
 */
object UpdateInfoMapper {
    private fun mainPlugin(info: DeviceFirmwareUpdateInfo): FirmwarePlugin? =
        info.firmUpdateInfos?.let { plugins -> plugins.firstOrNull { it.isMainFw } ?: plugins.firstOrNull() }

    fun lastVersion(info: DeviceFirmwareUpdateInfo): String = mainPlugin(info)?.latestVersion ?: ""

    fun currentVersion(info: DeviceFirmwareUpdateInfo): String = mainPlugin(info)?.currentVersion ?: ""

    fun releaseNotes(info: DeviceFirmwareUpdateInfo): MutableList<String> =
        info.firmUpdateInfos.orEmpty().filter { it.upgradeLevel != 0 }
            .mapNotNull { it.releaseNotes?.takeIf(String::isNotBlank) }.toMutableList()
}
