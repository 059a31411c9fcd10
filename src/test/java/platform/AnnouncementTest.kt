package platform

import android.content.Intent
import android.os.Looper
import api.ApiFactory
import api.AppApi
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.Notice
import cloud.NoticeContent
import cloud.notices
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.platform.manager.AnnouncementManager
import com.galdatec.pet.platform.ui.AnnouncementActivity
import com.galdatec.pet.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Launcher
import java.time.Duration

/** Announcements: what the cloud publishes is shown once the main screen is up, by its rules. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementTest {
    /**
     * Epoch seconds, the unit of a notice's start and end. The `notice` defaults make a window
     * from one minute ago to one hour ahead.
     */
    private val now = System.currentTimeMillis() / 1000
    /**
     * Re-read through `ApiFactory` on each access. Tests both clear and await the announcement
     * list through this getter.
     */
    private val published get() = ApiFactory.create(AppApi::class.java).announcementLiveData()

    @Before
    fun signIn() {
        CloudStandIn.start()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // The stored password hash of "secret1" is what the login below must match, after
        // `sha256Password` hashes the request's password.
        CloudStandIn.store.accounts["acc-1"] = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        var signedIn: AccountInfo? = null
        // A login error is rethrown rather than left to keep `signedIn` null.
        DataBusManager.getAccountInfoDataBus().login(LogInRequest("ann@example.com", "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        Launcher.waitFor { signedIn }
        // Cleared after sign-in, so any list published while signing in is not taken as the result
        // a test waits for.
        published.value = null
    }

    @After
    fun stopCloud() {
        // A finished screen is destroyed as the system would do it; one left alive keeps watching the
        // announcements and asks the cloud again each time the list comes back empty.
        Launcher.close()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.stop()
    }

    /**
     * Each notice has a German and an English content. The English one holds the plain title and
     * "Body of <title>", which the assertions read. `os` defaults to "all", which the filter test
     * shows is active on Android.
     */
    private fun notice(id: String, type: String, title: String, start: Long = now - 60, end: Long = now + 3600, os: String = "all") =
        Notice(id, type, start, end, listOf(NoticeContent("de", "$title (de)", "Text"), NoticeContent("en", title, "Body of $title")), os)

    /** Runs the main looper, its clock too, until the app starts the announcement screen. */
    private fun announcementIntent(): Intent = Launcher.waitFor {
        // Each poll advances the looper's clock by 200 ms, so delayed posts on the main thread get
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Drains the started-activity queue, dropping other starts such as the main screen's. It
        // yields the first announcement intent, or null so that `waitFor` keeps polling.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == AnnouncementActivity::class.java.name }
    }

    private fun fetched(): List<String> {
        // Reset first, so the wait returns only this fetch's list. An empty list is non-null and
        // also ends the wait, which the second test relies on.
        published.value = null
        AnnouncementManager.fetchAnnouncements()
        return Launcher.waitFor { published.value }.map { it.id }
    }

    @Test
    fun theMainScreenShowsTheCompulsoryAnnouncementFirstAndItStaysUntilWithdrawn() {
        // The common notice is added first, yet the compel one is the one the screen shows.
        CloudStandIn.store.notices += notice("n-common-1", "common", "Opening hours")
        CloudStandIn.store.notices += notice("n-compel-1", "compel", "Service pause")
        Launcher.launch() as MainActivity
        val screen = Launcher.open(AnnouncementActivity::class.java, announcementIntent())
        assertEquals("Service pause", screen.findViewById<android.widget.TextView>(com.galdatec.pet.R.id.tv_title).text.toString())
        assertEquals("Body of Service pause", screen.findViewById<android.widget.TextView>(com.galdatec.pet.R.id.tv_content).text.toString())
        // Back does not close a compulsory announcement; its button only asks the cloud again.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        // Emptied before the button is pressed, so the cloud is asked again and finds nothing, and
        // the screen then finishes.
        CloudStandIn.store.notices.clear()
        screen.findViewById<android.view.View>(com.galdatec.pet.R.id.btn_ok).performClick()
        Launcher.waitFor { screen.takeIf { it.isFinishing } }
    }

    @Test
    fun aCommonAnnouncementIsShownOnceAndClosesOnItsButton() {
        CloudStandIn.store.notices += notice("n-common-2", "common", "New feeder food")
        assertEquals(listOf("n-common-2"), fetched())
        val screen = Launcher.open(AnnouncementActivity::class.java, announcementIntent())
        screen.findViewById<android.view.View>(com.galdatec.pet.R.id.btn_ok).performClick()
        // The common announcement finishes on the click itself, without any wait.
        assertTrue(screen.isFinishing)
        // A second fetch comes back empty, so a common announcement already shown is not offered
        // again.
        assertEquals(emptyList<String>(), fetched())
    }

    @Test
    fun onlyAnnouncementsForAndroidWithinTheirWindowAreActive() {
        // Three notices are left out: one for iOS, one whose window ended an hour ago and one
        // starting in an hour. Only the Android notice inside its window remains.
        CloudStandIn.store.notices += notice("n-ios", "common", "iPhone only", os = "ios")
        CloudStandIn.store.notices += notice("n-over", "common", "Over", start = now - 7200, end = now - 3600)
        CloudStandIn.store.notices += notice("n-later", "common", "Later", start = now + 3600, end = now + 7200)
        CloudStandIn.store.notices += notice("n-android", "compel", "For Android", os = "android")
        assertEquals(listOf("n-android"), fetched())
    }
}
