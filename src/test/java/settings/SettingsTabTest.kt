package settings

import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import api.ApiFactory
import app.bootstrap.DeepLinkHandler
import app.main.MainTab
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.pets
import com.galdatec.pet.R
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.device.ui.home.HomeFragment
import com.galdatec.pet.ui.activity.MainActivity
import com.galdatec.settings.settings.ui.activity.AppSettingsActivity
import com.galdatec.settings.settings.ui.activity.UnitsSettingActivity
import com.galdatec.settings.settings.ui.activity.UserInfoActivity
import com.galdatec.settings.settings.ui.fragment.MainSettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.melranix.widget.radiogroup.ChoiceRadioGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Launcher
import start.Launcher.waitFor
import java.time.Duration

/** The settings tab of the main screen, opened by a tap and by a settings link, its header, and the units of its app settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    @Before
    fun signIn() {
        CloudStandIn.start()
        // Clears any locally stored login first, so the app is signed out when the new login
        // starts.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.store.accounts["acc-1"] = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        var signedIn: AccountInfo? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest("ann@example.com", "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        // Blocks until the login succeeds, so every launch starts signed in.
        waitFor { signedIn }
    }

    @After
    fun stopCloud() {
        Launcher.close()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.stop()
    }

    /**
     * Gives the fragment in the main container only while it is visible, so a tab switch counts
     * only once its fragment shows.
     */
    private fun shown(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.fragment_container)?.takeIf { it.isVisible }

    @Test
    fun theSettingsTabShowsTheSettingsScreen() {
        val main = Launcher.launch() as MainActivity
        // Setting selectedItemId acts like a tap on the tab and runs the navigation's selection
        // listener.
        main.findViewById<BottomNavigationView>(R.id.navigate_view).selectedItemId = MainTab.SETTINGS.id
        waitFor { shown(main) as? MainSettingFragment }
    }

    @Test
    fun aSettingsLinkSelectsTheTabAndOpensAppSettings() {
        val main = Launcher.launch() as MainActivity
        // The link has to start app settings and also select the settings tab in the main
        // activity, as both are checked.
        DeepLinkHandler.handleSchemeUrl(main, "galdatec://app/settings/settings")
        // Each call to next removes one queued intent, so the wait skips other starts until the
        // app settings one arrives.
        val next = waitFor { next()?.takeIf { it.component!!.className == AppSettingsActivity::class.java.name } }
        assertEquals(AppSettingsActivity::class.java.name, next.component!!.className)
        waitFor { shown(main) as? MainSettingFragment }
        assertEquals(MainTab.SETTINGS.id, main.findViewById<BottomNavigationView>(R.id.navigate_view).selectedItemId)
    }

    @Test
    fun theHeaderOpensTheUserPageWhereARenameReachesTheCloud() {
        val main = Launcher.launch() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.navigate_view).selectedItemId = MainTab.SETTINGS.id
        // tap finds the header by its semantics text and then clicks it or touches it.
        tap(main, "Ann") // the header shows the account's own name
        // Robolectric does not run the started user page, so it is opened here with the app's own
        // intent, keeping its extras.
        val intent = waitFor { next()?.takeIf { it.component!!.className == UserInfoActivity::class.java.name } }
        val info = Launcher.open(UserInfoActivity::class.java, intent)
        // nickName stays empty until the screen has loaded the account, so the wait is for a
        // non-empty name.
        assertEquals("Ann", waitFor { info.viewModel.uiState.value.nickName.takeIf { it.isNotEmpty() } })
        info.viewModel.updateNickName("Annie")
        waitFor { info.viewModel.uiState.value.nickName.takeIf { it == "Annie" } }
        assertEquals("Annie", CloudStandIn.store.accounts.getValue("acc-1").nickname)
    }

    @Test
    fun aNewAccountShowsFiguresInItsUnitsAndTheUnitsScreenChangesThemForGood() {
        // A pet that ate 100 g today is stored on the account and fetched with force before
        // launch, so the home screen has it.
        CloudStandIn.store.accounts.getValue("acc-1").pets.add(JsonObject().apply {
            addProperty("petId", 7)
            addProperty("petName", "Rex")
            addProperty("todayFoodIntakeInG", 100)
        })
        var pets: Any? = null
        DataBusManager.getPetInfoDataBus().getPetListForce(false, true).subscribe({ pets = it }, { throw it })
        waitFor { pets }
        val main = Launcher.launch() as MainActivity
        // The home fragment's pet card list; food reads the food intake text of the first card, or
        // null until that card is bound.
        val cards = waitFor { shown(main) as? HomeFragment }.binding!!.rlPets
        val food = { cards.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(com.galdatec.pet.device.R.id.tv_food_intake)?.text?.toString() }
        // A new account shows ounces: 100 g appears as 3.5 oz, 100 grams being about 3.53 ounces.
        waitFor { food()?.takeIf { it == "3.5 oz" } }

        val units = Launcher.open(UnitsSettingActivity::class.java)
        val foodUnit = units.findViewById<ChoiceRadioGroup>(com.galdatec.settings.R.id.pet_food_unit)
        // The food unit group starts on oz, matching the cards.
        assertEquals("oz", waitFor { foodUnit.getCheckItem() })
        (foodUnit.getChildAt(1) as RadioButton).apply { isPressed = true }.performClick()
        // Choosing the second button, grams, changes the cards to 100 g without reopening the home
        // screen.
        waitFor { food()?.takeIf { it == "100 g" } }
        // The next start reads the units back from the account.
        var read: Any? = null
        // The test waits only for this read to answer, then checks that the cards still show grams
        // after it.
        DataBusManager.getAccountInfoDataBus().getUserUnitInfoForce().subscribe({ read = it }, { throw it })
        waitFor { read }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the cards are drawn again
        assertEquals("100 g", food())
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call gives the next one the app
     * started, or null.
     */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
