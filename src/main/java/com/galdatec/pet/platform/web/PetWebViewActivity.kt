/*
 * Hosts an H5 page in the base web view activity, configured entirely by the extras that start()
 * puts on the intent. initData reads those extras into fields, and the overridden getters hand
 * them to the base class: page URL, title, toolbar visibility and the right close button. It
 * installs PetJsInterface as the JavaScript bridge so the page can call native code. A load error
 * on the main frame replaces the web view with a network error view. This does not happen when the
 * page has reported the close progress value or the error is a reset or refused connection.
 */
package com.galdatec.pet.platform.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import bridge.JsBridge
import com.melranix.webview.BaseWebViewActivity
import app.settings.AppLanguageUtil
import tracking.WebTracker

class PetWebViewActivity  : BaseWebViewActivity() {

    /**
     * Set by onProgressChanged and read by onReceivedError, which suppresses the error view while
     * the progress value equals RESULT_CODE_CLOSE.
     */
    private  var hasCloseResult: Boolean = false
    private var showRightCloseButton: Boolean = false
    private var showTitleLayout: Boolean = false
    private var pageTitle: String? = null
    /**
     * Stays empty until initData stores the intent's url through onTitleReceived, so getUrl
     * returns an empty string before that.
     */
    private var pageUrl: String = ""


    fun setShowTitleLayout(show: Boolean) {
        this.showTitleLayout = show
    }

    fun setShowRightCloseButton(show: Boolean) {
        this.showRightCloseButton = show
    }


    fun setPageTitle(title: String?) {
        this.pageTitle = title
    }


    /**
     * 创建新的 `JavascriptInterface`
     *
     * @return [JsBridge]
     */
    override fun getJsBridge(): JsBridge {
       // Each call builds a new bridge bound to this activity's web view.
       return  PetJsInterface(getBaseWebView(),this)
    }

    /**
     * 给 `JavascriptInterface` h5方调用
     *
     * @return [String]
     */
    override fun getJsBridgeName(): String {
        // Name under which the base class exposes the bridge; getJsBridgeNames adds a second name.
        return "AndroidDiscoverMethods"
    }

    /**
     * 添加新的`Javascript Interface`
     *
     * @return [List] Javascript Interface 的名称
     */
    override fun getJsBridgeNames(): List<String> = listOf("AndroidOnlineManualMethods")

    /**
     * [WebView] 需要加载的H5页面
     *
     * @return [String]
     */
    override fun getUrl(): String {
        return pageUrl
    }


    override fun shouldShowRightIcon(): Boolean {
        return showRightCloseButton
    }

    override fun isToolBarVisible(): Boolean {
        return showTitleLayout
    }

    override fun getPageTitle(): String? {
        return pageTitle
    }

    override fun initViews() {
        AppLanguageUtil.applyLocale(this)
    }

    override fun getExtraLayoutId(): Int? {
       return null
    }

    override fun initData() {
        val intent = getIntent()
        val extras = intent.extras
        if (extras != null) {
            // A flag that start() stored as null, or that is absent, reads back as false here.
            // Without any extras every field keeps its default, so the URL stays empty.
            setPageTitle(extras.getString(EXTRA_TITLE))
            val url = extras.getString(KEY_URL, "")
            onTitleReceived(url)
            setShowRightCloseButton(extras.getBoolean(EXTRA_SHOW_RIGHT_CLOSE_BTN))
            setShowTitleLayout(extras.getBoolean(EXTRA_SHOW_TITLE_LAYOUT))
        }
    }


    /**
     * 当 [WebView] mobile端回调 web进度时回调
     *
     * @param newProgress [Int]
     */
    override fun onProgressChanged(newProgress: Int) {
        // Reassigned on every progress update, so it is true only while the last reported value is
        // exactly 100.
        hasCloseResult = newProgress == RESULT_CODE_CLOSE
    }

    /**
     * 当 [WebView] 发生错误时调用
     *
     * @param request [WebResourceRequest]
     * @param error   [WebResourceError]
     */
    override fun onReceivedError(request: WebResourceRequest, error: WebResourceError) {
        // Only main-frame failures switch to the error view. Subresource errors and reset or
        // refused connections leave the page visible.
        if (request.isForMainFrame && !hasCloseResult  && error.description != ERR_CONNECTION_RESET_DESC  && error.description != ERR_CONNECTION_REFUSED_DESC) {
            getBaseWebView().setVisibility(View.GONE)
            setNetErrorVisible(true)
        }
        // Every error is tracked, including those that did not change the view.
        WebTracker.trackError(request.getUrl().toString(), error.description.toString(), getUrl())
    }

    /**
     * 当 [WebView] 发生将要加载的Url需要判断时调用
     *
     * @param view    [WebView]
     * @param request [WebResourceRequest]
     *
     * @return 需要跳转为false，不需要的为true
     */
    override fun shouldOverrideUrl(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request becomes the string "null" and returns false. Only mailto:, tel: and sms:
        // links return true.
        return isNativeSchemeUrl(request?.url.toString())
    }

    /**
     * 右边关闭按钮监听
     */
    override fun onCloseClick() {
        finish()
    }

    /**
     * 设置 [WebView] 需要加载的H5页面地址
     *
     * @param url [String]
     */
    override fun onTitleReceived(url: String) {
        pageUrl = url
    }

    fun isNativeSchemeUrl(url: String) : Boolean {
        // Prefix checks are case-sensitive, so "TEL:123" does not match.
        return url.startsWith(SCHEME_MAILTO) || url.startsWith(SCHEME_TEL) || url.startsWith(SCHEME_SMS)
    }

    companion object {

        private const val KEY_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_SHOW_RIGHT_CLOSE_BTN = "showRightCloseBtn"
        private const val EXTRA_SHOW_TITLE_LAYOUT = "showTitleLayout"
        private const val ERR_CONNECTION_RESET_DESC = "net::ERR_CONNECTION_RESET"
        private const val ERR_CONNECTION_REFUSED_DESC = "net::ERR_CONNECTION_REFUSED"
        const val RESULT_CODE_CLOSE = 100
        private const val SCHEME_MAILTO = "mailto:"
        private const val SCHEME_SMS = "sms:"
        private const val SCHEME_TEL = "tel:"
        fun start(context: Context, url: String, showTitleLayout: Boolean? = null, title: String? = null, showRightCloseButton: Boolean? = null, requestCode: Int? = null) {
            val intent = Intent(context, PetWebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(EXTRA_SHOW_RIGHT_CLOSE_BTN, showRightCloseButton)
            intent.putExtra(EXTRA_SHOW_TITLE_LAYOUT, showTitleLayout)
            // A request code is honoured only when the context is an activity. Otherwise, or
            // without a code, the page starts with startActivity and no result comes back.
            if (requestCode != null && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
