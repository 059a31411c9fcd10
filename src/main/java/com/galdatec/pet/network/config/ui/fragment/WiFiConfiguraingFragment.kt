/*
 * Drives the device-setup screen shown while Wi-Fi is being connected and reacts when the
 * configuration step ends. The config view model comes from the activity-scoped main view model,
 * and the UI view model supplies the FAQ tips and device image. A state observer pushes the done
 * screen when a CONFIG transition ends in SUCCESS. When such a transition ends in FAILED, it
 * resets the retry and timeout values. The fragment also provides the page name, properties and
 * element list used for page-view tracking.
 */
package com.galdatec.pet.network.config.ui.fragment

import com.melranix.common.util.WindowUtils
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.netconfig.binding.WifiConfiguringFragmentBinding
import app.route3.CompProviders
import app.ui.adapter.FaqListAdapter
import com.bumptech.glide.Glide
import com.galdatec.pet.databus.model.DeviceImageType
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.galdatec.pet.network.config.viewmodel.base.ConnectStatus
import com.galdatec.pet.network.config.viewmodel.base.fromStatus
import com.galdatec.pet.network.config.viewmodel.base.toStatus
import com.galdatec.probe.ext.PageEvent
import com.galdatec.probe.ext.createPageEvent
import com.galdatec.probe.ext.page.PageViewEvent
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackSource
import java.util.ArrayList
import com.galdatec.pet.BR
import org.json.JSONObject

class WiFiConfiguraingFragment :
    BaseConfigFragment<WifiConfiguringFragmentBinding, BaseConfigViewModel>(),
    PageViewEvent {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; lazy,
     * so requireActivity runs only on first use after attachment.
     */
    val mainViewModel: NetworkConfigMainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }
    val uiViewModel: NetworkConfigUIViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }
    private val deviceAdapter: FaqListAdapter = FaqListAdapter()

    override fun getLayoutId(): Int {
        return R.layout.network_config_fragment_wifi_configuraing
    }

    override fun getBindingVariable(): Int {
        return BR.baseViewModel
    }

    /**
     * The config view model is taken from the main view model, not created through a provider, so
     * it is whichever instance the main model returns for this activity.
     */
    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        setupStatusBar()
        binding?.setViewModel(uiViewModel)
        // Tied to this fragment's lifecycle, so the callback stops intercepting once the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback()
        )
        binding?.btnNext?.setOnClickListener {
            NetworkConfigManager.finishActivity(
                requireActivity(),
                mainViewModel.wifiSettingFlag
            )
        }
        binding?.btnBack?.setOnClickListener {
            // Nothing happens unless validation passes; the back stack is popped to the step count
            // before onPostConfig runs.
            if (validateConfigViewModel(viewModel)) {
                popBackStackTo(viewModel.getStepCount())
                viewModel.onPostConfig()
            }
        }
        // Assigning flags replaces every existing paint flag, including anti-aliasing, which is
        // why the next line turns it back on.
        binding?.tvHeader?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.tvHeader?.paint?.isAntiAlias = true
        binding?.tvHeader?.setOnClickListener {
            // If deviceConfig or its configModel is null, or no settings provider is returned, the
            // click opens nothing.
            viewModel.deviceConfig?.configModel?.let { configModel ->
                val feedBackConfig = FeedBackConfig(
                    configModel,
                    feedbackSource = FeedbackSource.WIFI_CONNECT_FAILURE
                )
                CompProviders.getSettingsProvider()?.openFeedbackWithConfig(requireActivity(), feedBackConfig)
            }

        }
        binding?.rvFaq?.adapter = deviceAdapter
        deviceAdapter.replaceFaqs(uiViewModel.wifiFailedTips)
        // The image type chooses the source: LOCAL_IMAGE treats the value as a resource id string
        // (for example, "2131230999" becomes that Int), NETWORK_URL loads it with Glide, and a
        // null or other type leaves the view unchanged.
        when (uiViewModel.wifiConnectionImageType.value) {
            DeviceImageType.LOCAL_IMAGE -> {
                uiViewModel.wifiConnectionImage.value?.let {
                    // toInt throws NumberFormatException if the stored value is not a plain
                    // integer.
                    val resId = it.toInt()
                    binding?.ivDevice?.setImageResource(resId)
                }
            }

            DeviceImageType.NETWORK_URL -> {
                binding?.ivDevice?.let {
                    Glide.with(requireActivity())
                        .load(uiViewModel.wifiConnectionImage.value)
                        .into(it)
                }
            }

            else -> {}
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Config state is reset every time the view becomes ready, before the owner is bound and
        // the observer is attached.
        viewModel.onConfigReset()

        viewModel.bindOwner(this)
        viewModel.deviceStateLiveData.observe(this){
           // Only transitions that start from CONFIG are handled; any other origin is ignored.
           if(it.fromStatus() !=  ConnectStatus.CONFIG){
               return@observe
           }
            if (it.toStatus() == ConnectStatus.SUCCESS) {

                push(R.id.network_config_done)
                viewModel.onSetupResumed()
            } else if (it.toStatus() == ConnectStatus.FAILED) {

                // On failure the setup is cancelled first, then retryLimit is set to 8 and
                // timeoutSeconds to 0, and onConfigFinished runs last, in that order.
                viewModel.onSetupCancelled()
                viewModel.retryLimit.setValue(8)
                viewModel.timeoutSeconds.setValue(0)
                viewModel.onConfigFinished()

            }
        }

    }

    fun setupStatusBar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
    }


    // Ignores back presses while the device is being configured.
    class BackPressCallback : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
        }
    }

    override fun getPageName(): String {
        // The escaped dollar sign makes the result the literal text $AppViewScreen.
        return "\$AppViewScreen"
    }

    override fun getProperties(): JSONObject {
        return buildTrackProperties(viewModel, null)
    }

    /**
     * Returns an empty list when the binding is null; otherwise it returns two elements, one for
     * the content layout and one for the header layout.
     */
    override fun getElements(): MutableList<PageEvent> {
        val list = ArrayList<PageEvent>()

        binding?.let {
            list.add(createPageEvent(it.layoutContent, "setup_wifi_connecting_page"))
            list.add(createPageEvent(it.layoutHeader, "setup_wifi_connect_fail_page"))

        }

        return list
    }
}
