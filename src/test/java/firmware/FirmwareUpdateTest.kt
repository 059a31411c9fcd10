/*
 * Drives the firmware update of a signed-in feeder through the app's screens under Robolectric,
 * against the cloud that CloudStandIn serves. signIn seeds an account with one feeder that carries
 * PetFeederR361SUs' config model and a firmware entry, whose plugins each test adds, and then logs
 * in. stopCloud ends the update process, closes screens, resets Rx hooks, stops device polling and
 * stops the cloud, in that order. Tests reach the update from the settings item, the device home,
 * the device tab banner or the device list, and wait on views with waitFor or waitWithClock. The
 * level given to a plugin decides whether an offer, a banner or a forced screen appears.
 */
package firmware

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import app.firmware.UpdateFromEnum
import app.route3.CompProviders
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.addDevice
import cloud.addFirmware
import cloud.devices
import cloud.obj
import com.galdatec.firmware.R
import com.galdatec.firmware.ui.FirmwareUpdateActivity
import com.galdatec.firmware.widget.NewVersionDialog
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.deviceconfig.PetFeederR361SUs
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.ui.device.feeder.settings.FeederSettingActivity
import com.galdatec.pet.ui.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.main.MainTab
import device.FirmwareDeviceStandIn
import firmware.upgrade.FirmwareUpdateHelper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Launcher
import start.Launcher.open
import start.Launcher.waitFor
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The firmware update, opened from the feeder's settings item and from the device home. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {

    private val email = "ann@example.com"
    private lateinit var account: Account
    /**
     * Set fresh in signIn before every test; the tests read its plugins' versions back after an
     * install.
     */
    private lateinit var firmware: FirmwareDeviceStandIn

    @Before
    fun signIn() {
        // The cloud starts before the account is stored in it and before any request is made.
        CloudStandIn.start()
        Launcher.install()
        // Clears any account an earlier test left locally, so the login below starts clean.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        account = Account("acc-1", email, "abc12345".sha256(), "Ann")
        CloudStandIn.store.accounts["acc-1"] = account
        account.addDevice("feeder-1", "Kitchen feeder", "feeder")
        account.devices[0].addProperty("configModel", PetFeederR361SUs.CONFIG_MODEL)
        // The firmware entry is tied to feeder-1, and each test adds its own plugins to it.
        firmware = account.addFirmware("feeder-1")
        var done: Boolean? = null
        // sha256Password hashes the request's password, to match the sha256 value stored on the
        // account above.
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(email, "abc12345").apply { sha256Password() })
            .subscribe({ done = true }, { throw it })
        // Blocks until the login callback sets done; a login error is rethrown from the
        // subscriber.
        waitFor { done }
    }

    @After
    fun stopCloud() {
        // The update process is ended before its screens close and the cloud stops.
        FirmwareUpdateHelper.destroyCurrentProcess()
        Launcher.close()
        // Undoes the computation scheduler handler that the time-out test installs.
        RxJavaPlugins.reset()
        DeviceManager.stopPolling()
        CloudStandIn.stop()
    }

    @Test
    fun theSettingsItemShowsTheNewVersionAndUpdatesEachPlugin() {
        // A main plugin and a priority-1 plugin, each one version behind its latest.
        firmware.addPlugin("main", "1.0.0", "1.1.0", 20, "Quieter motor", main = true)
        firmware.addPlugin("mcu-scale", "2.0.0", "2.1.0", 20, "Finer scale", priority = 1)
        val update = openFromSettings()!!

        val note = update.window.decorView
        // The notes load after the screen opens, so the test waits until the second plugin's note
        // is among the texts.
        waitFor { texts(note).takeIf { "Finer scale" in it } }
        // The versions follow their key texts, new version first, then current, beside the main
        // plugin's note.
        assertTrue(texts(note).containsAll(listOf("platform_firmware_update_note_00 1.1.0", "platform_firmware_update_note_01 1.0.0", "Quieter motor")))
        val start = note.findViewById<View>(R.id.btn_firmware_update)
        assertTrue(start.isEnabled)
        start.performClick()

        // Waits up to 40 s of real time, with the main looper's clock moving, until the done
        // button shows platform_firmware_update_03, the text a full install ends on.
        val done = waitWithClock(40) { update.findViewById<TextView>(R.id.btn_firmware_update_done)?.takeIf { it.text == "platform_firmware_update_03" } }
        assertTrue(done.isEnabled)
        // Both plugins now report their latest versions, in the order they were added.
        assertEquals(listOf("1.1.0", "2.1.0"), firmware.plugins.map { it.currentVersion })
        done.performClick()
        assertTrue(update.isFinishing)
    }

    @Test
    fun anInstallThatFailsEndsTheUpdateWithTheFailure() {
        firmware.addPlugin("main", "1.0.0", "1.1.0", 20, "Quieter motor", main = true)
        // With failCode 17 the install fails, and the plugin stays on 1.0.0.
        firmware.failCode = 17
        val update = openFromSettings()!!
        waitFor { update.findViewById<View>(R.id.btn_firmware_update) }.performClick()

        // After the failed install the done button shows platform_firmware_update_04 and stays
        // enabled.
        val done = waitWithClock(30) { update.findViewById<TextView>(R.id.btn_firmware_update_done)?.takeIf { it.text == "platform_firmware_update_04" } }
        assertTrue(done.isEnabled)
        assertEquals("1.0.0", firmware.plugins[0].currentVersion)
    }

    @Test
    fun aFailureCodeTheAppDoesNotListIsNoInstallAndTheUpdateFailsAtItsTimeOut() {
        firmware.addPlugin("main", "1.0.0", "1.1.0", 20, "Quieter motor", main = true)
        // Code 23 is not taken as a failure, so the update only ends when its time-out runs out.
        firmware.failCode = 23
        val update = openFromSettings()!!
        // The status polls run on Rx's clock, moved on here five seconds a step.
        val clock = TestScheduler().also { clock -> RxJavaPlugins.setComputationSchedulerHandler { clock } }
        waitFor { update.findViewById<View>(R.id.btn_firmware_update) }.performClick()

        // Each pass moves Rx's clock 5 s and the main looper 100 ms, until the done button shows
        // the failure text.
        waitWithClock(60) {
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            update.findViewById<TextView>(R.id.btn_firmware_update_done)?.takeIf { it.text == "platform_firmware_update_04" }
        }
        // More than 120 s passed on Rx's clock before the failure showed.
        assertTrue(clock.now(TimeUnit.SECONDS) > 120)
        assertEquals("1.0.0", firmware.plugins[0].currentVersion)
    }

    @Test
    fun aFeederOnBatteryAndLowCannotStartTheUpdate() {
        // The feeder reports no power adapter and 20 percent battery.
        account.devices[0].obj("deviceProp")!!.apply { addProperty("powerAdapter", 0.0); addProperty("batteryPercent", 20.0) }
        firmware.addPlugin("main", "1.0.0", "1.1.0", 20, "Quieter motor", main = true)
        val update = openFromSettings()!!

        // The condition panel becomes visible and holds platform_firmware_update_note_06, while
        // the start button is disabled.
        val condition = waitFor { update.findViewById<View>(R.id.cl_condition)?.takeIf { it.visibility == View.VISIBLE } }
        assertFalse(update.findViewById<View>(R.id.btn_firmware_update).isEnabled)
        assertTrue("platform_firmware_update_note_06" in texts(condition))
    }

    @Test
    fun aFeederOnTheLatestFirmwareIsToldSoAndNoUpdateOpens() {
        // The current version equals the latest, so there is nothing to install.
        firmware.addPlugin("main", "1.1.0", "1.1.0", 20, "Quieter motor", main = true)
        // No update screen starts, so openFromSettings returns null, and a toast with
        // device_settings_settings_15 shows instead.
        assertNull(openFromSettings())
        assertNotNull(find(ShadowToast.getLatestToast().view!!, "device_settings_settings_15"))
    }

    @Test
    fun theDeviceHomeOffersAnOncePerDayUpdateOnceAndItsConfirmOpensTheNotes() {
        // A level-21 plugin: from the device home this shows the NewVersionDialog offer.
        firmware.addPlugin("main", "1.0.0", "1.1.0", 21, "Quieter motor", main = true)
        // FirmwareUpdateHelper.logger limits the offer. With the logger cleared the offer shows;
        // without clearing it, a second call the same day shows none.
        FirmwareUpdateHelper.logger.clearAll()
        loadDevices()
        // A bare FragmentActivity is the host the provider shows its dialog on.
        val home = open(androidx.fragment.app.FragmentActivity::class.java, null)
        val offers = { home.supportFragmentManager.fragments.filterIsInstance<NewVersionDialog>().firstOrNull()?.view }
        CompProviders.getFirmwareUpdateProvider()!!.updateFirmware(home, "feeder-1", UpdateFromEnum.FROM_DEVICE_HOME)
        waitFor { offers() }
        // Ending the update process removes the offer; the test waits until no dialog view is
        // left.
        FirmwareUpdateHelper.destroyCurrentProcess()
        waitFor { (offers() == null).takeIf { it } }

        // The same day the device home asks again: no second offer.
        CompProviders.getFirmwareUpdateProvider()!!.updateFirmware(home, "feeder-1", UpdateFromEnum.FROM_DEVICE_HOME)
        // Runs pending main-looper work, so a dialog would already be attached if one were
        // offered.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(offers())

        FirmwareUpdateHelper.logger.clearAll()
        CompProviders.getFirmwareUpdateProvider()!!.updateFirmware(home, "feeder-1", UpdateFromEnum.FROM_DEVICE_HOME)
        // The offer's update button starts FirmwareUpdateActivity, which opens on the plugin's
        // notes.
        waitFor { offers() }.findViewById<View>(R.id.btn_firmware_update).performClick()
        val update = open(FirmwareUpdateActivity::class.java, waitFor { next() })
        waitFor { texts(update.window.decorView).takeIf { "Quieter motor" in it } }
    }

    @Test
    fun theDeviceTabShowsTheBannerOfAMinorUpdateEachTimeItShowsAndItsTapOpensTheNotes() {
        // A level-10 plugin: the device tab shows a banner, not the offer dialog.
        firmware.addPlugin("main", "1.0.0", "1.1.0", 10, "Quieter motor", main = true)
        val main = Launcher.launch() as MainActivity
        // Waits for this test's firmware list before the tab is selected, so the tab sees the
        // level-10 plugin.
        waitForFirmwareList()
        val tabs = main.findViewById<BottomNavigationView>(com.galdatec.pet.R.id.navigate_view)
        tabs.selectedItemId = MainTab.DEVICE.id
        // The current device must finish its initialisation before the tab is left and entered
        // again.
        waitFor { DeviceManager.currentDevice?.takeIf { !it.isInitDeviceRequired() } }
        // The user leaves the device home and comes back to it: the banner (not the offer dialog) shows.
        tabs.selectedItemId = MainTab.HOME.id
        waitFor { true }
        tabs.selectedItemId = MainTab.DEVICE.id
        // The banner is waited for with the main looper's clock moving, for up to 20 s.
        val banner = waitWithClock(20) { main.findViewById<TextView>(R.id.snackbar_update_firmware_tip)?.takeIf { it.isShown } }
        assertTrue(main.supportFragmentManager.fragments.none { it is NewVersionDialog })
        banner.performClick()
        val update = open(FirmwareUpdateActivity::class.java, waitFor { next() })
        waitFor { texts(update.window.decorView).takeIf { "Quieter motor" in it } }
    }

    @Test
    fun fromTheDeviceListOnlyAForcedUpdateOpensAndItStartsOnTheGuide() {
        // With only a level-20 plugin, the device list opens no update screen.
        firmware.addPlugin("main", "1.0.0", "1.1.0", 20, "Quieter motor", main = true)
        loadDevices()
        val list = open(androidx.fragment.app.FragmentActivity::class.java, null)
        CompProviders.getFirmwareUpdateProvider()!!.updateFirmware(list, "feeder-1", UpdateFromEnum.FROM_DEVICE_LIST)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(next())

        // A level-30 plugin is added, and the list is reloaded so the app holds both plugins for
        // the feeder.
        firmware.addPlugin("mcu-scale", "2.0.0", "2.1.0", 30, "Finer scale", priority = 1)
        loadDevices()
        // The provider is called only once the local list holds two plugins, so it sees the
        // level-30 one.
        waitFor { DataBusManager.getDeviceInfoDataBus().getLocalFirmwareList().takeIf { it[0].firmUpdateInfos?.size == 2 } }
        CompProviders.getFirmwareUpdateProvider()!!.updateFirmware(list, "feeder-1", UpdateFromEnum.FROM_DEVICE_LIST)
        val update = open(FirmwareUpdateActivity::class.java, waitFor { next() })
        // Opened from the device list, the screen shows its animation view. Tapping start leads to
        // the done button while the provider still reports feeder-1 as updating.
        waitFor { update.findViewById<View>(R.id.firmware_update_animation) }
        update.findViewById<View>(R.id.btn_firmware_update).performClick()
        waitFor { update.findViewById<View>(R.id.btn_firmware_update_done) }
        assertTrue(CompProviders.getFirmwareUpdateProvider()!!.isUpdating("feeder-1"))
    }

    /** Opens the feeder's settings and taps its firmware item; the update screen it starts, if any. */
    private fun openFromSettings(): Activity? {
        // Devices and firmware load before the feeder is selected and its settings open.
        loadDevices()
        DeviceManager.selectDevice("feeder-1")
        // Waits until the selection has taken effect.
        waitFor { DeviceManager.getCurrentDevice()?.deviceId?.takeIf { it == "feeder-1" } }
        val settings = open(FeederSettingActivity::class.java, null)
        // The item sits low in the settings list: the user scrolls down to it.
        val list = waitFor { recycler(settings.window.decorView) }
        // Each pass scrolls to the last row and looks for the item's text, since a RecyclerView
        // binds only the rows scrolled into view.
        val item = waitWithClock(20) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            find(list, "device_settings_settings_14")
        }
        // Walks up from the text view to the first ancestor with a click listener, and clicks
        // that.
        generateSequence(item as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Any started intent must target FirmwareUpdateActivity; that screen is then opened and
        // returned.
        return next()?.let { intent ->
            assertEquals(FirmwareUpdateActivity::class.java.name, intent.component!!.className)
            open(FirmwareUpdateActivity::class.java, intent)
        }
    }


    /** The device list and the firmware the cloud offers for it, as the app loads them. */
    private fun loadDevices() {
        var done: Boolean? = null
        // The assertion fails if the callback reports false.
        DeviceManager.requestDeviceList { ok, _ -> done = ok }
        assertEquals(true, waitFor { done })
        waitForFirmwareList()
    }

    /** Waits until the app holds the firmware that the cloud offers now, not a list that an earlier test left. */
    private fun waitForFirmwareList() = waitFor {
        // The list counts as current when the feeder's upgrade levels equal the plugins' levels,
        // with 0 for a plugin already on its latest version. For example, a level-20 plugin behind
        // and one up to date give [20, 0].
        DataBusManager.getDeviceInfoDataBus().getLocalFirmwareList().firstOrNull { it.deviceId == firmware.deviceId }?.firmUpdateInfos
            ?.takeIf { infos -> infos.map { it.upgradeLevel } == firmware.plugins.map { if (it.currentVersion == it.latestVersion) 0 else it.level } }
    }

    /**
     * Takes the next activity started on the application off Robolectric's queue, or null, so each
     * start is read once.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Like waitFor, but the main looper's clock moves on too, so animations and delayed posts run. */
    private fun <T : Any> waitWithClock(seconds: Int, value: () -> T?): T {
        // The deadline is in real time. Each pass moves the main looper 100 ms of virtual time,
        // then sleeps 20 ms of real time so other threads can answer.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Fails the test if nothing arrives before the deadline.
        throw AssertionError("nothing came within $seconds s")
    }

    /**
     * Depth-first: the first RecyclerView in child order.
     */
    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly.
     */
    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * All non-blank texts in child order, hidden views included.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
