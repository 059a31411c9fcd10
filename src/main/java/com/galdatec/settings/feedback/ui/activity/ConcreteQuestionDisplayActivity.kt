/*
 * Shows one FAQ question. The id arrives as an Int extra, the view model fetches the question, and
 * the observers in onReady fill in the title, render the answer HTML in a WebView and show the
 * vote controls. Voting runs in a loop: a tap sends an AppraiseOpType to appraiseQuestion,
 * positionLiveData reports that operation, its observer turns it into an AppraiseResultType on
 * helpfulLiveData, and that observer sets the selected state of the two icons. The next tap reads
 * that state to choose between voting and cancelling. A custom WebChromeClient swaps the page for
 * a landscape fullscreen container when the page asks for a custom view, such as fullscreen video.
 */
package com.galdatec.settings.feedback.ui.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.settings.R
import com.galdatec.settings.feedback.ui.viewmodel.ConcreteQuestionDisplayViewModel
import com.galdatec.settings.network.model.AppraiseOpType
import com.galdatec.settings.network.model.AppraiseResultType
import com.galdatec.settings.network.model.GetFaqQuestionResponse
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import settings.databinding.ConcreteQuestionDisplayBinding
import com.galdatec.pet.BR
import app.settings.AppLanguageUtil
import app.logging.LogHelper

