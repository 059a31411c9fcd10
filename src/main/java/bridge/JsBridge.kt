/*
 * Holds the web view and activity a bridge belongs to, so subclasses' JavaScript-callable methods
 * can reach both; neither can change after construction.
 */
package bridge

import android.app.Activity
import com.melranix.webview.BaseWebView

/**
 * The base of a page's JavaScript bridge: the object that BaseWebViewActivity adds to its web view
 * under the names it gives, whose @JavascriptInterface methods the page calls.
 */
open class JsBridge(private val webView: BaseWebView, private val activity: Activity) {
    fun getActivity(): Activity = activity

    fun getWebView(): BaseWebView = webView
}
