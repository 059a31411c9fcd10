/*
 * Runs the BLE connecting step of network setup. It shows a connecting animation, arms a 40-second
 * timeout and observes the config view model's device state and the main view model's loading
 * state. A CONNECT→SUCCESS transition sets isRetryScheduled and queues navigation to the default
 * step after 3200 ms. The animation listener reads that flag and swaps to the second animation
 * when the connecting animation reaches its last frame. A CONNECT→FAILED transition, a disabled
 * Bluetooth adapter or the timeout all lead to resetConnectingState, which resets two counters and
 * calls the view model's completed and started hooks.
 */
package com.galdatec.pet.network.config.ui.fragment

import com.melranix.common.util.WindowUtils
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import app.logging.LogHelper
import app.netconfig.binding.BleConnectingBinding
import app.route3.CompProviders
import app.ui.adapter.FaqListAdapter
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.galdatec.pet.network.config.viewmodel.base.ConnectStatus
import com.galdatec.pet.network.config.viewmodel.base.toStatus
import com.galdatec.pet.network.config.viewmodel.base.fromStatus
import com.galdatec.probe.ext.PageEvent
import com.galdatec.probe.ext.createPageExposure
import com.galdatec.probe.ext.page.PageViewEvent
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import checker.BleScanChecker
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * BLE 连接中 Fragment
 *
 * 功能:
 * 1. 显示连接动画
 * 2. 监听设备连接状态
 * 3. 连接成功后延迟跳转到下一步
 * 4. 连接失败或超时后重置连接状态
 */
