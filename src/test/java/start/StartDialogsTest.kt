/*
 * Each test signs an account in through the account data bus against CloudStandIn and seeds the
 * store with one cloud answer: a legal popup, a review config or an app release. It then launches
 * the main screen and waits for the matching dialog fragment to have a view. From there it drives
 * the dialog's buttons and checks the effect on the stored account, the next started activity or
 * the fragment list. stopCloud closes the launcher and signs out before stopping the cloud, so the
 * next test begins signed out.
 */
package start

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.agreedBills
import cloud.appConfigs
import cloud.appReleases
import cloud.legalPopup
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.platform.dialog.AppReviewGuideDialog
import com.galdatec.pet.platform.dialog.AppUpgradeDialog
import com.galdatec.pet.platform.dialog.LegalUpdateDialog
import com.galdatec.pet.ui.activity.MainActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranix.platform.R
import deviceconfig.AppReviewConfig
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
import start.Launcher.waitFor
import java.time.Duration

/** The dialogs that the main screen raises at its start from the cloud's answers and the stored flags. */
@RunWith(RobolectricTestRunner::class)
class StartDialogsTest {

    private val email = "ann@example.com"
    private lateinit var account: Account

    @Before
    fun signIn() {
        CloudStandIn.start()
        // The session on the data bus lives for the whole process, so a sign-in left by an earlier
        // test is cleared before this account is stored.
        DataBusManager.getAccountInfoDataBus().logoutClearLocal()
        // The account is stored with "secret1".sha256(), and the login request calls
        // sha256Password() on the same plain password, so sign-in rests on the two matching.
        account = Account("acc-1", email, "secret1".sha256(), "Ann").apply { countryCode = "US" }
        CloudStandIn.store.accounts["acc-1"] = account
        var signedIn: AccountInfo? = null
        // Success records the AccountInfo and errors are rethrown. waitFor is then given that
        // captured value, so setup ends with a signed-in account.
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(email, "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        waitFor { signedIn }
    }

    @After
    fun stopCloud() {
        Launcher.close()
        DataBusManager.getAccountInfoDataBus().logoutClearLocal()
        CloudStandIn.stop()
    }

    @Test
    fun updatedLegalDocumentsHoldTheAppUntilTheUserAgreesToThem() {
        // The popup's text fields go in as plain properties. Two documents with bill ids 1 and 2
        // are appended to the legalPopup's existing legalDetailList array, which must already be
        // there, since its getAsJsonArray result is used without a null check.
        CloudStandIn.store.legalPopup.apply {
            mapOf("title" to "Updated terms", "headDocument" to "Please read them", "tailDocument" to "", "agreeButton" to "Agree",
                "disagreeButton" to "Disagree", "okButton" to "OK").forEach { (key, value) -> addProperty(key, value) }
            getAsJsonArray("legalDetailList").apply { add(legal(1, "Privacy policy")); add(legal(2, "Terms of use")) }
        }
        val main = Launcher.launch() as MainActivity
        // The dialog is taken only once its view exists, because the text checks and the agree
        // button lookup below read requireView().
        val legal = waitFor { main.supportFragmentManager.fragments.filterIsInstance<LegalUpdateDialog>().firstOrNull()?.takeIf { it.view != null } }
        waitFor { texts(legal.requireView()).takeIf { it.containsAll(listOf("Updated terms", "Privacy policy", "Terms of use")) } }
        // Back leaves it in place: only agreeing (or signing out) ends it.
        legal.requireDialog().onBackPressed()
        waitFor { true }
        assertTrue(legal.isAdded)

        legal.requireView().findViewById<View>(R.id.bt_agree).performClick()
        waitFor { legal.takeIf { !it.isAdded } }
        // account is the very object put in the store, so agreedBills shows what the cloud
        // recorded for the agree click. The set comparison wants both bill ids, in any order.
        assertEquals(setOf(1, 2), account.agreedBills)
    }

    @Test
    fun theReviewGuideComesAtTheLaunchCountTheCloudSetsAndAGoodRatingOpensTheStore() {
        // The ReviewPopupConfig category carries one entry, android with value "1", which the wait
        // below expects AppReviewConfig to read as a launch threshold of 1.
        CloudStandIn.store.appConfigs["ReviewPopupConfig"] = JsonObject().apply {
            addProperty("category", "ReviewPopupConfig")
            addProperty("version", 1)
            add("configList", JsonArray().apply {
                add(JsonObject().apply { addProperty("configKey", "android"); addProperty("configValue", "1") })
            })
        }
        // The first start fetches the setting; the next start of the main screen asks.
        Launcher.launch()
        // takeIf turns any threshold other than 1 into null, so the wait lasts until the first
        // launch's fetch has been applied.
        waitFor { AppReviewConfig.getThreshold().takeIf { it == 1 } }
        // The app counts a launch once a process has its storage key; the tests share one process.
        AppReviewConfig.init(RuntimeEnvironment.getApplication())
        val main = Launcher.launch() as MainActivity
        val guide = waitFor { main.supportFragmentManager.fragments.filterIsInstance<AppReviewGuideDialog>().firstOrNull()?.view }
        // It asks in words: its title and its question show above the rating.
        waitFor { texts(guide).takeIf { it.containsAll(listOf("platform_sheet_review_00", "platform_sheet_review_01")) } }
        // Setting five stars from code is the only action taken on the dialog. The next started
        // activity must then carry the store's details link for this package.
        guide.findViewById<RatingBar>(R.id.rating_bar).rating = 5f
        val store = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(Uri.parse("market://details?id=${main.packageName}"), store.data)
    }

    @Test
    fun aForcedUpgradeTheCloudOffersHoldsTheMainScreenUntilTheUserAnswersAndUpgradeOpensTheStore() {
        // Level 4 is the level this test treats as forced, against level 1 in the once-per-version
        // test.
        CloudStandIn.store.appReleases += release("9.0.0", level = 4)
        val main = Launcher.launch() as MainActivity
        val upgrade = upgradeDialog(main)
        waitFor { texts(upgrade.requireView()).takeIf { "What is new in 9.0.0" in it } }
        // Back leaves it in place: only one of its buttons ends it.
        upgrade.requireDialog().onBackPressed()
        waitFor { true }
        assertTrue(upgrade.isAdded)

        // The upgrade button both opens the store link and ends the dialog. The removal is checked
        // after the started activity.
        upgrade.requireView().findViewById<View>(R.id.btn_upgrade).performClick()
        val store = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(Uri.parse("market://details?id=${main.packageName}"), store.data)
        waitFor { upgrade.takeIf { !it.isAdded } }
    }

    @Test
    fun aNormalUpgradeIsOfferedOncePerVersion() {
        CloudStandIn.store.appReleases += release("9.1.0", level = 1)
        // Cancelling the 9.1.0 offer is the answer that must keep the next launch from offering
        // 9.1.0 again.
        upgradeDialog(Launcher.launch() as MainActivity).requireView().findViewById<View>(R.id.btn_cancel).performClick()

        val again = Launcher.launch() as MainActivity
        // Thirty rounds of 100 ms looper time plus 50 ms of real sleep give 3 s of main-looper
        // time and 1.5 s of wall time, well past the one-second delay before the dialog is posted,
        // so its absence is meaningful.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertFalse(again.supportFragmentManager.fragments.any { it is AppUpgradeDialog })

        // A newer release at the same level is offered again, so the remembered answer is tied to
        // the version, not to the level.
        CloudStandIn.store.appReleases += release("9.2.0", level = 1)
        val newer = upgradeDialog(Launcher.launch() as MainActivity)
        waitFor { texts(newer.requireView()).takeIf { "What is new in 9.2.0" in it } }
    }

    /** The upgrade dialog once shown: the app posts it a second after the cloud's answer. */
    private fun upgradeDialog(main: MainActivity) = waitFor {
        // Each try moves the main looper on by 200 ms, so a post delayed by a second runs after
        // about five tries once the cloud has answered, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        main.supportFragmentManager.fragments.filterIsInstance<AppUpgradeDialog>().firstOrNull()?.takeIf { it.view != null }
    }

    /**
     * Only the version and upgradeLevel vary between releases. pageContent supplies the "What is
     * new in" text that the tests look for.
     */
    private fun release(version: String, level: Int) = JsonObject().apply {
        mapOf("latestVersion" to version, "latestAppVersion" to version, "minSupportedVersion" to "1.0.0", "phoneOS" to "android",
            "pageTitle" to "Version $version", "pageContent" to "What is new in $version").forEach { (key, value) -> addProperty(key, value) }
        addProperty("upgradeLevel", level)
    }

    /**
     * billId is the value the agree click must report back into the account's agreedBills.
     */
    private fun legal(billId: Int, title: String) = JsonObject().apply {
        addProperty("title", title)
        addProperty("popupTime", System.currentTimeMillis())
        addProperty("billId", billId)
        addProperty("document", "The $title")
        add("tags", JsonArray())
    }

    /**
     * Unlike the walk in StartApp, this one ignores visibility, so texts of views that are not
     * shown are counted too.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
