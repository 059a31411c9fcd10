/*
 * Walks the add-device flow of the app under Robolectric, from the device tab to the cloud's
 * device list. signIn seeds CloudStandIn with an account and two supported categories, logs in,
 * grants the Bluetooth permissions and points the shared BleScanner at this test's adapter. Each
 * test puts OnboardingDeviceStandIn devices on the air with onAir, picks a model with chooseFound,
 * goes through the Wi-Fi pages with wifiList and enterWifi, then checks what the device joined and
 * what the cloud store holds. Time moves only inside waitFor: each step lets one device advertise,
 * moves rxClock when a test set one, and idles the main looper. The GATT callback set up by answer
 * passes the app's writes to the device and posts the device's reply frames back as notifications,
 * unless the device's mac is in quiet.
 */
package netconfig

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import app.deviceconfig.AppConfigManager
import app.main.MainTab
import app.netconfig.binding.WifiPasswordInputBinding
import app.settings.sha256
import ble.device.BleSdkClient
import cloud.Account
import cloud.CloudStandIn
import cloud.devices
import cloud.errorEvents
import cloud.setupLogs
import cloud.supportedCategories
import com.galdatec.pet.R
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.ui.device.feeder.FeederMainFragment
import com.galdatec.pet.device.ui.device.fountain.setup.SetupIntroduceActivity
import com.galdatec.pet.device.ui.device.main.DeviceMainFragment
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.model.AddDeviceErrorMsg
import com.galdatec.pet.network.config.ui.NetworkConfigActivity
import com.galdatec.pet.network.config.ui.fragment.AddDeviceListFragment
import com.galdatec.pet.network.config.ui.fragment.ManuallySetWiFiFragment
import com.galdatec.pet.network.config.ui.fragment.NetworkConfigDoneFragment
import com.galdatec.pet.network.config.ui.fragment.PlugInGuideFragment
import com.galdatec.pet.network.config.ui.fragment.WiFiConfiguraingFragment
import com.galdatec.pet.network.config.ui.fragment.WiFiListFragment
import com.galdatec.pet.network.config.ui.fragment.WiFiPsdInputFragment
import com.galdatec.pet.network.config.ui.view.dialog.EnableBleScanDialog
import com.galdatec.pet.ui.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.melranix.base.ble.sanner.BleScanner
import device.OnboardingDeviceStandIn
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Launcher

/** Adding a feeder or fountain from the device tab: found over Bluetooth, given the Wi-Fi, listed by the cloud. */
@RunWith(RobolectricTestRunner::class)
class NetworkConfigFlowTest {

