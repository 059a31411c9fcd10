/*
 * Hosts one WebView page whose URL comes from the fragment arguments, and adds a pull-to-refresh
 * wrapper and a tappable error view. newInstance stores the URL, and onCreate reads it back.
 * onCreateView inflates the binding before initView sets up the client, the listeners and the
 * first load. WebViewClientAdapter drives what is visible: a main-frame error shows the error
 * view, a committed page shows the WebView again, and a finished page or an error stops the
 * refresh spinner. Requests under the asset loader's /assets/ path are answered from app assets,
 * and the lifecycle overrides report to the Sensors Data tracking helpers.
 */
package com.melranix.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.webkit.WebViewAssetLoader
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import listener.WebViewClientListener
import databinding.FragmentBaseWebviewBinding

class BaseWebViewFragment : Fragment() {

    private var binding: FragmentBaseWebviewBinding? = null

    private var url: String? = null
    private var webClient: WebViewClientListener? = null


    /**
     * Does nothing while binding is null, so it must run after inflation, as onCreateView does.
     * With a null url the WebView stays empty.
     */
    private fun initView() {
        // 本地资源通过 /assets/ 路径加载
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(requireContext()))
            .build()

        binding?.let { vb ->
            webClient = WebViewClientAdapter(vb, assetLoader)
            vb.baseWebView.setWebClients(webClient)

            url?.let {
                vb.baseWebView.loadUrl(it)
                JSHookAop.loadUrl(vb.baseWebView, it)
            }

            // Reloading here does not hide the error view itself; onPageCommitVisible brings the
            // WebView back once a page commits.
            vb.llNetError.setOnClickListener {
                vb.baseWebView.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            vb.swipeRefresh.setOnRefreshListener {
                vb.baseWebView.reload()
            }

            // Fires on scrolls anywhere in this view tree and re-checks the WebView each time. At
            // scrollY 0 refresh is enabled; at scrollY 120 it is disabled, so a downward pull
            // scrolls the content instead.
            vb.swipeRefresh.viewTreeObserver.addOnScrollChangedListener {
                updateRefreshEnabled(vb)
            }
        }
    }

    /**
     * 仅当 WebView 滚动到顶部时才允许下拉刷新
     */
    private fun updateRefreshEnabled(binding: FragmentBaseWebviewBinding) {
        binding.swipeRefresh.isEnabled = binding.baseWebView.scrollY == 0
    }

    class WebViewClientAdapter(
        private val binding: FragmentBaseWebviewBinding,
        private val loader: WebViewAssetLoader
    ) : WebViewClientListener {

        override fun onProgressChanged(progress: Int) {
        }

        /**
         * Only a main-frame error swaps the WebView for the error view and ends a pending
         * pull-to-refresh spinner.
         */
        override fun onReceivedError(request: WebResourceRequest, error: WebResourceError) {
            if (!request.isForMainFrame) return
            binding.baseWebView.visibility = View.GONE
            binding.llNetError.visibility = View.VISIBLE
            binding.swipeRefresh.isRefreshing = false
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // A null request, or a URL outside the loader's domain and path, yields null, and the
            // WebView then loads it normally.
            return loader.shouldInterceptRequest(request?.url ?: return null)
        }

        override fun onPageFinished(url: String?) {
            binding.swipeRefresh.isRefreshing = false
        }

        override fun onPageCommitVisible(url: String?) {
            binding.baseWebView.visibility = View.VISIBLE
            binding.llNetError.visibility = View.GONE
        }

        override fun onPageStarted(url: String?) {
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning false lets the WebView load every navigation itself.
            return false
        }

        /**
         * Answers the chooser at once with null, so the page receives no files.
         */
        override fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?) { callback?.onReceiveValue(null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Uses the same key that newInstance writes; missing arguments leave url null.
            url = it.getString(ARG_LOAD_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before initView because initView reads binding.
        binding = FragmentBaseWebviewBinding.inflate(inflater, container, false)
        initView()
        return binding?.root
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        const val ARG_LOAD_URL = "loadUrl"

        @JvmStatic
        fun newInstance(loadUrl: String) = BaseWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_LOAD_URL, loadUrl)
            }
        }
    }
}
