/*
 * Drives the feeder's screens under Robolectric against CloudStandIn. Each test signs an account
 * in, opens MainActivity's device tab on FeederMainFragment, taps through activities and dialogs,
 * and checks what CloudStandIn's account and DeviceStandIn recorded. The framework does not start
 * the screens the app opens. Instead, open and start read the next started intent, build the
 * activity with Robolectric, and keep its controller so stopCloud can tear it down. Nearly every
 * wait goes through waitFor, whose blocks return null until the awaited state shows. Setup runs in
 * a fixed order: cloud, login, device list, device selection, then the page.
 */
package feeder

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.main.MainTab
import com.galdatec.pet.ui.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import start.Launcher
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import com.blankj.utilcode.util.ClickUtils
import app.databinding.AddOrEditFeedingPlanActivityBinding
import app.databinding.FeederMainFragmentBinding
import app.databinding.FoodManagementActivityBinding
import app.databinding.FoodRecordActivityBinding
import app.databinding.FeedingPlanConfirmBinding
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanConfirmActivity
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.google.gson.JsonParser
import app.databinding.FeederSetupResultBinding
import app.databinding.ActivityZeroResultBinding
import app.databinding.NotifyRecalibrationBinding
import app.route3.CompProviders
import app.settings.UnitConverter
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupResultActivity
import com.galdatec.pet.device.ui.device.foodmanagement.NotifyRecalibrationActivity
import app.databinding.VoiceRecordingBinding
import app.databinding.VoiceSettingsBinding
import app.databinding.FeederSetupBinding
import app.databinding.DeviceActivityDesiccantBinding
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.DeviceStandIn
import cloud.addDevice
import cloud.devices
import cloud.files
import cloud.logs
import cloud.str
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.ui.device.feeder.FeederMainFragment
import com.galdatec.pet.device.ui.device.feeder.desiccant.DesiccantActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementActivity
import com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodRecordActivity
import com.galdatec.pet.device.ui.device.feeder.settings.FeederSettingActivity
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.ui.device.feeder.setup.ZeroResultActivity
import com.galdatec.pet.device.setting.ui.NameChangeActivity
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.WheelPicker
import com.melranix.widget.CommonSwitchButton
import com.google.gson.JsonObject
import com.galdatec.pet.device.ui.device.feeder.settings.notification.FeederNotificationActivity
import com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceRecordingActivity
import com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceSettingsActivity
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import start.Launcher.waitFor

/** The feeder's jobs, driven from the feeder page: feed now, plans, food, settings, zeroing, desiccant. */
@RunWith(RobolectricTestRunner::class)
class FeederFlowTest {

    /**
     * The account held by the cloud; tests read its devices, logs and state to check what the app
     * sent.
     */
    private lateinit var account: Account
    /**
     * The feeder device added to the account; tests change its online flag, settings, plans, grain
     * additions and food levels before or during a flow.
     */
    private lateinit var feeder: DeviceStandIn
    /**
     * MainActivity hosting the feeder page; dialogs opened from the page are looked up in its
     * fragment managers.
     */
    private lateinit var host: FragmentActivity
    /**
     * The feeder page, taken only once its view exists.
     */
    private lateinit var page: FeederMainFragment

