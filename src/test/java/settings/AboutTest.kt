package settings

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import api.ApiFactory
import app.deviceconfig.AppConfigManager
import app.main.MainTab
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.appConfigs
import com.galdatec.pet.R
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.platform.web.PetWebViewActivity
import com.galdatec.pet.ui.activity.MainActivity
import com.galdatec.settings.settings.ui.activity.AboutActivity
import com.galdatec.settings.settings.ui.activity.DeviceManualActivity
import com.galdatec.settings.settings.ui.activity.UserExperienceActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Launcher
import start.Launcher.waitFor

/** About, user experience and the device manuals, opened from the settings tab. */
/** A tall screen, so that the whole settings list is laid out. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        CloudStandIn.start()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.store.accounts["acc-1"] = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        // Typed `Any?` because the error branch also stores its throwable, and the assertion
        // message then shows what came back.
        var signedIn: Any? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest("ann@example.com", "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { signedIn = it })
        assertTrue("signed in: $signedIn", waitFor { signedIn } is AccountInfo)
        // Cleared so every test starts with test mode off; the logo tests assert that it turns on.
        DataBusManager.getAppConfigDataBus().testMode = false
    }

    @After
    fun stopCloud() {
        Launcher.close()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.stop()
    }

    /**
     * Skips every started intent whose component is not `name` and polls until one matches.
     */
    private fun next(name: String): Intent = waitFor {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == name }
    }

    private fun settingsTab(): MainActivity {
        val main = Launcher.launch() as MainActivity
        // Setting the selected item switches the bottom navigation to the settings tab, as a tap
        // on it would.
        main.findViewById<BottomNavigationView>(R.id.navigate_view).selectedItemId = MainTab.SETTINGS.id
        return main
    }

    private fun about(): AboutActivity {
        val main = settingsTab()
        // The row is found by its visible text, taken from the string resource rather than a
        // literal.
        tap(main, app.getString(R.string.setting_home_home_07))
        return Launcher.open(AboutActivity::class.java, next(AboutActivity::class.java.name))
    }

    /** The logo: the image below the toolbar that takes taps. */
    private fun logo(about: AboutActivity) = nodes(about).filter {
        // Among nodes with an empty content description and a click action, the one with the
        // largest top edge is taken, so any matching node higher on the screen is passed over.
        it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && it.config.getOrNull(SemanticsActions.OnClick) != null
    }.maxBy { it.boundsInRoot.top }

    @Test
    fun aboutShowsTheVersionAndSixQuickTapsOnTheLogoTurnOnTestMode() {
        val about = about()
        // The expected line is the about label, a space, then the installed `versionName`.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertTrue(texts(about).contains("${app.getString(R.string.setting_home_about_01)} $version"))
        // This text is expected to be absent while test mode is off.
        assertFalse(texts(about).contains(app.getString(R.string.setting_home_about_02)))
        // Six taps in a row, each within the click window of the previous one.
        repeat(6) { click(logo(about)) }
        assertTrue(DataBusManager.getAppConfigDataBus().testMode)
        // The network-config screen is matched by its class name as a string. Only its package is
        // checked, against the About screen's own package.
        assertEquals(about.packageName, next("com.galdatec.pet.network.config.ui.NetworkConfigActivity").component!!.packageName)
    }

    @Test
    fun aPauseBetweenLogoTapsStartsTheCountAgain() {
        val about = about()
        repeat(5) { click(logo(about)) }
        // Real time passes here and the looper's clock is not advanced. With the 50 ms margin past
        // `CLICK_WINDOW_MS`, the next tap begins a new count, so five more taps stay one short and
        // the sixth turns test mode on.
        Thread.sleep(AboutActivity.CLICK_WINDOW_MS + 50)
        repeat(5) { click(logo(about)) }
        assertFalse(DataBusManager.getAppConfigDataBus().testMode)
        click(logo(about))
        assertTrue(DataBusManager.getAppConfigDataBus().testMode)
    }

    @Test
    fun userExperienceIsSavedToTheCloudAndItsPolicyOpensInTheWebPage() {
        val main = settingsTab()
        // Started through the screen's own `start` helper, and the resulting intent is then
        // fetched from the queue.
        UserExperienceActivity.start(main)
        val screen = Launcher.open(UserExperienceActivity::class.java, next(UserExperienceActivity::class.java.name))
        screen.viewModel.updateUserExperience(true)
        // Waits until the view model's state reports the choice as on; `takeIf` keeps the wait
        // going while it is false.
        waitFor { screen.viewModel.experienceImprovementState.value.takeIf { it } }
        // The cloud hands the choice back, as to another phone of the same account.
        var status: Boolean? = null
        DataBusManager.getAccountInfoDataBus().getUserExperienceImprovementStatusForce()
            .subscribe({ status = it.userExperienceImprovementProgramStatus() }, { throw it })
        assertEquals(true, waitFor { status })
        tap(screen, app.getString(R.string.setting_settings_user_experience_improvements_03))
        val page = next(PetWebViewActivity::class.java.name)
        // The page is opened with the English policy URL in its "url" extra.
        assertEquals(UserExperienceActivity.PolicyLanguage.EN.url, page.getStringExtra("url"))
    }

    /**
     * Builds one entry of the device-specification JSON that the manual list reads. An empty `url`
     * stands for a model without a manual.
     */
    private fun manual(name: String, display: String, url: String) = JsonObject().apply {
        add("configModuleList", JsonArray())
        addProperty("hasSpecification", true)
        addProperty("url", url)
        addProperty("modelImg", "")
        addProperty("modelName", name)
        addProperty("modelDisplay", display)
    }

    @Test
    fun theDeviceManualsListTheCloudsModelsAndOpenTheirManual() {
        val specs = JsonObject().apply {
            add("deviceSpecifications", JsonArray().apply {
                add(manual("Pet Feeder", "PF-100", "https://manuals.example/pf-100.pdf"))
                add(manual("Water Fountain", "WF-200", ""))
            })
        }
        // The specifications are stored as a JSON string inside `configValue`, under a config
        // category and key both named `DeviceSpecificationsV2`. The version is the current time in
        // seconds.
        CloudStandIn.store.appConfigs["DeviceSpecificationsV2"] = JsonObject().apply {
            addProperty("category", "DeviceSpecificationsV2")
            addProperty("version", (System.currentTimeMillis() / 1000).toInt())
            add("configList", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("configKey", "DeviceSpecificationsV2")
                    addProperty("configValue", specs.toString())
                })
            })
        }
        val main = settingsTab()
        // Waits until the live data holds exactly PF-100 then WF-200, so the list screen opened
        // below reads loaded data.
        waitFor { AppConfigManager.deviceManualV2LiveData.value?.takeIf { list -> list.map { it.modelDisplay } == listOf("PF-100", "WF-200") } }
        tap(main, app.getString(R.string.setting_home_home_01))
        val manuals = Launcher.open(DeviceManualActivity::class.java, next(DeviceManualActivity::class.java.name))
        assertTrue(texts(manuals).containsAll(listOf("Pet Feeder", "PF-100", "Water Fountain", "WF-200")))
        // A model with no manual does nothing on a tap; one with a manual offers to open it.
        tap(manuals, "Water Fountain")
        // Null means the tap on the model without a manual started nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        tap(manuals, "Pet Feeder")
        val chooser = waitFor { shadowOf(app).nextStartedActivity }
        // The manual is offered through a chooser, and the intent it wraps carries the manual's
        // URL as its data.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://manuals.example/pf-100.pdf", view.data.toString())
    }
}
