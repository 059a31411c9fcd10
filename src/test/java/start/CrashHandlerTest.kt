/*
 * Checks that start-up installs a crash handler that wraps whatever default handler was set before
 * it. That handler should get an uncaught background exception only after a delay. A custom runner
 * makes Robolectric create the manifest's content providers before Application.onCreate, so the
 * provider that installs the wrapper runs as on a device. The class-level hooks set a recording
 * handler before any application exists and restore the JVM's previous handler after the class.
 */
package start

import cloud.CloudStandIn
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.globalexception.UncaughtExceptionHandlerContentProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicReference

/**
 * Robolectric creates a manifest's content providers only when a resolver first asks for one; this
 * runner has its test environment create them before Application.onCreate, as Android does at a
 * start, and turns that off again after each test.
 */
class ProvidersAtStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * The sandbox's test environment, kept so the flag set before a test can be turned off after
     * it. It is typed Any because it is reached only by reflection.
     */
    private var environment: Any? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Set before super.beforeTest, which creates the application, so providers are created
        // during that start.
        environment = (sandbox as AndroidSandbox).testEnvironment.also { installProviders(it, true) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        try {
            // Because the flag is cleared in finally, it is cleared even when the teardown above
            // throws.
            super.finallyAfterTest(method)
        } finally {
            environment?.let { installProviders(it, false) }
        }
    }

    private fun installProviders(environment: Any, on: Boolean) {
        // setInstallContentProviders is looked up and called by reflection, with a primitive
        // boolean parameter.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, on)
    }
}

/** The start's crash handler: the provider that the app creates at its start wraps the default handler. */
@RunWith(ProvidersAtStartRunner::class)
class CrashHandlerTest {

    companion object {
        /**
         * Holds the thread and error that the earlier handler received; atomic because the
         * crashing thread sets it and the test thread reads it.
         */
        private val reached = AtomicReference<Pair<Thread, Throwable>?>()
        private var saved: Thread.UncaughtExceptionHandler? = null

        /** Runs before Robolectric creates the test's application: a handler that was there before the app. */
        @BeforeClass @JvmStatic
        fun installEarlierHandler() {
            saved = Thread.getDefaultUncaughtExceptionHandler()
            // Only records what it gets, standing for whatever handler existed before the app.
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> reached.set(thread to error) }
        }

        @AfterClass @JvmStatic
        fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(saved)
    }

    @Before
    fun startCloud() {
        CloudStandIn.start()
        DataBusManager.getAccountInfoDataBus().logoutClearLocal()
    }

    @After
    fun stopCloud() {
        Launcher.close()
        CloudStandIn.stop()
    }

    @Test
    fun backgroundCrashReachesTheEarlierHandlerAfterTheDelay() {
        Launcher.launch()
        val wrapper = Thread.getDefaultUncaughtExceptionHandler()!!
        // A class name that starts with the provider's class name is the provider's own class or a
        // nested or anonymous class of it.
        assertTrue("$wrapper", wrapper.javaClass.name.startsWith(UncaughtExceptionHandlerContentProvider::class.java.name))

        val crash = IllegalStateException("background work failed")
        val worker = Thread { throw crash }
        val thrownAt = System.nanoTime()
        worker.start()
        // waitFor's default 20 seconds leaves room for the delay checked below.
        val (thread, error) = Launcher.waitFor { reached.get() }
        // Nanoseconds to milliseconds, timed from just before the thread starts.
        val waitedMs = (System.nanoTime() - thrownAt) / 1_000_000
        assertSame(worker, thread)
        assertSame(crash, error)
        // The wrapper has to hold the error for at least 3000 ms before passing it on.
        assertTrue("handed on after ${waitedMs} ms", waitedMs >= 3000)
    }
}