    /**
     * Each step needs the one before it: login needs the stored account, selection needs the
     * fetched list, and the page needs the selected device.
     */
    @Before
    fun openFeederPage() {
        // The cloud runs before the first request, so the logout below and the login reach it.
        CloudStandIn.start()
        // Clears any account, device list or pets an earlier test left locally before signing in
        // again.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // The stored password is the sha256 of the same plain text that the login request below
        // hashes with sha256Password, so the two match.
        account = Account("acc-1", "ann@example.com", "abc12345".sha256(), "Ann")
        CloudStandIn.store.accounts["acc-1"] = account
        // Registers a device of type "feeder" under the account, so the device list fetched below
        // contains it.
        feeder = account.addDevice("feeder-1", "Kitchen feeder", "feeder")
        // done stays null until the login's success callback sets it, so the waitFor below returns
        // only after a successful login.
        var done: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest("ann@example.com", "abc12345").apply { sha256Password() })
            .subscribe({ done = true }, { throw it })
        waitFor { done }
        // listed receives the fetch result; a false result fails the assertion at once instead of
        // leaving the test waiting.
        var listed: Boolean? = null
        DeviceManager.requestDeviceList { ok, _ -> listed = ok }
        assertEquals(true, waitFor { listed })
        // Selection by id is done after the list has arrived, so the id is known to DeviceManager.
        DeviceManager.selectDevice("feeder-1")
        // ClickUtils' debounce gate is global and reopens through a delayed post: one left closed by
        // an earlier test (whose looper was reset) would swallow every debounced tap here.
        ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled").apply { isAccessible = true }.setBoolean(null, true)
        // The launcher returns the started activity, which is then used as the host of every
        // dialog opened from the page.
        val main = Launcher.launch() as MainActivity
        // Switching the bottom navigation to the device tab makes the feeder page show for the
        // selected device.
        main.findViewById<BottomNavigationView>(com.galdatec.pet.R.id.navigate_view).selectedItemId = MainTab.DEVICE.id
        host = main
        // The page may sit in a child fragment manager, so the search walks nested managers; a
        // fragment without a view yet is passed over.
        page = waitFor { fragments(main.supportFragmentManager).filterIsInstance<FeederMainFragment>().firstOrNull { it.view != null } }
        // The device name appearing among the page's visible texts shows that the device data is
        // bound.
        waitFor { texts(page.requireView()).takeIf { "Kitchen feeder" in it } }
        // Waits for the feeder's status as well, since the operation rows depend on it.
        waitFor { DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus }
    }

    /**
     * Teardown runs in reverse of setup: screens, launcher, polling, local account, pending work,
     * then the cloud itself.
     */
    @After
    fun stopCloud() {
        // the screens this test opened are closed: one left running would still observe the plan list
        controllers.values.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        // Closes what Launcher.launch opened in setup.
        Launcher.close()
        // Stops the polling before the cloud stops, so no request runs without a cloud.
        DeviceManager.stopPolling()
        // signed out, the app leaves no account, device list or pets to the next test
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // Runs work still posted to the main looper while the cloud can still answer it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        CloudStandIn.stop()
    }

    @Test
    fun aPlanWithTwoMealsIsSavedAndListedAgain() {
        // Opens the plan list through the feeding plan row's operation area.
        tap(binding(page).llFeedingPlan.clOperation)
        val plans = open<FeedingPlanActivity>()
        // the add icon shows once the plans are loaded and there is room for one more
        val addIcon = plans.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_right_icon)
        waitFor { addIcon.takeIf { it.visibility == View.VISIBLE } }
        start.assertControlsShow(plans.window.decorView)
        (addIcon.parent as View).performClick()
        // The add screen is started for a result, so its intent is read from the plans activity's
        // shadow and the screen is built by hand.
        val addIntent = waitFor { shadowOf(plans).nextStartedActivityForResult }.intent
        val add = start(AddOrEditFeedingPlanActivity::class.java, addIntent)
        val form = binding<AddOrEditFeedingPlanActivityBinding>(add)
        // The form starts with one meal row; tapping it opens AddMealDialog with its default time.
        val firstMeal = waitFor { form.rvMeal.findViewHolderForAdapterPosition(0) }.itemView
        start.assertControlsShow(add.window.decorView) // the add-a-meal row, save and the calculator
        firstMeal.performClick()
        // Saving with the default time keeps the first meal.
        dialogView<com.galdatec.pet.device.view.dialog.AddMealDialog>(add).findViewById<View>(R.id.bt_save).performClick()
        // The add-a-meal row shows once one meal is present, and it opens a new AddMealDialog.
        waitFor { form.tvMealAdd.takeIf { it.isShown } }.performClick()
        // a second meal at the same time clashes with the first and is refused
        var meal = dialogView<com.galdatec.pet.device.view.dialog.AddMealDialog>(add)
        meal.findViewById<View>(R.id.bt_save).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Still one meal after idling: the clashing save was refused, and the toast below shows
        // why.
        assertEquals(1, form.rvMeal.adapter!!.itemCount)
        assertTrue(toast().isNotEmpty())
        // Moves the minute wheel to position 30. The assertion below expects the first meal at
        // 3*3600 = 10800 s and this one at 10800 + 1800 = 12600 s, 30 minutes later.
        meal.findViewById<WheelPicker<*>>(R.id.wheel_picker_minute).setCurrentPosition(30)
        meal.findViewById<View>(R.id.bt_save).performClick()
        waitFor { form.rvMeal.adapter!!.itemCount.takeIf { it == 2 } }
        form.etName.requestFocus() // the name's clear icon shows while it is edited
        form.etName.setText("Breakfast and more")
        start.assertNoOverlaps(add.window.decorView)
        start.assertControlsShow(add.window.decorView)
        // The toolbar's right title saves the plan, and on success the screen finishes with
        // RESULT_OK.
        add.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        waitFor { add.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Reads the single plan the cloud holds and compares its meal times in seconds of the day.
        assertEquals(listOf(3 * 3600, 3 * 3600 + 1800), feeder.plans.single().getAsJsonArray("scheduleList").map { it.asJsonObject.get("timeSec").asInt })

        // Pausing and resuming the list screen mirrors a return from the add screen; the saved
        // plan's name must then show in the list.
        controller(plans).pause().resume()
        waitFor { texts(plans.window.decorView).takeIf { "Breakfast and more" in it } }
    }

    @Test
    fun theFeederIsRenamedFromItsSettings() {
        tap(binding(page).layoutFeederBaseInfo.imgSetting)
        val settings = open<FeederSettingActivity>()
        // The settings row that shows the current name is the one that opens the rename screen.
        waitFor { clickable(settings.window.decorView, "Kitchen feeder") }.performClick()
        val renameIntent = waitFor { shadowOf(settings).nextStartedActivityForResult }.intent
        val rename = start(NameChangeActivity::class.java, renameIntent)
        val name = rename.findViewById<EditText>(R.id.et_enter)
        // A name made only of spaces is refused, so the screen must still be open after the save
        // tap.
        name.setText("   ")
        rename.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!rename.isFinishing)
        name.setText("Porch feeder")
        rename.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        waitFor { rename.isFinishing.takeIf { it } }
        // The cloud's copy of the device carries the new name.
        assertEquals("Porch feeder", account.devices.single { it.str("deviceId") == "feeder-1" }.str("deviceName"))
    }

    @Test
    fun aNotificationSwitchIsTurnedOffInTheCloud() {
        tap(binding(page).layoutFeederBaseInfo.imgSetting)
        val settings = open<FeederSettingActivity>()
        // The row is found by its visible text, scrolling the settings list until it appears.
        row(settings, "device_settings_settings_09").performClick()
        val notes = open<FeederNotificationActivity>()
        // Takes the first shown switch on the notification screen; tapping it turns that
        // notification off.
        waitFor { find(notes.window.decorView) { it is CommonSwitchButton && it.isShown } }.performClick()
        // takeIf returns the Boolean false itself, which is not null, so the wait ends as soon as
        // the cloud state holds takeFoodNotify as false.
        waitFor { account.state("notifyFeeder") { JsonObject() }.get("takeFoodNotify")?.asBoolean?.takeIf { !it } }
    }

    @Test
    fun aMealCallIsRecordedAndATooShortOneIsRefused() {
        val screen = openRecorder()
        // A 400 ms press is too short, so the screen stays in its recording state.
        press(screen, 400)
        assertTrue(screen.recordLayout.isShown)
        // A 2700 ms press gives a recording, and the player state shows with its length in whole
        // seconds, here 02.
        press(screen, 2700)
        assertTrue(screen.playerLayout.isShown)
        assertEquals(" / 00.02", screen.hintText.text.toString())
        start.assertNoOverlaps((screen.root.context as Activity).window.decorView)
        start.assertControlsShow((screen.root.context as Activity).window.decorView)
    }

    @Test
    fun aRecordedMealCallIsUploadedAndSavedOnTheFeederWithItsLengthAndTheVolumeKept() {
        // Sets the feeder's voice setting before the screens read it, so the volume must be kept
        // through the upload.
        feeder.settings["PetVoiceSetting"] = JsonParser.parseString("""{"volume": 65, "manualVoice": 1, "scheduleVoice": 1, "duration": 10}""")
        // The settings screen must show the feeder's 65 before recording starts.
        val screen = openRecorder("65%")
        press(screen, 2700)
        // Robolectric's MediaRecorder writes no sound: the test puts silence where the recorder writes.
        java.io.File(RuntimeEnvironment.getApplication().filesDir, "audiorecord3.pcm").writeBytes(ByteArray(64000))
        // The feeder reports the call downloaded once the app asks.
        feeder.settings["PetVoiceProcess"] = JsonObject().apply { addProperty("process", 100); addProperty("state", 0) }
        tap(screen.stopButton)
        // The first file with content is the uploaded recording.
        val file = waitFor { CloudStandIn.store.files.firstOrNull { it.bytes != null } }
        assertEquals("petBroadcastAudio", file.type)
        // Waits until the feeder's voice setting points at the uploaded file's access URL.
        val saved = waitFor { (feeder.settings["PetVoiceSetting"] as? JsonObject)?.takeIf { it.str("voiceUrl") == file.accessUrl } }
        // the call's length is its duration; the volume stays the one the user set
        assertEquals(listOf(65, 2), listOf(saved.get("volume").asInt, saved.get("duration").asInt))
        val record = screen.root.context as Activity
        waitFor { record.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(record).resultCode)
    }

    @Test
    fun aCancelledRecordingStartsOver() {
        val screen = openRecorder()
        // Down, 3000 ms of clock, then CANCEL instead of UP: the gesture ends without a release.
        screen.animationRecord.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000))
        screen.animationRecord.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        // the feeder's 10 s limit for a call passes
        runCatching { waitFor(12) { screen.playerLayout.takeIf { it.isShown } } }
        // The screen is back in its recording state with no player, so the recording starts over.
        assertTrue(screen.recordLayout.isShown && !screen.playerLayout.isShown)
    }

    /** The meal call's recording screen, opened from the feeder page, with the microphone allowed. */
    private fun openRecorder(volume: String = "50%"): VoiceRecordingBinding {
        // The meal call row opens MealCallDialog, whose set-voice button opens the voice settings
        // screen.
        tap(binding(page).llMealCall.clOperation)
        tap(dialogView<com.galdatec.pet.device.view.dialog.MealCallDialog>(host).findViewById<View>(R.id.bt_set_voice))
        val voice = open<VoiceSettingsActivity>()
        val setting = binding<VoiceSettingsBinding>(voice)
        waitFor { setting.hintText.text.toString().takeIf { it == volume } }
        start.assertNoOverlaps(voice.window.decorView)
        start.assertControlsShow(voice.window.decorView)
        // The fourth row starts the recording screen for a result.
        tap(setting.fourthRowLayout)
        val recordIntent = waitFor { shadowOf(voice).nextStartedActivityForResult }.intent
        // The microphone permission is granted before the recording screen is built, so its
        // permission check passes when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return binding(start(VoiceRecordingActivity::class.java, recordIntent))
    }

    /** Holds the record button down for ms. */
    private fun press(screen: VoiceRecordingBinding, ms: Long) {
        screen.animationRecord.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms))
        screen.animationRecord.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Runs the handlers the release posted before the caller checks the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aRecalibrationMeasuresOnePortionAndShowsIt() {
        // the food calculator's "go to device" opens the recalibration reminder through the device provider
        CompProviders.getDeviceProvider()!!.gotoDeviceList(host)
        // The reminder screen is the next activity the call above started.
        val notice = open<NotifyRecalibrationActivity>()
        start.assertControlsShow(notice.window.decorView)
        tap(binding<NotifyRecalibrationBinding>(notice).btnConfirm)
        val setup = open<FeederSetupActivity>()
        val steps = binding<FeederSetupBinding>(setup)
        start.assertControlsShow(setup.window.decorView)
        steps.cancelButton.performClick() // the tank is filled
        steps.cancelButton.performClick() // its level is recorded
        // The step's text changes only after the level is recorded, so the next tap lands on the
        // zeroing step.
        waitFor { steps.timeText.text.toString().takeIf { it == "device_calibration_zeroingBowl_00" } }
        steps.cancelButton.performClick() // the bowl is zeroed
        waitFor { steps.timeText.text.toString().takeIf { it == "device_calibration_deviceCalibration_00" } }
        tap(steps.cancelButton) // one portion is served and weighed
        // Serving and weighing a portion takes longer, so this wait uses a larger limit.
        val result = waitFor(30) { next() }
        assertEquals(FeederSetupResultActivity::class.java.name, result.component!!.className)
        val shown = start(FeederSetupResultActivity::class.java, result)
        // The result screen shows the feeder's single portion weight, formatted with the app's own
        // converter and a space before the unit.
        assertEquals(UnitConverter.formatFoodWeightWithUnit(DeviceStandIn.SINGLE_PORTION_G, " "), binding<FeederSetupResultBinding>(shown).tvDescription.text.toString())
        start.assertControlsShow(shown.window.decorView)
    }

    @Test
    fun aFeederThatTheCloudListsAsOfflineOffersNoOperations() {
        // The account holds only this feeder, so the first device is the one marked offline in the
        // cloud's listing.
        account.devices.first().getAsJsonObject("deviceProp").addProperty("connectionStatus", "offline")
        // Fetching the list again carries the offline status to the page.
        DeviceManager.requestDeviceList { _, _ -> }
        val screen = binding(page)
        waitFor { screen.actionBar.takeIf { it.visibility == View.GONE } }
        // None of the four operation rows may be visible while the action bar is gone.
        assertTrue(listOf(screen.llExtraMeal, screen.llFeedingPlan, screen.llMealCall, screen.llZeroOut).none { it.root.isShown })
    }

    @Test
    fun feedingAnOfflineFeederTellsItFailed() {
        tap(binding(page).llExtraMeal.clOperation)
        // Offline only after the sheet opens, so the sheet shows and the feed request itself
        // fails.
        feeder.online = false
        dialogView<com.galdatec.pet.device.view.dialog.ManualFeedingDialog>(host).findViewById<View>(R.id.bt_save).performClick()
        waitFor { toast().takeIf { "device_home_home01_16" in it } }
        // A failed feed leaves no feeding record in the cloud.
        assertTrue(account.logs.isEmpty())
    }

    @Test
    fun feedNowServesThePickedPortionAndTheRecordListsIt() {
        // A meal served by the feeder adds a record that the page's log list shows.
        feeder.feed(20)
        val screen = binding(page)
        // drawn as a 1080x1920 screen, the record list shows the meal's own row
        val row = ResourceUtils.formatString(com.galdatec.resource.R.string.home_home_loginfo_02, UnitConverter.formatFoodWeightWithUnit(20, " "))
        // The layout pass is repeated on each poll so the row has a measured height; a row with
        // zero height counts as not shown.
        waitFor { start.layOut(host.window.decorView); find(screen.rvLog) { it.id == R.id.tv_log_info && (it as TextView).text.toString() == row && it.isShown && it.height > 0 } }
        tap(screen.llExtraMeal.clOperation)
        val sheet = dialogView<com.galdatec.pet.device.view.dialog.ManualFeedingDialog>(host)
        // the last meal (20 g) is picked first; one portion more is 30 g
        sheet.findViewById<WheelPicker<Int>>(R.id.wheel_picker).setCurrentPosition(2)
        sheet.findViewById<View>(R.id.bt_save).performClick()
        // Two records: the 20 g meal from the start and the new one.
        waitFor { account.logs.takeIf { it.size == 2 } }
        // The newest record comes first in the logs.
        assertEquals(30, account.logs[0].get("value").asInt)
        // The tank's level after both meals.
        assertEquals(450, feeder.foodInTankG)
    }

    @Test
    fun theFoodIsRecordedAndTheRecordsListIt() {
        tap(binding(page).layoutFeederBaseInfo.clTankFood)
        val food = open<FoodManagementActivity>()
        val screen = binding<FoodManagementActivityBinding>(food)
        // The days text is read once the food figures have loaded from the feeder.
        waitFor { screen.feedDayText.text.toString().takeIf { "30" in it } }
        start.assertNoOverlaps(food.window.decorView)
        start.assertControlsShow(food.window.decorView)
        screen.recordContainer.performClick()
        // Confirming the grain dialog records one addition of food on the feeder.
        dialogView<com.galdatec.pet.device.view.dialog.GrainSelectDialog>(food).findViewById<View>(R.id.bt_update).performClick()
        waitFor { feeder.grainAdditions.takeIf { it.size == 1 } }
        // The last record date leaves its "--" placeholder once the addition is read back.
        waitFor { screen.lastRecordDateText.text.toString().takeIf { it != "--" } }
        screen.recordLayout.performClick()
        val records = open<FoodRecordActivity>()
        // this month's title and its record
        waitFor { binding<FoodRecordActivityBinding>(records).recordList.adapter?.itemCount?.takeIf { it == 2 } }
        start.assertControlsShow(records.window.decorView)
    }

    @Test
    fun twoRecordsOfOneMonthAreListedWithOneDividerBetweenThem() {
        // Two additions one second apart, both at the current time in seconds, so they fall in one
        // month.
        val now = System.currentTimeMillis() / 1000
        feeder.grainAdditions.addAll(listOf(now, now - 1))
        tap(binding(page).layoutFeederBaseInfo.clTankFood)
        val food = binding<FoodManagementActivityBinding>(open<FoodManagementActivity>())
        waitFor { food.lastRecordDateText.text.toString().takeIf { it != "--" } }
        food.recordLayout.performClick()
        val list = binding<FoodRecordActivityBinding>(open<FoodRecordActivity>()).recordList
        // the month's title, the first record, one divider and the second record
        assertEquals(4, waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun aPlanIsNotSavedWithoutADayOrAName() {
        // Opens the add screen straight from the host, with an empty string as its argument.
        AddOrEditFeedingPlanActivity.startFromDeviceSettings(host, "")
        val add = open<AddOrEditFeedingPlanActivity>()
        val form = binding<AddOrEditFeedingPlanActivityBinding>(add)
        waitFor { form.rvMeal.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        dialogView<com.galdatec.pet.device.view.dialog.AddMealDialog>(add).findViewById<View>(R.id.bt_save).performClick()
        // One meal is in place and the add-a-meal row shows, so the meal list is not why a save is
        // refused.
        waitFor { form.rvMeal.adapter!!.itemCount.takeIf { it == 1 && form.tvMealAdd.isShown } }
        val save = add.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title)
        // A blank name: this save must not go through.
        form.etName.setText(" ")
        save.performClick()
        // Each day cell toggles. After all seven taps, even a named plan is refused, so these taps
        // leave no day chosen.
        for (day in 0 until 7) {
            // Scrolling first makes sure the day's view holder exists before it is tapped.
            form.rvRepeat.scrollToPosition(day)
            waitFor { form.rvRepeat.findViewHolderForAdapterPosition(day) }.itemView.findViewById<View>(R.id.cl_background).performClick()
        }
        form.etName.setText("Lunch")
        save.performClick()
        // Two seconds of main looper time let any pending save finish before the check that none
        // happened.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(feeder.plans.isEmpty() && !add.isFinishing)
        form.rvRepeat.scrollToPosition(2)
        // Choosing one day is enough: the next save stores a plan with a non-zero repeat value.
        waitFor { form.rvRepeat.findViewHolderForAdapterPosition(2) }.itemView.findViewById<View>(R.id.cl_background).performClick()
        save.performClick()
        waitFor { feeder.plans.singleOrNull()?.takeIf { it.get("repeat").asInt != 0 } }
    }

    @Test
    fun aPlanThatNoLongerFitsThePortionIsCorrectedAndConfirmed() {
        // planned for the old portion: 25 g is no whole number of this feeder's 10 g portions
        feeder.plans.add(JsonParser.parseString("""{"planId": 9, "planName": "Old", "scheduleList": [{"timeSec": 28800,
            "weight": 25}, {"timeSec": 64800, "weight": 20}], "repeat": 254, "enable": 1}""").asJsonObject)
        tap(binding(page).llFeedingPlan.clOperation)
        val plans = open<FeedingPlanActivity>()
        // Opening the list with a plan that no longer fits asks for a correction; the positive
        // button starts the confirm screen for a result.
        tap(dialogView<PetSelectDialog>(plans).findViewById(com.galdatec.pet.widget.R.id.btn_positive))
        val confirmIntent = waitFor { shadowOf(plans).nextStartedActivityForResult }.intent
        val confirm = start(FeedingPlanConfirmActivity::class.java, confirmIntent)
        val screen = binding<FeedingPlanConfirmBinding>(confirm)
        // The meals of the first listed plan sit in their own nested list.
        val meals = waitFor { screen.feedingPlanList.findViewHolderForAdapterPosition(0) }.itemView.findViewById<RecyclerView>(R.id.rv_meals)
        // a confirm that fails offers the refresh icon beside the confirm button
        feeder.online = false
        tap(screen.tvConfirm)
        // The confirm dialog's positive button sends the plan, which fails while the feeder is
        // offline.
        tap(dialogView<PetSelectDialog>(confirm).findViewById(com.galdatec.pet.widget.R.id.btn_positive))
        // The refresh icon shows only after the failed confirm.
        waitFor { confirm.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_right_icon).takeIf { it.isShown } }
        start.assertControlsShow(confirm.window.decorView)
        // The negative button closes the dialog the failed confirm left open.
        tap(dialogView<PetSelectDialog>(confirm).findViewById(com.galdatec.pet.widget.R.id.btn_negative))
        // Back online, so the next confirm goes through.
        feeder.online = true
        // the screen rounds the 25 g meal down to 20 g; one portion less is 10 g
        tap(waitFor { meals.findViewHolderForAdapterPosition(0) }.itemView.findViewById(R.id.im_meal_minus))
        tap(screen.tvConfirm)
        tap(dialogView<PetSelectDialog>(confirm).findViewById(com.galdatec.pet.widget.R.id.btn_positive))
        waitFor { confirm.isFinishing.takeIf { it } }
        // The first meal is 25 g rounded down to 20, then minus one 10 g portion, giving 10; the
        // second meal keeps its 20 g.
        assertEquals(listOf(10, 20), feeder.plans.single().getAsJsonArray("scheduleList").map { it.asJsonObject.get("weight").asInt })
    }

    @Test
    fun zeroingTheBowlFailsWithFoodInItAndShowsEachResult() {
        // With food in the bowl, zeroing fails.
        feeder.feed(20) // the meal lies in the bowl
        tap(binding(page).llZeroOut.clOperation)
        val setup = binding<FeederSetupBinding>(open<FeederSetupActivity>())
        // The first tap starts zeroing, and its result opens the result screen.
        tap(setup.cancelButton)
        // A failed result shows the failure part with a title and tips, and hides the success
        // part.
        val failed = binding<ActivityZeroResultBinding>(open<ZeroResultActivity>())
        assertTrue(failed.clFail.isShown && failed.tvTitle.text.isNotBlank() && failed.tvTips.isShown && !failed.clSuccessful.isShown)

        feeder.foodInBowlG = 0 // the bowl is emptied and zeroed again
        // The same setup screen zeroes again, now with an empty bowl.
        tap(setup.cancelButton)
        val done = binding<ActivityZeroResultBinding>(open<ZeroResultActivity>())
        assertTrue(done.clSuccessful.isShown && done.tvTitleSuccessful.text.isNotBlank() && !done.clFail.isShown)
        // Success and failure show different titles and tips.
        assertTrue(done.tvTitleSuccessful.text != failed.tvTitle.text && done.tvTipsSuccessful.text != failed.tvTips.text)
    }

    @Test
    fun theDesiccantIsResetToThePickedDays() {
        // The desiccant starts at 3 days, so any change after the reset shows up in the cloud.
        feeder.settings["PetDesiccantInfo"] = com.google.gson.JsonParser.parseString("{\"remainTime\": 3}")
        // The top area of the base info opens the desiccant screen.
        tap(binding(page).layoutFeederBaseInfo.containerTop)
        val desiccant = open<DesiccantActivity>()
        val screen = binding<DeviceActivityDesiccantBinding>(desiccant)
        waitFor { screen.dayText.text.toString().takeIf { "3" in it } }
        start.assertControlsShow(desiccant.window.decorView)
        tap(screen.resetText)
        val sheet = dialogView<com.galdatec.pet.device.view.dialog.ResetDialog>(desiccant)
        sheet.findViewById<View>(R.id.bt_confirm).performClick()
        // Waits until the feeder's remaining days differ from the starting 3.
        waitFor { feeder.settings["PetDesiccantInfo"]?.asJsonObject?.get("remainTime")?.asInt?.takeIf { it != 3 } }
    }

    /** A tap, then the second in which a debounced control takes no other tap. */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    /**
     * Pops the next activity started from the application context, or null when none is queued.
     */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity


    /**
     * Filled by start and keyed by the activity built; stopCloud tears every entry down after each
     * test.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /**
     * getValue throws for an activity that start did not build.
     */
    private fun controller(activity: Activity) = controllers.getValue(activity)

    /**
     * Waits for the next started intent and fails at once if it opens a different screen than A.
     */
    private inline fun <reified A : Activity> open(): A {
        val intent = waitFor { next() }
        assertEquals(A::class.java.name, intent.component!!.className)
        return start(A::class.java, intent)
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     */
    private fun <A : Activity> start(kind: Class<A>, intent: Intent): A {
        val c = Robolectric.buildActivity(kind, intent).setup()
        controllers[c.get()] = c
        return c.get()
    }

    /**
     * Waits until a dialog of type D, searched in every nested fragment manager, has its view.
     */
    private inline fun <reified D : DialogFragment> dialogView(activity: FragmentActivity): View =
        waitFor { dialogs(activity).filterIsInstance<D>().firstOrNull()?.view }

    private fun dialogs(activity: FragmentActivity): List<Fragment> = fragments(activity.supportFragmentManager)

    /**
     * Depth first: each fragment comes before the fragments of its own child manager.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B

    /**
     * Throws when the fragment's binding is null.
     */
    private fun binding(fragment: FeederMainFragment): FeederMainFragmentBinding = fragment.binding!!

    /** The texts of the last toast (the app's toasts are custom views). */
    private fun toast(): List<String> =
        listOfNotNull(ShadowToast.getTextOfLatestToast()?.toString()) + ShadowToast.getLatestToast()?.view?.let { all(it) }.orEmpty()

    /**
     * Collects every TextView's text, hidden or blank ones too, unlike texts.
     */
    private fun all(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The clickable row of a settings list that shows text, scrolled into view. */
    private fun row(activity: Activity, text: String): View {
        val list = waitFor { find(activity.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView? }
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            clickable(activity.window.decorView, text)?.let { return it }
        }
        // No row in the whole list showed the text.
        throw AssertionError("no row $text")
    }

    /** The clickable row that shows text. */
    private fun clickable(root: View, text: String): View? {
        // Null when no shown TextView has exactly this text.
        var view: View? = find(root) { it is TextView && it.text?.toString() == text && it.isShown } ?: return null
        // Climbs from the text to the nearest ancestor with a click listener; this ends at null
        // when none has one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view
    }

    /**
     * Pre-order search: the root is tested first, then its children in order, and the first match
     * wins.
     */
    private fun find(root: View, test: (View) -> Boolean): View? = when {
        test(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), test) }
        else -> null
    }

    /**
     * Keeps only non-blank texts of shown views, so hidden or empty labels never match a wait.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
