/*
 * Drives the fountain screens under Robolectric against CloudStandIn, tapping real views and then
 * checking both what the fountain's DeviceStandIn record or the account received and what the
 * screens show afterwards. Each test starts from signIn, which leaves one signed-in account with
 * fountain-1 selected; most then reach the fountain's home page through home, which goes through
 * deviceTab and stores the tab fragment in the tab field. Screens the app starts are caught as
 * intents with next and opened with open, and views are found by walking the view tree with all
 * and its helpers. Bindings are read out of the base MVVM classes by reflection. Checks are
 * written to yield null until their condition holds, so waitFor can poll them, while settle gives
 * checks that expect nothing to happen time to be disproved.
 */
package fountain

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import app.databinding.AddOrEditScheduleBinding
import app.databinding.AttractionModeActivityBinding
import app.databinding.DeviceActivityScheduleListBinding
import app.databinding.FilterBinding
import app.databinding.FountainMainBinding
import app.databinding.RunningModeActivityBinding
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.DeviceStandIn
import cloud.addDevice
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.fountain.ZeroingState
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.ui.device.fountain.FountainMainFragment
import com.galdatec.pet.device.ui.device.main.DeviceMainFragment
import com.galdatec.pet.device.ui.device.main.DeviceSettingFragment
import com.galdatec.pet.ui.activity.MainActivity
import app.main.MainTab
import cloud.devices
import cloud.logs
import com.google.android.material.bottomnavigation.BottomNavigationView
import start.Launcher
import com.galdatec.pet.device.ui.device.fountain.modes.attraction.AttractionModeActivity
import com.galdatec.pet.device.ui.device.fountain.modes.running.RunningModeActivity
import com.galdatec.pet.device.ui.device.fountain.schedule.AddOrEditScheduleActivity
import com.galdatec.pet.device.ui.device.fountain.schedule.ScheduleListActivity
import com.galdatec.pet.device.ui.device.fountain.filter.FilterActivity
import com.galdatec.pet.device.ui.device.fountain.settings.FountainSettingActivity
import com.galdatec.pet.device.ui.device.fountain.settings.notification.FountainNotificationActivity
import com.galdatec.pet.device.ui.device.fountain.setup.FillFountainTankActivity
import com.galdatec.pet.device.ui.device.fountain.setup.FountainBaseZeroingActivity
import com.galdatec.pet.device.ui.device.fountain.setup.FountainTankZeroingActivity
import com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingFailedActivity
import com.galdatec.pet.device.ui.device.fountain.setup.SetupIntroduceActivity
import com.google.gson.JsonObject
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import com.melranix.widget.CommonSwitchButton
import cloud.obj
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Launcher.waitFor

