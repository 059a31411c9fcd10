/*
 * Every method except onReceivedTitle must be implemented; the default onReceivedTitle ignores the
 * title.
 */
package listener

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * What a BaseWebView's clients (BaseWebViewClient and ProgressChromeClient) hand on to the screen
 * that shows the page.
 */
interface WebViewClientListener {
    fun onPageStarted(url: String?)

    fun onPageCommitVisible(url: String?)

    fun onPageFinished(url: String?)

    fun onReceivedError(request: WebResourceRequest, error: WebResourceError)

    /**
     * Returning true tells the WebView that the host has handled the URL and that it should not
     * load the URL itself.
     */
    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean

    /**
     * A null response lets the WebView fetch the request normally.
     */
    fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse?

    fun onProgressChanged(newProgress: Int)

    fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?)

    fun onReceivedTitle(title: String) {}
}
