package device

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import app.databinding.ActivityAlertBinding
import app.databinding.DeviceLogActivityBinding
import app.databinding.LogAssignBinding
import app.databinding.FeederMainFragmentBinding
import app.main.MainTab
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.DeviceStandIn
import cloud.addDevice
import cloud.devices
import cloud.logs
import cloud.obj
import cloud.pets
import cloud.str
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.ui.device.adapter.DeviceAdapter
import com.galdatec.pet.device.ui.device.alert.AlertActivity
import com.galdatec.pet.device.ui.device.feeder.FeederMainFragment
import com.galdatec.pet.device.ui.device.feeder.settings.FeederSettingActivity
import com.galdatec.pet.device.ui.device.fountain.FountainMainFragment
import com.galdatec.pet.device.ui.device.main.DeviceMainFragment
import com.galdatec.pet.device.ui.device.main.DeviceSettingFragment
import com.galdatec.pet.device.ui.device.setting.deviceinfo.DeviceInfoActivity
import com.galdatec.pet.device.ui.device.setting.wifisetting.WifiSettingActivity
import com.galdatec.pet.device.ui.home.HomeFragment
import com.galdatec.pet.device.ui.log.LogActivity
import com.galdatec.pet.pet.ui.vet.VetMainActivity
import com.galdatec.pet.device.ui.log.LogAssignActivity
import com.galdatec.pet.ui.activity.MainActivity
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melranix.common.util.ResourceUtils
import com.google.gson.JsonObject
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import app.databinding.DeviceSettingBinding
import app.databinding.FeederSetupBinding
import app.databinding.FeederSetupResultBinding
import app.device.adapter.DeviceCardAdapter
import app.settings.UnitConverter
import com.galdatec.pet.device.ui.device.adapter.AlertAdapter
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupResultActivity
import com.galdatec.pet.device.ui.device.feeder.setup.ZeroResultActivity
import com.galdatec.pet.device.view.dialog.ZeroOutDialog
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
import start.Launcher.waitFor

/** The device base jobs, driven from where the app opens them: device list, alerts, device info, Wi-Fi, logs. */
@RunWith(RobolectricTestRunner::class)
class DeviceFlowTest {

    private val email = "ann@example.com"
    private lateinit var account: Account
    private lateinit var feeder: DeviceStandIn

