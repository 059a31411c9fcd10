/*
 * Three Robolectric tests of start-up against CloudStandIn. A signed-out launch must land on
 * GuideActivity. A signed-in launch must land on MainActivity, whose device tab, with no devices
 * stored, shows the network-config fragment. The main provider found through ARouter must be the
 * very instance that CompProviders holds. Each test starts the cloud and clears the session first,
 * and stops the cloud afterwards.
 */
package start

import cloud.Account
import cloud.CloudStandIn
import com.galdatec.pet.account.ui.GuideActivity
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.ui.activity.MainActivity
import app.main.MainTab
import app.route3.CompProviders
import app.settings.sha256
import com.alibaba.android.arouter.launcher.ARouter
import com.galdatec.router.comp.compMain.IMainCompProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galdatec.pet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: PetApplication, the launcher's routing, the main screen and its providers. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun startCloud() {
        CloudStandIn.start()
        // The account session is process-wide; each test starts signed out.
        DataBusManager.getAccountInfoDataBus().logoutClearLocal()
    }

    @After
    fun stopCloud() {
        CloudStandIn.stop()
    }

    @Test
    fun newUserSeesTheGuide() {
        assertTrue(Launcher.launch() is GuideActivity)
    }

    @Test
    fun signedInUserReachesTheDeviceTab() {
        val email = "ann@example.com"
        // The store keeps the password's SHA-256, and the login request applies sha256Password()
        // to the same plain text before it is sent.
        CloudStandIn.store.accounts["acc-1"] = Account("acc-1", email, "secret1".sha256(), "Ann")
        var signedIn: AccountInfo? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(email, "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        Launcher.waitFor { signedIn }

        val main = Launcher.launch() as MainActivity
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigate_view)
        // Reading the id back confirms the tab took the selection. BottomNavigationView leaves the
        // selection unchanged when the item is missing or its listener refuses it.
        tabs.selectedItemId = MainTab.DEVICE.id
        assertEquals(MainTab.DEVICE.id, tabs.selectedItemId)
        // With no devices the device tab shows the network-config screen, once the cloud has answered.
        val expected = CompProviders.getNetworkConfigProvider()!!.getNetworkConfigFragment().javaClass
        Launcher.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container)
            ?.takeIf { it.isVisible && it.javaClass == expected } }
    }

    @Test
    fun providersAreFoundWithoutScanningDex() {
        // === checks identity: CompProviders must hand back the same object that ARouter's
        // navigation returned.
        val main = ARouter.getInstance().navigation(IMainCompProvider::class.java)
        assertNotNull(main)
        assertTrue(CompProviders.getMainProvider() === main)
    }
}
