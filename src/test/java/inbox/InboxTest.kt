package inbox

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.inbox
import cloud.sendCommunityMessage
import cloud.sendDeviceMessage
import cloud.sendSystemMessage
import com.galdatec.pet.PetApplication
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.inbox.ui.CommunityActivity
import com.galdatec.pet.inbox.ui.DeviceActivity
import com.galdatec.pet.inbox.ui.GaldatecActivity
import com.galdatec.pet.inbox.ui.InboxMainActivity
import com.galdatec.pet.inbox.repository.InboxRepository
import api.ApiFactory
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.framework.mvvm.BaseViewModel
import com.galdatec.pet.notification.PetFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Launcher

/** The inbox: reached from a pushed message, its lists, reading and deleting messages. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    /**
     * Read through a getter, so each use asks ApplicationProvider again and gets the context typed
     * as PetApplication.
     */
    private val app get() = ApplicationProvider.getApplicationContext<PetApplication>()
    private lateinit var account: Account

    @Before
    fun signIn() {
        // The cloud has to be running before the login below, which is answered by it; stopCloud
        // stops it again after the opened screens are closed.
        CloudStandIn.start()
        // The stored password is the SHA-256 of the plain text, the same value that sha256Password
        // puts into the LogInRequest, so the login matches.
        account = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        CloudStandIn.store.accounts[account.accountId] = account
        // signedIn is filled from the subscription; an error is rethrown so a failed login shows
        // up as that error rather than only as a wait with no result.
        var signedIn: AccountInfo? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(account.email, "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        // Launcher.waitFor is used throughout as a wait until its block gives a non-null value,
        // which it then returns.
        Launcher.waitFor { signedIn }
        // Keeps the device list object the repository already holds, so rows() can wait for a list
        // loaded after this sign-in.
        staleSessions = inbox().deviceNotifications.value
    }

    @After
    fun stopCloud() {
        // Screens opened through Launcher are closed before the cloud they talk to is stopped.
        Launcher.close()
        CloudStandIn.stop()
    }

    /** The device sessions that an earlier sign-in left in the app's inbox, which the app keeps. */
    private var staleSessions: Any? = null

    private fun inbox() = ApiFactory.create(InboxRepository::class.java)

    /** The inbox's rows, once the app holds the lists that the cloud answered for this sign-in. */
    private fun rows(screen: InboxMainActivity): RecyclerView {
        // The !== test compares by reference: a newly loaded list counts even if its content
        // equals the old one, while the very object kept in staleSessions does not.
        Launcher.waitFor { inbox().deviceNotifications.value?.takeIf { it !== staleSessions } }
        // rl_msg is the list id used on the inbox and on every session screen in these tests.
        return list(screen, com.galdatec.pet.inbox.R.id.rl_msg)
    }

    /** Taps the notification of a pushed message and follows the screens that it opens to the inbox. */
    private fun openInboxFromPush(): InboxMainActivity {
        // Robolectric builds and creates the service, so onMessageReceived posts through the
        // shadowed NotificationManager that is read below.
        val service = Robolectric.buildService(PetFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // Version "2" is what makes the service post a notification; PushTest shows version
            // "1" and empty data posting none.
            putString("version", "2"); putString("title", "Feeder"); putString("body", "Food is low")
            putString("jumpPageUrl", "galdatec://pet/inbox/messageCenter")
        }))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // last() takes the notification just posted; the shadow of its PendingIntent gives back
        // the Intent it wraps.
        val opens = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
        // The target class is loaded by name from the intent, so the test opens whatever activity
        // the notification names.
        val main = Launcher.open(Class.forName(opens.component!!.className).asSubclass(Activity::class.java), opens)
        // That screen starts the next one itself; the wait repeats until the shadow reports a
        // started activity, which must be the inbox.
        val next = Launcher.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(InboxMainActivity::class.java.name, next.component?.className)
        return Launcher.open(InboxMainActivity::class.java, next)
    }

    /**
     * A RecyclerView only creates child rows after measure and layout; 1080 by 4000 pixels leaves
     * room for every row in these tests, so childCount equals the rows shown.
     */
    private fun list(activity: Activity, id: Int): RecyclerView = activity.findViewById<RecyclerView>(id).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Each row becomes one string of its texts in view order joined by spaces, e.g. texts "Kitchen
     * feeder" and "Food is low" give "Kitchen feeder Food is low".
     */
    private fun RecyclerView.texts(): List<String> = (0 until childCount).map { row ->
        texts(getChildAt(row)).joinToString(" ")
    }

    /**
     * Depth-first walk of the row; a TextView counts only when its own visibility is VISIBLE and
     * its text is not blank.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.visibility == View.VISIBLE }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Checks the class of the last activity started from the given screen before opening it, so a
     * row that opens the wrong screen fails here.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component?.className)
        return Launcher.open(type, next)
    }

    /**
     * Calls BaseMvvmActivity's getViewModel by reflection with access checks turned off and casts
     * the result.
     */
    private fun viewModel(activity: Activity): BaseViewModel =
        BaseMvvmActivity::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(activity) as BaseViewModel

    private fun confirmDialog(activity: FragmentActivity) {
        // The block gives a non-null value at once, so this passes through waitFor a single time
        // before the dialog is looked up.
        Launcher.waitFor { 0 }
        // last() takes the newest DialogFragment and throws when none is shown.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.requireView().findViewById<Button>(com.galdatec.pet.widget.R.id.btn_positive).performClick()
    }

    @Test
    fun deviceMessagesAreListedReadAndDeleted() {
        // One system message and two device messages of dev-1 give three inbox rows, the device
        // session third.
        account.sendSystemMessage("Welcome", "Hello Ann")
        val first = account.sendDeviceMessage("dev-1", "Kitchen feeder", "pet:device:feedNotify", "Fed 10 g", at = 1_000)
        val second = account.sendDeviceMessage("dev-1", "Kitchen feeder", "pet:device:lackFoodNotify", "Food is low", at = 2_000)
        val inbox = openInboxFromPush()
        val rows = rows(inbox)
        // The session row must end with the later message's body followed by 2, as both messages
        // of dev-1 are in it.
        Launcher.waitFor { rows.texts().takeIf { it.size == 3 && it[2].endsWith("Food is low 2") } }
        val feeder = rows.texts()[2]
        assertTrue(feeder, feeder.startsWith("Kitchen feeder") && feeder.endsWith("Food is low 2"))

        rows.getChildAt(2).performClick()
        val session = follow(inbox, DeviceActivity::class.java)
        // Opening the session marks its messages read in the cloud, so the wait ends once every
        // device message there is read.
        Launcher.waitFor { account.inbox.devices.all { it.second.readStatus }.takeIf { it } }
        val messages = list(session, com.galdatec.pet.inbox.R.id.rl_msg)
        assertTrue(messages.texts().any { it.endsWith("Food is low") })

        // The last row is the one deleted; the checks below show it held first, leaving only
        // second in the cloud.
        messages.getChildAt(messages.childCount - 1).performLongClick()
        confirmDialog(session)
        Launcher.waitFor { account.inbox.devices.takeIf { it.size == 1 } }
        assertEquals(listOf(second.id), account.inbox.devices.map { it.second.id })
        assertTrue(first.id !in account.inbox.all().map { it.id })
    }

    @Test
    fun deletingTheLastMessageOfAYearTakesItsHeadersOff() {
        // The two messages a year apart give each year its own headers in the session list.
        account.sendDeviceMessage("dev-1", "Kitchen feeder", "pet:device:feedNotify", "Fed 10 g", at = 1_717_243_200_000) // 2024-06-01
        account.sendDeviceMessage("dev-1", "Kitchen feeder", "pet:device:lackFoodNotify", "Food is low", at = 1_685_620_800_000) // 2023-06-01
        val inbox = openInboxFromPush()
        val rows = rows(inbox)
        Launcher.waitFor { rows.texts().takeIf { it.size == 3 && it[2].contains("Fed 10 g") } }
        rows.getChildAt(2).performClick()
        val session = follow(inbox, DeviceActivity::class.java)
        val messages = list(session, com.galdatec.pet.inbox.R.id.rl_msg)
        // The placeholder, then a year header, a date header and the message for each year.
        assertEquals(7, messages.adapter!!.itemCount)
        // Index 3 comes after the placeholder and the two headers of the newer year, so that
        // year's message is listed first.
        assertTrue(messages.texts()[3].endsWith("Fed 10 g"))

        messages.getChildAt(3).performLongClick()
        confirmDialog(session)
        Launcher.waitFor { account.inbox.devices.takeIf { it.size == 1 } }
        // The adapter changes only after the cloud has deleted the message; 7 items less the
        // message and its two headers leaves 4.
        Launcher.waitFor { messages.adapter!!.itemCount.takeIf { it < 7 } }
        // The 2024 headers go with its only message.
        assertEquals(4, messages.adapter!!.itemCount)
    }

    @Test
    fun systemAndCommunityMessagesOpenFromTheirRows() {
        // Both system messages share one row, which shows the later one; the community message has
        // a row of its own, giving two rows.
        account.sendSystemMessage("Welcome", "Hello Ann", at = 1_000)
        account.sendSystemMessage("Update", "New features", at = 2_000)
        // The extra JSON carries the nickname that the community row is expected to start with.
        account.sendCommunityMessage("New comment", "Nice cat!", """{"contentId":7,"nickName":"Bob","actionType":2,"communityType":1}""")
        val inbox = openInboxFromPush()
        val rows = rows(inbox)
        Launcher.waitFor { rows.texts().takeIf { it.size == 2 && it[0].contains("New features") && it[1].contains("Nice cat!") } }

        // rows still refers to the inbox list, which can be tapped again after the system screen
        // is opened.
        rows.getChildAt(0).performClick()
        val system = follow(inbox, GaldatecActivity::class.java)
        Launcher.waitFor { account.inbox.system.all { it.readStatus }.takeIf { it } }
        // The list is laid out again on each pass, so rows added after the cloud answers appear in
        // the texts.
        Launcher.waitFor { list(system, com.galdatec.pet.inbox.R.id.rl_msg).texts()
            .takeIf { texts -> texts.size == 2 && texts.any { it.contains("Hello Ann") } && texts.any { it.contains("New features") } } }

        rows.getChildAt(1).performClick()
        val community = follow(inbox, CommunityActivity::class.java)
        val posts = list(community, com.galdatec.pet.inbox.R.id.rl_msg)
        assertTrue(posts.texts().single(), posts.texts().single().startsWith("Bob"))
        posts.getChildAt(0).performLongClick()
        confirmDialog(community)
        // The community list in the cloud must be empty once the long click and confirmation have
        // gone through.
        Launcher.waitFor { account.inbox.community.isEmpty().takeIf { it } }
    }

    @Test
    fun markAllReadMarksEveryMessageReadInTheCloud() {
        account.sendSystemMessage("Welcome", "Hello Ann")
        account.sendDeviceMessage("dev-1", "Kitchen feeder", "pet:device:feedNotify", "Fed 10 g")
        val inbox = openInboxFromPush()
        val rows = rows(inbox)
        Launcher.waitFor { rows.texts().takeIf { it.size == 3 && it[2].contains("Fed 10 g") } }
        (inbox.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_right_sub_icon).parent as View).performClick()
        // Both the cloud and the laid-out list are polled, as the screen changes only after the
        // cloud has answered.
        Launcher.waitFor { account.inbox.all().all { it.readStatus }.takeIf { it } }
        Launcher.waitFor { list(inbox, com.galdatec.pet.inbox.R.id.rl_msg).texts().takeIf { rows -> rows.none { it.endsWith(" 1") } } }
    }

    @Test
    fun aSessionThatTheCloudRefusesToDeleteStaysListed() {
        account.sendDeviceMessage("dev-1", "Kitchen feeder", "pet:device:feedNotify", "Fed 10 g")
        val inbox = openInboxFromPush()
        val rows = rows(inbox)
        Launcher.waitFor { rows.texts().takeIf { it.size == 3 && it[2].contains("Fed 10 g") } }
        CloudStandIn.store.sessions.clear()
        rows.getChildAt(2).performLongClick()
        confirmDialog(inbox)
        // The cloud refuses, and the session is only taken off once the cloud has deleted it.
        Launcher.waitFor { viewModel(inbox).getUiEvents().getErrorLiveData().value }
        assertEquals(1, account.inbox.devices.size)
        // The inbox still lays out three rows, the refused session among them.
        assertEquals(3, list(inbox, com.galdatec.pet.inbox.R.id.rl_msg).texts().size)
    }
}
