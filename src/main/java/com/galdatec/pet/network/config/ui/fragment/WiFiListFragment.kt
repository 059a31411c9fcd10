/*
 * Shows the Wi‑Fi networks found during device network setup and sends the user to the next setup
 * screen for the tapped network. Once the view is ready, it observes the config view model's list,
 * its loading trigger and its status info, then requests a scan at step 0. The toolbar refresh
 * icon and the loadingFlag trigger request step 1. The loading field is set when a scan starts and
 * cleared when any list result arrives, and while it is set it blocks rescans and the help link.
 * WifiHeaderDecoration reads wifiList to label the groups, so the list and the adapter data are
 * always replaced together.
 */
package com.galdatec.pet.network.config.ui.fragment

import com.melranix.common.util.WindowUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdatec.pet.network.config.R as ConfigR
import com.galdatec.pet.network.config.model.NetworkConfigWifiInfo
import com.galdatec.pet.network.config.model.WiFiAuthType
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.netconfig.binding.WifiListBinding
import app.netconfig.binding.WifiListFooterItemBinding
import app.ui.adapter.WifiListAdapter
import com.galdatec.resource.R
import com.galdatec.pet.BR
import org.json.JSONException
import org.json.JSONObject
import extensions.setClickableSpans

class WiFiListFragment : BaseConfigFragment<WifiListBinding, BaseConfigViewModel>(),
    ScreenAutoTracker {

    /**
     * Replaced only by non-empty results, so a scan that returns nothing keeps the previous
     * entries and headers on screen. It is internal so WifiHeaderDecoration can read it.
     */
    internal var wifiList: List<NetworkConfigWifiInfo> = mutableListOf()
    private val wifiAdapter = WifiListAdapter()
    /**
     * True from startRefreshAnimation until the next list emission. It guards rescans and the help
     * link.
     */
    private var loading: Boolean = false
    /**
     * Activity-scoped, so every fragment of the same activity gets the same instance.
     * createViewModel takes the config view model from it.
     */
    private val mainViewModel: NetworkConfigMainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }
    private val uiViewModel: NetworkConfigUIViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }


    override fun getLayoutId(): Int {
        return ConfigR.layout.network_config_fragment_wifi_list
    }

    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        binding?.setUiViewModel(uiViewModel)
        setupToolBar()
        // This enabled callback consumes every back press. It navigates back only when
        // progressPercent holds a value, which matches the toolbar back button set in
        // setupToolBar.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.progressPercent.value != null) {
                    navigateBack()
                }
            }
        })
        binding?.linkText?.let {
            // The span covers the link's whole current text, so any tap on it opens the not-found
            // screen unless a scan is running.
            it.setClickableSpans(
                arrayOf(Pair(binding?.linkText?.text.toString(), View.OnClickListener {
                    if (!loading) {
                        navigateTo(ConfigR.id.wifi_not_find)
                    }
                })),
                R.color.galdatec_brand_03_aa,
                true
            )
        }
        setupRecyclerView()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Every emission stops the refresh spinner, even a null or empty one. Only a non-empty
        // list replaces wifiList and the adapter data.
        viewModel.prepareWifiListData().observe(this) { wifiList ->
            stopRefreshAnimation()
            if (wifiList != null && wifiList.isNotEmpty()) {
                this.wifiList = wifiList
                wifiAdapter.setWifiList(this.wifiList)
            }
        }
        viewModel.loadingFlag.observe(this) { isLoading ->
            if (isLoading) {
                startScan(1)
                viewModel.loadingFlag.value = false
            }
        }
        viewModel.networkStatusInfo.observe(this) {
            if (it != null) {
                // A status without a MAC leaves tvMac as it was. For example, "a1:b2" becomes
                // "A1:B2" for both the label and the clickable span.
                val deviceMac = it.deviceMac?.uppercase() ?: return@observe
                binding?.tvMac?.visibility = View.VISIBLE
                binding?.tvMac?.text = getString(R.string.platform_network_wifi_list_07, deviceMac)
                binding?.tvMac?.let { tvMac: TextView ->
                    tvMac.setClickableSpans(
                        arrayOf(Pair(deviceMac, DeviceMacClickListener(this, deviceMac))),
                        R.color.galdatec_brand_03_aa,
                        false
                    )
                }
                // Fully transparent ARGB, so tapping the MAC span shows no highlight.
                binding?.tvMac?.highlightColor = ColorUtils.string2Int("#00000000")
            }
        }
        // The first scan uses step 0, while later refreshes use step 1.
        startScan(step = 0)
    }

    private fun addFooterView() {
        // attachToRoot is false because the adapter, not the RecyclerView, places the footer.
        val dataBinding: WifiListFooterItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            ConfigR.layout.network_config_adapter_wifi_list_footer_item,
            binding?.recyclerView,
            false
        )
        dataBinding.itemView.setOnClickListener { view: View? ->
            onFooterClick(view)
        }
        wifiAdapter.setFooterView(dataBinding.root)
    }

    private fun setupToolBar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        // Checked only once, during onPrepare. If progressPercent is still null at that point, the
        // toolbar back button gets no listener.
        if (viewModel.progressPercent.value != null) {
            binding?.toolbar?.backClick = View.OnClickListener { view: View? ->
                onBackClick(
                    view
                )
            }
        }
        binding?.toolbar?.rightIconClick = View.OnClickListener { view: View? ->
            onRightIconClick(
                view
            )
        }
    }

    private fun setupRecyclerView() {
        val decoration = WifiHeaderDecoration(this, requireActivity())
        binding?.recyclerView?.addItemDecoration(decoration)
        binding?.recyclerView?.adapter = wifiAdapter
        wifiAdapter.setOnItemClickListener(object : WifiListAdapter.OnWifiItemClickListener {
            override fun onItemClick(view: View, wifiInfo: NetworkConfigWifiInfo) {
                if (!validateConfigViewModel(viewModel)) {
                    return
                }
                // The ssid is written before the auth type is checked, so it is stored even for
                // enterprise networks, which then only show a toast.
                viewModel.hintText.value = wifiInfo.ssid
                // Open networks ("0") go to the no-password screen. Enterprise ones end in a toast
                // and never navigate. Every other auth type asks for a password.
                if (wifiInfo.auth == WiFiAuthType.WIFI_TYPE_WEP.type) {
                    navigateTo(ConfigR.id.wifi_no_password)
                } else if (wifiInfo.auth == WiFiAuthType.WIFI_TYPE_ENTERPRISE.type) {
                    ToastUtils.showShort(R.string.platform_network_wifi_list_06)
                } else {
                    navigateTo(ConfigR.id.wifi_psd_input)
                }
            }
        })
        addFooterView()
    }

    private fun startScan(step: Int) {
        // When validation fails, neither the spinner nor loading is set, so the refresh icon stays
        // usable.
        if (!validateConfigViewModel(viewModel)) {
            return
        }
        startRefreshAnimation()
        viewModel.onStepChanged(step)
    }

    private fun startRefreshAnimation() {
        loading = true
        // The icon is looked up by the toolbar widget's own id. If it is absent, the animation is
        // skipped but loading is still set.
        binding?.toolbar?.findViewById<AppCompatImageView>(com.melranix.widget.R.id.tool_bar_right_icon)
            ?.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    ConfigR.anim.rotate_anim_1000
                )
            )
    }

    private fun stopRefreshAnimation() {
        loading = false
        binding?.toolbar?.findViewById<AppCompatImageView>(com.melranix.widget.R.id.tool_bar_right_icon)?.clearAnimation()
    }

    override fun getScreenUrl(): String {
        return "setup_join_wifi_network_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Tracking properties are built from the current config view model together with this
        // screen's fixed URL.
        return buildTrackProperties(viewModel, getScreenUrl())
    }

    private fun onFooterClick(view: View?) {
        if (!validateConfigViewModel(viewModel)) {
            return
        }
        navigateTo(ConfigR.id.manually_set_wifi)
    }

    private fun onBackClick(view: View?) {
        navigateBack()
    }

    private fun onRightIconClick(view: View?) {
        // Ignored while a scan is in progress, so a second scan request is not sent before the
        // list comes back.
        if (!loading) {
            startScan(1)
        }
    }
}