    /**
     * Runs before each test: cleared local state, a fresh account with two devices, and a
     * completed login. The order matters because the device list must be dropped before the new
     * sign-in.
     */
    @Before
    fun signIn() {
        CloudStandIn.start()
        // Clears any account the previous test left signed in locally. The looper idle that
        // follows lets the app finish reacting to that sign-out.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // the signed-out app drops its device list (and with it the device that was open) before the next sign-in
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The password is stored as its sha256 digest. The login request below applies
        // sha256Password() to the same plain text before it is sent.
        account = Account("acc-1", email, "abc12345".sha256(), "Ann")
        CloudStandIn.store.accounts["acc-1"] = account
        feeder = account.addDevice("feeder-1", "Kitchen feeder", "feeder")
        account.addDevice("fountain-1", "Hall fountain", "fountain")
        // Stays null until the login succeeds, which is what waitFor waits on. A login error is
        // rethrown from the error callback instead of leaving the wait to time out.
        var done: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(email, "abc12345").apply { sha256Password() })
            .subscribe({ done = true }, { throw it })
        waitFor { done }
    }

    @After
    fun stopCloud() {
        // the screens this test opened are closed, as the system does with finished screens
        Launcher.close()
        DeviceManager.stopPolling()
        // signed out, the app leaves no account, device list or pets to the next test
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Stopped last, after the looper has run the sign-out work.
        CloudStandIn.stop()
    }

    /**
     * Walks the device list: both rows with loaded pictures, each row opening its own page, and a
     * tap on the open device leaving the page as it is.
     */
    @Test
    fun theDeviceTabListsTheDevicesAndOpensEach() {
        val tab = openDeviceTab()
        val list = tab.binding!!.rvDevice
        // Compares ids as a set, since the adapter's order is not fixed. The positions below are
        // therefore looked up by id.
        waitFor { (list.adapter as DeviceAdapter).items.map { it.deviceInfo.deviceId }.takeIf { it.toSet() == setOf("feeder-1", "fountain-1") } }
        screen(tab)
        // each row shows its device's picture: the image that its load from the device's deviceImg brought
        for (position in (list.adapter as DeviceAdapter).items.indices) {
            // Waits for the row's view holder to be bound before reading its image view.
            val picture = waitFor { (list.findViewHolderForAdapterPosition(position) as? DeviceAdapter.DeviceViewHolder)?.deviceBinding?.imgDevice }
            // Glide keeps its request in the image view's tag under glide_custom_view_target_tag.
            // The wait ends once that request is no longer running, whether it completed or
            // failed.
            val load = waitFor { (picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request)?.takeIf { !it.isRunning } }
            // The row passes only if the request completed and the view holds a BitmapDrawable
            // whose bitmap is wider than zero.
            assertTrue("row $position: picture loaded ${load.isComplete}, shows ${picture.drawable}",
                load.isComplete && (picture.drawable as? BitmapDrawable)?.bitmap?.let { it.width > 0 } == true)
        }
        // The fountain is opened before the feeder, so the loop ends with the feeder open. The
        // final tap below depends on that.
        for ((id, kind) in listOf<Pair<String, Class<out Fragment>>>("fountain-1" to FountainMainFragment::class.java, "feeder-1" to FeederMainFragment::class.java)) {
            val position = (list.adapter as DeviceAdapter).items.indexOfFirst { it.deviceInfo.deviceId == id }
            waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
            val page = screen(tab, kind)
            assertTrue(kind.isInstance(page))
            // The row click is expected to select the device in DeviceManager as well as swap the
            // child page.
            assertEquals(id, DeviceManager.currentDevice?.deviceId)
            // the feeder's next-meal row is checked once the feeder's plan state has filled it
            if (page is FeederMainFragment) waitFor { page.binding?.layoutFeederBaseInfo?.textLabelSecond?.text?.takeIf { it.isNotBlank() } }
            // drawn as a 1080x1920 screen, the device's page takes the room below the device list
            start.layOut(tab.requireActivity().window.decorView)
            // A page that was added but got no room after layout would have height 0 here.
            assertTrue("${kind.simpleName} is ${page.requireView().width}x${page.requireView().height}", page.requireView().height > 0)
            start.assertControlsShow(tab.requireActivity().window.decorView)
        }
        // Tapping the device that is already open changes nothing.
        val feederAt = (list.adapter as DeviceAdapter).items.indexOfFirst { it.deviceInfo.deviceId == "feeder-1" }
        // This row was bound during the loop above, so the view holder is taken directly without
        // waiting.
        list.findViewHolderForAdapterPosition(feederAt)!!.itemView.performClick()
        assertEquals("feeder-1", DeviceManager.currentDevice?.deviceId)
        // No fountain page is shown, which means the repeated tap did not reload or switch the
        // device page.
        assertNull(shownChild<FountainMainFragment>(tab))
    }

    /**
     * Launches the app twice, with the fountain open the second time, and checks that the loader
     * shown during the second list fetch is dismissed.
     */
    @Test
    fun theDeviceTabOpenedAgainOnTheFountainTakesItsLoaderAway() {
        val first = openDeviceTab()
        val list = first.binding!!.rvDevice
        // indexOfFirst returns -1 until the fountain row is in, so takeIf keeps the wait going
        // until then.
        val fountainAt = waitFor { (list.adapter as DeviceAdapter).items.indexOfFirst { it.deviceInfo.deviceId == "fountain-1" }.takeIf { it >= 0 } }
        waitFor { list.findViewHolderForAdapterPosition(fountainAt) }.itemView.performClick()
        screen(first, FountainMainFragment::class.java)
        // the app is opened again and its device tab comes back to the fountain, whose status is in
        val earlier = loaders()
        val tab = openDeviceTab()
        screen(tab, FountainMainFragment::class.java)
        // the loader that the tab showed while it fetched the device list is gone
        waitFor { (loaders() - earlier.toSet()).takeIf { l -> l.isNotEmpty() && l.none { it.isShowing } } }
        // the feeder is opened again, as the account's other tests find it
        val again = tab.binding!!.rvDevice
        // The feeder is selected again before the test ends.
        val feederAt = (again.adapter as DeviceAdapter).items.indexOfFirst { it.deviceInfo.deviceId == "feeder-1" }
        waitFor { again.findViewHolderForAdapterPosition(feederAt) }.itemView.performClick()
        screen(tab, FeederMainFragment::class.java)
    }

    /**
     * The home tab shows one card per device, and a fountain card click lands on the device tab
     * with the fountain page.
     */
    @Test
    fun theHomeTabShowsACardForEachDeviceThatOpensIt() {
        val main = Launcher.launch() as MainActivity
        val home = waitFor { shown(main) as? HomeFragment }
        val cards = home.binding!!.rlDevices
        // After the set check, the fountain's position is taken from that same list, so it matches
        // the adapter's order.
        val fountainAt = waitFor { (cards.adapter as DeviceCardAdapter).devices.map { it.deviceId }
            .takeIf { it.toSet() == setOf("feeder-1", "fountain-1") }?.indexOf("fountain-1") }
        // the check lays the screen out, which binds both cards
        start.assertNoOverlaps(main.window.decorView)
        start.assertControlsShow(main.window.decorView)
        // Scrolled so the fountain card has a bound view holder to click.
        cards.scrollToPosition(fountainAt)
        waitFor { cards.findViewHolderForAdapterPosition(fountainAt) }.itemView.performClick()
        // A card click may start MainActivity again. deliver passes that intent to the running
        // screen, as the system would for a single-instance activity.
        deliver(main)
        val tab = waitFor { shown(main) as? DeviceMainFragment }
        waitFor { shownChild<FountainMainFragment>(tab) }
        assertEquals("fountain-1", DeviceManager.currentDevice?.deviceId)
    }

    @Test
    fun theHomeTabOfAnAccountWithNoDeviceOrPetOffersToAddThem() {
        account.devices.clear()
        var done: Boolean? = null
        DeviceManager.requestDeviceList { ok, _ -> done = ok }
        // assertEquals on true checks the callback's ok flag, not only that the callback ran.
        assertEquals(true, waitFor { done })
        val main = Launcher.launch() as MainActivity
        val home = waitFor { shown(main) as? HomeFragment }
        // the empty device list is in: the cards give way to the add link
        waitFor { home.binding!!.rlDevices.takeIf { it.visibility == View.GONE } }
        start.assertControlsShow(main.window.decorView)
    }

    /**
     * With one pet loaded, the home add button opens a menu whose vet entry starts VetMainActivity
     * and closes the menu.
     */
    @Test
    fun theHomeTabsAddButtonOffersThePetPagesOnceTheAccountHasAPet() {
        account.pets.add(JsonObject().apply { addProperty("petId", 7); addProperty("petName", "Rex") })
        var pets: Any? = null
        // Loads the new pet into the app before launch. `pets` takes the emitted value, which ends
        // the wait.
        DataBusManager.getPetInfoDataBus().getPetListForce(false, true).subscribe({ pets = it }, { throw it })
        waitFor { pets }
        val main = Launcher.launch() as MainActivity
        val home = waitFor { shown(main) as? HomeFragment }
        // the pet's card is in: the add button now opens its menu
        waitFor { home.binding!!.rlPets.takeIf { it.isShown } }
        home.binding!!.btnOpen.performClick()
        // The menu is a popup window, found as the shadow application's latest popup once it is
        // showing.
        val menu = waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        start.assertControlsShow(menu.contentView)
        menu.contentView.findViewById<View>(R.id.go_vet).performClick()
        // Reads the next started intent, which the test does not start itself. It checks only
        // which activity was asked for.
        assertEquals(VetMainActivity::class.java.name, waitFor { next() }.component!!.className)
        assertFalse(menu.isShowing)
    }

    /**
     * After the add-pet guide ends on its pet steps, the main provider's message carrying the
     * device cid opens MainActivity without a tab index.
     */
    @Test
    fun aNewDeviceForTheOnlyPetOpensTheMainScreenOnItsFirstTab() {
        // A feeder without singleWeight_g counts as not set up, as the setup test below also
        // relies on.
        account.devices.first().getAsJsonObject("deviceProp").remove("singleWeight_g")
        account.pets.add(JsonObject().apply { addProperty("petId", 7); addProperty("petName", "Rex") })
        var pets: Any? = null
        DataBusManager.getPetInfoDataBus().getPetListForce(false, true).subscribe({ pets = it }, { throw it })
        waitFor { pets }
        var listed: Boolean? = null
        DeviceManager.requestDeviceList { ok, _ -> listed = ok }
        waitFor { listed }
        // the guide ended on its pet steps (5); the done page of the device's setup hands its cid on
        pet.storage.AddPetGuideStorage.setAddPetGuideFlag(5)
        val host = Launcher.open(Activity::class.java)
        // The JSON message carries only the cid of the feeder added in signIn.
        app.route3.CompProviders.getMainProvider()!!.handleJsonMessage(host, true, org.json.JSONObject().put("cid", "feeder-1"))
        val main = waitFor { next()?.takeIf { it.component?.className == MainActivity::class.java.name } }
        // Without EXTRA_MENU_ITEM_INDEX, the main screen falls back to its first tab.
        assertNull(main.extras?.get(MainActivity.EXTRA_MENU_ITEM_INDEX))
    }

    @Test
    fun aFeederThatIsNotSetUpIsSetUpFromTheDeviceTabAndStaysSetUp() {
        account.devices.first().getAsJsonObject("deviceProp").remove("singleWeight_g")
        // the app knows that the account has no pet to bind the feeder to (an earlier test's pets are gone)
        var pets: Boolean? = null
        DataBusManager.getPetInfoDataBus().getPetListLiveData().subscribe({ pets = true }, { throw it })
        // The live data emitting is not enough: the wait also requires the app's cached pet list
        // to be empty.
        waitFor { pets?.takeIf { DataBusManager.getPetInfoDataBus().getPetList().isEmpty() } }
        val tab = openDeviceTab()
        // While the feeder is not set up, the device tab shows the setting fragment, and no feeder
        // page is shown.
        val setup = waitFor { shownChild<DeviceSettingFragment>(tab) }
        assertNull(shownChild<FeederMainFragment>(tab))
        start.assertControlsShow(setup.requireView())

        // fragmentBinding reads the fragment's binding through reflection, because the binding
        // getter is not public.
        tap(fragmentBinding<DeviceSettingBinding>(setup).buttonFirst)
        // open waits for the app to ask for FeederSetupActivity, then starts it with that intent.
        val steps = binding<FeederSetupBinding>(open<FeederSetupActivity>())
        start.assertControlsShow(steps.root.rootView) // the introduction
        tap(steps.confirmButton) // the introduction is read
        tap(steps.cancelButton) // the tank is filled
        tap(steps.cancelButton) // its level is recorded
        // Each step switches its text only after the app has processed the previous tap. Tapping
        // again before that would act on the wrong step.
        waitFor { steps.timeText.text.toString().takeIf { it == "device_calibration_zeroingBowl_00" } }
        tap(steps.cancelButton) // the bowl is zeroed
        waitFor { steps.timeText.text.toString().takeIf { it == "device_calibration_deviceCalibration_00" } }
        tap(steps.cancelButton) // one portion is served and weighed
        // The weighing step gets a longer wait than the default before the result screen is
        // requested.
        val result = waitFor(30) { next()?.takeIf { it.component?.className == FeederSetupResultActivity::class.java.name } }
        tap(binding<FeederSetupResultBinding>(start(FeederSetupResultActivity::class.java, result)).btDone)
        waitFor { account.devices.first().obj("deviceProp")?.get("singleWeight_g")?.asInt?.takeIf { it == DeviceStandIn.SINGLE_PORTION_G } }

        // the next start shows the feeder's page, not its setup
        while (next() != null) Unit // the screens that the setup went on to are left behind
        // If the stored weight were not seen by the app, the device tab would show the setting
        // fragment again and this wait would fail.
        screen(openDeviceTab(), FeederMainFragment::class.java)
    }

    @Test
    fun aFeederThatAsksForZeroingIsZeroedFromItsPrompt() {
        feeder.zeroStatus = 2
        val tab = openDeviceTab()
        // The prompt is added to the tab's parent fragment manager, not the tab's own children.
        // The wait is for its view.
        val prompt = waitFor { tab.parentFragmentManager.fragments.filterIsInstance<ZeroOutDialog>().firstOrNull()?.view }
        tap(prompt.findViewById(R.id.bt_zero))
        tap(binding<FeederSetupBinding>(open<FeederSetupActivity>()).cancelButton)
        assertEquals("0", open<ZeroResultActivity>().intent.getStringExtra(ZeroResultActivity.EXTRA_STATUS))
        assertEquals(0, feeder.zeroStatus)
    }

    /**
     * An offline feeder with no cached data shows the empty state. Once the feeder is online again
     * and retry is tapped, its page replaces the empty state.
     */
    @Test
    fun aFeederThatDoesNotAnswerLeavesTheEmptyStateUntilItDoes() {
        feeder.online = false
        // a device that this app has not seen before, so nothing of it is cached
        account.devices.first().addProperty("bizId", 99)
        val tab = openDeviceTab()
        val empty = tab.binding!!.textView
        // Compared against the resolved no-data string, not only visibility.
        waitFor { empty.takeIf { it.isShown && it.text == ResourceUtils.getString(com.galdatec.resource.R.string.device_home_noData_00) } }
        // A short wait that is expected to time out. runCatching swallows the timeout, so the
        // assertion below can confirm that no page appeared.
        runCatching { waitFor(2) { shownChild<FeederMainFragment>(tab) } }
        assertNull(shownChild<FeederMainFragment>(tab))

        feeder.online = true
        // The retry button of the empty state. The page itself only arrives with a later poll
        // answer.
        tab.binding!!.button.performClick()
        // the page comes with the feeder's answer to a poll, which the app sends every 15 s
        waitFor(40) { shownChild<FeederMainFragment>(tab) }
        // The empty text is hidden once the page is in.
        assertTrue(!empty.isShown)
    }

    @Test
    fun aNewFirmwareOfTheOpenFeederIsNoticedAtTheNextListRefresh() {
        selectFeeder()
        // The same device object is checked before and after the refresh, so the flag has to
        // change on this instance.
        val device = DeviceManager.currentDevice!!
        // the first poll fetched the functions of the firmware that the feeder runs
        waitFor { device.function?.takeIf { !device.isFirmwareUpdated() } }
        account.devices.first().getAsJsonObject("deviceProp").add("firmwareInfos",
            com.google.gson.JsonParser.parseString("[{\"isMainFw\": true, \"version\": \"1.0.1\"}]"))
        var done: Boolean? = null
        DeviceManager.requestDeviceList { ok, _ -> done = ok }
        assertEquals(true, waitFor { done })
        // the new firmware's functions are to be fetched again
        waitFor { device.isFirmwareUpdated().takeIf { it } }
    }

    @Test
    fun theAlertsOfTheFeederAreListedAndAManualOneIsResetOnTheDevice() {
        feeder.raise("jamFood")
        feeder.raise("replaceDesiccant")
        val screen = feederScreen()
        // Waits for both types on the current device before opening the alert screen, so the
        // screen has them to list.
        waitFor { DeviceManager.currentDevice?.visibleAlertList?.map { it.type }?.takeIf { it.toSet() == setOf("jamFood", "replaceDesiccant") } }
        screen.tankInfo.rootLayout.performClick()
        val alerts = open<AlertActivity>()
        val list = binding<ActivityAlertBinding>(alerts).rvAlert
        val types = { (list.adapter as AlertAdapter).items.map { it.initialType } }
        // The order is checked as a list: jamFood first, then replaceDesiccant. Row 1 must be
        // bound before it is clicked.
        waitFor { types().takeIf { it == listOf("jamFood", "replaceDesiccant") && list.findViewHolderForAdapterPosition(1) != null } }
        start.assertControlsShow(alerts.window.decorView)
        // the desiccant is replaced by hand: its alert asks to reset it on the device
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        // PetPop01Dialog is cast to DialogFragment for its dialog, whose positive button confirms
        // the reset.
        val dialog = waitFor { alerts.supportFragmentManager.fragments.filterIsInstance<PetPop01Dialog>().firstOrNull()?.let { (it as DialogFragment).dialog } }
        dialog.findViewById<View>(com.galdatec.pet.widget.R.id.btn_positive).performClick()
        waitFor { types().takeIf { it == listOf("jamFood") } }
        assertEquals(listOf("jamFood"), feeder.alerts.map { it.str("type") })
    }

    /**
     * An alert hidden from the feeder screen stays hidden across refreshes until an alert with a
     * later timestamp arrives, which brings the hidden one back too.
     */
    @Test
    fun anAlertHiddenOnTheFeederScreenStaysHiddenUntilTheDeviceRaisesANewOne() {
        feeder.raise("jamFood")
        val screen = feederScreen()
        val device = DeviceManager.currentDevice!!
        // singleOrNull keeps the wait going until exactly one alert is visible.
        val jam = waitFor { device.visibleAlertList?.singleOrNull() }
        // The switcher's text is waited for so the icon tap acts on an alert that is already
        // shown.
        waitFor { screen.tankInfo.textSwitcher.currentText.takeIf { it.isNotEmpty() } }
        screen.tankInfo.iconStart.performClick()
        waitFor { device.visibleAlertList?.takeIf { it.isEmpty() } }
        // A refresh after hiding still yields no visible alert, so hiding outlasts a fetch.
        refresh(device)
        assertEquals(0, device.visibleAlertList!!.size)

        // Given a timestamp one above the hidden alert's timestamp, so it counts as newer.
        feeder.alerts.add(JsonObject().apply { addProperty("type", "lackFood"); addProperty("timeStamp", jam.timeStamp + 1) })
        refresh(device)
        // Both alerts are visible again after the refresh, the hidden jamFood listed first.
        assertEquals(listOf("jamFood", "lackFood"), device.visibleAlertList!!.map { it.type })
    }

    @Test
    fun theFeederSettingsOpenTheDeviceInfoAndTheWifiSetting() {
        val screen = feederScreen()
        screen.layoutFeederBaseInfo.imgSetting.performClick()
        val settings = open<FeederSettingActivity>()
        // clickText searches visible texts and scrolls lists to find the row, then clicks the
        // nearest clickable view at or above it.
        clickText(settings.window.decorView, ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_settings_11))
        val info = open<DeviceInfoActivity>()
        // Waits until both texts are among the info screen's visible texts.
        waitFor { texts(info.window.decorView).takeIf { "home" in it && "-50 dBm" in it } }
        // Clicked on the settings screen again, since the info screen is started over it rather
        // than replacing it.
        clickText(settings.window.decorView, ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_settings_12))
        val wifi = open<WifiSettingActivity>()
        // The resolved signal-quality label, compared next to the network name on the Wi-Fi
        // screen.
        val excellent = ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_wifiSettings_07)
        waitFor { texts(wifi.window.decorView).takeIf { "home" in it && excellent in it } }
    }

    @Test
    fun theLogsOfTheDeviceAreListedAndOneIsAssignedToAPetRightAfterStart() {
        // the account's two pets, which the app has not loaded before the logs open
        for ((id, name) in listOf(7 to "Rex", 8 to "Mia"))
            // Each pet gets an empty avatar field alongside its id and name.
            account.pets.add(JsonObject().apply { addProperty("petId", id); addProperty("petName", name); addProperty("petAvatarIcon", "") })
        // Two meals of 10 g and 20 g, each expected as a log row through fedText.
        feeder.feed(10)
        feeder.feed(20)
        feederScreen().tvLogAll.performClick()
        val logs = open<LogActivity>()
        val list = binding<DeviceLogActivityBinding>(logs).logRecyclerView
        // Compared as a set, so the row order does not matter.
        waitFor { logTexts(list).takeIf { it.toSet() == setOf(fedText(10), fedText(20)) } }
        start.assertControlsShow(logs.window.decorView)
        // the logs screen loads the pets that assigning offers
        waitFor { DataBusManager.getPetInfoDataBus().getPetList().map { it.petId }.takeIf { it == listOf(7, 8) } }

        // The toolbar's right title starts the assign screen for a result.
        logs.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        // Taken from the started-for-result queue, because the screen is opened with
        // startActivityForResult.
        val assignIntent = waitFor { shadowOf(logs).nextStartedActivityForResult }.intent
        assertEquals(LogAssignActivity::class.java.name, assignIntent.component!!.className)
        // start hands the intent to Launcher, so the assign screen gets the extras the log screen
        // put in.
        val assign = start(LogAssignActivity::class.java, assignIntent)
        val form = binding<LogAssignBinding>(assign)
        // Picks the first time row, which lists the logs to tick.
        waitFor { form.timeRecycler.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // Two tick views, one per log. Only shown views count.
        val ticks = waitFor { views(form.deviceRecycler, R.id.img_select).takeIf { it.size == 2 } }
        start.assertNoOverlaps(assign.window.decorView)
        start.assertControlsShow(assign.window.decorView)
        // saving with no log ticked leaves the screen as it is
        assign.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        // Lets the save click run fully before checking that the screen did not finish.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(assign.isFinishing)
        ticks[0].performClick()
        assign.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        waitFor { assign.isFinishing.takeIf { it } }
        // The assign screen reports success to the log screen through its result.
        assertEquals(Activity.RESULT_OK, shadowOf(assign).resultCode)
        // Only the ticked log carries petInfo, and its id is the first pet's, written as a string.
        assertEquals(listOf("7"), account.logs.mapNotNull { it.obj("petInfo")?.str("id") })
    }

    @Test
    fun theDateSheetOfTheLogsNarrowsTheListToThePickedDays() {
        // One meal of 10 g, whose log is copied below into a second log ten days older.
        feeder.feed(10)
        // deepCopy keeps the copy's changes off the original log.
        val old = account.logs[0].deepCopy().apply {
            // Ten days before now, in seconds.
            addProperty("timestamp", System.currentTimeMillis() / 1000 - 10 * 24 * 3600)
            // A distinct log id, so the app does not treat the copy as the original.
            addProperty("logId", 99)
            // The copy's value, 30, is what fedText(30) expects for the old row.
            addProperty("value", 30)
        }
        account.logs.add(old)
        // Selects the feeder without opening the main screen, then starts the log screen from a
        // plain host activity.
        selectFeeder()
        LogActivity.start(host())
        val logs = open<LogActivity>()
        val screen = binding<DeviceLogActivityBinding>(logs)
        waitFor { logTexts(screen.logRecyclerView).takeIf { it.toSet() == setOf(fedText(10), fedText(30)) } }

        screen.dateFilter.performClick()
        val sheet = waitFor { logs.supportFragmentManager.fragments.filterIsInstance<com.galdatec.pet.device.view.dialog.BottomCalendarDialog>().firstOrNull()?.view }
        // The days list is the RecyclerView named rl inside the calendar view's first child.
        val days = sheet.findViewById<com.galdatec.pet.widget.dialog.CalendarSelectView>(R.id.view_calendar).getChildAt(0)
            .findViewById<RecyclerView>(R.id.rl)
        // The last day cell is taken as today.
        val today = days.adapter!!.itemCount - 1
        waitFor { days.findViewHolderForAdapterPosition(today) }.itemView.performClick()
        sheet.findViewById<View>(R.id.bt_save).performClick()
        // Only today's 10 g log remains once the sheet is saved.
        waitFor { logTexts(screen.logRecyclerView).takeIf { it == listOf(fedText(10)) } }
    }

    /**
     * Refreshes the device list and selects the feeder directly through DeviceManager, waiting
     * until it is current.
     */
    private fun selectFeeder() {
        var done: Boolean? = null
        // Called before selectDevice, since selection looks the id up among the listed devices.
        DeviceManager.requestDeviceList { ok, _ -> done = ok }
        assertEquals(true, waitFor { done })
        DeviceManager.selectDevice("feeder-1")
        waitFor { DeviceManager.getCurrentDevice()?.deviceId?.takeIf { it == "feeder-1" } }
    }

    /** Starts the app, waits for the device list that the home tab fetches and opens the device tab. */
    private fun openDeviceTab(): DeviceMainFragment {
        // Launcher.launch returns the started main screen. The cast fails if something else
        // started.
        val main = Launcher.launch() as MainActivity
        waitFor { DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().map { it.deviceId }
            .takeIf { it.toSet() == account.devices.map { d -> d.str("deviceId") }.toSet() } }
        // Selecting the navigation item switches the tab as a user's tap would.
        main.findViewById<BottomNavigationView>(com.galdatec.pet.R.id.navigate_view).selectedItemId = MainTab.DEVICE.id
        return waitFor { shown(main) as? DeviceMainFragment }
    }

    /** The feeder's screen on the device tab, once its status is in. */
    private fun feederScreen(): FeederMainFragmentBinding =
        waitFor { (screen(openDeviceTab(), FeederMainFragment::class.java) as FeederMainFragment).binding }

    /**
     * Only loading dialogs among the dialogs Robolectric recorded as shown, including ones since
     * dismissed.
     */
    private fun loaders() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<app.common.dialog.LoadingDialog>()

    /**
     * The fragment in the main container, or null while it is hidden.
     */
    private fun shown(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(com.galdatec.pet.R.id.fragment_container)?.takeIf { it.isVisible }

    /** The device screen that the device tab shows (of kind, when given), or what it shows instead. */
    private fun screen(tab: Fragment, kind: Class<out Fragment>? = null): Fragment =
        runCatching { waitFor { tab.childFragmentManager.fragments.firstOrNull { it.isVisible && (kind ?: Fragment::class.java).isInstance(it) } } }
            .getOrElse {
                // A failed wait is turned into an error that records the current device, its
                // status flag, the child screens with their visibility, and the visible texts.
                val device = DeviceManager.currentDevice
                throw AssertionError("no ${kind?.simpleName}: device ${device?.deviceId}, status ready ${device?.isDeviceStatusReady?.value}, " +
                    "screens ${tab.childFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.isVisible }}, texts ${texts(tab.requireView())}")
            }

    /**
     * The first visible child of the given type, or null. It does not wait.
     */
    private inline fun <reified F : Fragment> shownChild(parent: Fragment): F? =
        parent.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isVisible }

    /** Fetches the device's alerts and logs again, as each poll does. */
    private fun refresh(device: com.galdatec.pet.device.model.BaseDevice<*, *>) {
        // Fetches alerts and logs directly instead of waiting for a poll, and checks that the
        // fetch reported ok.
        var done: Boolean? = null
        device.fetchCommonData { ok, _ -> done = ok }
        assertEquals(true, waitFor { done })
    }

    /** Hands the main screen the intent that a link started for it, as Android does for its single instance. */
    private fun deliver(main: MainActivity) {
        // Waits up to 3 for a MainActivity intent. If none was started, nothing is delivered.
        val intent = runCatching { waitFor(3) { next()?.takeIf { it.component?.className == MainActivity::class.java.name } } }.getOrNull() ?: return
        // onNewIntent is protected, so it is called through reflection on Activity with access
        // forced.
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(main, intent)
    }

    /** Clicks the row that shows text, scrolling the screen's lists to it as a user would. */
    private fun clickText(root: View, text: String) {
        // Matches shown TextViews whose text equals the given text exactly.
        fun find() = all(root).firstOrNull { it is TextView && it.text?.toString() == text && it.isShown }
        // A short wait first. The scroll loop below runs only if the text did not appear.
        var view: View? = runCatching { waitFor(3) { find() } }.getOrNull()
        // Every RecyclerView under the root is scrolled row by row, stopping as soon as a match is
        // found.
        for (list in all(root).filterIsInstance<RecyclerView>()) {
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                if (view != null) break
                list.scrollToPosition(i)
                // Idling lets the scrolled rows bind before searching again.
                shadowOf(android.os.Looper.getMainLooper()).idle()
                view = find()
            }
        }
        if (view == null) throw AssertionError("no \"$text\" in ${texts(root)}")
        // Climbs from the text to the first ancestor with a click listener. A row's label usually
        // has none itself.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * The view and all its descendants, depth first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** An activity to start screens from, as the app's own screens do. */
    private fun host(): Activity = Launcher.open(Activity::class.java)

    /**
     * Each call pops one started intent, so repeated calls move through the queue.
     */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Waits for the app to ask for A, then starts it with that intent.
     */
    private inline fun <reified A : Activity> open(): A =
        start(A::class.java, waitFor { next()?.takeIf { it.component?.className == A::class.java.name } })

    /**
     * Passes the intent to Launcher.open, so the screen receives the extras the app set.
     */
    private fun <A : Activity> start(kind: Class<A>, intent: Intent): A =
        Launcher.open(kind, intent)

    /** A tap, then the second in which a debounced control takes no other tap. */
    private fun tap(view: View) {
        // The main looper is advanced 1100 ms after the click, long enough for a one-second
        // debounce to pass before the next tap.
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
    }

    /** The text of a log row of a meal of g grams. */
    private fun fedText(g: Int) = ResourceUtils.formatString(com.galdatec.resource.R.string.home_home_loginfo_02, UnitConverter.formatFoodWeightWithUnit(g, " "))

    /**
     * The texts of the shown log-info views under the list.
     */
    private fun logTexts(list: View) = views(list, R.id.tv_log_info).map { (it as TextView).text.toString() }

    /**
     * Reads the binding through BaseMvvmFragment's getBinding via reflection. The unchecked cast
     * trusts the caller's type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> fragmentBinding(fragment: Fragment): B =
        BaseMvvmFragment::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(fragment) as B

    /**
     * The same reflection read for activities, through BaseMvvmActivity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B

    /**
     * Shown views with the id. A matching view is returned without searching inside it.
     */
    private fun views(root: View, id: Int): List<View> = when {
        root.id == id && root.isShown -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * The non-blank texts of every TextView below the view. Subclasses such as buttons are
     * included.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