class ConcreteQuestionDisplayActivity :
    BaseMvvmActivity<ConcreteQuestionDisplayBinding, ConcreteQuestionDisplayViewModel>() {

    companion object {
        /**
         * start() stores the id under this key and setupWebView reads it back; a read of -1 counts
         * as no id.
         */
        const val EXTRA_PULL_QUESTION_ID = "pullQuestionId"

        internal const val FLAG_KEEP_SCREEN_ON = 0x800000L

        /**
         * Takes no Context; the id travels only in the extras bundle, so pass a real id, since -1
         * is treated as missing.
         */
        fun start(pullQuestionId: Int) {
            ActivityUtils.startActivity(
                Bundle().apply { putInt(EXTRA_PULL_QUESTION_ID, pullQuestionId) },
                ConcreteQuestionDisplayActivity::class.java
            )
        }
    }

    /**
     * Null until setupWebView parses the extra. It stays null when the extra is missing or -1, and
     * then nothing is fetched and the vote icons get no listeners.
     */
    internal var pullQuestionId: Int? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupWebView()
        setupClickListeners()
        AppLanguageUtil.applyLocale(this@ConcreteQuestionDisplayActivity)

        binding.tvAppraiseContent.text =
            ResourceUtils.getString(com.galdatec.resource.R.string.setting_feedback_question_detail_00)

    }

    override fun onReady() {
        super.onReady()
        // Each response seeds the vote state from its appraise field, so the icons show the stored
        // vote before any tap. The appraise container only becomes visible once data has arrived.
        viewModel.faqLiveData.observe(this) { it: GetFaqQuestionResponse ->
            viewModel.helpfulLiveData.postValue(it.appraise)
            binding.tvQuestionTitle.text = it.title
            // The answer is loaded as inline HTML with no base URL and no history URL.
            binding.webAnswer.loadDataWithBaseURL(
                null, viewModel.wrapHtml(it.answer),
                "text/html", Charsets.UTF_8.toString(), null
            )
            binding.clAppraiseContainer.visibility = View.VISIBLE
        }
        // Example: UP_VOTE.raw selects only the helpful icon. A value that matches none of the
        // three branches leaves both icons as they were.
        viewModel.helpfulLiveData.observe(this) {
            when (it) {
                AppraiseResultType.NO_APPRAISE.raw -> {
                    binding.ivHelpful.isSelected = false
                    binding.ivUnhelpful.isSelected = false
                }

                AppraiseResultType.UP_VOTE.raw -> {
                    binding.ivHelpful.isSelected = true
                    binding.ivUnhelpful.isSelected = false
                }

                AppraiseResultType.DOWN_VOTE.raw -> {
                    binding.ivHelpful.isSelected = false
                    binding.ivUnhelpful.isSelected = true
                }
            }
        }
        // Maps the last appraise operation to the resulting appraise state
        viewModel.positionLiveData.observe(this) {
            when (it) {
                // Both cancel operations clear the vote. For example, cancelling an up-vote posts
                // NO_APPRAISE, which unselects both icons; postValue delivers later on the main
                // thread, not inline.
                AppraiseOpType.CANCEL_UP_VOTE.raw,
                AppraiseOpType.CANCEL_DOWN_VOTE.raw -> {
                    viewModel.helpfulLiveData
                        .postValue(AppraiseResultType.NO_APPRAISE.raw)
                }

                AppraiseOpType.UP_VOTE.raw -> {
                    viewModel.helpfulLiveData
                        .postValue(AppraiseResultType.UP_VOTE.raw)
                }

                AppraiseOpType.DOWN_VOTE.raw -> {
                    viewModel.helpfulLiveData
                        .postValue(AppraiseResultType.DOWN_VOTE.raw)
                }
            }
        }
        viewModel.loadingLiveData.observe(this) {
            // GONE rather than INVISIBLE, so the hidden layout keeps no space.
            binding.clNoNetwork.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.settings_activity_concreate_question_display

    override fun getVariableId(): Int = BR.viewModel

    /**
     * Scoped to the activity, so the same view model instance survives configuration changes such
     * as the landscape switch in fullscreen.
     */
    override fun createViewModel(activity: FragmentActivity): ConcreteQuestionDisplayViewModel {
        return ViewModelProvider(activity).get(ConcreteQuestionDisplayViewModel::class.java)
    }

    internal fun setupClickListeners() {
        pullQuestionId?.let { questionId ->
            binding.ivHelpful.setOnClickListener {
                // Logs the language of the first configured locale for debugging; it has no effect
                // on the vote.
                LogHelper.logDebugOther(
                    "locale====3",
                    resources.configuration.locales.get(0).language
                )
                // The selected state that helpfulLiveData sets decides the operation. With helpful
                // selected, a tap sends CANCEL_UP_VOTE, which maps back to NO_APPRAISE. Tapping
                // unhelpful while helpful is selected sends DOWN_VOTE, whose result unselects
                // helpful and selects unhelpful.
                if (it.isSelected) {
                    viewModel.appraiseQuestion(
                        questionId,
                        AppraiseOpType.CANCEL_UP_VOTE.raw
                    )
                } else {
                    viewModel.appraiseQuestion(
                        questionId,
                        AppraiseOpType.UP_VOTE.raw
                    )
                }
            }
            binding.ivUnhelpful.setOnClickListener {
                if (it.isSelected) {
                    viewModel.appraiseQuestion(
                        questionId,
                        AppraiseOpType.CANCEL_DOWN_VOTE.raw
                    )
                } else {
                    viewModel.appraiseQuestion(
                        questionId,
                        AppraiseOpType.DOWN_VOTE.raw
                    )
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun setupWebView() {
        // Sets status bar alpha to 0 through both the window and the activity overloads, then fits
        // the toolbar.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setStatusBarAlpha(this, 0f)

        WindowUtils.fitStatusBar(this, binding.toolBar)
        // Parsing the id and starting the fetch live here, not in setupClickListeners, so ordering
        // in initData matters.
        intent.getIntExtra(EXTRA_PULL_QUESTION_ID, -1)
            .takeIf { it != -1 }
            ?.also { pullQuestionId = it }

        pullQuestionId?.let {
            // The result comes back through faqLiveData, which onReady observes. LiveData hands
            // its latest value to a new observer, so a response posted before observation still
            // renders.
            viewModel.fetchFaqQuestion(it)
        }

        // The same flag is passed as value and as mask, so only the hardware acceleration bit
        // changes.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        binding.webAnswer.settings.defaultTextEncodingName = Charsets.UTF_8.toString()
        binding.webAnswer.settings.javaScriptEnabled = true
        // useWideViewPort with loadWithOverviewMode makes the page honour a viewport meta tag and
        // zoom out to fit the width.
        binding.webAnswer.settings.useWideViewPort = true
        binding.webAnswer.settings.loadWithOverviewMode = true
        binding.webAnswer.settings.allowFileAccess = true
        binding.webAnswer.settings.setSupportZoom(true)
        binding.webAnswer.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webAnswer.settings.domStorageEnabled = true
        binding.webAnswer.settings.allowContentAccess = true
        binding.webAnswer.settings.databaseEnabled = true

        // Every override in this client only forwards to the default behaviour.
        binding.webAnswer.webViewClient = ContentWebViewClient()

        binding.webAnswer.webChromeClient =
            FullscreenChromeClient(
                binding.webAnswer, binding.fullscreenContainer,
                object : FullscreenListener {
                    override fun onFullscreenChanged(isFullscreen: Boolean) {
                        if (isFullscreen) {
                            // OR sets FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON together on entry;
                            // the AND with their inverses below clears just those two bits on
                            // exit, leaving all other window flags unchanged.
                            window.attributes = window.attributes.apply {
                                flags = flags or
                                        WindowManager.LayoutParams.FLAG_FULLSCREEN or
                                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            }
                        } else {
                            window.attributes = window.attributes.apply {
                                flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and
                                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                            }
                        }
                    }
                }
            )

        // Starts from a blank page; the answer replaces it when faqLiveData delivers.
        binding.webAnswer.loadUrl("about:blank")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the activity teardown, so no later code may call
        // webAnswer.
        binding.webAnswer.destroy()
    }

    inner class ContentWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }
    }

    // Shows the web page's custom (fullscreen) view in the container and hides the regular content meanwhile
    internal inner class FullscreenChromeClient(
        internal var webView: WebView?,
        internal var container: ViewGroup?,
        internal var listener: FullscreenListener?
    ) : WebChromeClient() {

        /**
         * Non-null exactly while a custom view is showing; the show and hide handlers both check
         * it.
         */
        internal var customView: View? = null
        internal var customViewCallback: CustomViewCallback? = null

        /**
         * Clears the web view, container and custom view state; the listener is kept.
         */
        fun reset() {
            webView = null
            container = null
            customView = null
            customViewCallback = null
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)

            // A second request while one custom view is showing is refused at once by reporting it
            // hidden, and the first view stays.
            if (customView != null) {
                callback?.onCustomViewHidden()
                return
            }

            // Kept so onHideCustomView can remove the view and notify the page.
            customView = view
            customViewCallback = callback

            container?.addView(view)
            container?.visibility = View.VISIBLE
            binding.toolBar.visibility = View.GONE
            binding.scrollView.visibility = View.GONE
            webView?.visibility = View.GONE

            listener?.onFullscreenChanged(true)

            WindowUtils.setScreenOrientation(this@ConcreteQuestionDisplayActivity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 0f)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()

            // Teardown only runs when a view is shown. The listener call and the orientation reset
            // below run regardless, so any hide restores the window flags and unlocks orientation.
            if (customView != null) {
                customViewCallback?.onCustomViewHidden()

                customView?.also { container?.removeView(it) }
                container?.visibility = View.GONE
                binding.toolBar.visibility = View.VISIBLE
                binding.scrollView.visibility = View.VISIBLE
                webView?.visibility = View.VISIBLE

                customView = null
                customViewCallback = null
            }

            listener?.onFullscreenChanged(false)

            // UNSPECIFIED lets the system pick the orientation again, undoing the landscape lock
            // from onShowCustomView.
            WindowUtils.setScreenOrientation(this@ConcreteQuestionDisplayActivity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, 0f)

        }
    }

    /**
     * FullscreenChromeClient passes true when a custom view is shown, and false each time
     * onHideCustomView runs.
     */
    interface FullscreenListener {
        fun onFullscreenChanged(isFullscreen: Boolean)
    }
}
