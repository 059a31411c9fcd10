package settings

import android.content.Intent
import api.ApiFactory
import app.bootstrap.DeepLinkHandler
import app.main.MainTab
import app.route3.CompProviders
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import com.galdatec.pet.R
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.ui.activity.MainActivity
import com.galdatec.settings.settings.ui.activity.AppSettingsActivity
import com.galdatec.settings.settings.ui.activity.UserInfoActivity
import com.galdatec.settings.settings.ui.fragment.MainSettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Launcher
import start.Launcher.waitFor

/** The settings tab of the main screen, opened by a tap and by a settings link. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    @Before
    fun signIn() {
        CloudStandIn.start()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.store.accounts["acc-1"] = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        var signedIn: AccountInfo? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest("ann@example.com", "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        waitFor { signedIn }
    }

    @After
    fun stopCloud() {
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.stop()
    }

    private fun shown(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.fragment_container)?.takeIf { it.isVisible }

    @Test
    fun theSettingsTabShowsTheSettingsScreen() {
        val main = Launcher.launch() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.navigate_view).selectedItemId = MainTab.SETTINGS.id
        waitFor { shown(main) as? MainSettingFragment }
    }

    @Test
    fun aSettingsLinkSelectsTheTabAndOpensAppSettings() {
        val main = Launcher.launch() as MainActivity
        DeepLinkHandler.handleSchemeUrl(main, "galdatec://app/settings/settings")
        val next = waitFor { next()?.takeIf { it.component!!.className == AppSettingsActivity::class.java.name } }
        assertEquals(AppSettingsActivity::class.java.name, next.component!!.className)
        waitFor { shown(main) as? MainSettingFragment }
        assertEquals(MainTab.SETTINGS.id, main.findViewById<BottomNavigationView>(R.id.navigate_view).selectedItemId)
    }

    @Test
    fun theSettingsHomeShowsTheUserAndRenamesThem() {
        val main = Launcher.launch() as MainActivity
        CompProviders.getSettingsProvider()!!.openSettingsHome(main)
        val intent = waitFor { next() }
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
        assertEquals("Ann", waitFor { info.viewModel.uiState.value.nickName.takeIf { it.isNotEmpty() } })
        info.viewModel.updateNickName("Annie")
        waitFor { info.viewModel.uiState.value.nickName.takeIf { it == "Annie" } }
        assertEquals("Annie", CloudStandIn.store.accounts.getValue("acc-1").nickname)
    }

    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
