/*
 * Routes a scheme URL whose path starts with "/device" to a device screen for the device named in
 * its deviceId query parameter. canHandle selects that device and returns true when it consumed
 * the link, either by starting a screen or by swallowing it for an offline device or a fountain
 * whose cloud power switch is off. It returns false when the deviceId is missing or no path
 * keyword matches. Every check after the selection reads DeviceManager's current device, so
 * selectDevice must run first.
 */
package app.device.route

import android.content.Context
import android.net.Uri
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.ui.device.alert.AlertActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementActivity
import com.galdatec.pet.device.ui.device.feeder.settings.FeederSettingActivity
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.ui.device.fountain.modes.attraction.AttractionModeActivity
import com.galdatec.pet.device.ui.log.LogActivity
import app.route3.SchemeUrl
import app.route3.UrlHandler

class DeviceSchemeHandler : UrlHandler() {

    override fun canHandle(context: Context, url: SchemeUrl): Boolean {
        val uri = Uri.parse(url.schemeUrl)
        // Only a non-null path that lacks the prefix is rejected. A null path passes on here, and
        // the routing block below then skips it and returns false.
        if (uri.path?.startsWith(DEVICE_PATH) == false) {
            return false
        }
        // A missing deviceId returns false before any device is selected.
        val deviceId = uri.getQueryParameter(DEVICE_ID_PARAM) ?: return false
        DeviceManager.selectDevice(deviceId)
        val currentDevice = DeviceManager.getCurrentDevice()
        // An offline device consumes the link without opening any page
        if (currentDevice?.isDeviceOffline == true) {
            return true
        }

        // Only fountains get the power check. A null device or category skips it and goes on to
        // routing.
        if (DeviceManager.getCurrentDevice()?.deviceInfo?.secondCategory == SecondaryCategory.FOUNTAIN.type) {
            val fountainPetToiletDevice =
                DeviceManager.getCurrentDeviceOfType(Fountain::class.java)

            // A fountain that is powered off consumes the link as well
            if (fountainPetToiletDevice != null && !fountainPetToiletDevice.getPowerSwitchFromCloud()) {
                return true
            }
        }

        // Keywords are tested with contains in this fixed order, so the first match wins. For
        // example, "/device/feedingPlan/settings" opens the settings screen, not the feeding plan.
        uri.path?.let {
            if (it.contains(BOWL_ZEROING_PATH)) {
                // Either parameter may be null and is passed on unchanged.
                val status = uri.getQueryParameter(STATUS_PARAM)
                val describe = uri.getQueryParameter(DESCRIBE_PARAM)
                FeederSetupActivity.startZeroOut(context, status, describe)
                return true
            }
            if (it.contains(SETTINGS_PATH)) {
                FeederSettingActivity.start(context)
                return true
            }
            if (it.contains(FOOD_MANAGEMENT_PATH)) {
                FoodManagementActivity.launch(context)
                return true
            }
            if (it.contains(LOG_RECORDS_PATH)) {
                // The deviceId forwarded here is the one read from the query above.
                LogActivity.start(context, 100, deviceId)
                return true
            }
            if (it.contains(FEEDING_PLAN_PATH)) {
                val planId = uri.getQueryParameter(PLAN_ID_PARAM)
                var ifIsEdit = false
                // A numeric planId such as "12" opens the editor for plan 12. An absent or
                // non-numeric value such as "abc" opens the plan list, and both cases consume the
                // link.
                planId?.toIntOrNull()?.let { id ->
                    ifIsEdit = true
                    AddOrEditFeedingPlanActivity.startEditPlan(context, id)
                }
                if (!ifIsEdit) {
                    FeedingPlanActivity.start(context)
                }
                return true
            }
            if (it.contains(ALERT_HOME_PATH)) {
                AlertActivity.start(context)
                return true
            }
            if (it.contains(ATTRACT_MODE_PATH)) {
                AttractionModeActivity.start(context)
                return true
            }
        }
        // Reached for a null path or a path with none of the keywords.
        return false
    }

    /**
     * DEVICE_PATH is matched as a prefix and the other *_PATH values as substrings anywhere in the
     * path. The *_PARAM values are query parameter names.
     */
    companion object {
        const val DEVICE_PATH = "/device"
        const val BOWL_ZEROING_PATH = "bowlZeroing"
        const val SETTINGS_PATH = "settings"
        const val FOOD_MANAGEMENT_PATH = "foodManagement"
        const val LOG_RECORDS_PATH = "logRecords"
        const val FEEDING_PLAN_PATH = "feedingPlan"
        const val ALERT_HOME_PATH = "alertHome"
        const val ATTRACT_MODE_PATH = "attractMode"
        const val STATUS_PARAM = "status"
        const val DESCRIBE_PARAM = "describe"
        const val DEVICE_ID_PARAM = "deviceId"
        const val PLAN_ID_PARAM = "planId"
    }
}
