/*
 * Checks push handling under Robolectric against CloudStandIn: how the token from
 * FirebaseTokenStore reaches the cloud, and how PetFirebaseMessagingService turns a data message
 * into a notification. The cloud starts before each test and stops after it. signIn is called only
 * by the tests that need an account, so the token tests can fetch once while signed out and again
 * after sign-in. Pushes go straight into onMessageReceived on a service built by Robolectric, and
 * their results are read from the shadowed NotificationManager.
 */
package inbox

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.notification.push.FirebaseTokenStore
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.pushTokens
import com.galdatec.pet.PetApplication
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.notification.PetFirebaseMessagingService
import com.galdatec.pet.ui.activity.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Launcher

/** Push: the token that Firebase messaging hands out, its registration, and a pushed message. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = ApplicationProvider.getApplicationContext<PetApplication>()

    @Before
    fun startCloud() {
        CloudStandIn.start()
    }

    @After
    fun stopCloud() {
        CloudStandIn.stop()
    }

    /**
     * The same sign-in as in InboxTest: the stored password is the SHA-256 of the plain one sent
     * hashed in the LogInRequest, and a login error is rethrown.
     */
    private fun signIn(): Account {
        val account = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        CloudStandIn.store.accounts[account.accountId] = account
        var signedIn: AccountInfo? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(account.email, "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        Launcher.waitFor { signedIn }
        return account
    }

    @Test
    fun signedInUsersTokenIsRegisteredWithTheCloud() {
        val account = signIn()
        // Fetching the token while signed in sends it to the cloud, where it appears among the
        // account's push tokens.
        app.fetchPushToken()
        val registered = Launcher.waitFor { account.pushTokens.takeIf { it.isNotEmpty() } }
        // The cloud must hold exactly one token, the one FirebaseTokenStore kept on the phone.
        assertEquals(setOf(FirebaseTokenStore.loadFirebaseToken()), registered)
    }

    @Test
    fun signedOutTokenIsOnlyKeptOnThePhone() {
        app.fetchPushToken()
        // While signed out the fetched token only ends up in FirebaseTokenStore.
        val token = Launcher.waitFor { FirebaseTokenStore.loadFirebaseToken() }
        // Signing in later registers the kept token (MainProvider does so when the main screen opens).
        val account = signIn()
        // Signing in does not send the kept token by itself; only the next fetchPushToken
        // registers it.
        assertTrue(account.pushTokens.isEmpty())
        app.fetchPushToken()
        assertEquals(setOf(token), Launcher.waitFor { account.pushTokens.takeIf { it.isNotEmpty() } })
    }

    /**
     * Each pair becomes a string entry in the message's data bundle; no pairs give an empty
     * message.
     */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(PetFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
    }

    /**
     * A getter, so every read sees the notifications posted up to that point.
     */
    private val shown get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun pushedMessageShowsANotificationThatOpensTheApp() {
        push("version" to "2", "title" to "Feeder", "body" to "Food is low", "messageType" to "pet:device:lackFoodNotify",
            "jumpPageUrl" to "galdatec://pet/inbox")
        // single() fails when the push posted no notification or more than one.
        val notification = shown.single()
        assertEquals("Feeder", shadowOf(notification).contentTitle)
        assertEquals("Food is low", shadowOf(notification).contentText)
        // The shadow of the content PendingIntent gives back the Intent the notification opens.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("galdatec://pet/inbox", opens.dataString)
        // The received RemoteMessage travels along with the intent as a serializable extra.
        assertNotNull(opens.getSerializableExtra(PetFirebaseMessagingService.EXTRA_REMOTE_MESSAGE))
    }

    @Test
    fun messagesOfOtherVersionsAndEmptyOnesAreIgnored() {
        // Neither the version "1" message nor the empty one may post anything.
        push("version" to "1", "title" to "Old", "body" to "old format")
        push()
        assertTrue(shown.isEmpty())
    }
}
