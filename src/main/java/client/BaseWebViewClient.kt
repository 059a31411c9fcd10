/*
 * Sits between a WebView and an optional listener. Page-lifecycle and error callbacks run
 * WebView's default handling first and then notify the listener. The two decision callbacks let
 * the listener answer, and fall back to the default only when the Elvis operator meets null.
 */
package client

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import listener.WebViewClientListener

/** Hands a BaseWebView's page events on to its listener; without one, WebView's defaults apply. */
class BaseWebViewClient(private val listener: WebViewClientListener?) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onPageStarted(url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageCommitVisible(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        listener?.onReceivedError(request, error)
    }

    /**
     * Any non-null answer from the listener wins, false included, so a listener that returns false
     * keeps the load inside the WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        listener?.shouldOverrideUrlLoading(view, request) ?: super.shouldOverrideUrlLoading(view, request)

    /**
     * A null from the listener falls through to the default, which also lets WebView fetch the
     * request itself.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
        listener?.shouldInterceptRequest(view, request) ?: super.shouldInterceptRequest(view, request)
}
