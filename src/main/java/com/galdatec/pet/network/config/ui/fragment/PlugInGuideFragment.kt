/*
 * Shows a device placement guide before the BLE activation step. Ticking the checkbox enables the
 * action button, and unticking it disables the button. The picture is chosen once from the
 * activity-scoped UI view model: a local resource or a URL goes into the image view, a JSON path
 * goes into the animation view, and any other type leaves both views as laid out. The action
 * button first checks that Bluetooth is on, showing a dialog if it is not, and then navigates to
 * the activation step. Toolbar back pops within the flow and falls back to finishing the activity.
 */
package com.galdatec.pet.network.config.ui.fragment

import com.melranix.common.util.WindowUtils
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.netconfig.binding.PlugInGuideBinding
import com.galdatec.pet.BR
import com.bumptech.glide.Glide
import com.galdatec.pet.databus.model.DeviceImageType
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject
import com.melranix.common.util.BluetoothUtil

class PlugInGuideFragment :
    BaseConfigFragment<PlugInGuideBinding, BaseConfigViewModel>(), ScreenAutoTracker {

    // 统一的 ViewModel 
    private val mainViewModel: NetworkConfigMainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }

    // NetworkConfigUIViewModel
    private val uiViewModel: NetworkConfigUIViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.network.config.R.layout.network_config_fragment_plug_in_guide
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)

        // 设置 UIViewModel
        binding?.uiViewModel = uiViewModel  // 设置数据绑定的ViewModel

        // Setup toolbar
        setupToolbar()


        // Setup checkbox listener
        binding?.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            binding?.actionButton?.isEnabled = isChecked

            // 选中且动画可见时，若未在播放则开始播放；否则动画可见时停止播放并重置进度
            if (isChecked && binding?.placeAnimation?.visibility == View.VISIBLE) {
                if (binding?.placeAnimation?.isAnimating() != true)
                    binding?.placeAnimation?.playAnimation()
            } else if(binding?.placeAnimation?.visibility == View.VISIBLE) {
                binding?.placeAnimation?.cancelAnimation()
                binding?.placeAnimation?.setProgress(0f)
            }
        }

        // Setup activate button
        binding?.actionButton?.setOnClickListener {
            // 检测蓝牙状态
            if (!BluetoothUtil.isBluetoothEnabled()) {
                showBluetoothDisabledDialog()
                return@setOnClickListener
            }

            // 如果已启用，继续导航
            navigateTo(com.galdatec.pet.network.config.R.id.activate_ble_guide)
        }

        // 根据设备类型设置设备的显示
        when (uiViewModel.prepareImageType.value) {
            DeviceImageType.LOCAL_IMAGE -> {
                binding?.ivDevice?.visibility = View.VISIBLE
                binding?.placeAnimation?.visibility = View.GONE

                val res = uiViewModel.prepareImage.value
                // The value is converted with toInt and used as a drawable resource id. A null
                // value leaves the image view unchanged, and a non-numeric string makes toInt
                // throw.
                res?.let {
                    binding?.ivDevice?.setImageResource(res.toInt())
                }
            }

            DeviceImageType.NETWORK_URL -> {
                binding?.ivDevice?.visibility = View.VISIBLE
                binding?.placeAnimation?.visibility = View.GONE

                binding?.ivDevice?.let {
                    // Glide is bound to the activity, so this load follows the activity's
                    // lifecycle rather than the fragment's.
                    Glide.with(requireActivity()).load(uiViewModel.prepareImage.value)
                        .into(it)
                }

            }

            DeviceImageType.JSON_PATH -> {
                binding?.ivDevice?.visibility = View.GONE
                binding?.placeAnimation?.visibility = View.VISIBLE

                // In this branch the same prepareImage value is treated as the animation's path
                // rather than as an image.
                binding?.placeAnimation?.setAnimation(uiViewModel.prepareImage.value)

            }

            else -> {
                // 其他类型不处理
            }
        }
    }


    private fun setupToolbar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        binding?.toolbar?.backClick = View.OnClickListener {
            // When navigateBack returns false, finishing the activity is the fallback, so toolbar
            // back always leaves this screen.
            if (!navigateBack()) {
                requireActivity().finish()
            }
        }
    }
    

    // 页面埋点
    override fun getScreenUrl(): String {
        return "setup_place_device_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Tracking properties combine the shared config view model with this screen's name.
        return buildTrackProperties(viewModel, getScreenUrl())
    }
}
