/*
 * Builds the fountain home screen: the status card (power switch, water level, remaining days,
 * filter, UVC, battery, Wi‑Fi), the alert banner, the log list and three mode tiles, and opens the
 * related screens from them. initData loads the config and wires the views. onReady then waits for
 * a current device and registers device observers, and their callbacks funnel into updateAllViews
 * and the smaller refresh methods. Every refresh reads the device again from DeviceManager rather
 * than keeping a copy. The attraction and flushing countdowns live in two Disposable fields; they
 * are cancelled before a restart, when the power switch reads 0, when their mode ends and in
 * onPause, and when the flushing countdown completes it marks flushing as ended on the device.
 */
package com.galdatec.pet.device.ui.device.fountain

import pet.device.ui.LogListAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdatec.pet.BR
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.Alert
import com.galdatec.pet.device.model.AlertItem
import com.galdatec.pet.device.model.BatteryState
import com.galdatec.pet.device.model.PowerAdapterState
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.model.fountain.FountainAlertType
import com.galdatec.pet.device.model.fountain.FountainFunctionType
import com.galdatec.pet.device.ui.device.alert.AlertActivity
import com.galdatec.pet.device.ui.device.fountain.filter.FilterActivity
import com.galdatec.pet.device.ui.device.fountain.modes.attraction.AttractionModeActivity
import com.galdatec.pet.device.ui.device.fountain.modes.running.RunningModeActivity
import com.galdatec.pet.device.ui.device.fountain.schedule.ScheduleListActivity
import com.galdatec.pet.device.ui.device.fountain.settings.FountainSettingActivity
import com.galdatec.pet.device.ui.log.LogActivity
import com.galdatec.pet.device.utils.RepeatDateUtil
import com.galdatec.pet.device.utils.TextUtil
import com.galdatec.pet.device.view.dialog.FlushingDialog
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import com.melranix.common.util.ImageUtils
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.CommonSwitchButton
import app.databinding.FountainMainBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.LogHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.galdatec.pet.databus.handler.AppConfigDataBus

/**
 * Binds device_fragment_fountain_main to FountainMainViewModel and owns the countdown timers and
 * the flushing dialog for as long as the fragment lives.
 */
class FountainMainFragment : BaseMvvmFragment<FountainMainBinding, FountainMainViewModel>() {

    /**
     * Created on first use in initLogRecycler and filled by refreshLogList.
     */
    private val logAdapter by lazy { LogListAdapter() }
    /**
     * Null whenever no attraction countdown runs; updateAttractionTimerText always disposes the
     * old one before it subscribes a new one.
     */
    private var attractionTimer: Disposable? = null
    /**
     * A non-null value also serves as the "already counting" guard in startFlushingTimer, so
     * repeated status updates do not start a second flushing countdown.
     */
    private var flushingTimer: Disposable? = null
    /**
     * Created once by showFlushingDialog and reused after that; updateFlushingView pushes the
     * flushing state into it only after it exists.
     */
    private var flushingDialog: FlushingDialog? = null

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_fragment_fountain_main

    override fun getVariableId(): Int = BR.viewModel

    override fun createViewModel(fragment: Fragment): FountainMainViewModel {
        // Passing the fragment as the owner scopes the view model to this fragment, not to its
        // activity.
        return ViewModelProvider(this)[FountainMainViewModel::class.java]
    }

