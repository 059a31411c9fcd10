package settings

import app.settings.AppLanguageUtil
import cloud.CloudStandIn
import com.galdatec.settings.settings.ui.activity.LanguageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** App settings: the language, applied and kept across a restart. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    @Before
    fun startCloud() {
        CloudStandIn.start()
    }

    @After
    fun stopCloud() {
        CloudStandIn.stop()
        Locale.setDefault(Locale.US)
    }

    /**
     * `setup` drives the activity through create, start and resume, so its view model exists
     * before the rows are read.
     */
    private fun languageScreen() = Robolectric.buildActivity(LanguageActivity::class.java).setup()

    private fun ticked(screen: LanguageActivity) = LanguageActivity.viewModelOf(screen).getLanguages().filter { it.selected }

    @Test
    fun chosenLanguageIsAppliedAndKept() {
        val screen = languageScreen()
        // English is the only language ticked before any choice is made.
        assertEquals(listOf("en"), ticked(screen.get()).map { it.countryCode })
        LanguageActivity.viewModelOf(screen.get()).select("de")
        // Selecting a language finishes the screen at once.
        assertTrue(screen.get().isFinishing)
        assertEquals("de", AppLanguageUtil.resolveLocale().language)
        // A new screen, as after a restart, ticks the kept language.
        assertEquals(listOf("de"), ticked(languageScreen().get()).map { it.countryCode })
    }
}
