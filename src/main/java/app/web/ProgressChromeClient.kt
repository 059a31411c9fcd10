/*
 * Forwards page progress, titles and file-chooser requests from a WebView to an optional listener.
 */
package app.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import listener.WebViewClientListener

class ProgressChromeClient(
    private val callback: WebViewClientListener?
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callback?.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        callback?.onReceivedTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        callback?.onShowFileChooser(filePathCallback)
        // Returning true tells the WebView that the listener now owns filePathCallback. With no
        // listener this returns false, and the request is not handled here.
        return callback != null
    }
}
