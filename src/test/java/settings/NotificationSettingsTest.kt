package settings

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import api.ApiFactory
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.addDevice
import cloud.mutedDevices
import cloud.notifySetting
import com.galdatec.pet.R
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.settings.network.model.OpType
import com.galdatec.settings.settings.ui.activity.DeviceMsgSettingsActivity
import com.galdatec.settings.settings.ui.activity.NotificationsSettingsActivity
import com.galdatec.settings.settings.ui.dialog.PetTimePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Launcher

/** Notification and device message settings: saved to the cloud, do not disturb through its time picker, and read back by a new screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private lateinit var account: Account

    @Before
    fun signIn() {
        CloudStandIn.start()
        account = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        CloudStandIn.store.accounts[account.accountId] = account
        var signedIn: AccountInfo? = null
        // sha256Password hashes the request's password, matching the account's stored password
        // hashed with sha256.
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(account.email, "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        // Blocks until the login's success callback sets signedIn, so every test starts signed in.
        Launcher.waitFor { signedIn }
    }

    @After
    fun stopCloud() {
        Launcher.close()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.stop()
    }

    private fun notificationScreen() = Launcher.open(NotificationsSettingsActivity::class.java)

    @Test
    fun notificationSettingsAreSavedAndReadBack() {
        val screen = notificationScreen()
        // Waiting for messages to show as on means the screen has loaded the stored settings
        // before they are changed.
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.messagesEnabled } }
        screen.viewModel.updateMessages(false)
        // Times are seconds from midnight: 23 * 3600 is 82800, shown as 23:00, and 6 * 3600 + 30 *
        // 60 is 23400, shown as 06:30, as the checks on the second screen confirm.
        screen.viewModel.updateDisturb(true, 23 * 3600L, 6 * 3600L + 30 * 60)
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { !it.messagesEnabled && it.disturbEnabled } }
        // The messages switch is stored on the account as systemNotifEnabled.
        assertFalse(account.notifySetting.systemNotifEnabled)

        // A second screen reads the settings afresh, so its texts show what was saved rather than
        // what the first screen held.
        val again = notificationScreen()
        val shown = Launcher.waitFor { again.viewModel.uiState.value.takeIf { it.disturbEnabled } }
        assertFalse(shown.messagesEnabled)
        assertEquals("23:00", shown.startTimeText)
        assertEquals("06:30", shown.endTimeText)
    }

    @Test
    fun aDoNotDisturbStartPickedOnTheScreenIsSavedToTheCloud() {
        // Seeded on the stored account before the screen opens, so the loaded state already has do
        // not disturb on.
        account.notifySetting.donotDisturbEnabled = true
        val screen = notificationScreen()
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.disturbEnabled } }
        // Taps the row carrying that string resource's text, which brings up the time picker
        // dialog.
        tap(screen, screen.getString(R.string.setting_settings_notification_06))
        // The dialog is looked up among the fragments and waited on until hourPicker is non-null,
        // as it is null before then.
        val picker = Launcher.waitFor { screen.supportFragmentManager.fragments.filterIsInstance<PetTimePickerDialog>().firstOrNull()?.takeIf { it.hourPicker != null } }
        assertEquals(22, picker.hourPicker!!.currentPosition) // it opens on the saved start, 22:00
        // Picker positions equal the hour and minute: the saved 22:00 start sits at position 22,
        // and 23 with 15 gives 23:15, which is 83700 seconds.
        picker.hourPicker!!.currentPosition = 23
        picker.minutePicker!!.currentPosition = 15
        picker.requireDialog().findViewById<View>(R.id.btn_time_confirm).performClick()
        // The confirm click saves through the cloud, so the test waits for the stored start to
        // become 83700 seconds.
        Launcher.waitFor { account.notifySetting.takeIf { it.donotDisturbStartTime == 23 * 3600L + 15 * 60 } }
        // Picking a start leaves the end alone: it stays at 7 * 3600, which is 25200 seconds or
        // 07:00.
        assertEquals(7 * 3600L, account.notifySetting.donotDisturbEndTime)
        assertEquals("23:15", Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.startSeconds == 23 * 3600L + 15 * 60 } }.startTimeText)
    }

    @Test
    fun aSwitchTheCloudDoesNotTakeStaysAsItWas() {
        val screen = notificationScreen()
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.messagesEnabled } }
        CloudStandIn.stop() // the phone is offline
        screen.viewModel.updateMessages(false)
        // The error event marks that the failed save has been handled, so the checks below see the
        // settled state.
        Launcher.waitFor { screen.viewModel.getUiEvents().getErrorLiveData().value }
        // After a failed save the switch shows its old value, and the account keeps it too.
        assertTrue(screen.viewModel.uiState.value.messagesEnabled)
        assertTrue(account.notifySetting.systemNotifEnabled)
    }

    @Test
    fun aSwitchTappedAgainAfterAFailedTapStillAsksForTheOtherValue() {
        // open installs the signed package first, so this screen can be opened without
        // Launcher.launch.
        val screen = Launcher.open(DeviceMsgSettingsActivity::class.java)
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.deviceMsgEnabled } }
        // Looks up the last node with a click action afresh on each call, as the tree can change
        // between taps.
        fun tapSwitch() = click(nodes(screen).last { it.config.getOrNull(SemanticsActions.OnClick) != null })
        val sessions = HashMap(CloudStandIn.store.sessions)
        CloudStandIn.stop() // the phone is offline, so the first tap fails
        tapSwitch()
        Launcher.waitFor { screen.viewModel.getUiEvents().getErrorLiveData().value }
        CloudStandIn.start()
        CloudStandIn.store.accounts[account.accountId] = account
        CloudStandIn.store.sessions.putAll(sessions)
        // The second tap has to ask for off again, the value the failed tap asked for, because the
        // failure left the stored state unchanged.
        tapSwitch()
        Launcher.waitFor { account.notifySetting.takeIf { !it.deviceNotifEnabled } }
    }

    @Test
    fun deviceMessagesAreSetPerDevice() {
        // Devices are added to the stored account before the screen opens, and the screen's list
        // keeps this order.
        account.addDevice("dev-1", "Kitchen feeder", "feeder")
        account.addDevice("dev-2", "Fountain", "fountain")
        val screen = Launcher.open(DeviceMsgSettingsActivity::class.java)
        Launcher.waitFor { screen.viewModel.uiState.value.takeIf { it.deviceList.map { d -> d.deviceId } == listOf("dev-1", "dev-2") && it.deviceMsgEnabled } }
        // The arguments are the list position (1 for the second device), its id and the new value.
        screen.viewModel.updateDeviceMsgSwitch(1, "dev-2", false)
        Launcher.waitFor { screen.viewModel.uiState.value.deviceList.takeIf { !it[1].msgNotify } }
        // Muting one device records only that device's id on the account.
        assertEquals(setOf("dev-2"), account.mutedDevices)

        // OpType.DEVICE.value selects the overall device messages switch, stored as
        // deviceNotifEnabled, separately from the per-device mutes.
        screen.viewModel.updateMsgSwitch(OpType.DEVICE.value, false)
        Launcher.waitFor { account.notifySetting.takeIf { !it.deviceNotifEnabled } }
        val again = Launcher.open(DeviceMsgSettingsActivity::class.java)
        val shown = Launcher.waitFor { again.viewModel.uiState.value.takeIf { it.deviceList.map { d -> d.deviceId } == listOf("dev-1", "dev-2") } }
        // A fresh screen shows the overall switch off and keeps the per-device values: dev-1 on
        // and dev-2 off.
        assertFalse(shown.deviceMsgEnabled)
        assertEquals(listOf(true, false), shown.deviceList.map { it.msgNotify })
    }
}