    /**
     * Both init helpers do nothing when the binding is null, so they rely on the base class having
     * inflated it before initData.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.loadFountainConfig()
        initLogRecycler()
        bindClickListeners()
    }

    override fun onReady() {
        super.onReady()

        // When the main tab selection reports the device tab and the page is scrolled down, the
        // page scrolls smoothly back to the top; a page already at 0 is left alone.
        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.observe(this) { selectedId ->
            if (selectedId != null && selectedId == AppConfigDataBus.TAB_DEVICE) {
                val scrollY = binding?.scrollView?.scrollY ?: 0
                if (scrollY > 0) {
                    binding?.scrollView?.smoothScrollTo(0, 0)
                }
            }
        }

        // The emitted device only gates the work; each step looks the device up again as a
        // Fountain, so a current device of another type leaves fountain null and the helpers
        // return early. addDeviceObservers runs on every non-null emission.
        DeviceManager.observeCurrentDevice(this) { device ->
            if (device != null) {
                val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                fountain?.getAttractionModeList(false, null)
                refreshLogList()
                updateDeviceInfoViews()
                addDeviceObservers()
            }
        }
    }

    private fun initLogRecycler() {
        binding?.let { currentBinding ->
            val deviceLogBinding = currentBinding.deviceLogBinding ?: return@let
            // Turns on the adapter's state view and gives it the no-log layout, so an empty list
            // shows that layout instead of a blank area.
            logAdapter.isStateViewEnable = true

            logAdapter.setStateViewLayout(requireActivity(), com.galdatec.pet.device.R.layout.device_view_no_log_data)
            deviceLogBinding.recordList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            deviceLogBinding.recordList.adapter = logAdapter
        }
    }

    /**
     * All listed views share one debounced click handler that picks the action by comparing the
     * clicked view with each binding view.
     */
    private fun bindClickListeners() {
        binding?.let { currentBinding ->
            ClickUtils.applySingleDebouncing(
                arrayOf<View>(
                    currentBinding.baseInfoBinding.imageView3,
                    currentBinding.baseInfoBinding.linearLayout5,
                    currentBinding.baseInfoBinding.linearLayout1,
                    currentBinding.baseInfoBinding.linearLayout2,
                    currentBinding.bannerAlertBinding.root,
                    currentBinding.bannerAlertBinding.iconStart,
                    currentBinding.deviceLogBinding.tvDate,
                    currentBinding.thirdModeBinding.root,
                    currentBinding.firstModeBinding.root,
                    currentBinding.secondModeBinding.root,
                )
            ) { view ->
                when (view) {
                    currentBinding.baseInfoBinding.imageView3 -> FountainSettingActivity.start(requireActivity())
                    currentBinding.baseInfoBinding.linearLayout1 -> FilterActivity.start(requireActivity())
                    currentBinding.baseInfoBinding.linearLayout2 -> ScheduleListActivity.start(requireContext())
                    currentBinding.baseInfoBinding.linearLayout5 -> Unit
                    // The close icon sits inside the banner but is registered on its own, so a
                    // click on it hides the alert being shown and does not open the alert list.
                    currentBinding.bannerAlertBinding.iconStart -> hideMatchedAlerts()
                    currentBinding.bannerAlertBinding.root -> {
                        // Opens the alert list with every alert on the device (allAlert), not only
                        // the visible ones, turned into AlertItem objects and wrapped in an
                        // ArrayList for the start call.
                        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.allAlert?.let { allAlert ->
                            AlertActivity.start(requireActivity(), ArrayList(buildAlertItems(allAlert)))
                        }
                    }
                    // The device id may be null when no Fountain is current; it is passed on as
                    // is.
                    currentBinding.deviceLogBinding.tvDate -> {
                        val deviceId = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceId
                        LogActivity.start(requireActivity(), LogActivity.FROM_DEVICE_PAGE, deviceId)
                    }
                    // Gating differs per tile: running mode is blocked by an abnormal device,
                    // active flushing and active attraction; attraction mode is blocked by an
                    // abnormal device and flushing; the flushing dialog only by an abnormal
                    // device, so it can still open during flushing to show its countdown.
                    currentBinding.thirdModeBinding.root -> runIfModeAllowed(withAttraction = true, withFlushing = true) {
                        RunningModeActivity.startFromDeviceHome(requireContext())
                    }
                    currentBinding.firstModeBinding.root -> runIfModeAllowed(withAttraction = false, withFlushing = true) {
                        AttractionModeActivity.start(requireContext())
                    }
                    currentBinding.secondModeBinding.root -> runIfModeAllowed(withAttraction = false, withFlushing = false) {
                        showFlushingDialog()
                    }
                }
            }
            // Only user toggles reach setPowerSwitch, because updateStatusViews sets the switch
            // from device data with setCheckedWithoutListener.
            currentBinding.baseInfoBinding.commonSwitch.setOnCheckedChangeListener(object : CommonSwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CommonSwitchButton?, isChecked: Boolean) {
                    viewModel.setPowerSwitch(isChecked)
                }
            })
        }
    }

    // Runs the action unless the device is abnormal or a blocking mode (flushing / attraction) is active.
    private fun runIfModeAllowed(withAttraction: Boolean, withFlushing: Boolean, action: () -> Unit) {
        // Without a current Fountain the click does nothing and shows no toast.
        val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java) ?: return
        // The checks run in a fixed order (abnormal, then flushing, then attraction) and the first
        // that fails shows its toast and stops, so one click shows at most one toast.
        if (fountain.isDeviceAbnormal()) {
            viewModel.showToast(ResourceUtils.getString(R.string.fountain_home_deviceAbnormal_00))
            return
        }
        if (withFlushing) {
            // A status of exactly 1 means active; a null status, flushing mode or device status
            // counts as inactive.
            val isFlushing = fountain.deviceStatus?.flushingMode?.status?.toInt() == 1
            if (isFlushing) {
                viewModel.showToast(ResourceUtils.getString(R.string.fountain_home_cleaning_00))
                return
            }
        }
        if (withAttraction) {
            val isAttraction = fountain.deviceStatus?.attractionMode?.status?.toInt() == 1
            if (isAttraction) {
                viewModel.showToast(ResourceUtils.getString(R.string.fountain_home_attraction_mode_00))
                return
            }
        }
        action()
    }

    private fun updateDeviceInfoViews() {
        // Returns early when no Fountain or deviceInfo exists, so the old image and name stay on
        // screen.
        val deviceInfo = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceInfo ?: return
        binding?.baseInfoBinding?.let { baseInfoBinding ->
            ImageUtils.loadRoundedDp(requireContext(), deviceInfo.deviceImg, baseInfoBinding.imgDevice, 10f)
            baseInfoBinding.textView7.text = deviceInfo.deviceName
        }
    }

    /**
     * Offline and online are two separate full layouts of the status card; the other refresh
     * methods read the same isDeviceOffline flag to hide or restyle their own parts.
     */
    private fun updateStatusViews() {
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.let { device ->
            binding?.baseInfoBinding?.let { baseInfoBinding ->
                if (device.isDeviceOffline == true) {
                    baseInfoBinding.commonSwitch.visibility = View.GONE
                    baseInfoBinding.statusLayout.visibility = View.GONE
                    baseInfoBinding.linearLayout5.visibility = View.GONE
                    baseInfoBinding.linearLayout1.visibility = View.GONE
                    baseInfoBinding.linearLayout2.visibility = View.GONE
                    // Passing 0 treats an offline device as switched off: it hides the log area
                    // and stops both countdowns and flush polling.
                    updateWaterSwitch(0)
                    baseInfoBinding.imageView5.setImageResource(R.drawable.icon_pet_fountain_water_disconnect_24)

                    // The same template as the online branch is filled with "--", and only that
                    // placeholder is drawn bold in the brand color at size 16.
                    val fullText = ResourceUtils.formatString(R.string.fountain_home_page_04, "--")
                    TextUtil.setHighlightTextStyled(
                        baseInfoBinding.tvWaterInTank,
                        fullText,
                        "--",
                        ResourceUtils.getColor(R.color.galdatec_brand_02_a),
                        16f,
                        Typeface.DEFAULT_BOLD
                    )
                } else {
                    baseInfoBinding.statusLayout.visibility = View.VISIBLE
                    baseInfoBinding.linearLayout5.visibility = View.VISIBLE
                    baseInfoBinding.linearLayout1.visibility = View.VISIBLE
                    baseInfoBinding.linearLayout2.visibility = View.VISIBLE
                    baseInfoBinding.commonSwitch.visibility = View.VISIBLE

                    // Runs before the deviceStatus null check, so a null status passes null here,
                    // which shows the log area.
                    updateWaterSwitch(device.deviceStatus?.switchState)
                    baseInfoBinding.imageView5.setImageResource(R.drawable.icon_pet_fountain_water_24)
                    // With no device status the views stay visible, but the switch, water,
                    // schedule and filter texts keep their previous values.
                    val deviceStatus = device.deviceStatus ?: return@let
                    baseInfoBinding.commonSwitch.setCheckedWithoutListener(deviceStatus.switchState?.toInt() == 1)

                    // A null percent shows as "0%"; a value of 65 gives "65%", which is both the
                    // template argument and the highlighted part.
                    val waterPercentageText = "${deviceStatus.waterVolumePercent?.toInt() ?: 0}%"
                    TextUtil.setHighlightTextStyled(
                        baseInfoBinding.tvWaterInTank,
                        ResourceUtils.formatString(R.string.fountain_home_page_04, waterPercentageText),
                        waterPercentageText,
                        ResourceUtils.getColor(R.color.galdatec_brand_02_a),
                        16f,
                        Typeface.DEFAULT_BOLD
                    )

                    // Exactly 1 remaining day uses fountain_home_page_08; any other number uses
                    // fountain_home_page_06, and null fails the first test and shows "--" through
                    // page_06.
                    baseInfoBinding.textView8.text = if (deviceStatus.waterRemainDay?.toInt() == 1) {
                        ResourceUtils.formatString(R.string.fountain_home_page_08, deviceStatus.waterRemainDay)
                    } else {
                        ResourceUtils.formatString(R.string.fountain_home_page_06, deviceStatus.waterRemainDay ?: "--")
                    }

                    baseInfoBinding.tvNextSchedule.text = getNextScheduleText()
                    updateFilterView()
                }
            }
        }
    }

    /**
     * Any value other than 0, null included, shows the log area; 0 hides it and also cancels both
     * timers and flush polling.
     */
    private fun updateWaterSwitch(status: Int?) {
        if (status == 0) {
            binding?.logLayout?.visibility = View.GONE
            cancelFlushingTimer()
            cancelAttractionTimer()
            viewModel.stopFlushPolling()
        } else {
            binding?.logLayout?.visibility = View.VISIBLE
        }
    }

    private fun refreshDeviceViews() {
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.let {
            // The bare return leaves the whole method when the base info include is missing.
            binding?.baseInfoBinding ?: return
            updateWifiIcon()
            updateBatteryView()
        }
    }

    /**
     * Maps nextSchedule.state: 0 gives fountain_home_page_13, 1 gives the formatted schedule time,
     * and 2, null, any other value, a missing schedule, a missing status or a missing binding all
     * give fountain_home_page_14.
     */
    private fun getNextScheduleText(): String {
        val deviceStatus = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus ?: return ResourceUtils.getString(R.string.fountain_home_page_14)
        binding?.baseInfoBinding ?: return ResourceUtils.getString(R.string.fountain_home_page_14)
        return when (deviceStatus.nextSchedule?.state) {
            0 -> ResourceUtils.getString(R.string.fountain_home_page_13)
            2 -> ResourceUtils.getString(R.string.fountain_home_page_14)
            // timeSec is passed straight to RepeatDateUtil for formatting.
            1 -> deviceStatus.nextSchedule?.schedule?.let { RepeatDateUtil.formatScheduleTime(requireContext(), it.timeSec) } ?: ResourceUtils.getString(R.string.fountain_home_page_14)
            else -> ResourceUtils.getString(R.string.fountain_home_page_14)
        }
    }

    private fun updateWifiIcon() {
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.let { device ->
            binding?.baseInfoBinding?.let { baseInfoBinding ->
                if (device.isDeviceOffline == true) {
                    baseInfoBinding.textView1.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.icon_wifi_offline_16),
                        null,
                        null,
                        null,
                    )
                    baseInfoBinding.textView1.setBackgroundResource(R.drawable.resource_shape_galdatec_other_03_a_radius10)
                } else {
                    baseInfoBinding.textView1.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.icon_wifi_16),
                        null,
                        null,
                        null,
                    )
                    baseInfoBinding.textView1.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_03_b_radius10)
                }
            }
        }
    }

    private fun updateBatteryView() {
        val device = DeviceManager.getCurrentDeviceOfType(Fountain::class.java) ?: return
        // Returns when the binding or its base info include is missing.
        val baseInfoBinding = binding?.let { currentBinding -> currentBinding.baseInfoBinding ?: return } ?: return

        // Offline with the adapter connected hides the whole battery chip; offline on battery
        // keeps the chip but hides both the percentage and the icon.
        if (device.isDeviceOffline == true) {
            if (device.powerAdapter == PowerAdapterState.CONNECTED) {
                baseInfoBinding.rootLayout.visibility = View.GONE
                return
            }
            baseInfoBinding.rootLayout.visibility = View.VISIBLE
            baseInfoBinding.textView2.visibility = View.GONE
            baseInfoBinding.imageView2.visibility = View.GONE
            return
        } else {
            baseInfoBinding.imageView2.visibility = View.VISIBLE
            baseInfoBinding.rootLayout.visibility = View.VISIBLE
        }

        when {
            // A connected adapter comes first, so a device on the adapter shows the link icon and
            // no percentage, whatever its battery state.
            device.powerAdapter == PowerAdapterState.CONNECTED -> {
                baseInfoBinding.imageView2.setImageResource(R.drawable.icon_link_16)
                baseInfoBinding.imageView2.visibility = View.VISIBLE
                baseInfoBinding.textView2.visibility = View.GONE
            }
            // When the battery state is None or NotInstalled, the icon and the text are hidden but
            // the chip itself stays visible.
            device.batteryPercent == BatteryState.None || device.batteryPercent == BatteryState.NotInstalled -> {
                baseInfoBinding.imageView2.visibility = View.GONE
                baseInfoBinding.textView2.visibility = View.GONE
            }
            else -> {
                baseInfoBinding.imageView2.visibility = View.VISIBLE
                baseInfoBinding.textView2.visibility = View.VISIBLE
                // A null percent returns after both views were made visible, so they keep their
                // earlier icon and text.
                val percent = device.batteryPercent.percent?.toInt() ?: return
                baseInfoBinding.textView2.text = "$percent%"
                getBatteryIconRes(percent)?.let { drawableId ->
                    baseInfoBinding.imageView2.setImageResource(drawableId)
                }
                // 20% or less gets the warning color and background; for example 15 shows "15%"
                // with icon_power_20_16 and the brand_05 styling, while 45 shows icon_power_60_16
                // and brand_04.
                if (percent <= 20) {
                    baseInfoBinding.textView2.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_05_a))
                    baseInfoBinding.rootLayout.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_05_d_radius10)
                } else {
                    baseInfoBinding.textView2.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_04_aa))
                    baseInfoBinding.rootLayout.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_04_b_radius10)
                }
            }
        }
    }

    private fun updateUvcView() {
        val device = DeviceManager.getCurrentDeviceOfType(Fountain::class.java) ?: return
        val baseInfoBinding = binding?.let { currentBinding -> currentBinding.baseInfoBinding ?: return } ?: return

        // The UVC chip appears only for a device that is not offline and that reports a uvc block;
        // otherwise it is hidden.
        if (device.isDeviceOffline != true && device.deviceStatus?.uvc != null) {
            baseInfoBinding.linearLayout4.visibility = View.VISIBLE
            // State 1 counts as on; any other value, null included, gets the off styling and the
            // page_16 suffix.
            val isUvcOpen = device.deviceStatus?.uvc?.state == 1
            if (isUvcOpen) {
                baseInfoBinding.linearLayout4.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_04_b_radius10)
                baseInfoBinding.imageView4.setImageResource(R.drawable.icon_uvc_16)
                baseInfoBinding.textView6.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_04_aa))
                baseInfoBinding.textView6.text = ResourceUtils.getString(R.string.fountain_home_page_11) + "·" + ResourceUtils.getString(R.string.fountain_home_page_15)
            } else {
                baseInfoBinding.linearLayout4.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_03_b_radius10)
                baseInfoBinding.imageView4.setImageResource(R.drawable.icon_uvc_off_16)
                baseInfoBinding.textView6.setTextColor(ResourceUtils.getColor(R.color.galdatec_other_03_b))
                baseInfoBinding.textView6.text = ResourceUtils.getString(R.string.fountain_home_page_11) + "·" + ResourceUtils.getString(R.string.fountain_home_page_16)
            }
        } else {
            baseInfoBinding.linearLayout4.visibility = View.GONE
        }
    }

    private fun updateFilterView() {
        val deviceStatus = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus ?: return
        val baseInfoBinding = binding?.let { currentBinding -> currentBinding.baseInfoBinding ?: return } ?: return
        // A null value shows "--" and keeps whatever text color was set before.
        val remainDay = deviceStatus.filterRemainDay?.toInt()
        if (remainDay != null) {
            // Zero or negative days show the expired text fountain_filter_main_09 in the warning
            // color; 1 uses page_08 and larger values page_06.
            if (remainDay <= 0) {
                baseInfoBinding.textView4.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_05_a))
                baseInfoBinding.textView4.text = ResourceUtils.getString(R.string.fountain_filter_main_09)
            } else {
                baseInfoBinding.textView4.setTextColor(ResourceUtils.getColor(R.color.galdatec_other_03_b))
                baseInfoBinding.textView4.text = if (remainDay == 1) {
                    ResourceUtils.formatString(R.string.fountain_home_page_08, deviceStatus.filterRemainDay ?: "--")
                } else {
                    ResourceUtils.formatString(R.string.fountain_home_page_06, deviceStatus.filterRemainDay ?: "--")
                }
            }
        } else {
            baseInfoBinding.textView4.text = "--"
        }
    }

    /**
     * Maps the percent to icons in steps of 20 (for example 45 lands in 41..60); 0, negative
     * values and values above 100 return null, and the caller then keeps the current icon.
     */
    private fun getBatteryIconRes(percent: Int): Int? {
        return when (percent) {
            in 81..100 -> R.drawable.icon_power_100_16
            in 61..80 -> R.drawable.icon_power_80_16
            in 41..60 -> R.drawable.icon_power_60_16
            in 21..40 -> R.drawable.icon_power_40_16
            in 1..20 -> R.drawable.icon_power_20_16
            else -> null
        }
    }

    /**
     * Updates all three mode tiles, not only flushing: the third tile is always visible with the
     * default mode icon, and the first and second tiles are shown only when the device supports
     * their function.
     */
    private fun updateFlushingView() {
        val device = DeviceManager.getCurrentDeviceOfType(Fountain::class.java) ?: return

        binding?.let { currentBinding ->
            currentBinding.thirdModeBinding?.let { thirdModeBinding ->
                thirdModeBinding.root.visibility = View.VISIBLE
                thirdModeBinding.imgIcon.setImageResource(R.drawable.icon_default_mode_default_32)
                thirdModeBinding.tvModeTitle.text = ResourceUtils.getString(R.string.fountain_home_page_01)
            }
        }

        binding?.let { currentBinding ->
            currentBinding.firstModeBinding?.let { firstModeBinding ->
                if (device.isSupportFunction(FountainFunctionType.AttractionMode.type)) {
                    firstModeBinding.root.visibility = View.VISIBLE
                    firstModeBinding.tvModeTitle.text = ResourceUtils.getString(R.string.fountain_home_page_02)
                    val isAttractionOpen = device.deviceStatus?.attractionMode?.status?.toInt() == 1
                    if (isAttractionOpen) {
                        firstModeBinding.imgIcon.setImageResource(R.drawable.icon_attract_mode_open_32)
                        firstModeBinding.flCircle.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_03_a_oval)
                        // Automatic attraction shows a fixed label instead of a countdown; manual
                        // attraction counts down to endTimestamp.
                        val isAutomatic = device.deviceStatus?.attractionMode?.isAutomatic?.toInt() == 1
                        if (isAutomatic) {
                            firstModeBinding.tvTimer.visibility = View.VISIBLE
                            firstModeBinding.tvTimer.text = ResourceUtils.getString(R.string.fountain_home_page_09)
                        } else {
                            updateAttractionTimerText()
                        }
                    } else {
                        firstModeBinding.imgIcon.setImageResource(R.drawable.icon_attract_mode_default_32)
                        firstModeBinding.flCircle.setBackgroundResource(R.drawable.resource_shape_galdatec_other_02_a_oval)
                        firstModeBinding.tvTimer.visibility = View.GONE
                        // Turning attraction off hides the label and disposes the countdown.
                        cancelAttractionTimer()
                    }
                } else {
                    firstModeBinding.root.visibility = View.GONE
                }
            }
        }

        binding?.let { currentBinding ->
            currentBinding.secondModeBinding?.let { secondModeBinding ->
                if (device.isSupportFunction(FountainFunctionType.FlushingMode.type)) {
                    secondModeBinding.root.visibility = View.VISIBLE
                    secondModeBinding.tvModeTitle.text = ResourceUtils.getString(R.string.fountain_home_page_03)
                    val isFlushingOpen = device.deviceStatus?.flushingMode?.status?.toInt() == 1
                    // Runs on every status update while flushing is on; startPolling is called
                    // each time, and startFlushingTimer ignores the call when a countdown already
                    // runs. The timer label becomes visible inside startFlushingTimer.
                    if (isFlushingOpen) {
                        secondModeBinding.imgIcon.setImageResource(R.drawable.icon_flushing_clean_open_32)
                        secondModeBinding.flCircle.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_04_a_oval)
                        secondModeBinding.tvTimer.setBackgroundResource(R.drawable.resource_shape_pawsync_brand_04_b_radius10_border_1_pawsync_brand_04_c)
                        secondModeBinding.tvTimer.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_04_aa))
                        flushingDialog?.applyMode(true)
                        viewModel.startFlushPolling()
                        startFlushingTimer()
                    } else {
                        secondModeBinding.imgIcon.setImageResource(R.drawable.icon_flushing_clean_default_32)
                        secondModeBinding.flCircle.setBackgroundResource(R.drawable.resource_shape_galdatec_other_02_a_oval)
                        secondModeBinding.tvTimer.visibility = View.GONE
                        // Switches an open dialog to its idle state, stops the polling and
                        // disposes the countdown.
                        flushingDialog?.applyMode(false)
                        viewModel.stopFlushPolling()
                        cancelFlushingTimer()
                    }
                } else {
                    secondModeBinding.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Every observer is tied to this fragment's lifecycle; without a current Fountain none is
     * added.
     */
    private fun addDeviceObservers() {
        val device = DeviceManager.getCurrentDeviceOfType(Fountain::class.java) ?: return

        device.addDeviceStatusObserver(this) {
            // Views are refreshed before refreshDeviceStatus is asked for new data, so each
            // callback first shows the status it was notified about.
            updateAllViews()
            binding?.modeLayout?.visibility = View.VISIBLE
            // The flag is cleared only when the bounce animation ends, so status updates that
            // arrive during those two seconds start the rise again.
            if (DataBusManager.getDeviceInfoDataBus().isFirstInDeviceFromGuide) {
                binding?.firstModeBinding?.flCircle?.let { icon ->
                    animateIconUp(icon)
                }
            }
            viewModel.refreshDeviceStatus()
        }
        device.addDeviceInfoObserver(this) {
            updateDeviceInfoViews()
        }
        device.addLogListObserver(this) {
            refreshLogList()
        }
        // Going offline or online also refreshes the Wi‑Fi and battery chips and the alert banner,
        // which the status observer does not touch.
        device.addDeviceOfflineObserver(this) {
            binding?.modeLayout?.visibility = View.VISIBLE
            updateAllViews()
            refreshDeviceViews()
            initAlert()
        }
        device.addVisibleAlertObserver(this) {
            initAlert()
        }
    }

    private fun initAlert() {
        val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java) ?: return

        // The banner is hidden when there are no visible alerts (a null list counts as none) or
        // the device is offline.
        val hasAlert = fountain.visibleAlertList?.isNotEmpty() == true
        val isOffline = fountain.isDeviceOffline == true
        if (!hasAlert || isOffline) {
            binding?.contentLayout?.visibility = View.GONE
            return
        }

        fountain.visibleAlertList?.let { visibleAlerts ->
            binding?.contentLayout?.visibility = View.VISIBLE
            // Alerts whose type matches no FountainAlertType add no text to the banner.
            val alertItems = buildAlertItems(visibleAlerts)
            binding?.bannerAlertBinding?.textSwitcher?.let { textSwitcher ->
                textSwitcher.setTexts(alertItems.map { it.content }.toMutableList())
                textSwitcher.showNextText()
            }
        }
    }

    /**
     * Finds each alert type whose text for the current pet id equals the text now in the banner,
     * and hides the first visible alert of that type; other alerts of the same type stay visible.
     */
    private fun hideMatchedAlerts() {
        val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java) ?: return

        // The text is built with the same getAlertCopywriter call and pet id as in
        // buildAlertItems, which is what lets the comparison match the banner text.
        val matchedAlerts = FountainAlertType.values().filter { alertType ->
            binding?.bannerAlertBinding?.textSwitcher?.currentText == FountainAlertType.getAlertCopywriter(alertType, DeviceManager.getCurrentDevice()?.deviceInfo?.petId)
        }

        matchedAlerts.forEach { matchedType ->
            fountain.visibleAlertList?.filter { it.type == matchedType.type }?.takeIf { it.isNotEmpty() }?.let {
                fountain.hideAlert(it[0])
            }
        }
    }

    /**
     * The flushing state is read only when the dialog is first created; after that
     * updateFlushingView keeps it in sync through applyMode.
     */
    private fun showFlushingDialog() {
        if (flushingDialog == null) {
            val isFlushing = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.flushingMode?.status?.toInt() == 1
            flushingDialog = FlushingDialog.create(parentFragmentManager, isFlushing).setActionListener(object : FlushingDialog.ActionListener {
                override fun onManualClick(view: View) {
                    // Switches the dialog to the active state at once, before the device confirms,
                    // and then asks the view model to start flushing.
                    flushingDialog?.applyMode(true)
                    viewModel.startFountainFlushing()
                }

                override fun onScheduleClick(view: View) {
                    ScheduleListActivity.start(requireContext())
                }
            })
        }
        flushingDialog?.showDialog()
    }

    private fun animateIconUp(icon: View) {
        // The icon rises 10dp over 100 ms, then falls back to 0 with a bounce over 1900 ms, two
        // seconds in total.
        val translateY = -SizeUtils.dp2px(10f).toFloat()
        icon.animate().translationY(translateY).setDuration(100).withEndAction {
            animateBounce(icon, duration = 1900L)
        }.start()
    }

    private fun animateBounce(icon: View, duration: Long) {
        icon.animate().translationY(0f).setDuration(duration).setInterpolator(BounceInterpolator()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clearing the flag at the end keeps the guide animation from playing on later
                // status updates.
                DataBusManager.getDeviceInfoDataBus().isFirstInDeviceFromGuide = false
            }
        }).start()
    }

    private fun refreshLogList() {
        // A null log list leaves the adapter untouched.
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.logList?.let { logs ->
            logAdapter.setLogs(logs)
            if (logs.isEmpty()) {
                // An empty list applies the no-log layout again, so the empty state shows after
                // the logs are cleared.
                logAdapter.setStateViewLayout(requireActivity(), com.galdatec.pet.device.R.layout.device_view_no_log_data)
            }
        }
    }

    private fun updateAttractionTimerText() {
        // Cancelling first means each status update replaces the countdown instead of adding
        // another.
        cancelAttractionTimer()

        val deviceStatus = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus ?: return
        // endTimestamp is in epoch seconds, which is why it is compared with currentTimeMillis
        // divided by 1000.
        val timerEndTimestamp = deviceStatus.attractionMode?.endTimestamp?.toLong() ?: return

        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val remainSec = timerEndTimestamp - currentTimeSeconds

        val firstModeBinding = binding?.firstModeBinding
        firstModeBinding?.tvTimer?.visibility = View.VISIBLE

        // An end time that has already passed shows "00:00" and starts no countdown.
        if (timerEndTimestamp <= currentTimeSeconds) {
            binding?.firstModeBinding?.tvTimer?.text = formatTime(0, 0, 0)
            return
        }

        // For example 3725 seconds left gives 1 h, 2 min and 5 s, shown as "01:02:05".
        val hours = remainSec / 3600
        val minutes = (remainSec % 3600) / 60
        val seconds = remainSec % 60
        binding?.firstModeBinding?.tvTimer?.text = formatTime(hours.toInt(), minutes.toInt(), seconds.toInt())

        // interval first fires after one second with 0, so the first tick shows the same value as
        // the initial text; take(remainSec + 1) ends on 0, and completion disposes the timer and
        // clears the field.
        attractionTimer = Observable.interval(1, TimeUnit.SECONDS).take(remainSec + 1).map { time -> remainSec - time }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timeValue: Long? ->
                val displayHours = timeValue!! / 3600
                val displayMinutes = (timeValue % 3600) / 60
                val displaySeconds = timeValue % 60
                binding?.firstModeBinding?.tvTimer?.text = formatTime(displayHours.toInt(), displayMinutes.toInt(), displaySeconds.toInt())
            }, { throwable: Throwable? ->
                cancelAttractionTimer()
                throwable!!.printStackTrace()
                LogHelper.logErrorNoTag("Attraction mode timer error", Unit)
            }) {
                cancelAttractionTimer()
            }
    }

    private fun startFlushingTimer() {
        // A running countdown is kept as it is, so later status updates with a changed
        // endTimestamp do not reset it.
        if (flushingTimer != null) return

        // The end time in seconds is turned into milliseconds, the current time is subtracted, and
        // the result is divided back to whole seconds; an end 90 seconds ahead gives 90, shown as
        // "01:30". A missing status or timestamp returns before the label is touched.
        val remainSec = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.run {
            deviceStatus?.flushingMode?.endTimestamp?.toInt()?.let {
                (it * 1000L - System.currentTimeMillis()) / 1000
            }
        } ?: return

        binding?.secondModeBinding?.tvTimer?.visibility = View.VISIBLE

        // A past end time shows "00:00" and leaves flushingTimer null, so a later call can still
        // start a countdown.
        if (remainSec <= 0) {
            binding?.secondModeBinding?.tvTimer?.text = formatTime(0, 0, 0)
            return
        }

        val hours = remainSec / 3600
        val minutes = (remainSec % 3600) / 60
        val seconds = remainSec % 60
        formatTime(hours.toInt(), minutes.toInt(), seconds.toInt()).let { formattedTime ->
            binding?.secondModeBinding?.tvTimer?.text = formattedTime
            // The tile and an open dialog always show the same text.
            flushingDialog?.setCountDownText(formattedTime)
        }

        flushingTimer = Observable.interval(1, TimeUnit.SECONDS).take(remainSec + 1).map { time -> remainSec - time }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timeValue ->
                val displayHours = timeValue.div(3600)
                val displayMinutes = (timeValue % 3600) / 60
                val displaySeconds = timeValue % 60
                formatTime(displayHours.toInt(), displayMinutes.toInt(), displaySeconds.toInt()).let { formattedTime ->
                    binding?.secondModeBinding?.tvTimer?.text = formattedTime
                    flushingDialog?.setCountDownText(formattedTime)
                }
            }, { throwable ->
                cancelFlushingTimer()
                throwable.printStackTrace()
                LogHelper.logErrorNoTag("Flushing mode timer error", Unit)
            }, {
                // When the countdown reaches 0, the device is marked as no longer flushing right
                // away, without waiting for the device to report it.
                cancelFlushingTimer()
                DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.updateFlushingStatus(false)
            })
    }

    /**
     * Safe to call when no timer exists; it also clears the field so the next start is not
     * blocked.
     */
    private fun cancelAttractionTimer() {
        attractionTimer?.dispose()
        attractionTimer = null
    }

    /**
     * Clearing the field matters because startFlushingTimer treats any non-null value as a running
     * countdown.
     */
    private fun cancelFlushingTimer() {
        flushingTimer?.dispose()
        flushingTimer = null
    }

    /**
     * Hours are left out when zero: (0, 5, 7) gives "05:07", and (2, 0, 9) gives "02:00:09".
     */
    private fun formatTime(hours: Int, minutes: Int, seconds: Int): String {
        return if (hours == 0) {
            String.format(TIME_FORMAT_MS, minutes, seconds)
        } else String.format(TIME_FORMAT_HMS, hours, minutes, seconds)
    }

    /**
     * Status goes first, so when the device is offline updateWaterSwitch(0) stops polling and both
     * timers; updateFlushingView runs next, and a flushing status of 1 then starts the polling and
     * the countdown again.
     */
    private fun updateAllViews() {
        updateStatusViews()
        updateFlushingView()
        updateUvcView()
    }

    /**
     * Polling and both countdowns stop when the page leaves the foreground; nothing in this class
     * restarts them on resume, so they come back only with the next callback that runs
     * updateFlushingView.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopFlushPolling()
        cancelFlushingTimer()
        cancelAttractionTimer()
    }

    /**
     * Keeps the order of the alerts and gives one item for each FountainAlertType with a matching
     * type, so alerts of an unknown type are dropped.
     */
    private fun buildAlertItems(alerts: List<Alert>): List<AlertItem> {
        return alerts.flatMap { alert ->
            FountainAlertType.values().filter { it.type == alert.type }.map { alertType ->
                AlertItem(
                    alertType.type,
                    FountainAlertType.getAlertCopywriter(alertType, DeviceManager.getCurrentDevice()?.deviceInfo?.petId),
                    FountainAlertType.getAlertDialogTitle(alertType),
                    FountainAlertType.getAlertOperationType(alertType)
                )
            }
        }
    }

    companion object {
        /**
         * Both formats pad every field to two digits with leading zeros.
         */
        const val TIME_FORMAT_MS = "%02d:%02d"
        const val TIME_FORMAT_HMS = "%02d:%02d:%02d"
    }
}