    /**
     * The cloud's record of the signed-in user; the tests read what the app uploaded through its
     * devices and setupLogs extensions.
     */
    private lateinit var account: Account
    /**
     * Set only by deviceTab; reading it in a test that never called deviceTab throws, because the
     * property is lateinit.
     */
    private lateinit var main: MainActivity
    /**
     * Fetched on each use, so it is always the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so each test starts signed in, with Bluetooth on and with an empty
     * device list in the cloud.
     */
    @Before
    fun signIn() {
        // The cloud has to be started before the logout and login below, which both go through it.
        CloudStandIn.start()
        // Drops whatever an earlier test's sign-in left on the device, so the login below starts
        // from nothing.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // The stored password is the sha256 of the plain one, which matches the LogInRequest below
        // once sha256Password has run on it.
        account = Account("acc-1", "ann@example.com", "abc12345".sha256(), "Ann")
        CloudStandIn.store.accounts["acc-1"] = account
        // Cleared first, so the category list holds only the two models added below.
        CloudStandIn.store.supportedCategories.clear()
        // The models' picture, which the list of found devices shows beside each model's name.
        val picture = File(app.cacheDir, "model.png")
        // Any image that decodes will do: chooseFound waits until the found row's ImageView has a
        // drawable, and a file that fails to load would leave it waiting.
        ImageIO.write(BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB), "png", picture)
        // The code string pairs with the byte each OnboardingDeviceStandIn is built with in the
        // tests: "5C" with 0x5C for the feeder, "8B" with 0x8B for the fountain.
        CloudStandIn.store.supportedCategories.add(category("feeder", "VS_WB_PFM_PPF-R361S-WUS_US", "Smart Feeder", "5C", picture.path))
        CloudStandIn.store.supportedCategories.add(category("fountain", "VS_WB_PWF_PWF-R281S-WUS_US", "Smart Fountain", "8B", picture.path))
        // Stays null until the login succeeds; a failed login rethrows its error from the
        // subscriber.
        var done: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest("ann@example.com", "abc12345").apply { sha256Password() })
            .subscribe({ done = true }, { throw it })
        // Returns once done is no longer null, running the looper in the meantime so the login can
        // complete.
        waitFor { done }
        // Scanning and connecting both need these runtime permissions; without them the scan would
        // find nothing.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // With the adapter off, tapping a model brings up EnableBleScanDialog instead of the
        // setup, as the Bluetooth-off test checks.
        shadowOf(adapter).setEnabled(true)
        // A new process would have this test's adapter: the scanner of the app's lasting client is
        // pointed at it, as the launcher closes what earlier tests opened.
        BleScanner::class.java.getDeclaredField("bluetoothAdapter").apply { isAccessible = true }
            .set(BleSdkClient.getInstance().bleScanner, adapter)
    }

    /** Rx's timers, when a test runs them on the looper's clock. */
    private var rxClock: TestScheduler? = null
    /** The devices that have stopped answering. */
    private val quiet = mutableSetOf<String>()

    /**
     * Runs after each test, even a failed one; the screens are closed first, while the cloud still
     * answers.
     */
    @After
    fun stopCloud() {
        Launcher.close()
        // Removes the computation scheduler handler set by the timeout test. Without this, later
        // tests' Rx timers would run on a TestScheduler that nothing advances, because rxClock is
        // null in a new test instance.
        RxJavaPlugins.reset()
        // Stops DeviceManager's polling so it does not carry on into the next test.
        DeviceManager.stopPolling()
        // Stopped last, after everything that could still send it a request.
        CloudStandIn.stop()
    }

    @Test
    fun aFeederFoundOverBluetoothJoinsTheWifiIsListedByTheCloudAndItsSetupLogIsUploaded() {
        // The feeder knows two networks, each mapped to its password; only "cafe" is used here, so
        // joining it shows that the network the user picked reached the device.
        val feeder = OnboardingDeviceStandIn("A4:C1:38:00:01:01", 0x5C, mapOf("home" to "secret123", "cafe" to "latte2024"))
        // A fountain advertises at the same time, so the list of found devices holds two models
        // and choosing "Smart Feeder" has to pick the right one.
        val setup = chooseFound("Smart Feeder", feeder, OnboardingDeviceStandIn("A4:C1:38:00:01:09", 0x8B, mapOf("home" to "secret123")))
        val password = enterWifi(setup, "cafe")
        // The clear icon shows while the focused field holds a text.
        password.passwordEdit.requestFocus()
        // Only part of the right password is typed here, and Next stays off until the full one is
        // typed below.
        password.passwordEdit.setText("latte")
        start.assertControlsShow(setup.window.decorView)
        assertFalse(password.nextButton.isEnabled)
        password.passwordEdit.setText("latte2024")
        password.nextButton.performClick()
        // The 30-second budget covers the BLE exchange with the device and the cloud's reply.
        val done = waitFor(30) { page(setup) as? NetworkConfigDoneFragment }
        start.assertControlsShow(setup.window.decorView)
        assertEquals("cafe", feeder.joinedSsid)
        // The cloud lists it as the model that the app asked the config key for, on the network it joined.
        val added = account.devices.single()
        assertEquals("VS_WB_PFM_PPF-R361S-WUS_US", added.get("configModel").asString)
        assertEquals("feeder", added.get("secondaryCategory").asString)
        assertEquals("cafe", added.getAsJsonObject("deviceProp").get("wifiName").asString)
        // The setup log is uploaded after the done page shows, so it is waited for instead of read
        // at once.
        val log = waitFor { account.setupLogs.firstOrNull() }
        assertEquals("Success", log.get("Result").asString)
        assertEquals(feeder.cid, log.get("CID").asString)
        // For a feeder, Done closes the setup screen; the fountain test shows that a fountain
        // opens its own setup instead.
        done.binding!!.actionButton.performClick()
        waitFor { setup.isFinishing.takeIf { it } }

        // The callback's first argument tells whether the request succeeded; it stays null until
        // the callback runs.
        var listed: Boolean? = null
        DeviceManager.requestDeviceList { ok, _ -> listed = ok }
        assertEquals(true, waitFor { listed })
        // The local device list has been refreshed from the cloud and holds only the feeder's cid.
        assertEquals(listOf(feeder.cid), DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().map { it.deviceId })
        // The device tab shows the feeder's own page, not the page of a model the app does not know.
        val deviceTab = waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container)?.takeIf { it.isVisible } as? DeviceMainFragment }
        waitFor { deviceTab.childFragmentManager.fragments.filterIsInstance<FeederMainFragment>().firstOrNull { it.isVisible } }
    }

    @Test
    fun aFountainAddedEndToEndOpensItsOwnSetup() {
        // The fountain is built with 0x8B, the code of the fountain category, and knows only
        // "home".
        val fountain = OnboardingDeviceStandIn("A4:C1:38:00:02:01", 0x8B, mapOf("home" to "secret123"))
        val setup = chooseFound("Smart Fountain", fountain, OnboardingDeviceStandIn("A4:C1:38:00:02:09", 0x5C, mapOf("home" to "secret123")))
        // apply sets the password and returns the binding, so Next is tapped on the same page.
        enterWifi(setup, "home").apply { passwordEdit.setText("secret123") }.nextButton.performClick()
        val done = waitFor(30) { page(setup) as? NetworkConfigDoneFragment }
        val added = account.devices.single()
        assertEquals(fountain.cid, added.get("deviceId").asString)
        assertEquals("VS_WB_PWF_PWF-R281S-WUS_US", added.get("configModel").asString)
        // The done page refreshes the device list; Done then opens the setup of the device it lists.
        waitFor { DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().firstOrNull { it.deviceId == fountain.cid } }
        done.binding!!.actionButton.performClick()
        // Drains the started activities one at a time until SetupIntroduceActivity shows up; any
        // other started intent is popped and skipped.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SetupIntroduceActivity::class.java.name } }
        // The fountain is made the current device before its setup opens.
        assertEquals(fountain.cid, DeviceManager.getCurrentDevice()?.deviceId)
    }

    @Test
    fun aWifiTypedByHandIsJoined() {
        // The feeder is the only device on the air, so choosing "Smart Feeder" can only pick it.
        val feeder = OnboardingDeviceStandIn("A4:C1:38:00:05:01", 0x5C, mapOf("home" to "secret123"))
        val setup = chooseFound("Smart Feeder", feeder)
        // The footer row is found by the text of the string resource it shows, not by its position
        // in the list.
        val footer = item(wifiList(setup), app.getString(com.galdatec.pet.network.config.R.string.platform_network_wifi_list_04))
        // The tap goes to the row's item_view, the part of the footer that responds to clicks.
        footer.findViewById<View>(com.galdatec.pet.network.config.R.id.item_view).performClick()
        val manual = waitFor { page(setup) as? ManuallySetWiFiFragment }.binding!!
        // Each field's clear icon shows while the field is focused and holds a text.
        manual.etWifiName.requestFocus()
        manual.etWifiName.setText("home")
        start.assertControlsShow(setup.window.decorView)
        manual.etWifiPassword.requestFocus()
        manual.etWifiPassword.setText("secret123")
        start.assertControlsShow(setup.window.decorView)
        manual.btnNext.performClick()
        waitFor(30) { page(setup) as? NetworkConfigDoneFragment }
        // The name typed by hand reaches the device just as one picked from the list does.
        assertEquals("home", feeder.joinedSsid)
    }

    @Test
    fun withBluetoothOffAModelAsksToTurnItOnInsteadOfStartingTheSetup() {
        // Turned off before the device tab opens, so the add list starts with Bluetooth off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val list = deviceTab()
        item(list.binding!!.rvDeviceList, "Smart Feeder").performClick()
        // The dialog is a child fragment of the add-device list, not of the activity.
        waitFor { list.childFragmentManager.fragments.filterIsInstance<EnableBleScanDialog>().firstOrNull() }
        // No screen was started, so the setup did not open.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aWrongWifiPasswordShowsTheFailureAndARetryWithTheRightOneReachesDone() {
        // The feeder accepts only "secret123" for "home", so the password typed below is refused.
        val feeder = OnboardingDeviceStandIn("A4:C1:38:00:03:01", 0x5C, mapOf("home" to "secret123"))
        val setup = chooseFound("Smart Feeder", feeder)
        enterWifi(setup, "home").apply { passwordEdit.setText("wrongpass") }.nextButton.performClick()
        val configuring = waitFor(30) { page(setup) as? WiFiConfiguraingFragment }
        // The failure is shown by the configuring page's header becoming visible.
        val failed = waitFor(30) { configuring.binding?.layoutHeader?.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(failed.isShown)
        // A refused password leaves the device on no network.
        assertNull(feeder.joinedSsid)
        // The setup log is uploaded for a failure too, with Result set to "Failure".
        assertEquals("Failure", waitFor { account.setupLogs.firstOrNull() }.get("Result").asString)
        // Nothing is added to the cloud's devices when the setup fails.
        assertTrue(account.devices.isEmpty())
        // The failure is reported to the cloud as an error event.
        waitFor { CloudStandIn.store.errorEvents.firstOrNull() }

        // Retry: back to the Wi-Fi list, the same network with the right password.
        configuring.binding!!.btnBack.performClick()
        // Back from the failure returns to the Wi-Fi list without scanning for the device again.
        val wifi = waitFor { page(setup) as? WiFiListFragment }
        item(wifi.binding!!.recyclerView, "home").performClick()
        // The right password is typed on a fresh password page and Next is tapped.
        waitFor { page(setup) as? WiFiPsdInputFragment }.binding!!.apply { passwordEdit.setText("secret123") }.nextButton.performClick()
        waitFor(30) { page(setup) as? NetworkConfigDoneFragment }
        assertEquals("home", feeder.joinedSsid)
        // The device added after the retry is this feeder, and it is the only one.
        assertEquals(feeder.cid, account.devices.single().get("deviceId").asString)
    }

    @Test
    fun aBluetoothFailureReportedWhileNoScreenIsOpenIsUploadedWithTheNextReport() {
        // The app has started and its screens are closed again when the first failure is reported.
        Launcher.launch()
        Launcher.close()
        val failure = AddDeviceErrorMsg("VS_WB_PFM_PPF-R361S-WUS_US", "A4:C1:38:00:06:01", null, "connect failed")
        // Reported while no screen is open, so this event cannot be sent at once.
        NetworkConfigManager.reportBleConnectingError("bleConnectingException", failure)
        // The next failure is reported with a screen open: both reach the cloud.
        Launcher.open(MainActivity::class.java)
        // copy changes only the description, so both events name the same mac.
        NetworkConfigManager.reportBleConnectingError("bleConnectingException", failure.copy(errorDescription = "connect failed again"))
        // Waits until exactly two uploaded events mention the mac in their msg, the one held back
        // and the new one.
        waitFor { CloudStandIn.store.errorEvents.filter { "A4:C1:38:00:06:01" in it.get("msg").asString }.takeIf { it.size == 2 } }
    }

    @Test
    fun aDeviceThatGoesQuietTimesOutAfterTwoMinutes() {
        // Rx's computation timers now run on rxClock, which waitFor moves forward by its step at
        // each turn.
        rxClock = TestScheduler().also { clock -> RxJavaPlugins.setComputationSchedulerHandler { clock } }
        val feeder = OnboardingDeviceStandIn("A4:C1:38:00:04:01", 0x5C, mapOf("home" to "secret123"))
        val setup = chooseFound("Smart Feeder", feeder)
        val password = enterWifi(setup, "home").apply { passwordEdit.setText("secret123") }
        // Set before Next, so from the first write the device drops what the phone sends while the
        // writes are still acknowledged.
        quiet += feeder.mac
        password.nextButton.performClick()
        val configuring = waitFor { page(setup) as? WiFiConfiguraingFragment }
        // Each step moves both the Rx clock and the looper clock by one second, so the two-minute
        // timeout comes after about 120 steps.
        waitFor(seconds = 60, stepMillis = 1000) { configuring.binding?.layoutHeader?.takeIf { it.visibility == View.VISIBLE } }
        // The failure shows only once at least 120 seconds have passed on the Rx clock, so it came
        // from the two-minute timer and not from an earlier error.
        assertTrue(rxClock!!.now(TimeUnit.SECONDS) >= 120)
        // The uploaded log says it was the timeout that ended the setup.
        assertTrue(waitFor { account.setupLogs.firstOrNull() }.getAsJsonObject("DetailInfo").has("ConfigTimeOut"))
    }

    /** The device tab of the main screen, which shows the add-device list while the account has no device. */
    private fun deviceTab(): AddDeviceListFragment {
        // The cast assumes that Launcher.launch opens MainActivity.
        main = Launcher.launch() as MainActivity
        // Selecting the tab by id switches the main screen to the device tab.
        main.findViewById<BottomNavigationView>(R.id.navigate_view)!!.selectedItemId = MainTab.DEVICE.id
        // Waits until the add-device list is both added and visible.
        return waitFor { main.supportFragmentManager.fragments.filterIsInstance<AddDeviceListFragment>().firstOrNull()?.takeIf { it.isVisible } }
    }

    /** The devices are on the air; the model [name] is chosen from the devices found and its setup opens. */
    private fun chooseFound(name: String, vararg devices: OnboardingDeviceStandIn): NetworkConfigActivity {
        // The devices are put on the air before the device tab opens, so the scan can find them
        // from its first step.
        devices.forEach { onAir(it) }
        // Waits, scrolling as needed, until the found list shows a row with the model's name.
        val found = item(deviceTab().binding!!.scanDeviceList, name)
        // The row of a found device shows its picture and its name apart on the add-device list.
        waitFor { found.findViewById<ImageView>(com.galdatec.pet.network.config.R.id.iv_device).drawable }
        // The row's picture and name must not overlap.
        start.assertNoOverlaps(main.window.decorView)
        found.performClick()
        // Robolectric records the started activity without creating it, so it is taken from the
        // application's queue of started activities.
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(NetworkConfigActivity::class.java.name, intent.component!!.className)
        // The setup screen is built from the intent the app started it with, so it gets the same
        // extras.
        return Launcher.open(NetworkConfigActivity::class.java, intent)
    }

    /** From the plug-in guide through the search and the BLE connection to the list of Wi-Fi networks. */
    private fun wifiList(setup: NetworkConfigActivity): RecyclerView {
        // The first page of the setup is the plug-in guide.
        val guide = waitFor { page(setup) as? PlugInGuideFragment }
        start.assertControlsShow(setup.window.decorView)
        // The check box is ticked before the action button is tapped.
        guide.binding!!.checkBox.isChecked = true
        guide.binding!!.actionButton.performClick()
        // 40 seconds cover the device search, the BLE connection and the device's list of
        // networks.
        return waitFor(40) { page(setup) as? WiFiListFragment }.binding!!.recyclerView
    }

    /** On to the password of [ssid], once the Wi-Fi list shows it. */
    private fun enterWifi(setup: NetworkConfigActivity, ssid: String): WifiPasswordInputBinding {
        // Waits for the row of the network and scrolls until it is bound.
        val network = item(wifiList(setup), ssid)
        start.assertControlsShow(setup.window.decorView)
        network.performClick()
        return waitFor { page(setup) as? WiFiPsdInputFragment }.binding!!
    }

    /**
     * Builds one category holding one model with one config model; name is used both as the
     * category and as its display name. The only image set is setupEntryImg, which holds the path
     * of the file made in signIn.
     */
    private fun category(name: String, configModel: String, deviceName: String, code: String, picture: String) = JsonParser.parseString(
        """{"category":"$name","categoryName":"$name","modelList":[{"modelDisplay":"$deviceName","modelImg":"",
        "connectionType":"wifi","setupEntry":"","setupEntryImg":"$picture","configModelList":[{"configModel":"$configModel",
        "deviceName":"$deviceName","deviceImg":"","bluetoothBroadcastCode":"$code"}]}]}"""
    ).asJsonObject

    /** The current page of the network-config screen. */
    private fun page(activity: NetworkConfigActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(com.galdatec.pet.network.config.R.id.network_config_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }

    /** The row of [list] that shows [text], scrolled to. */
    private fun item(list: RecyclerView, text: String): View {
        // Position to scroll to after the next failed try, wrapping by the row count: with 5 rows
        // the list is scrolled to 0, 1, 2, 3, 4, 0 and so on, so each row is bound at some step,
        // since only bound rows can be searched.
        var next = 0
        // A row matches when any of its text views shows exactly text.
        return waitFor {
            // A list with no adapter counts as empty and is not scrolled.
            val count = list.adapter?.itemCount ?: 0
            (0 until count).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.firstOrNull { text in texts(it) }
                ?: null.also { if (count > 0) list.scrollToPosition(next++ % count) }
        }
    }

    /**
     * Collects every non-blank text under view, depth first; an EditText counts as well, since it
     * is a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper, its clock going on and the devices advertising, until [value] gives a result. */
    private fun <T : Any> waitFor(seconds: Int = 20, stepMillis: Long = 50, value: () -> T?): T {
        // The deadline is wall-clock time, while each step also moves the looper clock forward by
        // stepMillis.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // One device advertises at each step, so the scans keep finding each device on the
            // air.
            advertise()
            // rxClock is null except in the timeout test.
            rxClock?.advanceTimeBy(stepMillis, TimeUnit.MILLISECONDS)
            // Runs the main looper's tasks that fall due within stepMillis, such as the posted
            // GATT events and the screens' timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            // The first non-null value ends the wait; a throwing value() fails the test at once.
            value()?.let { return it }
            // Gives the app's background threads, such as its calls to the cloud, real time to
            // make progress between steps.
            Thread.sleep(20)
        }
        // The message names only the budget, so a stack trace shows which wait ran out.
        throw AssertionError("nothing came within $seconds s")
    }

    /**
     * One scan result for each device put on the air, in the order the devices were added.
     */
    private val air = mutableListOf<ScanResult>()
    /**
     * Counts the steps, so the devices take turns advertising.
     */
    private var tick = 0

    /** The devices on the air advertise in turn to the phone's running scans, one at each step. */
    private fun advertise() {
        // No scanner means Bluetooth is off, so nothing is heard.
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner ?: return
        if (air.isEmpty()) return
        // With two devices, ticks 0, 1, 2 pick results 0, 1, 0.
        val result = air[tick++ % air.size]
        // Each scan the app has running receives the result, as it would from a real
        // advertisement.
        shadowOf(scanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /**
     * Puts the stand-in device on the air: its advertisement heard by the phone's scans, and a GATT
     * connection to it that hands what the phone writes to the device and notifies its answers.
     */
    private fun onAir(stand: OnboardingDeviceStandIn) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Robolectric returns the remote device for this mac, and the interceptor set on it below
        // applies to every connection to this device.
        val device = adapter.getRemoteDevice(stand.mac)
        val data = stand.manufacturerData()
        // Each record starts with its own length: the first is 2 bytes long, and the second counts
        // the 0xFF, the two bytes after it and the data. With 5 bytes of data its length byte is
        // 8.
        val bytes = byteArrayOf(2, 0x01, 0x06, (data.size + 3).toByte(), 0xFF.toByte(), 0x59, 0x00) + data
        // parseFromBytes is not part of the public SDK, so it is called by reflection.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
        // A signal of -50 and a timestamp of 0 are used for every device.
        air += ScanResult(device, record, -50, 0L)
        // Each connectGatt to this device hands its new BluetoothGatt to answer, which plays the
        // device's side of the connection.
        shadowOf(device).setGattConnectionInterceptor { gatt -> answer(gatt, stand) }
    }

    private fun answer(gatt: BluetoothGatt, stand: OnboardingDeviceStandIn) {
        // The device is told that the phone connected before any service is offered.
        stand.connected()
        val write = BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val notify = BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        // The notify characteristic gets one writable descriptor, and
        // allowCharacteristicNotification below lets the phone turn notifications on.
        notify.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        val shadow = shadowOf(gatt)
        // Offered when the phone asks to discover the services.
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        // The app's own callback is saved here, since the wrapper below takes its place and
        // forwards to it.
        val phone = shadow.gattCallback
        // Posting on the main looper means the device's answers run only when waitFor idles the
        // looper, as radio events would arrive later. This local air is a handler and hides the
        // field of the same name.
        val air = Handler(Looper.getMainLooper())
        // Each event is forwarded to the phone unchanged, except a write, which first goes to the
        // device.
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = phone.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = phone.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = phone.onDescriptorWrite(g, d, status)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = phone.onMtuChanged(g, mtu, status)
            override fun onPhyRead(g: BluetoothGatt, tx: Int, rx: Int, status: Int) = phone.onPhyRead(g, tx, rx, status)
            override fun onPhyUpdate(g: BluetoothGatt, tx: Int, rx: Int, status: Int) = phone.onPhyUpdate(g, tx, rx, status)
            override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = phone.onReadRemoteRssi(g, rssi, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                // The device takes the bytes before the phone goes on with the next piece.
                if (stand.mac !in quiet) stand.receive(c.value.copyOf()).forEach { frame ->
                    air.post {
                        // The value is set on the characteristic too, for callbacks that read it
                        // from there rather than from the frame argument.
                        notify.value = frame
                        phone.onCharacteristicChanged(g, notify, frame)
                    }
                }
                // The write is acknowledged at once, while the frames are only queued, so the
                // phone sees its write done before the device's answers arrive.
                phone.onCharacteristicWrite(g, c, status)
            }
        })
        // The connection is reported on the looper, like the other events, rather than from inside
        // connectGatt.
        air.post { phone.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED) }
    }
}
