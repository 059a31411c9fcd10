/*
 * Runs the app's screens in Robolectric as the system would on a device. It installs a signed
 * package info, starts the launcher activity and builds whatever activity that one starts. Every
 * controller built by launch, open or start goes into launched, and close tears them all down in
 * reverse order. launch calls close first, so each launch begins without the previous screens.
 * waitFor is the shared way to await background results, idling the main looper between polls.
 */
package start

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.common.comp.manager.ErrorUploadManager
import com.galdatec.pet.splash.SplashActivity
import org.bouncycastle.x509.X509V3CertificateGenerator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Date
import javax.security.auth.x500.X500Principal

/**
 * Starts the app as the launcher does (its MAIN/LAUNCHER activity) and follows the activity that
 * the launcher opens once its background start-up work has answered.
 */
object Launcher {
    /**
     * Controllers in build order; close walks this list backwards.
     */
    private val launched = mutableListOf<ActivityController<out Activity>>()

    fun launch(): Activity {
        // The tests share one JVM: what an earlier test launched is closed first, as a new app
        // process would not have it (a stale MainActivity would still observe the app's events).
        close()
        // Installing before the splash screen lets its start-up code find the signed package info.
        install()
        // ClickUtils' debounce gate is static and reopens through a delayed post on the looper that an
        // earlier test left behind: a new process starts with it open.
        ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled").apply { isAccessible = true }.setBoolean(null, true)
        // Nor has it an error-report upload running that an earlier test began.
        ErrorUploadManager::class.java.getDeclaredField("uploadState").apply { isAccessible = true }.let { state ->
            state.set(ErrorUploadManager, state.type.enumConstants.first { (it as Enum<*>).name == "IDLE" })
        }
        // setup takes the splash screen through create, start, resume and visible, so its start-up
        // work begins here.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).also { launched += it }.setup().get()
        // The splash screen asks for the next activity only after its start-up work answers, so
        // this polls for that intent.
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        // Robolectric only records the intent, so the activity it names is built here from its
        // component's class name.
        return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
            .also { launched += it }.setup().get()
    }

    /**
     * The app's package as the system installs it: signed, its PackageInfo carrying the signing
     * certificate (Robolectric installs the package from its manifest alone). Tests that open the
     * app's screens without [launch] call it first.
     */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        // certificate is lazy, so every install in the run uses the same one.
        val signature = Signature(certificate)
        // Edits the package info the shadow package manager hands out, so the app's own lookup
        // sees the signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            // Both the deprecated signatures array and signingInfo are filled, so either API finds
            // the certificate.
            @Suppress("DEPRECATION")
            signatures = arrayOf(signature)
            signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(signature)) }
        }
    }

    /** A self-signed certificate that the app is signed with, made once for the test run. */
    @Suppress("DEPRECATION")
    private val certificate: ByteArray by lazy {
        // A 2048-bit RSA key pair, made only to sign this certificate.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Principal("CN=Pet app")
        X509V3CertificateGenerator().apply {
            setSerialNumber(BigInteger.ONE)
            setIssuerDN(name)
            setSubjectDN(name)
            setNotBefore(Date())
            // Valid from now for 25 years, counted as 25 * 365 days in milliseconds with leap days
            // left out.
            setNotAfter(Date(System.currentTimeMillis() + 25L * 365 * 24 * 3600 * 1000))
            setPublicKey(keys.public)
            setSignatureAlgorithm("SHA256withRSA")
        }.generate(keys.private).encoded
    }

    /** Builds a screen of the installed app as the system starts it; [close] destroys it. */
    fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A = start(type, intent).get()

    /** As [open], for a test that drives the screen's lifecycle itself. */
    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): ActivityController<A> {
        install()
        // Recorded before use so close can destroy it; setup takes it to resumed and visible.
        return Robolectric.buildActivity(type, intent).also { launched += it }.setup()
    }

    /** Destroys what was launched and opened, the last first, as the system does when the app's screens are closed. */
    fun close() {
        // Each step runs inside runCatching, so a controller already past a step, or one whose
        // callback throws, does not stop the rest from closing.
        launched.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        launched.clear()
    }

    /**
     * Names the splash activity under the app's package, with the action and category the launcher
     * uses.
     */
    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.galdatec.pet", SplashActivity::class.java.name)

    /** Runs the main looper until [value] gives a result; background threads answer meanwhile. */
    fun <T : Any> waitFor(seconds: Int = 20, value: () -> T?): T {
        // The deadline is wall-clock time, and sleeping between polls gives background threads
        // time to post their answers.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // idle runs every task the main looper has due now, so callbacks posted from
            // background threads run before value is read.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Throws AssertionError so that JUnit reports a timeout as a failure.
        throw AssertionError("nothing came within $seconds s")
    }
}
