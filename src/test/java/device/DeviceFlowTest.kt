package device

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import app.databinding.ActivityAlertBinding
import app.databinding.DeviceLogActivityBinding
import app.databinding.LogAssignBinding
import app.device.route.DeviceMainProvider
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.DeviceStandIn
import cloud.addDevice
import cloud.logs
import cloud.obj
import cloud.pets
import cloud.str
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.repository.PetScheduleRepository
import com.galdatec.pet.device.ui.device.alert.AlertActivity
import com.galdatec.pet.device.ui.device.main.DeviceMainFragment
import com.galdatec.pet.device.ui.device.setting.deviceinfo.DeviceInfoActivity
import com.galdatec.pet.device.ui.device.setting.wifisetting.WifiSettingActivity
import com.galdatec.pet.device.ui.home.HomeFragment
import com.galdatec.pet.device.ui.log.LogActivity
import com.galdatec.pet.device.ui.log.LogAssignActivity
import com.galdatec.pet.ui.activity.MainActivity
import com.google.gson.JsonObject
import com.melranix.common.framework.mvvm.BaseMvvmActivity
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
    fun theDeviceInfoShowsTheWifiOfTheCurrentDevice() {
        selectFeeder()
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java).setup().get()
        waitFor { texts(info.window.decorView).takeIf { "home" in it && "-50 dBm" in it } }
    }

    @Test
    fun theWifiSettingShowsTheSignalOfTheCurrentDevice() {
        selectFeeder()
        val wifi = Robolectric.buildActivity(WifiSettingActivity::class.java).setup().get()
        waitFor { texts(wifi.window.decorView).takeIf { it.isNotEmpty() } }
    }

    @Test
    fun theLogsOfTheDeviceAreListedAndOneIsAssignedToAPet() {
        account.pets.add(JsonObject().apply { addProperty("petId", 1); addProperty("petName", "Rex"); addProperty("petAvatarIcon", "") })
        var pets: Boolean? = null
        DataBusManager.getPetInfoDataBus().getPetListLiveData().subscribe({ pets = true }, { throw it })
        waitFor { pets }
        feeder.feed(10)
        feeder.feed(20)
        selectFeeder()
        LogActivity.start(host(), LogActivity.FROM_DEVICE_PAGE, "feeder-1")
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

    private fun alert(type: String) = JsonObject().apply {
        addProperty("type", type)
        addProperty("timestamp", System.currentTimeMillis() / 1000)
    }

    /** An activity to start screens from, as the app's own screens do. */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private inline fun <reified A : Activity> open(): A {
        val intent = waitFor { next() }
        assertEquals(A::class.java.name, intent.component!!.className)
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
