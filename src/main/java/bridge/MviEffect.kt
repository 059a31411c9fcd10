/*
 * A single shared configurator, reached through getInstance, that turns on JavaScript and DOM
 * storage for each web view; it keeps no state, so one instance serves every view.
 */
package bridge

import android.webkit.WebView

/**
 * Sets up every BaseWebView alike when it is made: the page's scripts run (its JavaScript bridge
 * needs them) and keep their DOM storage.
 */
class MviEffect private constructor() {
    fun configure(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    companion object {
        private val instance = MviEffect()

        @JvmStatic
        fun getInstance(): MviEffect = instance
    }
}
