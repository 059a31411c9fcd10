/*
 * A base screen that hosts a BaseWebView inside a swipe-refresh layout, with a toolbar and a
 * network-error container, and leaves page details to abstract hooks. onCreate inflates the
 * binding, then calls initData, the system bar and toolbar setup, and initViews, so getPageTitle,
 * isToolBarVisible and shouldShowRightIcon must be ready once initData returns. It then wires a
 * listener that serves /assets/ paths from the app's assets, drives the refresh spinner and error
 * view, and forwards errors, URL overrides and progress to subclass methods. JS bridges are
 * registered before the first load, which is posted to the swipe layout. File chooser requests
 * open an image dialog, and its result or failure answers the held callback.
 */
package com.melranix.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebViewAssetLoader
import bridge.JsBridge
import com.nortevik.loghelper.logger.LogCategory
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import android.content.Intent
import android.provider.Settings
import com.melranix.util.StatusBarUtils
import com.melranix.util.UrlUtils
import com.melranix.widget.dialog.ios.IOSMsgDialog
import com.melranix.widget.dialog.takeimages.TakeImagesAndVideoDialog
import databinding.BaseWebViewBinding
import java.io.File
import listener.WebViewClientListener
import app.logging.LogHelper
import org.json.JSONObject

abstract class BaseWebViewActivity : AppCompatActivity() {
    /**
     * Set in onCreate; before that it is null, and every call made through it does nothing.
     */
    private var binding: BaseWebViewBinding? = null

    protected abstract fun initData()
    protected abstract fun initViews()

    protected abstract fun isToolBarVisible(): Boolean
    protected abstract fun shouldShowRightIcon(): Boolean
    protected abstract fun getPageTitle(): String?
    protected abstract fun getJsBridge(): JsBridge
    protected abstract fun getJsBridgeName(): String?
    protected abstract fun getJsBridgeNames(): List<String>?
    protected abstract fun getUrl(): String
    /**
     * Makes the status bar transparent with dark icons, then pads the toolbar so it does not sit
     * under the status bar.
     */
    protected fun initSystemBars() {
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        binding?.toolBar?.let { StatusBarUtils.setStatusBarPadding(this, it) }
    }