class BleConnectingFragment : BaseConfigFragment<BleConnectingBinding, BaseConfigViewModel>(),
    PageViewEvent {

    companion object {
        const val TAG = "BleConnectingFragment"

        // 连接超时时间（秒）
        private const val TIMEOUT_SECONDS = 40L

        // 初始状态值
        private const val INITIAL_STATE = 0

        // 连接成功后延迟跳转时间（毫秒）
        private const val RETRY_DELAY_MILLIS = 3200L
    }

    /** 是否已安排重试 */
    private var isRetryScheduled = false

    /** 列表适配器 */
    private val deviceAdapter = FaqListAdapter()

    /** 获取 Activity 作用域的配网主 ViewModel */
    private val mainViewModel: NetworkConfigMainViewModel by lazy {
        // Scoped to the activity, so other fragments in the same activity share this instance; the
        // lazy body needs the fragment to be attached on first access.
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }
    /** 获取 Activity 作用域的 UI ViewModel */
    private val uiViewModel: NetworkConfigUIViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }

    /** RxJava Disposable 容器，用于管理订阅 */
    private val disposables = CompositeDisposable()

    // ==================== Fragment 生命周期 ====================

    override fun getLayoutId(): Int = R.layout.network_config_fragment_ble_connecting

    override fun getBindingVariable(): Int = BR.viewModel

    /**
     * 初始化配置
     */
    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)

        // 设置状态栏样式
        applyStatusBarStyle()

        // 绑定 UI ViewModel
        binding?.networkConfigViewModel = uiViewModel

        // 注册返回按钮回调（返回键不做处理）
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The empty body consumes the back press. The callback is enabled and tied to this
                // fragment's lifecycle, so back navigation is blocked only while the fragment is
                // started.
                override fun handleOnBackPressed() {
                }
            }
        )

        // 取消按钮
        binding?.cancelButton?.setOnClickListener {
            // Closes the whole setup activity and passes along the main view model's
            // wifiSettingFlag.
            NetworkConfigManager.finishActivity(
                requireActivity(),
                mainViewModel.wifiSettingFlag,
            )
        }

        // 重试按钮：返回激活引导页面
        binding?.retryButton?.setOnClickListener {
            // Unwinds the back stack to the activation guide destination rather than creating a
            // new one.
            popBackStackTo(R.id.activate_ble_guide)
        }

        // 描述文本：打开蓝牙连接失败的反馈页面
        binding?.descriptionText?.setOnClickListener {
            // If deviceConfig or configModel is null, or no settings provider is returned, the
            // click does nothing.
            viewModel.deviceConfig?.configModel?.let { deviceModel ->
                val feedbackConfig = FeedBackConfig(
                    deviceModel,
                    feedbackSource = FeedbackSource.BLUETOOTH_CONNECT_FAILURE,
                )
                CompProviders.getSettingsProvider()?.openFeedbackWithConfig(
                    requireActivity(),
                    feedbackConfig,
                )
            }
        }

        // 初始化动画状态：显示连接动画，隐藏成功动画
        binding?.connectingAnimation?.visibility = View.VISIBLE
        // INVISIBLE keeps the success animation's layout space; showFailedState later uses GONE on
        // the connecting view so the two can trade places.
        binding?.successAnimation?.visibility = View.INVISIBLE

        // 设置动画资源
        binding?.connectingAnimation?.setAnimation(uiViewModel.connectingAnimation.value)
        // Reads the LiveData values once at setup, so changes made to them later are not applied
        // here.
        binding?.successAnimation?.setAnimation(uiViewModel.connectingDoneAnimation.value)

        // 监听连接动画播放进度
        binding?.connectingAnimation?.addAnimatorUpdateListener { animation ->
            // 当连接动画播放完成（fraction = 1.0）且已安排重试时
            if (animation.animatedFraction == 1.0f && isRetryScheduled) {
                // The fraction must equal exactly 1.0f, so the swap happens only on the final
                // frame of a cycle. Clearing the flag first means one scheduled success triggers
                // exactly one swap.
                isRetryScheduled = false
                // 暂停连接动画
                binding?.connectingAnimation?.pauseAnimation()
                showFailedState()
            }
        }

        // 设置描述文本的下划线和抗锯齿
        binding?.descriptionText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        // The previous line replaced every paint flag with UNDERLINE_TEXT_FLAG alone, which also
        // cleared anti-aliasing, so it is turned back on here.
        binding?.descriptionText?.paint?.isAntiAlias = true

        // 初始化列表适配器
        binding?.deviceList?.adapter = deviceAdapter
        // Fills the list with the UI view model's unpairTips; this adapter is otherwise unused.
        deviceAdapter.replaceFaqs(uiViewModel.unpairTips)
    }

    /**
     * 视图准备就绪后的初始化
     */
    override fun onViewReady() {
        super.onViewReady()

        viewModel.onSetupPaused()

        // 启动超时倒计时
        startTimeoutCountdown()

        viewModel.onOwnerPaused(requireActivity())

        // 监听设备状态变化
        viewModel.deviceStateLiveData
            .observe(this) { deviceState ->
                when {
                    // 状态：正在连接 → 已连接成功
                    deviceState.fromStatus() === ConnectStatus.CONNECT &&
                        deviceState.toStatus() === ConnectStatus.SUCCESS -> {
                        // 安排延迟跳转到下一步
                        scheduleRetry()
                    }
                    // 状态：正在连接 → 连接失败
                    deviceState.fromStatus() === ConnectStatus.CONNECT &&
                        deviceState.toStatus() === ConnectStatus.FAILED -> {
                        // 取消超时倒计时
                        cancelTimeout()
                        // 重置连接状态
                        resetConnectingState()
                    }
                }
            }

        // 监听加载状态变化
        mainViewModel.loadingState.observe(this) {
            // 如果蓝牙未启用，取消超时并重置状态
            if (!BleScanChecker.isBluetoothEnabled()) {
                // The emitted loading value is ignored. Each emission only triggers a check of the
                // Bluetooth adapter, and the reset happens only when Bluetooth is off.
                cancelTimeout()
                resetConnectingState()
            }
        }
    }

    /**
     * 创建 ViewModel
     *
     * 返回与 Activity 作用域共享的配网 ViewModel
     */
    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        // The base fragment's viewModel is therefore the config view model held by the main view
        // model, not a new instance owned by this fragment.
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    /**
     * Fragment 视图销毁时
     */
    override fun onDestroyView() {
        // Stops a pending timeout so resetConnectingState cannot run after the view is gone.
        super.onDestroyView()
        // 取消超时倒计时
        cancelTimeout()
    }

    // ==================== 连接管理 ====================

    /**
     * 取消超时倒计时
     */
    private fun cancelTimeout() {
        // clear() disposes the pending countdown but keeps the CompositeDisposable usable, so a
        // countdown started after this call still fires.
        if (disposables.isDisposed.not()) {
            disposables.clear()
        }
    }

    /**
     * 启动超时倒计时
     *
     * 超时时间为 40 秒，超时后重置连接状态
     */
    private fun startTimeoutCountdown() {
        // just(0) emits a single item after 40 seconds. The result is delivered on the main
        // thread, and its Disposable goes into disposables so that cancelTimeout can stop it.
        Observable
            .just(0)
            .delay(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Logs the INITIAL_STATE constant, not the elapsed or remaining time.
                LogHelper.logDebugOther(TAG, "配对超时状态:${INITIAL_STATE}")
                // Records "time out" on the shared config view model before the reset.
                viewModel.selectedConfigMode = "time out"
                resetConnectingState()
            }
            .let { disposable ->
                disposables.add(disposable)
            }
    }

    /**
     * 重置连接状态
     */
    private fun resetConnectingState() {
        // Each caller reaches this on the main thread, either through a LiveData observer or
        // through the timeout result delivered on AndroidSchedulers.mainThread().
        viewModel.timeoutSeconds
            .setValue(INITIAL_STATE)

        viewModel.retryCount
            .setValue(8)

        viewModel.onSetupCompleted()

        viewModel.onSetupStarted()
    }

    /**
     * 隐藏连接动画，显示并播放完成动画
     */
    private fun showFailedState() {
        // GONE removes the connecting view from layout so the now-visible success animation takes
        // its place and starts playing.
        binding?.connectingAnimation?.visibility = View.GONE
        binding?.successAnimation?.visibility = View.VISIBLE
        binding?.successAnimation?.playAnimation()
    }

    /**
     * 安排延迟跳转
     *
     * 连接成功后延迟 3.2 秒跳转到下一步
     */
    private fun scheduleRetry() {
        // 标记已安排重试
        isRetryScheduled = true

        // 延迟跳转到默认步骤
        Observable
            .just(0)
            .delay(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // This Disposable is discarded. Neither cancelTimeout nor onDestroyView stops it,
                // so navigation runs 3200 ms after the success transition no matter what happens
                // in between.
                navigateTo(viewModel.getDefaultStep())
            }
    }

    /**
     * 应用状态栏样式
     */
    private fun applyStatusBarStyle() {
        // Skipped when the binding or its toolbar is null.
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
    }

    // ==================== 页面跟踪 ====================

    /**
     * 获取页面属性（用于跟踪）
     */
    @Throws(JSONException::class)
    override fun getProperties(): JSONObject {
        // Builds the tracking properties from the shared config view model; the second argument is
        // passed as null.
        return buildTrackProperties(viewModel, null)
    }

    /**
     * 获取需要跟踪的页面元素
     *
     * 包括：连接中页面、配对失败页面
     */
    override fun getElements(): List<PageEvent?> {
        // Stays empty when the binding is null; otherwise it holds the two exposures added below.
        val elements: MutableList<PageEvent?> = ArrayList()
        binding?.let {
            elements.add(createPageExposure(it.connectingLayout, "setup_bt_connect_page"))
            // The button layout is tracked as the failed page, separately from the connecting
            // layout above.
            elements.add(createPageExposure(it.buttonLayout, "setup_bt_connect_failed_page"))
        }
        return elements
    }

    /**
     * 获取页面名称
     */
    override fun getPageName(): String {
        // The escaped dollar sign yields the literal text "$AppViewScreen" instead of a string
        // template.
        return "\$AppViewScreen"
    }
}
