/*
 * A WebView subclass that hands itself to the MviEffect singleton's configure from every
 * constructor, and lets a caller install a view client and a chrome client that both report to one
 * listener.
 */
package com.melranix.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import bridge.MviEffect
import app.web.ProgressChromeClient
import client.BaseWebViewClient
import listener.WebViewClientListener

class BaseWebView : WebView {
    /**
     * context!! throws NullPointerException on a null context before register can run, and the
     * same holds in every constructor.
     */
    constructor(context: Context?) : super(context!!) {
        register()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!,
        attrs
    ) {
        register()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        register()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context!!, attrs, defStyleAttr, defStyleRes) {
        register()
    }

    fun register() {
        MviEffect.getInstance().configure(this)
    }

    @SuppressLint("JavascriptInterface")
    fun setWebClients(listener: WebViewClientListener?) {
        webViewClient = BaseWebViewClient(listener)
        webChromeClient = ProgressChromeClient(listener)
    }

    companion object {
        const val TAG = "BaseWebView"
    }
}
