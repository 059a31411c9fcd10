/*
 * Exposes firmware update operations as a routed component provider, passing each query and update
 * request by device identifier to FirmwareUpdateHelper. Permission requests get a handler that
 * declines every URL.
 */
package firmware.update.provider

import android.content.Context

import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum

import com.alibaba.android.arouter.facade.annotation.Route
import com.galdatec.router.comp.compFirmwareUpdate.IFirmwareUpdateCompProvider

import app.route3.SchemeUrl
import app.route3.UrlHandler

import firmware.upgrade.FirmwareUpdateHelper

@Route(path = "/firmwareUpdate/mainProvider")
class FirmwareUpdateProvider : IFirmwareUpdateCompProvider {
    /**
     * Nothing is prepared here, so no call order is needed before the other methods.
     */
    override fun init(context: Context?) {
    }

    override fun startUpdate(param: UpdateFirmwareParam) {
        FirmwareUpdateHelper.updateFirmware(param)
    }


    override fun updateFirmware(
        context: Context,
        deviceSn: String,
        updateFrom: UpdateFromEnum
    ) {
        // Same path as startUpdate: deviceSn and updateFrom are wrapped in a new
        // UpdateFirmwareParam, and context is not used.
        FirmwareUpdateHelper.updateFirmware(UpdateFirmwareParam(deviceSn, updateFrom))
    }

    override fun isUpgradeAvailable(deviceId: String): Boolean {
        return FirmwareUpdateHelper.hasUpdateAvailable(deviceId)
    }


    override fun isForceUpdate(deviceId: String): Boolean {
        return FirmwareUpdateHelper.isForceUpdate(deviceId)
    }

    override fun isUpdating(deviceId: String): Boolean {
        return FirmwareUpdateHelper.isUpdating(deviceId)
    }

    override fun getLatestVersion(deviceId: String): String? {
        return FirmwareUpdateHelper.getFirmwareVersionText(deviceId)
    }

    override fun requestPermission(context: Context, url: SchemeUrl): UrlHandler {
        val urlHandler = DefaultSchemeHandler()
        // The Boolean result is discarded; canHandle returns false for any URL, so the caller
        // always gets a handler that declines it.
        urlHandler.canHandle(context, url)
        return urlHandler
    }

    override fun release() {
        FirmwareUpdateHelper.destroyCurrentProcess()
    }
}
