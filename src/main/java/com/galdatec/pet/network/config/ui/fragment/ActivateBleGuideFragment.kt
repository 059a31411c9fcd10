/*
 * Drives the Bluetooth device search screen of network setup and moves on to the connecting screen
 * once a device shows up. Both view models are scoped to the activity, and the config view model
 * comes from the main one, so this screen shares state with the other setup screens. onPrepare
 * picks a static image, a Glide-loaded URL or an animation from the UI view model, and checks that
 * scanning is possible. onViewReady watches the device info stream: a non-null value slides the
 * text up and navigates after one second, while a null value opens the FAQ dialog. onResume and
 * onPause forward to onDeviceReady and onConnectionLost.
 */
package com.galdatec.pet.network.config.ui.fragment

import com.melranix.common.util.WindowUtils
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import app.netconfig.binding.ActivateBleGuideBinding
import app.route3.CompProviders
import com.bumptech.glide.Glide
import com.galdatec.pet.databus.model.DeviceImageType
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.ui.view.dialog.EnableBleScanDialog
import com.galdatec.pet.network.config.ui.view.dialog.NotFindDeviceFaqDialog
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackSource
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.widget.dialog.ios.IOSMsgDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import checker.BleScanChecker
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class ActivateBleGuideFragment : BaseConfigFragment<ActivateBleGuideBinding, BaseConfigViewModel>(), ScreenAutoTracker {
    /**
     * Scoped to the activity, so every fragment of this setup flow gets the same instance.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }

    private val uiViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }

    /**
     * Created once and reused, so the isVisible checks in onViewReady test the same dialog that
     * showNotFindDeviceFaq opens.
     */
    private val notFindDeviceFaqDialog by lazy {
        NotFindDeviceFaqDialog.create(childFragmentManager).setOutCancel(true)
    }

    private val enableBleScanDialog by lazy {
        EnableBleScanDialog.newInstance(childFragmentManager).setOutCancel(true)
    }

    /**
     * Guards the move to the connecting screen so it runs once per found device; it is cleared
     * again after each navigation.
     */
    private var isDeviceFound = false

    companion object {
        /**
         * Used both as the slide duration and as the navigation delay, so navigation starts just
         * as the slide finishes.
         */
        const val ACTION_DELAY_MS = 1_000L
        /**
         * Negative, so translationY moves the description upward by 70 pixels.
         */
        const val SLIDE_OFFSET_Y = -70f
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        //set view model
        binding?.setUiViewModel(uiViewModel)
        //set toolbar
        setupToolbar()
        //set scan image
        binding?.pairingAnimation?.setAnimation(uiViewModel.scanningAnimation.value)
        // When the connecting animation ends, this does the same move as animateSearchComplete; 8
        // and 0 match View.GONE and View.VISIBLE. It also hides step four and clears the
        // animation.
        binding?.connectingAnimation?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                viewModel.stepTwo.value = 8
                viewModel.retryCount.value = 0

                //show loading view
                navigateTo(R.id.ble_connecting)

                viewModel.stepFour.value = 8
                binding?.connectingAnimation?.also { it.clearAnimation() }
                isDeviceFound = false
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        binding?.actionText?.setOnClickListener {
            showNotFindDeviceFaq()
        }
        // With LOCAL_IMAGE, scanImage must hold a resource id as a decimal string; toInt throws if
        // it does not. A null scanImage leaves the image unset, and any other type changes
        // nothing.
        when (uiViewModel.scanImageType.value) {
            DeviceImageType.LOCAL_IMAGE -> {
                binding?.bleGuideImage?.isVisible = true
                binding?.bleGuideAnimation?.isVisible = false
                uiViewModel.scanImage.value?.let {
                    val resId = it.toInt()
                    binding?.bleGuideImage?.setImageResource(resId)
                }
            }

            DeviceImageType.NETWORK_URL -> {
                binding?.bleGuideImage?.isVisible = true
                binding?.bleGuideAnimation?.isVisible = false
                binding?.bleGuideImage?.let {
                    Glide.with(requireActivity())
                        .load(uiViewModel.scanImage.value)
                        .into(it)
                }
            }

            DeviceImageType.JSON_PATH -> {
                binding?.bleGuideImage?.isVisible = false
                binding?.bleGuideAnimation?.isVisible = true
                binding?.bleGuideAnimation?.setAnimation(uiViewModel.scanImage.value)
            }

            else -> {}
        }

        // Shows the enable dialog when BleScanChecker reports that scanning cannot run, for
        // example when it lacks a permission it checks.
        if (!BleScanChecker.canScan(requireActivity())) {
            enableBleScanDialog.showDialog()
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // For example, a null first value with no dialog showing opens the FAQ. A non-null value
        // then closes the dialog and starts the transition. Later values are ignored until
        // isDeviceFound is reset.
        viewModel.prepareDeviceInfoData().observe(this) {
            if (!isDeviceFound && it != null) {
                if (notFindDeviceFaqDialog.isVisible) {
                    notFindDeviceFaqDialog.dismiss()
                }
                isDeviceFound = true
                animateSearchComplete()
            } else if (!isDeviceFound && !notFindDeviceFaqDialog.isVisible) {
                showNotFindDeviceFaq()
            }
        }

        // Each loading-state change checks Bluetooth again. The positive button checks once more
        // and opens showBluetoothDisabledDialog if Bluetooth is still off.
        mainViewModel.loadingState.observe(this) {
            if (!BleScanChecker.isBluetoothEnabled()) {
                IOSMsgDialog.create(childFragmentManager)
                    .setTitle(getString(com.galdatec.resource.R.string.platform_network_bluetooth_state_02))
                    .setMessage(getString(com.galdatec.resource.R.string.platform_network_bluetooth_state_03))
                    .setPositiveButton(getString(com.galdatec.resource.R.string.platform_network_bluetooth_state_04), {
                        if (!BleScanChecker.isBluetoothEnabled()) {
                            showBluetoothDisabledDialog()
                        }
                    })
                    .showDialog()
            }
        }

        viewModel.onOwnerResumed(this)
    }

    override fun getLayoutId(): Int = R.layout.network_config_fragment_activate_ble_guide

    override fun getScreenUrl(): String = "setup_search_device_page"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = buildTrackProperties(viewModel, getScreenUrl())

    /**
     * The config view model is taken from the main view model, not created per fragment, so its
     * step and retry values persist across screens.
     */
    override fun createViewModel(fragment: Fragment) = mainViewModel.getConfigViewModel(requireActivity())

    override fun onPause() {
        super.onPause()
        viewModel.onConnectionLost()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onDeviceReady()
    }

    private fun animateSearchComplete() {
        viewModel.stepOne.value = 8
        viewModel.stepThree.value = 8
        viewModel.stepTwo.value = 0
        ObjectAnimator.ofFloat(
            binding?.descriptionText,
            View.TRANSLATION_Y,
            0f,
            SLIDE_OFFSET_Y
        ).apply {
            duration = ACTION_DELAY_MS
            start()
        }
        // The delay runs off the main thread, then switches back to the main thread so that
        // LiveData assignment and navigation run there. Errors go to an empty handler.
        Observable.just(0)
            .delay(ACTION_DELAY_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.stepTwo.value = 8
                viewModel.retryCount.value = 0

                //show loading view
                navigateTo(R.id.ble_connecting)

                // Resetting here lets a device found after the user returns to this screen start
                // the transition again.
                isDeviceFound = false
            }) {}
    }

    private fun setupToolbar() {
        binding?.toolBar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        // If there is no earlier destination to go back to, the whole activity closes.
        binding?.toolBar?.backClick = View.OnClickListener {
            if (!navigateBack()) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Display not find device dialog with faq
     */
    private fun showNotFindDeviceFaq() {
        // The callback is set again on every show, so it always uses the current viewModel.
        notFindDeviceFaqDialog.setActionCallback(object : NotFindDeviceFaqDialog.ActionCallback {
            override fun onGetSupport() {
                val feedBackConfig = FeedBackConfig(
                    configModel = viewModel.deviceConfig?.configModel,
                    feedbackSource = FeedbackSource.DEVICE_NOT_DISCOVERABLE
                )
                // If no settings provider is registered, the call is skipped and nothing opens.
                CompProviders.getSettingsProvider()?.openFeedbackWithConfig(requireActivity(), feedBackConfig)
            }

            // Closing the FAQ calls onDeviceReady, the same call that onResume makes.
            override fun onClose() {
                viewModel.onDeviceReady()
            }
        }).showDialog()
    }

}