    protected fun initToolBar() {
        binding?.toolBar?.apply {
            visibility = if (isToolBarVisible()) View.VISIBLE else View.GONE
            backClick = View.OnClickListener {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The layout's default title stays when getPageTitle returns null, empty or the
            // literal "undefined".
            if (!getPageTitle().isNullOrEmpty() && getPageTitle() != UNDEFINED_TITLE) {
                mainTitle = getPageTitle() ?: ""
            }
            // The icon and its click listener both depend on shouldShowRightIcon, which is called
            // twice, so it has to return the same value each time.
            rightIcon = if (shouldShowRightIcon()) {
                R.drawable.webview_icon_closed_black40
            } else {
                0
            }
            rightIconClick = if (shouldShowRightIcon()) {
                View.OnClickListener {
                    onCloseClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                null
            }
        }
    }

    fun getBaseWebView(): BaseWebView {
        // Falls back to a view lookup when the binding is not set yet.
        return binding?.baseWebView ?: findViewById(R.id.base_web_view)
    }

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the init hooks, because initSystemBars and initToolBar read the
        // binding.
        binding = BaseWebViewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initData()
        initSystemBars()
        initToolBar()
        initViews()
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
            .build()
        // A subclass layout replaces the error container's children. It is inflated without
        // attaching and then added, so the container's layout params apply.
        val layoutId = getExtraLayoutId()
        layoutId?.let {
            binding?.llNetError?.removeAllViews()
            val emptyLayout =
                LayoutInflater.from(this).inflate(it, binding?.llNetError, false)
            binding?.llNetError?.addView(emptyLayout)
        }
        val listener = object : WebViewClientListener {
            override fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?) {
                // Holds the callback until the dialog reports back; a newer request overwrites a
                // pending one.
                filePathCallback = callback
                showTakeImagesDialog()
            }

            override fun onPageStarted(url: String?) {
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // A null request returns null, so the WebView loads normally; the loader also
                // returns null for paths outside /assets/.
                val url = request?.url ?: return null
                return assetLoader.shouldInterceptRequest(url)
            }

            // Visible page content is what hides the error view, so a reload that was started from
            // the error view brings the page back.
            override fun onPageCommitVisible(url: String?) {
                binding?.baseWebView?.visibility = View.VISIBLE
                binding?.llNetError?.visibility = View.GONE
            }

            override fun onPageFinished(url: String?) {
                binding?.swipeRefresh?.isRefreshing = false
            }

            override fun onReceivedError(
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Stops the spinner, then lets the subclass decide how to show the failure, for
                // example through setNetErrorVisible.
                binding?.swipeRefresh?.isRefreshing = false
                this@BaseWebViewActivity.onReceivedError(request, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return this@BaseWebViewActivity.shouldOverrideUrl(view, request)
            }

            override fun onProgressChanged(newProgress: Int) {
                this@BaseWebViewActivity.onProgressChanged(newProgress)
            }

        }
        // The same bridge object is exposed under the single name and under each listed name. A
        // name that appears twice is bound again, and the later binding replaces the earlier one.
        getJsBridgeName()?.let {
            binding?.baseWebView?.addJavascriptInterface(getJsBridge(), it)
        }
        getJsBridgeNames()?.forEach {
            binding?.baseWebView?.addJavascriptInterface(getJsBridge(), it)
        }
        binding?.baseWebView?.setWebClients(listener)
        binding?.swipeRefresh?.setOnRefreshListener {
            binding?.baseWebView?.reload()
        }

        binding?.llNetError?.setOnClickListener {
            binding?.baseWebView?.reload()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Posted so that the spinner and the first load run after the current message, once the
        // layout is attached.
        binding?.swipeRefresh?.post {
            binding?.swipeRefresh?.isRefreshing = true
            binding?.baseWebView?.let { webView ->
                val url = getUrl()
                webView.loadUrl(url)
                JSHookAop.loadUrl(webView, url)
            }
        }
        // Unless refresh was turned on through setRefreshEnabled, pull-to-refresh works only while
        // the page sits at the top. For example, scrollY 0 enables it and scrollY 120 disables it.
        binding?.swipeRefresh?.viewTreeObserver?.addOnScrollChangedListener {
            if (!refreshEnabled) {
                binding?.swipeRefresh?.isEnabled = binding?.baseWebView?.scrollY == 0
            }
        }
        // Logs the normalized URL and its query parameters as JSON. getUrl is called several times
        // in onCreate, so it should return the same value each time.
        val reqParams = JSONObject().apply {
            put("url", UrlUtils.normalizeUrl(getUrl()))
            put("reqParams", UrlUtils.urlQueryJson(getUrl()))
        }
        LogHelper.logDebugJson(LogCategory.NETWORK, reqParams, LOG_TAG, "loadUrl")
    }

    protected abstract fun onProgressChanged(progress: Int)


    abstract fun shouldOverrideUrl(view: WebView?, request: WebResourceRequest?): Boolean

    abstract fun onReceivedError(request: WebResourceRequest, error: WebResourceError)

    abstract fun onTitleReceived(title: String)
    /**
     * The pending chooser callback, or null when no request is waiting. It is cleared after each
     * answer, so a request is answered at most once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private fun showTakeImagesDialog() {
        TakeImagesAndVideoDialog.newInstance(supportFragmentManager,
            TakeImagesAndVideoDialog.TakeImageAndVideoParams(
                true,
                1f,
                1f,
                "",
                MAX_IMAGE_SIZE,
                MAX_IMAGE_SIZE
            ),
            object : TakeImagesAndVideoDialog.TakeImageCallback {
                override fun onDefaultPhotoChosen(defaultURL: String) {
                }

                override fun onViewClicked(view: View, isCapture: Boolean) {}

                override fun onImagesChosen(chosenImages: List<File>) {
                    // Only the first chosen image is used, and it goes through onImageCropped so
                    // that one path answers the callback. An empty list leaves the callback
                    // pending.
                    chosenImages.firstOrNull()?.let { onImageCropped(it) }
                }

                override fun onVideosChosen(videos: List<TakeImagesAndVideoDialog.VideoFile>) {}

                override fun onImageCropped(imageFile: File) {
                    // The chosen file is passed back to the page as a single file URI.
                    val filePath = imageFile.absolutePath
                    if (filePathCallback != null) {
                        filePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(filePath))))
                        filePathCallback = null
                    }

                }

                override fun onError(throwable: Throwable) {
                    // Only the two never-ask-again messages open a dialog that points to settings;
                    // any other error just clears the chooser below.
                    when (throwable.message) {
                        "open_camera_never_ask_again" -> {
                            showMessageDialog(getString(R.string.webview_permission_tip_camera))
                        }

                        "open_album_never_ask_again" -> {
                            showMessageDialog(getString(R.string.webview_permission_tip_photo))
                        }
                    }
                    // Report an empty selection back to the WebView file chooser
                    if (filePathCallback != null) {
                        // An empty array reports no selection, which ends the page's pending file
                        // request.
                        filePathCallback?.onReceiveValue(emptyArray())
                        filePathCallback = null
                    }

                }

            }).showDialog()
    }

    protected abstract fun onCloseClick()
    protected abstract fun getExtraLayoutId(): Int?

    private var refreshEnabled = false

    fun setNetErrorVisible(isError: Boolean) {
        // true shows the error view and false hides it.
        binding?.llNetError?.visibility = if (isError) View.VISIBLE else View.GONE
    }

    /**
     * Turning refresh on also stops the scroll listener from overriding isEnabled. Turning it off
     * disables swiping at once, until the next scroll at the top enables it again.
     */
    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled

        binding?.swipeRefresh?.isEnabled = enabled
    }

    companion object {
        const val LOG_TAG = "WebCommon"
        const val UNDEFINED_TITLE = "undefined"
        const val MAX_IMAGE_SIZE = 720
    }

    private fun showMessageDialog(message: String) {
        IOSMsgDialog.create(supportFragmentManager)
            .setTitle(message)
            .setNegativeButton(resources.getString(R.string.webview_cancel), {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            .setPositiveButton(resources.getString(R.string.webview_confirm), {
                // The positive button opens this app's details page in system settings, where the
                // denied permission can be granted.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }).showDialog()
    }

}
