/*
 * Implements the device component provider registered with the router at "/device/mainProvider".
 * It hands out the device fragments and starts device screens for callers that only know the
 * IDeviceCompProvider interface. Several methods first call DeviceManager.selectDevice so the
 * screen they start finds that device as the current one. gotoBindDevice branches on the selected
 * device's secondary category. requestPermission runs one DeviceSchemeHandler pass over the given
 * URL and returns that handler.
 */
package app.device.route

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.ui.device.alert.AlertActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.ui.device.foodmanagement.NotifyRecalibrationActivity
import com.galdatec.pet.device.ui.device.fountain.setup.SetupIntroduceActivity
import com.galdatec.pet.device.ui.device.main.DeviceMainFragment
import com.galdatec.pet.device.ui.home.HomeFragment
import com.galdatec.pet.device.ui.log.LogActivity
import com.galdatec.router.comp.compDevice.IDeviceCompProvider
import app.route3.SchemeUrl
import app.route3.UrlHandler

@Route(path = "/device/mainProvider")
class DeviceMainProvider : IDeviceCompProvider {
    /**
     * Empty: no other method here relies on state set up by init.
     */
    override fun init(context: Context?) {
    }

    /**
     * Each call creates a new fragment instance, so callers get no shared fragment.
     */
    override fun getDeviceListFragment(): Fragment {
        return DeviceMainFragment()
    }

    override fun getDeviceFragment(): Fragment {
        return HomeFragment()
    }

    override fun gotoAddDevice(context: Context) {
        LogActivity.start(context)
    }

    override fun gotoDeviceSettings(context: Context, deviceId: String) {
        // The selection must come before the start so the activity reads this device as current.
        DeviceManager.selectDevice(deviceId)
        FeedingPlanActivity.start(context)
    }

    override fun gotoDeviceDetail(context: Context, pageFrom: String) {
        AddOrEditFeedingPlanActivity.startFromDeviceSettings(context,pageFrom)
    }

    override fun gotoBindDevice(context: Context, deviceId: String, isUpdateWifi: Boolean) {
        // The selection comes first because getCurrentDevice reads what selectDevice set. An
        // unknown device or one without deviceInfo gives a null category, which fails the
        // comparison and starts the feeder setup flow.
        DeviceManager.selectDevice(deviceId)
        val device = DeviceManager.getCurrentDevice()
        val secondaryCategory = device?.deviceInfo?.secondaryCategory
        if (secondaryCategory == SecondaryCategory.FOUNTAIN.type) {
            SetupIntroduceActivity.launch(context)
        } else {
            FeederSetupActivity.startAddDevice(context, isUpdateWifi)
        }
    }

    override fun removeDevice(deviceId: String) {
        DeviceManager.selectDevice(deviceId)
    }

    override fun gotoDeviceList(context: Context) {
        NotifyRecalibrationActivity.start(context)
    }

    override fun gotoDeviceHelp(context: Context) {
        AlertActivity.start(context)
    }

    override fun requestPermission(context: Context, schemeUrl: SchemeUrl): UrlHandler {
        val schemeHandler = DeviceSchemeHandler()
        // The Boolean result is discarded. The call runs for its side effects (selecting the
        // device and possibly starting a screen), and the handler is returned whatever it decided.
        schemeHandler.canHandle(context,schemeUrl)
        return schemeHandler
    }
}
