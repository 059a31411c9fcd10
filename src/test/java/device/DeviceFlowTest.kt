package device

import android.app.Activity
import android.content.Intent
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
import com.galdatec.pet.device.ui.log.LogAssignActivity
import com.galdatec.pet.ui.activity.MainActivity
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melranix.common.util.ResourceUtils
import com.google.gson.JsonObject
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Before
    fun signIn() {
        CloudStandIn.start()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // the signed-out app drops its device list (and with it the device that was open) before the next sign-in
        shadowOf(android.os.Looper.getMainLooper()).idle()
        account = Account("acc-1", email, "abc12345".sha256(), "Ann")
        CloudStandIn.store.accounts["acc-1"] = account
        feeder = account.addDevice("feeder-1", "Kitchen feeder", "feeder")
        account.addDevice("fountain-1", "Hall fountain", "fountain")
        var done: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(email, "abc12345").apply { sha256Password() })
            .subscribe({ done = true }, { throw it })
        waitFor { done }
    }

    @After
    fun stopCloud() {
        DeviceManager.stopPolling()
        CloudStandIn.stop()
    }




    @Test
    fun theDeviceTabListsTheDevicesAndOpensEach() {
        val tab = openDeviceTab()
        val list = tab.binding!!.rvDevice
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        screen(tab)
        for ((id, kind) in listOf<Pair<String, Class<out Fragment>>>("fountain-1" to FountainMainFragment::class.java, "feeder-1" to FeederMainFragment::class.java)) {
            val position = (list.adapter as DeviceAdapter).items.indexOfFirst { it.deviceInfo.deviceId == id }
            waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
            assertTrue(kind.isInstance(screen(tab, kind)))
            assertEquals(id, DeviceManager.currentDevice?.deviceId)
        }
        // Tapping the device that is already open changes nothing.
        val feederAt = (list.adapter as DeviceAdapter).items.indexOfFirst { it.deviceInfo.deviceId == "feeder-1" }
        list.findViewHolderForAdapterPosition(feederAt)!!.itemView.performClick()
        assertEquals("feeder-1", DeviceManager.currentDevice?.deviceId)
        assertNull(shownChild<FountainMainFragment>(tab))
    }

    @Test
    fun theHomeTabShowsACardForEachDeviceThatOpensIt() {
        val main = Launcher.launch() as MainActivity
        val home = waitFor { shown(main) as? HomeFragment }
        val cards = home.binding!!.rlDevices
        waitFor { cards.adapter?.itemCount?.takeIf { it == 2 } }
        cards.scrollToPosition(1)
        waitFor { cards.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        deliver(main)
        val tab = waitFor { shown(main) as? DeviceMainFragment }
        waitFor { shownChild<FountainMainFragment>(tab) }
        assertEquals("fountain-1", DeviceManager.currentDevice?.deviceId)
    }

    @Test
    fun aFeederThatIsNotSetUpOpensTheSetupScreenInstead() {
        account.devices.first().getAsJsonObject("deviceProp").remove("singleWeight_g")
        val tab = openDeviceTab()
        waitFor { shownChild<DeviceSettingFragment>(tab) }
        assertNull(shownChild<FeederMainFragment>(tab))
    }

    @Test
    fun aFeederThatDoesNotAnswerLeavesTheEmptyStateUntilItDoes() {
        feeder.online = false
        // a device that this app has not seen before, so nothing of it is cached
        account.devices.first().addProperty("bizId", 99)
        val tab = openDeviceTab()
        val empty = tab.binding!!.textView
        waitFor { empty.takeIf { it.isShown && it.text == ResourceUtils.getString(com.galdatec.resource.R.string.device_home_noData_00) } }
        runCatching { waitFor(2) { shownChild<FeederMainFragment>(tab) } }
        assertNull(shownChild<FeederMainFragment>(tab))

        feeder.online = true
        tab.binding!!.button.performClick()
        waitFor { shownChild<FeederMainFragment>(tab) }
        assertTrue(!empty.isShown)
    }

    @Test
    fun theAlertsOfTheFeederAreListedAndAManualOneIsResetOnTheDevice() {
        feeder.raise("jamFood")
        feeder.raise("replaceDesiccant")
        val screen = feederScreen()
        waitFor { DeviceManager.currentDevice?.visibleAlertList?.size?.takeIf { it == 2 } }
        screen.tankInfo.rootLayout.performClick()
        val alerts = open<AlertActivity>()
        val list = binding<ActivityAlertBinding>(alerts).rvAlert
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        // the desiccant is replaced by hand: its alert asks to reset it on the device
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val dialog = waitFor { alerts.supportFragmentManager.fragments.filterIsInstance<PetPop01Dialog>().firstOrNull()?.let { (it as DialogFragment).dialog } }
        dialog.findViewById<View>(com.galdatec.pet.widget.R.id.btn_positive).performClick()
        waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(listOf("jamFood"), feeder.alerts.map { it.str("type") })
    }

    @Test
    fun anAlertHiddenOnTheFeederScreenStaysHiddenUntilTheDeviceRaisesANewOne() {
        feeder.raise("jamFood")
        val screen = feederScreen()
        val device = DeviceManager.currentDevice!!
        val jam = waitFor { device.visibleAlertList?.singleOrNull() }
        waitFor { screen.tankInfo.textSwitcher.currentText.takeIf { it.isNotEmpty() } }
        screen.tankInfo.iconStart.performClick()
        waitFor { device.visibleAlertList?.takeIf { it.isEmpty() } }
        refresh(device)
        assertEquals(0, device.visibleAlertList!!.size)

        feeder.alerts.add(JsonObject().apply { addProperty("type", "lackFood"); addProperty("timeStamp", jam.timeStamp + 1) })
        refresh(device)
        assertEquals(listOf("jamFood", "lackFood"), device.visibleAlertList!!.map { it.type })
    }

    @Test
    fun theFeederSettingsOpenTheDeviceInfoAndTheWifiSetting() {
        val screen = feederScreen()
        screen.layoutFeederBaseInfo.imgSetting.performClick()
        val settings = open<FeederSettingActivity>()
        clickText(settings.window.decorView, ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_settings_11))
        val info = open<DeviceInfoActivity>()
        waitFor { texts(info.window.decorView).takeIf { "home" in it && "-50 dBm" in it } }
        clickText(settings.window.decorView, ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_settings_12))
        val wifi = open<WifiSettingActivity>()
        val excellent = ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_wifiSettings_07)
        waitFor { texts(wifi.window.decorView).takeIf { "home" in it && excellent in it } }
    }

    @Test
    fun theLogsOfTheDeviceAreListedAndOneIsAssignedToAPet() {
        account.pets.add(JsonObject().apply { addProperty("petId", 1); addProperty("petName", "Rex"); addProperty("petAvatarIcon", "") })
        var pets: Boolean? = null
        DataBusManager.getPetInfoDataBus().getPetListLiveData().subscribe({ pets = true }, { throw it })
        waitFor { pets }
        feeder.feed(10)
        feeder.feed(20)
        feederScreen().tvLogAll.performClick()
        val logs = open<LogActivity>()
        val list = binding<DeviceLogActivityBinding>(logs).logRecyclerView
        waitFor { views(list, R.id.tv_log_info).size.takeIf { it == 2 } }

        logs.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        val assignIntent = waitFor { shadowOf(logs).nextStartedActivityForResult }.intent
        assertEquals(LogAssignActivity::class.java.name, assignIntent.component!!.className)
        val assign = Robolectric.buildActivity(LogAssignActivity::class.java, assignIntent).setup().get()
        val form = binding<LogAssignBinding>(assign)
        waitFor { form.timeRecycler.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val ticks = waitFor { views(form.deviceRecycler, R.id.img_select).takeIf { it.size == 2 } }
        // saving with no log ticked leaves the screen as it is
        assign.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(assign.isFinishing)
        ticks[0].performClick()
        assign.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title).performClick()
        waitFor { assign.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(assign).resultCode)
        assertEquals(listOf("1"), account.logs.mapNotNull { it.obj("petInfo")?.str("id") })
    }

    @Test
    fun theDateSheetOfTheLogsNarrowsTheListToThePickedDays() {
        feeder.feed(10)
        val old = account.logs[0].deepCopy().apply {
            addProperty("timestamp", System.currentTimeMillis() / 1000 - 10 * 24 * 3600)
            addProperty("logId", 99)
        }
        account.logs.add(old)
        selectFeeder()
        LogActivity.start(host())
        val logs = open<LogActivity>()
        val screen = binding<DeviceLogActivityBinding>(logs)
        waitFor { views(screen.logRecyclerView, R.id.tv_log_info).size.takeIf { it == 2 } }

        screen.dateFilter.performClick()
        val sheet = waitFor { logs.supportFragmentManager.fragments.filterIsInstance<com.galdatec.pet.device.view.dialog.BottomCalendarDialog>().firstOrNull()?.view }
        val days = sheet.findViewById<com.galdatec.pet.widget.dialog.CalendarSelectView>(R.id.view_calendar).getChildAt(0)
            .findViewById<RecyclerView>(R.id.rl)
        val today = days.adapter!!.itemCount - 1
        waitFor { days.findViewHolderForAdapterPosition(today) }.itemView.performClick()
        sheet.findViewById<View>(R.id.bt_save).performClick()
        waitFor { views(screen.logRecyclerView, R.id.tv_log_info).size.takeIf { it == 1 } }
    }

    private fun selectFeeder() {
        var done: Boolean? = null
        DeviceManager.requestDeviceList { ok, _ -> done = ok }
        assertEquals(true, waitFor { done })
        DeviceManager.selectDevice("feeder-1")
        waitFor { DeviceManager.getCurrentDevice()?.deviceId?.takeIf { it == "feeder-1" } }
    }

    /** Starts the app, waits for the device list that the home tab fetches and opens the device tab. */
    private fun openDeviceTab(): DeviceMainFragment {
        val main = Launcher.launch() as MainActivity
        waitFor { DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().takeIf { it.size == account.devices.size } }
        main.findViewById<BottomNavigationView>(com.galdatec.pet.R.id.navigate_view).selectedItemId = MainTab.DEVICE.id
        return waitFor { shown(main) as? DeviceMainFragment }
    }

    /** The feeder's screen on the device tab, once its status is in. */
    private fun feederScreen(): FeederMainFragmentBinding =
        waitFor { (screen(openDeviceTab(), FeederMainFragment::class.java) as FeederMainFragment).binding }

    private fun shown(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(com.galdatec.pet.R.id.fragment_container)?.takeIf { it.isVisible }

    /** The device screen that the device tab shows (of kind, when given), or what it shows instead. */
    private fun screen(tab: Fragment, kind: Class<out Fragment>? = null): Fragment =
        runCatching { waitFor { tab.childFragmentManager.fragments.firstOrNull { it.isVisible && (kind ?: Fragment::class.java).isInstance(it) } } }
            .getOrElse {
                val device = DeviceManager.currentDevice
                throw AssertionError("no ${kind?.simpleName}: device ${device?.deviceId}, status ready ${device?.isDeviceStatusReady?.value}, " +
                    "screens ${tab.childFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.isVisible }}, texts ${texts(tab.requireView())}")
            }

    private inline fun <reified F : Fragment> shownChild(parent: Fragment): F? =
        parent.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isVisible }

    /** Fetches the device's alerts and logs again, as each poll does. */
    private fun refresh(device: com.galdatec.pet.device.model.BaseDevice<*, *>) {
        var done: Boolean? = null
        device.fetchCommonData { ok, _ -> done = ok }
        assertEquals(true, waitFor { done })
    }

    /** Hands the main screen the intent that a link started for it, as Android does for its single instance. */
    private fun deliver(main: MainActivity) {
        val intent = runCatching { waitFor(3) { next()?.takeIf { it.component?.className == MainActivity::class.java.name } } }.getOrNull() ?: return
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(main, intent)
    }

    /** Clicks the row that shows text, scrolling the screen's lists to it as a user would. */
    private fun clickText(root: View, text: String) {
        fun find() = all(root).firstOrNull { it is TextView && it.text?.toString() == text && it.isShown }
        var view: View? = runCatching { waitFor(3) { find() } }.getOrNull()
        for (list in all(root).filterIsInstance<RecyclerView>()) {
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                if (view != null) break
                list.scrollToPosition(i)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                view = find()
            }
        }
        if (view == null) throw AssertionError("no \"$text\" in ${texts(root)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** An activity to start screens from, as the app's own screens do. */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private inline fun <reified A : Activity> open(): A {
        val intent = waitFor { next()?.takeIf { it.component?.className == A::class.java.name } }
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B

    private fun views(root: View, id: Int): List<View> = when {
        root.id == id && root.isShown -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
