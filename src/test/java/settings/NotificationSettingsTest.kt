package settings

import api.ApiFactory
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.addDevice
import cloud.mutedDevices
import cloud.notifySetting
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.settings.network.model.OpType
import com.galdatec.settings.settings.ui.activity.DeviceMsgSettingsActivity
import com.galdatec.settings.settings.ui.activity.NotificationsSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.Launcher

/** Notification and device message settings: saved to the cloud and read back by a new screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private lateinit var account: Account

    @Before
    fun signIn() {
        CloudStandIn.start()
        account = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        CloudStandIn.store.accounts[account.accountId] = account
        var signedIn: AccountInfo? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(account.email, "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        Launcher.waitFor { signedIn }
    }

    @After
    fun stopCloud() {
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.stop()
    }

    private fun notificationScreen() = Robolectric.buildActivity(NotificationsSettingsActivity::class.java).setup().get()

    @Test
    fun notificationSettingsAreSavedAndReadBack() {
        val screen = notificationScreen()
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.messagesEnabled } }
        screen.viewModel.updateMessages(false)
        screen.viewModel.updateDisturb(true, 23 * 3600L, 6 * 3600L + 30 * 60)
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { !it.messagesEnabled && it.disturbEnabled } }
        assertFalse(account.notifySetting.systemNotifEnabled)

        val again = notificationScreen()
        val shown = Launcher.waitFor { again.viewModel.uiState.value.takeIf { it.disturbEnabled } }
        assertFalse(shown.messagesEnabled)
        assertEquals("23:00", shown.startTimeText)
        assertEquals("06:30", shown.endTimeText)
    }

    @Test
    fun aSwitchTheCloudDoesNotTakeStaysAsItWas() {
        val screen = notificationScreen()
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.messagesEnabled } }
        CloudStandIn.stop() // the phone is offline
        screen.viewModel.updateMessages(false)
        Launcher.waitFor { screen.viewModel.getUiEvents().getErrorLiveData().value }
        assertTrue(screen.viewModel.uiState.value.messagesEnabled)
        assertTrue(account.notifySetting.systemNotifEnabled)
    }

    @Test
    fun deviceMessagesAreSetPerDevice() {
        account.addDevice("dev-1", "Kitchen feeder", "feeder")
        account.addDevice("dev-2", "Fountain", "fountain")
        val screen = Robolectric.buildActivity(DeviceMsgSettingsActivity::class.java).setup().get()
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.deviceList.size == 2 && it.deviceMsgEnabled } }
        screen.viewModel.updateDeviceMsgSwitch(1, "dev-2", false)
        Launcher.waitFor { screen.viewModel.uiState.value.deviceList.takeIf { !it[1].msgNotify } }
        assertEquals(setOf("dev-2"), account.mutedDevices)

        screen.viewModel.updateMsgSwitch(OpType.DEVICE.value, false)
        Launcher.waitFor { account.notifySetting.takeIf { !it.deviceNotifEnabled } }
        val again = Robolectric.buildActivity(DeviceMsgSettingsActivity::class.java).setup().get()
        val shown = Launcher.waitFor { again.viewModel.uiState.value.takeIf { it.deviceList.size == 2 } }
        assertFalse(shown.deviceMsgEnabled)
        assertEquals(listOf(true, false), shown.deviceList.map { it.msgNotify })
    }
}
