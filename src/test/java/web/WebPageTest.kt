/*
 * Serves one HTML page from a JDK HttpServer on a loopback port the system picks. It opens the
 * page in PetWebViewActivity through the same platform-provider call the app's screens use, then
 * drives the page's JavaScript bridge, the web view client's error callbacks and the
 * SensorsDataAPI event list directly. The provider only starts an activity by intent, so open
 * builds the screen from that captured intent through Launcher and idles the main looper before
 * any check. The server and cloud start before each test; after it, Launcher is closed first, then
 * the server and the cloud are stopped.
 */
package web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import app.route3.CompProviders
import cloud.CloudStandIn
import com.galdatec.pet.platform.web.PetJsInterface
import com.galdatec.pet.platform.web.PetWebViewActivity
import com.melranix.webview.BaseWebView
import com.melranix.webview.R
import com.melranix.widget.ToolBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sun.net.httpserver.HttpServer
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
import start.Launcher
import java.net.InetAddress
import java.net.InetSocketAddress

/** Web pages: PetWebViewActivity loads a page served here and answers the page's bridge calls. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private lateinit var server: HttpServer
    /**
     * The port is read from the bound server, because it is created on port 0 and the system picks
     * a free one.
     */
    private val page get() = "http://127.0.0.1:${server.address.port}/help.html"

    @Before
    fun serve() {
        CloudStandIn.start()
        // A backlog of 0 leaves the system default. The single root context answers every path,
        // including the ?part=2 query, with the same page, whose script sends the bridge a goBack
        // action.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val html = "<html><body><script>AndroidDiscoverMethods.jsCallNative('{\"action\":\"goBack\"}')</script></body></html>".toByteArray()
                // The length given is the byte count of the encoded body, which
                // sendResponseHeaders needs, not the string length.
                exchange.sendResponseHeaders(200, html.size.toLong())
                exchange.responseBody.use { it.write(html) }
            }
            start()
        }
    }

    @After
    fun stop() {
        Launcher.close()
        server.stop(0)
        CloudStandIn.stop()
    }

    /** Opens url as the app's screens do, through the platform provider, and shows the page. */
    private fun open(url: String, title: String?): PetWebViewActivity {
        val from = Launcher.launch()
        CompProviders.getPlatformProvider()!!.gotoPetWebPage(from, url, true, title, true)
        val web = Launcher.open(PetWebViewActivity::class.java, nextWebPage())
        shadowOf(Looper.getMainLooper()).idle()
        return web
    }

    /**
     * Started intents are popped until one names PetWebViewActivity, and any others started first
     * are dropped. The sequence ends at the first null, so first throws NoSuchElementException
     * when no such intent was started.
     */
    private fun nextWebPage(): Intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .first { it.component?.className == PetWebViewActivity::class.java.name }

    private fun webView(screen: PetWebViewActivity) = screen.findViewById<BaseWebView>(R.id.base_web_view)

    /**
     * The shadow keeps each object added with addJavascriptInterface under its name. An absent
     * name gives null, and the cast then throws, so asking for AndroidOnlineManualMethods alone
     * proves that the second name is registered.
     */
    private fun bridge(screen: PetWebViewActivity, name: String = "AndroidDiscoverMethods") =
        shadowOf(webView(screen)).getJavascriptInterface(name) as PetJsInterface

    /**
     * Returns the views rather than their text, so the caller can check the size and visibility of
     * the one it picks.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Tests compare counts before and after an action, so events tracked earlier in the same
     * process do not matter.
     */
    private fun tracked(name: String) = SensorsDataAPI.sharedInstance().trackedEvents.filter { it.name == name }

    @Test
    fun thePageLoadsWithItsTitleAndItsBridgeClosesIt() {
        val screen = open(page, "Help")
        assertEquals(page, shadowOf(webView(screen)).lastLoadedUrl)
        // The title shows in the bar, with room to show it.
        val title = texts(screen.findViewById<ToolBar>(R.id.toolbar)).single { it.text.toString() == "Help" }
        // A title that is shown but has zero width or height could not be read, so all three
        // conditions are required.
        assertTrue(title.isShown && title.width > 0 && title.height > 0)
        assertTrue(webView(screen).settings.javaScriptEnabled)
        // The page may call the bridge under either name.
        bridge(screen, "AndroidOnlineManualMethods")
        // An empty message must leave the screen open; only the goBack action finishes it.
        bridge(screen).jsCallNative("")
        assertFalse(screen.isFinishing)
        bridge(screen).jsCallNative("{\"action\":\"goBack\"}")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theBridgeOpensAnotherPageAndReportsActionsItDoesNotKnow() {
        val screen = open(page, null)
        bridge(screen).goPageWithFullPath("Manual", "$page?part=2")
        val next = nextWebPage()
        assertEquals("$page?part=2", next.getStringExtra("url"))
        assertEquals("Manual", next.getStringExtra("title"))
        val before = tracked("WebJsCall").size
        // shareImage is the action this test uses as one the bridge does not know. An unknown
        // action must add exactly one WebJsCall event.
        bridge(screen).jsCallNative("{\"action\":\"shareImage\",\"params\":{}}")
        assertEquals(before + 1, tracked("WebJsCall").size)
    }

    /**
     * The request claims the main frame, so the error stands for the page itself rather than one
     * of its resources.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Both errors carry ERROR_HOST_LOOKUP and differ only in their description, so the error
     * view's outcome rests on the description text.
     */
    private fun error(description: String) = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription(): CharSequence = description
    }

    @Test
    fun aFailedLoadShowsTheErrorViewButARefusedConnectionDoesNot() {
        val screen = open(page, "Help")
        val client = shadowOf(webView(screen)).webViewClient
        val errorView = screen.findViewById<View>(R.id.ll_net_error)
        val before = tracked("WebLoadError").size
        // The refused connection leaves the error view hidden but is still tracked, which is why
        // two failures add two WebLoadError events.
        client.onReceivedError(webView(screen), request(page), error("net::ERR_CONNECTION_REFUSED"))
        assertEquals(View.GONE, errorView.visibility)
        client.onReceivedError(webView(screen), request(page), error("net::ERR_NAME_NOT_RESOLVED"))
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(View.GONE, webView(screen).visibility)
        assertEquals(before + 2, tracked("WebLoadError").size)
        // The page shows again once a reload commits.
        client.onPageCommitVisible(webView(screen), page)
        assertEquals(View.GONE, errorView.visibility)
    }
}