/** The fountain jobs, driven from the fountain's home page as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class FountainFlowTest {

    /**
     * Set in signIn; tests add devices, logs and notification state to it, and read back its
     * devices list and state.
     */
    private lateinit var account: Account
    /**
     * The cloud-side record of fountain-1. Tests seed its settings, schedules, alerts and flags
     * before opening screens, and later read those settings and schedules to see what the app
     * sent.
     */
    private lateinit var fountain: DeviceStandIn

    @Before
    fun signIn() {
        // The cloud is started first, because everything below reaches it.
        CloudStandIn.start()
        // Local sign-in data is cleared before signing in again, so nothing carries over from a
        // previous run.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // The stored password is the sha256 of the plain one, matching the login request below,
        // which hashes its password with sha256Password before it is sent.
        account = Account("acc-1", "ann@example.com", "abc12345".sha256(), "Ann")
        CloudStandIn.store.accounts["acc-1"] = account
        // The device is added before the device list is requested below, so that list contains it.
        fountain = account.addDevice("fountain-1", "Hall fountain", "fountain")
        var done: Boolean? = null
        // A login error is rethrown from the error callback, so a failed sign-in fails the test
        // instead of leaving done null.
        DataBusManager.getAccountInfoDataBus().login(LogInRequest("ann@example.com", "abc12345").apply { sha256Password() })
            .subscribe({ done = true }, { throw it })
        // Waits until the login callback has set done to true.
        waitFor { done }
        var listed: Boolean? = null
        // The list must come back ok (true) before a device can be selected from it.
        DeviceManager.requestDeviceList { ok, _ -> listed = ok }
        assertEquals(true, waitFor { listed })
        // Every test starts with fountain-1 as the current device; the setup test later switches
        // to fountain-2.
        DeviceManager.selectDevice("fountain-1")
    }

    @After
    fun stopCloud() {
        // the screens this test opened are closed, as the system does with finished screens
        Launcher.close()
        // Polling is stopped before signing out, so no device request runs against an account that
        // is gone.
        DeviceManager.stopPolling()
        // signed out, the app leaves no account, device list or pets to the next test
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // Work already posted to the main looper runs here, before the cloud it may call is
        // stopped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        CloudStandIn.stop()
    }

    @Test
    fun theHomeShowsTheWaterInTheTankAndSwitchesThePump() {
        val home = home()
        // tab is the field that home set through deviceTab, so it holds the tab fragment just
        // opened.
        start.assertNoOverlaps(tab.requireActivity().window.decorView)
        val info = home.baseInfoBinding
        // The actual text is the assertion message, so a failure shows what the home page
        // displayed.
        assertTrue(info.tvWaterInTank.text.toString(), "80%" in info.tvWaterInTank.text.toString())
        // The pump switch starts on; clicking it must send powerSwitch 0 to the fountain record.
        assertTrue(info.commonSwitch.isChecked)
        info.commonSwitch.performClick()
        waitFor { fountain.powerSwitch.takeIf { it == 0 } }
        // The switch shows the fountain's state once the app has it back.
        waitFor { info.commonSwitch.takeIf { !it.isChecked } }
    }

    @Test
    fun theHomeListsTodaysDrinking() {
        // Two drinking logs with logId 1 and 2. The timestamp is 60*(2-i) seconds before now: 120
        // s ago for the 30 ml log (i = 0) and 60 s ago for the 45 ml log (i = 1).
        listOf(30, 45).forEachIndexed { i, ml ->
            account.logs.add(0, JsonObject().apply {
                addProperty("timestamp", System.currentTimeMillis() / 1000 - 60 * (2 - i))
                add("deviceInfo", JsonObject().apply { addProperty("id", "fountain-1"); addProperty("avatar", "") })
                addProperty("text", "drank $ml ml")
                addProperty("value", ml)
                addProperty("logType", "drinking")
                addProperty("logId", i + 1)
                addProperty("objectType", 2)
                addProperty("durationInS", 0)
            })
        }
        val home = home()
        // the rows of the two drinking logs themselves
        val list = home.deviceLogBinding.recordList
        // Only shown children count. getChildAdapterPosition gives -1 for a child with no adapter
        // position, and getOrNull turns that into null. Items whose logId is 0 are dropped, so
        // only the two seeded logs are compared.
        val shownLogIds = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown }
            .mapNotNull { (list.adapter as pet.device.ui.LogListAdapter).items.getOrNull(list.getChildAdapterPosition(it))?.logId }.filter { it != 0 }.toSet() }
        waitFor { shownLogIds().takeIf { it == setOf(1, 2) } }
    }

    @Test
    fun theRunningModeThatIsSetIsShownAgain() {
        val home = home()
        // The third mode card opens RunningModeActivity; its intent is kept so the same screen can
        // be opened a second time below.
        home.thirdModeBinding.root.performClick()
        val intent = waitFor { next() }
        val mode = open<RunningModeActivity>(intent)
        val water = binding<RunningModeActivityBinding>(mode).flexWaterMode
        waitFor { water.childCount.takeIf { it == 2 } }
        // The second water-mode choice (index 1) is expected to set waterMode to 2 on the
        // fountain.
        water.getChildAt(1).performClick()
        waitFor { (fountain.settings["FountainRunningMode"] as? JsonObject)?.get("waterMode")?.asInt?.takeIf { it == 2 } }
        mode.finish()

        // Reopened from the same intent, the screen must show the saved mode: choice 1 selected
        // and choice 0 not.
        val again = binding<RunningModeActivityBinding>(open<RunningModeActivity>(intent)).flexWaterMode
        waitFor { again.takeIf { it.childCount == 2 && it.getChildAt(1).isSelected } }
        assertFalse(again.getChildAt(0).isSelected)
    }

    @Test
    fun anAttractionModeIsStartedAndShownAgain() {
        val home = home()
        home.firstModeBinding.root.performClick()
        val intent = waitFor { next() }
        val screen = open<AttractionModeActivity>(intent)
        val form = binding<AttractionModeActivityBinding>(screen)
        // Waits until both attraction options are listed before one is picked.
        waitFor { form.flexList.childCount.takeIf { it == 2 } }
        // once the pets are loaded, the drinking card offers to add one
        waitFor { form.includedModeBinding.tvBtn.text.toString().takeIf { it == "fountain_attractionMode_options_09" } }
        start.assertControlsShow(screen.window.decorView)
        // Picks the first attraction option; the start button stays disabled until a duration is
        // also chosen.
        form.flexList.getChildAt(0).performClick()
        // a mode without a duration can't be started yet
        assertFalse(form.button.isEnabled)
        // The duration row at adapter position 1 is tapped; the fountain is then expected to get
        // durationSec 7200 and status 1.
        waitFor { form.recyclerView.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertTrue(form.button.isEnabled)
        form.button.performClick()
        waitFor { (fountain.settings["FountainAttractionMode"] as? JsonObject)?.takeIf { it.get("status").asInt == 1 } }
        assertEquals(7200, (fountain.settings["FountainAttractionMode"] as JsonObject).get("durationSec").asInt)

        // Opening the mode again while it runs should show its name and the secondary button.
        val running = open<AttractionModeActivity>(intent)
        val again = binding<AttractionModeActivityBinding>(running)
        waitFor { again.textView2.text.toString().takeIf { it == "Red wave" } }
        assertEquals(View.VISIBLE, again.buttonSecondary.visibility)
        waitFor { again.includedModeBinding.tvBtn.text.toString().takeIf { it == "fountain_attractionMode_options_09" } }
        start.assertControlsShow(running.window.decorView)
    }

    @Test
    fun aScheduleIsAddedAndASecondAtTheSameHourIsRefused() {
        val home = home()
        home.baseInfoBinding.linearLayout2.performClick()
        val listIntent = waitFor { next() }
        // The intent must target the schedule list before it is started through Launcher.start,
        // whose controller is used below to pause, resume and reach the activity.
        assertEquals(ScheduleListActivity::class.java.name, listIntent.component!!.className)
        val listScreen = Launcher.start(ScheduleListActivity::class.java, listIntent)
        val list = listScreen.get()
        val screen = binding<DeviceActivityScheduleListBinding>(list)
        waitFor { screen.includedBinding.root.takeIf { it.visibility == View.VISIBLE } }

        // The list is paused while the add form is in front, then resumed, as happens when one
        // screen opens on top of another.
        listScreen.pause()
        addSchedule(list, hour = 8)
        waitFor { fountain.schedules.size.takeIf { it == 1 } }
        // Hour 8 on the picker is stored as timeSec 8 * 3600 = 28800.
        assertEquals(8 * 3600, fountain.schedules[0].get("timeSec").asInt)
        // back on the list, the new schedule is listed
        listScreen.resume()
        waitFor { screen.recyclerView.adapter?.itemCount?.takeIf { it == 1 } }
        start.assertControlsShow(list.window.decorView)

        // an hour that is taken already is refused
        listScreen.pause()
        // A second schedule at hour 8: the form must stay open and the fountain must still hold
        // exactly one schedule.
        addSchedule(list, hour = 8, expectSaved = false)
        assertEquals(1, fountain.schedules.size)
    }

    @Test
    fun aScheduleThatTheFountainFailsToDeleteStaysListed() {
        // One enabled schedule at 8 * 3600 seconds is seeded before the list opens, so the list
        // loads it from the fountain.
        fountain.schedules.add(JsonObject().apply {
            addProperty("id", 1); addProperty("enabled", 1); addProperty("repeat", 0); addProperty("timeSec", 8 * 3600)
            add("param", JsonObject().apply { addProperty("type", 1) })
        })
        // The list is started from a plain host activity rather than from the home page.
        ScheduleListActivity.start(host())
        val list = open<ScheduleListActivity>(waitFor { next() })
        val rows = binding<DeviceActivityScheduleListBinding>(list).recyclerView
        val row = waitFor { rows.findViewHolderForAdapterPosition(0) }.itemView
        // the fountain drops off the network, so the delete that is confirmed fails
        fountain.online = false
        // Earlier toasts are cleared, so the toast found below can only come from this delete.
        ShadowToast.reset()
        // A long click on the row brings up the confirmation dialog; its positive button confirms
        // the delete.
        row.performLongClick()
        val dialog = waitFor { list.supportFragmentManager.fragments.filterIsInstance<com.galdatec.pet.widget.dialog.PetSelectDialog>().firstOrNull()?.view }
        dialog.findViewById<View>(com.galdatec.pet.widget.R.id.btn_positive).performClick()
        // The toast view is walked with shownOnly = false, so its text views are searched even
        // though the shown check does not hold for them. The wait ends once one of them carries
        // the expected error key.
        waitFor { ShadowToast.getLatestToast()?.view?.let { all(it, shownOnly = false) }?.filterIsInstance<TextView>()
            ?.takeIf { v -> v.any { it.text.toString() == "platform_cloud_error_10" } } }
        // Pending main-looper work runs before the checks, so a late list refresh would already
        // show up in them.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, fountain.schedules.size)
        assertTrue(rows.isShown && rows.adapter!!.itemCount == 1)
    }

    /**
     * Opens the add form from the list's right toolbar icon, sets the hour wheel to hour and taps
     * save. When expectSaved is true it waits for the form to finish. Otherwise it gives the app
     * time (settle), checks that the form is still open and then closes it, so the list is in
     * front again for the caller.
     */
    private fun addSchedule(list: Activity, hour: Int, expectSaved: Boolean = true) {
        clickable(list.findViewById(com.galdatec.pet.widget.R.id.tool_bar_right_icon)).performClick()
        val add = open<AddOrEditScheduleActivity>(waitFor { next() })
        val form = binding<AddOrEditScheduleBinding>(add)
        start.assertControlsShow(add.window.decorView)
        // The wheel position is the hour itself: position 8 gives 8:00.
        form.wpHour.setCurrentPosition(hour)
        add.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        if (expectSaved) waitFor { add.isFinishing.takeIf { it } }
        else {
            settle()
            assertFalse(add.isFinishing)
            add.finish()
        }
    }

    @Test
    fun theFilterLifeIsShownAndReset() {
        // With remainDay 3 the day text is expected to contain " 3"; after the reset the fountain
        // should hold remainDay 30.
        fountain.settings["FountainFilterInfo"] = JsonObject().apply { addProperty("remainDay", 3) }
        val home = home()
        home.baseInfoBinding.linearLayout1.performClick()
        val filter = open<FilterActivity>(waitFor { next() })
        val screen = binding<FilterBinding>(filter)
        waitFor { screen.dayText.text.toString().takeIf { " 3" in it } }
        start.assertControlsShow(filter.window.decorView)
        screen.resetText.performClick()
        // The reset confirmation is taken as the first fragment of the filter screen.
        val dialog = waitFor { filter.supportFragmentManager.fragments.firstOrNull()?.view }
        dialog.findViewById<View>(com.galdatec.pet.device.R.id.bt_confirm).performClick()
        waitFor { (fountain.settings["FountainFilterInfo"] as JsonObject).get("remainDay").asInt.takeIf { it == 30 } }
        waitFor { screen.dayText.text.toString().takeIf { " 30" in it } }
    }

    @Test
    fun aNotificationIsSwitchedOffFromTheSettings() {
        val home = home()
        home.baseInfoBinding.imageView3.performClick()
        val settings = open<FountainSettingActivity>(waitFor { next() })
        // The view is laid out on each retry, so the list lays out the notification row before it
        // is looked up by its text key.
        waitFor { start.layOut(settings.window.decorView); textView(settings.window.decorView, "device_settings_settings_09") }.let { clickable(it) }.performClick()
        val notify = open<FountainNotificationActivity>(waitFor { next() })
        // More than one switch must be shown; the first is the one under test.
        val switches = waitFor { views<CommonSwitchButton>(notify.window.decorView).takeIf { it.size > 1 } }
        assertTrue(switches[0].isChecked)
        switches[0].performClick()
        // account.state returns an empty object when there is no notifyFountain state yet, so get
        // then yields null and the wait goes on.
        waitFor { account.state("notifyFountain") { JsonObject() }.get("takeWaterNotify")?.asBoolean?.takeIf { !it } }
        assertFalse(switches[0].isChecked)
    }

    @Test
    fun theSetupZeroesBaseAndTankThenFindsWaterAndAsksForTheRunningMode() {
        // a fountain that is not set up yet: the device tab offers its setup
        account.addDevice("fountain-2", "Porch fountain", "fountain")
        account.devices[1].getAsJsonObject("deviceProp").addProperty("isSetup", 0.0)
        var listed: Boolean? = null
        // The list is fetched again so the app sees fountain-2 and its isSetup value before it is
        // selected.
        DeviceManager.requestDeviceList { ok, _ -> listed = ok }
        assertEquals(true, waitFor { listed })
        DeviceManager.selectDevice("fountain-2")
        val tab = deviceTab()
        val setup = waitFor { tab.childFragmentManager.fragments.filterIsInstance<DeviceSettingFragment>().firstOrNull { it.isVisible } }
        // Pressing the setup fragment's first button starts the setup chain: introduction, base
        // zeroing, tank zeroing, filling, then the running mode.
        binding<app.databinding.DeviceSettingBinding>(setup).buttonFirst.performClick()
        // each step says what to do
        val intro = open<SetupIntroduceActivity>(waitFor { next() })
        val introSteps = binding<app.databinding.SetupIntroduceBinding>(intro)
        // Views have no height until laid out, and showsText needs a height above 0, so each step
        // is laid out before it is checked.
        start.layOut(intro.window.decorView)
        assertTrue(listOf(introSteps.tvIntroductionTitle, introSteps.textStep2, introSteps.titleText, introSteps.textStep3).all { showsText(it) })
        introSteps.saveButton.performClick()
        val base = open<FountainBaseZeroingActivity>(waitFor { next() })
        val baseStep = binding<app.databinding.FountainZeroingBinding>(base)
        start.layOut(base.window.decorView)
        assertTrue(showsText(baseStep.tvTitle) && showsText(baseStep.tvTip))
        baseStep.btnComplete.performClick()
        // The zeroing steps wait with a bound of 30 instead of the default, because each next
        // screen only starts once the fountain has answered.
        val tank = open<FountainTankZeroingActivity>(waitFor(30) { next() })
        val tankStep = binding<app.databinding.ActivityFountainTankZeroingBinding>(tank)
        start.layOut(tank.window.decorView)
        assertTrue(showsText(tankStep.tvIntroductionTitle) && showsText(tankStep.tvTip))
        tankStep.btContinue.performClick()
        val fill = open<FillFountainTankActivity>(waitFor(30) { next() })
        val fillStep = binding<app.databinding.FillFountainTankBinding>(fill)
        start.layOut(fill.window.decorView)
        assertTrue(showsText(fillStep.titleText) && showsText(fillStep.tipText))
        fillStep.continueButton.performClick()
        // The last step is only checked as an intent: it must target RunningModeActivity and mark
        // that it came from the setup.
        val running = waitFor(30) { next() }
        assertEquals(RunningModeActivity::class.java.name, running.component!!.className)
        assertEquals(RunningModeActivity.VALUE_SETUP, running.getStringExtra(RunningModeActivity.EXTRA_FROM))

        // the setup that ended stays done: the next start shows the fountain's page
        val again = deviceTab()
        waitFor { again.childFragmentManager.fragments.filterIsInstance<FountainMainFragment>().firstOrNull { it.isVisible } }
        assertEquals("fountain-2", DeviceManager.currentDevice?.deviceId)
    }

    @Test
    fun aLightColourIsPickedFromItsSwatch() {
        // The fountain starts with a red light colour (255, 0, 0), so a change of blue to 255 can
        // only come from the tap below.
        fountain.settings["FountainRunningMode"] = com.google.gson.JsonParser.parseString(
            "{\"lightMode\": 1, \"waterMode\": 1, \"lightColor\": {\"red\": 255, \"green\": 0, \"blue\": 0}}")
        val home = home()
        home.thirdModeBinding.root.performClick()
        val mode = open<RunningModeActivity>(waitFor { next() })
        val swatches = binding<RunningModeActivityBinding>(mode).recyclerView
        // drawn as a 1080x1920 screen, the blue swatch has a row that can be tapped
        val blue = waitFor { start.layOut(mode.window.decorView); swatches.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.isShown && it.width > 0 && it.height > 0 } }
        blue.findViewById<View>(com.galdatec.pet.device.R.id.img_circle).performClick()
        waitFor { (fountain.settings["FountainRunningMode"] as? JsonObject)?.obj("lightColor")?.get("blue")?.asInt?.takeIf { it == 255 } }
    }

    @Test
    fun anUnsteadyBaseEndsTheZeroingOnItsFailurePage() {
        // The fountain record is told to answer base zeroing with outcome 10; the failure page
        // must then show its failure text key.
        fountain.zeroingOutcome = 10
        FountainBaseZeroingActivity.start(host())
        val base = open<FountainBaseZeroingActivity>(waitFor { next() })
        start.assertControlsShow(base.window.decorView)
        binding<app.databinding.FountainZeroingBinding>(base).btnComplete.performClick()
        val failed = open<FountainZeroingFailedActivity>(waitFor(30) { next() })
        start.assertControlsShow(failed.window.decorView)
        assertTrue(texts(failed.window.decorView).toString(), "fountain_setup_zreoFailed_03" in texts(failed.window.decorView))
    }

    @Test
    fun aBaseThatStaysBusyEndsTheZeroingOnItsTimeOutPage() {
        // The fountain keeps answering with the DOING state, so the app is expected to give up
        // with TIME_OUT.
        fountain.zeroingOutcome = ZeroingState.DOING.raw
        FountainBaseZeroingActivity.start(host())
        val base = open<FountainBaseZeroingActivity>(waitFor { next() })
        binding<app.databinding.FountainZeroingBinding>(base).btnComplete.performClick()
        // the fountain still reports its zeroing under way when the app's 30 s are up
        val failed = waitFor(45) { next() }
        assertEquals(FountainZeroingFailedActivity::class.java.name, failed.component!!.className)
        // A missing extra would read as 0 and fail the check against TIME_OUT.
        assertEquals(ZeroingState.TIME_OUT.raw, failed.getIntExtra(FountainZeroingFailedActivity.failedTypeKey, 0))
    }

    @Test
    fun aFountainShortOfWaterRefusesItsRunningMode() {
        // A lackWater alert timestamped now, in seconds.
        fountain.alerts.add(JsonObject().apply { addProperty("type", "lackWater"); addProperty("timestamp", System.currentTimeMillis() / 1000) })
        val home = home()
        // The click below is made only after the app's Fountain reports abnormal, so the refusal
        // depends on the alert and not on timing.
        waitFor { DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.takeIf { it.isDeviceAbnormal() } }
        home.thirdModeBinding.root.performClick()
        waitFor { ShadowToast.getLatestToast()?.view?.let { all(it, shownOnly = false) }?.filterIsInstance<TextView>()
            ?.takeIf { v -> v.any { it.text.toString() == "fountain_home_deviceAbnormal_00" } } }
        // next() is null only if no screen was started after the click.
        assertEquals(null, next())
    }

    @Test
    fun aSpentFilterAsksToBeReplaced() {
        // remainDay -2 must show the spent-filter status key, with the day count shown without its
        // sign: the text ends in " 2".
        fountain.settings["FountainFilterInfo"] = JsonObject().apply { addProperty("remainDay", -2) }
        val home = home()
        home.baseInfoBinding.linearLayout1.performClick()
        val screen = binding<FilterBinding>(open<FilterActivity>(waitFor { next() }))
        waitFor { screen.filterStatusText.text.toString().takeIf { it == "fountain_filter_main_09" } }
        assertTrue(screen.dayText.text.toString(), screen.dayText.text.endsWith(" 2"))
    }

    @Test
    fun sleepModeIsSwitchedOnFromTheSettingsAndShownAgain() {
        val home = home()
        // The settings screen is opened only once the app's Fountain reports sleepMode support.
        waitFor { DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.takeIf { it.isSupportFunction("sleepMode") } }
        home.baseInfoBinding.imageView3.performClick()
        val intent = waitFor { next() }
        val settings = open<FountainSettingActivity>(intent)
        // switchOf returns null until the row is found, so the wait retries until the settings
        // list has loaded.
        val sleep = waitFor { switchOf(settings, "fountain_settings_main_01") }
        start.assertNoOverlaps(settings.window.decorView)
        // (the rows' help icons are empty where a row has none, so only the back arrow is checked)
        assertTrue(settings.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_iv_back).isShown)
        assertFalse(sleep.isChecked)
        sleep.performClick()
        // After the switch is turned on, the fountain is expected to get enable 1 with startClkSec
        // 72000.
        waitFor { (fountain.settings["PetSleepMode"] as? JsonObject)?.get("enable")?.asInt?.takeIf { it == 1 } }
        assertEquals(72000, (fountain.settings["PetSleepMode"] as JsonObject).get("startClkSec").asInt)
        // the sleep window row shows up under the switch
        waitFor { textView(settings.window.decorView, "· fountain_settings_main_03") }
        settings.finish()

        // Opened again from the same intent, the switch must come back on together with its sleep
        // window row.
        val again = open<FountainSettingActivity>(intent)
        waitFor { switchOf(again, "fountain_settings_main_01")?.takeIf { it.isChecked } }
        assertTrue(textView(again.window.decorView, "· fountain_settings_main_03") != null)
    }

    @Test
    fun theAutoAttractionSwitchIsListedInTheSettings() {
        val home = home()
        // The row is looked for only after the app's Fountain reports attractionMode support.
        waitFor { DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.takeIf { it.isSupportFunction("attractionMode") } }
        home.baseInfoBinding.imageView3.performClick()
        val settings = open<FountainSettingActivity>(waitFor { next() })
        waitFor { switchOf(settings, "fountain_settings_main_00")?.takeIf { it.isShown } }
    }

    @Test
    fun aManualFlushIsStartedFromItsDialogAndTheRunningModeWaitsForIt() {
        val home = home()
        home.secondModeBinding.root.performClick()
        // The second mode card shows a FlushingDialog in the tab's child fragments instead of
        // starting a screen.
        val dialog = waitFor { tab.childFragmentManager.fragments.filterIsInstance<com.galdatec.pet.device.view.dialog.FlushingDialog>().firstOrNull()?.view }
        val manual = dialog.findViewById<TextView>(com.galdatec.pet.device.R.id.bt_manual)
        assertEquals("fountain_flushingMode_manual_02", manual.text.toString())
        manual.performClick()
        waitFor { (fountain.settings["FountainFlushingMode"] as? JsonObject)?.takeIf { it.get("status").asInt == 1 } }
        waitFor { manual.text.toString().takeIf { it == "fountain_flushingMode_manual_03" } }
        // while the fountain flushes, the running mode is refused
        waitFor { DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.flushingMode?.status?.takeIf { it == 1 } }
        home.thirdModeBinding.root.performClick()
        waitFor { ShadowToast.getLatestToast()?.view?.let { all(it, shownOnly = false) }?.filterIsInstance<TextView>()
            ?.takeIf { v -> v.any { it.text.toString() == "fountain_home_cleaning_00" } } }
        assertEquals(null, next())
    }

    @Test
    fun theFountainIsRenamedFromItsSettingsButNotToABlankName() {
        val home = home()
        home.baseInfoBinding.imageView3.performClick()
        val settings = open<FountainSettingActivity>(waitFor { next() })
        waitFor { textView(settings.window.decorView, "Hall fountain") }.let { clickable(it) }.performClick()
        // The name row starts the rename screen for a result, so its intent is taken from the
        // settings activity's own shadow.
        val renameIntent = waitFor { shadowOf(settings).nextStartedActivityForResult }.intent
        val rename = open<com.galdatec.pet.device.setting.ui.NameChangeActivity>(renameIntent)
        val name = rename.findViewById<android.widget.EditText>(com.galdatec.pet.device.R.id.et_enter)
        val save = rename.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title)
        // with the field focused and holding the name, its clear icon shows
        name.requestFocus()
        // Any non-blank text is enough here; the clear icon the next check looks at shows only
        // while the field is focused and holds text.
        name.setText("Hall fountai")
        start.assertControlsShow(rename.window.decorView)
        // A name of only spaces: save must leave the screen open and the account's name unchanged.
        name.setText("  ")
        save.performClick()
        settle()
        assertFalse(rename.isFinishing)
        assertEquals("Hall fountain", account.devices[0].get("deviceName").asString)
        name.setText("Garden fountain")
        save.performClick()
        waitFor { rename.isFinishing.takeIf { it } }
        assertEquals("Garden fountain", account.devices[0].get("deviceName").asString)
        // the settings list shows the new name
        shadowOf(settings).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).resultIntent)
        waitFor { textView(settings.window.decorView, "Garden fountain") }
    }

    @Test
    fun theWifiPageOpensFromTheSettings() {
        home().baseInfoBinding.imageView3.performClick()
        val settings = open<FountainSettingActivity>(waitFor { next() })
        // drawn as a 1080x1920 screen, the list holds the Wi-Fi row
        waitFor { start.layOut(settings.window.decorView); textView(settings.window.decorView, "device_settings_settings_12") }.let { clickable(it) }.performClick()
        val wifi = open<com.galdatec.pet.device.ui.device.setting.wifisetting.WifiSettingActivity>(waitFor { next() })
        start.assertControlsShow(wifi.window.decorView)
    }

    /** The switch on the settings row titled title. */
    private fun switchOf(activity: Activity, title: String): CommonSwitchButton? {
        // Finds the shown title text, then climbs its ancestors and returns the first shown switch
        // found under the nearest ancestor that holds one. Returns null when the title is not
        // shown or no ancestor up to the root holds a switch.
        var row: View = textView(activity.window.decorView, title) ?: return null
        while (row.parent is ViewGroup) {
            row = row.parent as View
            views<CommonSwitchButton>(row).firstOrNull()?.let { return it }
        }
        return null
    }

    /** The device tab of the main screen, showing the fragment that it picks for the selected fountain. */
    private fun deviceTab(): DeviceMainFragment {
        // Launcher.launch starts the main screen; the DEVICE tab is then selected through the
        // bottom navigation.
        val main = Launcher.launch() as MainActivity
        main.findViewById<BottomNavigationView>(com.galdatec.pet.R.id.navigate_view).selectedItemId = MainTab.DEVICE.id
        // The fragment found is also stored in tab, which tests read later.
        return waitFor { main.supportFragmentManager.fragments.filterIsInstance<DeviceMainFragment>().firstOrNull() }.also { tab = it }
    }

    /**
     * Set by deviceTab, so it can only be read after deviceTab or home has run.
     */
    private lateinit var tab: DeviceMainFragment

    /** The fountain's home page, as the device tab shows it for the selected fountain. */
    private fun home(): FountainMainBinding {
        val tab = deviceTab()
        // The tab can hold other fragments; only a visible FountainMainFragment is taken.
        val fragment = waitFor { tab.childFragmentManager.fragments.filterIsInstance<FountainMainFragment>().firstOrNull { it.isVisible } }
        @Suppress("UNCHECKED_CAST")
        val binding = BaseMvvmFragment::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }
            .invoke(fragment) as FountainMainBinding
        // The water text contains a "%" only after device data has reached the page, so callers
        // get a page that already shows data.
        waitFor { binding.baseInfoBinding.tvWaterInTank.text.toString().takeIf { "%" in it } }
        return binding
    }

    /**
     * Idles the main looper 40 times with a 25 ms sleep between rounds, about 1 s in all, so
     * background replies can land before a check that expects nothing to have happened.
     */
    private fun settle() = repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /**
     * A bare activity opened through Launcher, used as the context for the screens' static start
     * methods.
     */
    private fun host(): Activity = Launcher.open(Activity::class.java)

    /**
     * Takes the next activity-start intent that Robolectric recorded for the application; null
     * when no other start is pending, and each intent is returned only once.
     */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Checks that the intent names activity A before opening it; an intent without a component
     * fails at the !! with an exception.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Launcher.open(A::class.java, intent)
    }

    /** A text that the screen shows, with room to show it. */
    private fun showsText(view: TextView) = view.isShown && view.text.isNotBlank() && view.height > 0

    /**
     * The cast to B is unchecked, so a wrong binding type only fails where the result is used as
     * that type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(fragment: androidx.fragment.app.Fragment): B =
        BaseMvvmFragment::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(fragment) as B

    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B

    /**
     * Only shown views, in the same order as all.
     */
    private inline fun <reified V : View> views(root: View): List<V> = all(root).filterIsInstance<V>()

    /**
     * Lists root and then each child's subtree in order, depth first. With shownOnly, a view that
     * is not shown is skipped together with everything under it, and a hidden root gives an empty
     * list.
     */
    private fun all(root: View, shownOnly: Boolean = true): List<View> = when {
        shownOnly && !root.isShown -> emptyList()
        root is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { all(root.getChildAt(it), shownOnly) }
        else -> listOf(root)
    }

    /**
     * The first shown TextView whose text equals text exactly, or null.
     */
    private fun textView(root: View, text: String): TextView? = views<TextView>(root).firstOrNull { it.text.toString() == text }

    /**
     * Climbs from view until a view with a click listener is found. If none has one, it stops at
     * the topmost view whose parent is not a View and returns that.
     */
    private fun clickable(view: View): View {
        var v: View = view
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v
    }

    /**
     * Texts of shown text views, with null and blank ones left out.
     */
    private fun texts(view: View): List<String> = views<TextView>(view).mapNotNull { it.text?.toString()?.takeIf { t -> t.isNotBlank() } }
}
