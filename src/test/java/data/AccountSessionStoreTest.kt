/*
 * Runs the account session through simulated restarts. Each restarted() builds a new
 * AccountRepository that reloads its state from storage. Writes go through StorageManager's
 * "account" store, under the "account_info" key, as Gson JSON. StorageManager is initialized
 * before any repository or store is created.
 */
package data

import android.app.Application
import app.storage2.StorageManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.repository.AccountRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account session that decides "signed in" at start: kept in the "account" store, restored by
 * initCache on the next start, rewritten on change and wiped by logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSessionStoreTest {

    /**
     * A new repository holds nothing in memory, so whatever it reports after initCache came from
     * storage, as on a real cold start.
     */
    private fun restarted() = AccountRepository().apply { initCache() }

    @Test
    fun sessionSurvivesRestartUntilLogout() {
        StorageManager.initialize(RuntimeEnvironment.getApplication())
        // MMKV's native library can't load on the JVM, so the store falls back to SharedPreferences.
        assertTrue(StorageManager.describeStorage().contains("SpStorage"))
        assertFalse(restarted().isLogin())

        // A session as an earlier run left it.
        val info = AccountInfo("acc-1", "tok-1", "a@b.co", "", "Ann", null, "en", "US")
        // The session is written in the same Gson form that the repository reads, so initCache can
        // restore it.
        StorageManager.createStorage("account").putString("account_info", Gson().toJson(info))

        val session = restarted()
        assertTrue(session.isLogin())
        assertEquals("tok-1", session.token)
        session.updateCountryCode("DE")
        // A new repository sees the new code, so updateCountryCode wrote the change through to
        // storage.
        assertEquals("DE", restarted().accountInfo?.countryCode)

        session.logoutClearLocal()
        val afterLogout = restarted()
        assertFalse(afterLogout.isLogin())
        assertNull(afterLogout.token)
    }
}
