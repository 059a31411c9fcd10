package firmware.update.provider

import android.content.Context

import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum

import com.alibaba.android.arouter.facade.annotation.Route
import com.galdatec.router.comp.compFirmwareUpdate.IFirmwareUpdateCompProvider

import app.route3.SchemeUrl
import app.route3.UrlHandler

import firmware.upgrade.FirmwareUpdateHelper

/**
 * Registered with ARouter under this path; the router finds the provider by it, so renaming the
 * path breaks every caller looking it up.
 */
@Route(path = "/firmwareUpdate/mainProvider")
class FirmwareUpdateProvider : IFirmwareUpdateCompProvider {
    override fun init(context: Context?) {
    }

    /**
     * Every method delegates to FirmwareUpdateHelper, so this provider keeps no state of its own.
     */
    override fun startFirmwareUpdate(updateFirmwareParam: UpdateFirmwareParam) {
        FirmwareUpdateHelper.startUpdate(updateFirmwareParam)
    }


    /**
     * The context argument is not used; only deviceId and updateType reach the helper.
     */
    override fun startFirmwareUpdateByType(
        context: Context,
        deviceId: String,
        updateType: UpdateFromEnum
    ) {
        FirmwareUpdateHelper.startUpdate(UpdateFirmwareParam(deviceId, updateType))
    }

    override fun hasNewVersion(deviceId: String): Boolean {
        return FirmwareUpdateHelper.hasNewVersion(deviceId)
    }


    override fun needForceUpdate(deviceId: String): Boolean {
        return FirmwareUpdateHelper.needForceUpdate(deviceId)
    }

    override fun isUpdating(deviceId: String): Boolean {
        return FirmwareUpdateHelper.isUpdating(deviceId)
    }

    override fun getNewVersion(deviceId: String): String? {
        return FirmwareUpdateHelper.getNewVersion(deviceId)
    }

    /**
     * The canHandle result is discarded; the handler returned is always a DefaultSchemeHandler,
     * whatever the URL.
     */
    override fun createSchemeHandler(context: Context, schemeUrl: SchemeUrl): UrlHandler {
        val urlHandler = DefaultSchemeHandler()
        urlHandler.canHandle(context, schemeUrl)
        return urlHandler
    }

    override fun clearUpdateState() {
        FirmwareUpdateHelper.clearUpdateState()
    }
}
