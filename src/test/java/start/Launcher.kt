package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as the launcher does (its MAIN/LAUNCHER activity) and follows the activity that
 * the launcher opens once its background start-up work has answered.
 */
object Launcher {
    private val launched = mutableListOf<ActivityController<out Activity>>()

    fun launch(): Activity {
        // The tests share one JVM: what an earlier test launched is closed first, as a new app
        // process would not have it (a stale MainActivity would still observe the app's events).
        close()
        // ClickUtils' debounce gate is static and reopens through a delayed post on the looper that an
        // earlier test left behind: a new process starts with it open.
        ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled").apply { isAccessible = true }.setBoolean(null, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).also { launched += it }.setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
            .also { launched += it }.setup().get()
    }

    /** Destroys what was launched, as the system does when the app's screens are closed. */
    fun close() {
        launched.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        launched.clear()
    }

    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.galdatec.pet", SplashActivity::class.java.name)

    /** Runs the main looper until [value] gives a result; background threads answer meanwhile. */
    fun <T : Any> waitFor(seconds: Int = 20, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came within $seconds s")
    }
}
