/*
 * Renders the home card for the currently selected feeder and turns taps into dialogs, screens and
 * view-model actions. initData runs first and sets up only static pieces: operation buttons, click
 * routing, the log list and the alert switcher animations. onReady then watches the current
 * device. Once a device is present, it binds the card and calls observeDevice to register
 * per-field observers. Each handler ignores its payload and re-reads the feeder from
 * DeviceManager, so every bind method redraws from the same cached device. Click and exposure
 * tracking is supplied through getElements and getElements2, which read the same device state when
 * building click properties.
 */
package com.galdatec.pet.device.ui.device.feeder

import pet.device.ui.LogListAdapter
import app.analytics.PlanPopupDisplayEvent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.Alert
import com.galdatec.pet.device.model.AlertItem
import com.galdatec.pet.device.model.BatteryState
import com.galdatec.pet.device.model.PowerAdapterState
import com.galdatec.pet.device.model.feeder.FeedUnitModel
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederAlertType
import com.galdatec.pet.device.model.feeder.FeederFunctionType
import com.galdatec.pet.device.model.feeder.FeederStatus
import com.galdatec.pet.device.model.feeder.FoodInTank
import com.galdatec.pet.device.model.feeder.NextScheduleForTodayResponse
import com.galdatec.pet.device.ui.device.alert.AlertActivity
import com.galdatec.pet.device.ui.device.feeder.desiccant.DesiccantActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementActivity
import com.galdatec.pet.device.ui.device.feeder.settings.FeederSettingActivity
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.ui.device.main.DeviceMainFragment
import com.galdatec.pet.device.ui.log.LogActivity
import com.galdatec.pet.device.utils.DialogUtil
import com.galdatec.pet.device.utils.RepeatDateUtil
import com.galdatec.pet.device.utils.setDebouncedClickListener
import com.galdatec.pet.device.view.dialog.ManualFeedingDialog
import com.galdatec.pet.device.view.dialog.MealCallDialog
import com.galdatec.probe.ext.ExposureItem
import com.galdatec.probe.ext.createBottomExposure
import com.galdatec.probe.ext.createClickEvent
import com.galdatec.probe.ext.createClickEventWithJsonItem
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.exposure.ExposureEvent
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.resource.R as ResR
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import com.melranix.common.util.ImageUtils
import com.melranix.common.util.ResourceUtils
import app.databinding.FeederMainFragmentBinding
import org.json.JSONObject
import app.settings.UnitConverter
import app.widget.util.ToastUtils2
import app.tracking.SensorsTracker
import com.galdatec.pet.BR
import com.galdatec.pet.databus.handler.AppConfigDataBus

/**
 * Implements both tracking interfaces, so the fragment itself provides the page's exposure items
 * and click items.
 */
class FeederMainFragment : BaseMvvmFragment<FeederMainFragmentBinding, FeederMainViewModel>(), ClickEvent,
    ExposureEvent {
    /**
     * One adapter instance for the fragment's life: initLogList attaches it to the RecyclerView,
     * and bindLogList later feeds it data.
     */
    private val logAdapter by lazy {
        LogListAdapter()
    }

    /**
     * Holds the previous zeroStatus so the zero-out dialog fires only when the value changes to 2.
     * It stays null until the first status arrives, so a first status of 2 also shows the dialog.
     */
    private var lastZeroStatus: Int? = null


    companion object {
        /**
         * Corner radius handed to ImageUtils.loadRoundedDp for the device image in bindDeviceInfo.
         */
        const val cornerRadius = 10f
    }
    override fun getLayoutId(): Int = R.layout.device_fragment_feeder_main

    override fun getVariableId(): Int = BR.viewModel

    /**
     * Page name for tracking; showMealCallDialog also reuses it when reporting the popup display.
     */
    override fun getEventName(): String = "device_index"

    /**
     * The backslash escapes Kotlin string templating, so the event name is the literal text
     * starting with a dollar sign.
     */
    override fun getClickEventName(): String = "\$AppClick"

    override fun createViewModel(fragment: Fragment): FeederMainViewModel {
        // Using this fragment as the store owner scopes the view model to the fragment rather than
        // sharing the parent's instance.
        return ViewModelProvider(this)[FeederMainViewModel::class.java]
    }

    /**
     * These steps touch only binding and adapter setup, not device data. Each reads binding
     * through a safe call, so nothing happens if the view is gone.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initOperationButton()
        initClickListeners()
        initLogList()
        initScrollSwitcher()
    }

    override fun onReady() {
        super.onReady()
        // Null emissions are ignored. Every non-null emission rebinds the card and runs
        // observeDevice again, which registers observers on the feeder that is current at that
        // moment.
        DeviceManager.observeCurrentDevice(this) { device ->
            if (null != device) {
                bindDeviceInfo()
                bindLogList()
                observeDevice()
                bindConnectionState()
            }
        }

        // When the device tab is selected again, scroll the card back to the top, but only if it
        // is scrolled down.
        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.observe(this) {
            if (it != null) {
                if (it == AppConfigDataBus.TAB_DEVICE) {
                    // scaleY holds the vertical scroll offset. A missing binding yields 0, which
                    // skips the scroll.
                    val scaleY = binding?.scrollContainer?.scrollY ?: 0
                    if(scaleY > 0) {
                        binding?.scrollContainer?.smoothScrollTo(0, 0)
                    }
                }
            }
        }

        // Only the conflict and failure codes produce a toast; any other code is shown silently. A
        // detached fragment has no context, so the toast is skipped.
        viewModel.feedResult.observe(this) {
            context?.let { ctx ->
                when (it) {
                    FeederMainViewModel.RESULT_CONFLICT -> ToastUtils2.show(ctx, ResourceUtils.getString(ResR.string.device_home_home01_15))
                    FeederMainViewModel.RESULT_FAILURE -> ToastUtils2.show(ctx, ResourceUtils.getString(ResR.string.device_home_home01_16))
                }
            }
        }

        // Only the conflict code reacts, by opening the recording alert dialog. Other play results
        // are ignored here.
        viewModel.playResult.observe(this) {
            when (it) {
                FeederMainViewModel.RESULT_CONFLICT -> DialogUtil.showRecordingAlertDialog(parentFragmentManager, this)
            }
        }

        // Fires after showMealCallDialog asks the view model to load the voice setting. The flag
        // passed to the dialog is true when voiceUrl is non-empty, and confirming plays the voice
        // through playVoice2.
        viewModel.voiceSetting.observe(this) {
            MealCallDialog
                .createDialog(parentFragmentManager, it.voiceUrl.isNullOrEmpty().not()) {
                    viewModel.playVoice2()
                }
                .showDialog()
        }
    }

    /**
     * Asks DeviceManager to refresh the device list, so observers pick up new data. bindDeviceInfo
     * redraws the name and image at once from the cached device.
     */
    override fun onResume() {
        super.onResume()
        DeviceManager.refreshDeviceList()
        bindDeviceInfo()
    }

    /**
     * Returns an empty list when the view is destroyed. Otherwise it returns one exposure item
     * tied to the bottom of the log list.
     */
    override fun getElements(): MutableList<ExposureItem> {
        val binding = binding ?: return mutableListOf()

        // 曝光埋点
        return mutableListOf(
            binding.rvLog.createBottomExposure("log_bottom")
        )
    }

    /**
     * Uses the interface's default exposure event name.
     */
    override fun getExposureEventName(): String = ExposureEvent.DefaultImpls.getExposureEventName(this)

    /**
     * Uses the interface's default exposure properties.
     */
    override fun getProperties(): JSONObject = ExposureEvent.DefaultImpls.getProperties(this)

    /**
     * Uses the interface's default click properties.
     */
    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

    /**
     * Eight tracked clickable views. Three of them attach an element_content value built from live
     * device state by getFoodLevel, getNextMealStatus and getZeroOutReminder.
     */
    override fun getElements2(): List<TrackEvent> {
        val binding = binding ?: return mutableListOf()
        // 点击埋点
        return mutableListOf(
            binding.layoutFeederBaseInfo.clTankFood.createClickEventWithJsonItem("tank") { _ ->
                JSONObject().apply {
                    put("\$element_content", getFoodLevel())
                }
            },
            binding.llExtraMeal.clOperation.createClickEvent("extra_meal"),
            binding.llFeedingPlan.clOperation.createClickEvent("feeding_plan"),
            binding.layoutFeederBaseInfo.clNextMeal.createClickEventWithJsonItem("next_meal") { _ ->
                JSONObject().apply {
                    put("\$element_content", getNextMealStatus())
                }
            },
            binding.tvLogAll.createClickEvent("all_log"),
            binding.layoutFeederBaseInfo.imgSetting.createClickEvent("device_setting"),
            binding.llZeroOut.clOperation.createClickEventWithJsonItem("zero_out") { _ ->
                JSONObject().apply {
                    put("\$element_content", getZeroOutReminder())
                }
            },
            binding.llMealCall.clOperation.createClickEvent("meal_call"),
        )
    }

    /**
     * 绑定食槽信息
     */
    fun bindBowl(status: FeederStatus) {
        // A null bowlConnected is treated like NORMAL, and a null bowlWeight counts as 0, which
        // shows the empty-bowl icon with "--". The abnormal and not-placed types show the no-bowl
        // icon. Any other value leaves the bowl icon and text as they were.
        binding?.layoutFeederBaseInfo?.let { statusInfo ->
            if (status.bowlConnected == FeederAlertType.NORMAL.type || status.bowlConnected == null) {
                // isBowlEmpty decides emptiness in the unit the user sees, not only in raw grams.
                if (isBowlEmpty(status.bowlWeight ?: 0)) {
                    statusInfo.iconThird.setImageResource(ResR.drawable.icon_empty_bowl_24)
                    statusInfo.textUnitSecond.text = ResourceUtils.formatString(ResR.string.device_home_home01_02, "--" + UnitConverter.getFoodWeightUnit())
                } else {
                    statusInfo.iconThird.setImageResource(ResR.drawable.icon_food_inbowl_24)
                    statusInfo.textUnitSecond.text =
                        ResourceUtils.formatString(ResR.string.device_home_home01_02, UnitConverter.formatFoodWeightWithUnit(status.bowlWeight ?: 0, ""))
                }
            } else if (status.bowlConnected == FeederAlertType.BOWL_CONNECTION_ABNORMAL.type || status.bowlConnected == FeederAlertType.BOWL_NOT_PLACED.type) {
                statusInfo.iconThird.setImageResource(ResR.drawable.icon_no_bowl_24)
                statusInfo.textUnitSecond.text = ResourceUtils.getString(ResR.string.device_home_home01_24)
            }
        }
    }

    /**
     * For ounces, the bowl counts as empty when its weight formats to the same text as 0 g. So if
     * the formatter renders a small weight, such as a few grams, as the same text as zero, the
     * card shows the empty state instead of a zero reading. For grams, only exactly 0 counts as
     * empty.
     */
    private fun isBowlEmpty(bowlWeightG: Int): Boolean {
        return if (UnitConverter.getFoodWeightUnit() == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw) {
            UnitConverter.formatGramsAsOz(bowlWeightG) == UnitConverter.formatGramsAsOz(0)
        } else {
            bowlWeightG == 0
        }
    }

    /**
     * 绑定设备信息
     */
    private fun bindDeviceInfo() {
        // Needs both a current Feeder and its deviceInfo; otherwise the image and name stay
        // unchanged. requireContext throws if the fragment is not attached.
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { feeder ->
            feeder.deviceInfo?.let { deviceInfo ->
                binding?.layoutFeederBaseInfo?.let { statusInfo ->
                    ImageUtils.loadRoundedDp(
                        requireContext(),
                        deviceInfo.deviceImg,
                        statusInfo.imgDevice,
                        cornerRadius
                    )
                    statusInfo.textUnitFirst.text = deviceInfo.deviceName
                }

            }
        }
    }

    /**
     * 绑定设备状态
     */
    private fun bindDeviceStatus() {
        // When offline, it hides the info row and the record layout, shows the disconnected bowl
        // icon with "--", and skips every status binder. When online, it restores both layouts
        // and, if deviceStatus exists, binds tank, desiccant, zero-out and bowl in that order.
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { feeder ->
            binding?.layoutFeederBaseInfo?.let { statusInfo ->
                if(feeder.isDeviceOffline == true){
                    statusInfo.rowInfo.visibility = View.GONE
                    //设置食槽无连接图标
                    statusInfo.textUnitSecond.text = ResourceUtils.formatString(ResR.string.device_home_home01_02, "--" + UnitConverter.getFoodWeightUnit())
                    statusInfo.iconThird.setImageResource(ResR.drawable.icon_food_inbowl_disconnect_24)
                    statusInfo.layoutRecord.visibility = View.GONE
                }else{
                    statusInfo.layoutRecord.visibility = View.VISIBLE
                    statusInfo.rowInfo.visibility = View.VISIBLE
                    feeder.deviceStatus?.let { deviceStatus ->
                        bindFoodInTank(deviceStatus)
                        bindDesiccant(deviceStatus)
                        bindZeroOutState(deviceStatus)
                        bindBowl(deviceStatus)
                    }
                }
            }

        }
    }

    /**
     * 绑定连接状态
     */
    private fun bindConnectionState() {
        // When offline with the power adapter connected, it hides the info row and returns early,
        // so the battery section below never runs. In the other offline case, it hides the battery
        // icon and text first. The block below can show them again: for example, offline with no
        // adapter at 50% ends with "50%" visible.
        binding?.layoutFeederBaseInfo?.let {
            if (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.isDeviceOffline == true) {
                it.iconFifth.setImageResource(ResR.drawable.icon_wifi_offline_24)
                if((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.powerAdapter) == PowerAdapterState.CONNECTED){
                    it.rowInfo.visibility = View.GONE
                    return
                }else{
                    it.rowInfo.visibility = View.VISIBLE
                }
                it.textTitle.visibility = View.GONE
                it.iconSecond.visibility = View.GONE
            } else {
                it.iconSecond.visibility = View.VISIBLE
                it.rowInfo.visibility = View.VISIBLE
                it.iconFifth.setImageResource(ResR.drawable.icon_wifi_24)
            }

            // This section runs for both online and offline-without-adapter states and decides the
            // battery icon and text.
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { feeder ->
                // 电源已连接时显示连接图标并隐藏电量文本
                if (feeder.powerAdapter == PowerAdapterState.CONNECTED) {
                    it.iconSecond.setImageResource(ResR.drawable.icon_link_24)
                    it.iconSecond.visibility = View.VISIBLE
                    it.textTitle.visibility = View.GONE
                } else {
                    // 断电状态下根据电池百分比显示电池图标或无电池状态
                    if (feeder.batteryPercent == BatteryState.NotInstalled || feeder.batteryPercent == BatteryState.None) {
                        it.iconSecond.visibility = View.GONE
                        it.textTitle.visibility = View.GONE
                    } else {
                        it.textTitle.text = "${feeder.batteryPercent.percent}%"
                        it.iconSecond.visibility = View.VISIBLE
                        it.textTitle.visibility = View.VISIBLE
                        //设置电池图标
                        feeder.batteryIconResId?.let { resId ->
                            it.iconSecond.setImageResource(resId)
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定近期喂食
     */
    private fun bindLogList() {
        // A null logList leaves the adapter untouched. An empty list sets the data and installs
        // the no-data layout again, so the list shows its placeholder.
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { device ->
            device.logList?.let { logList ->
                logAdapter.setLogs(logList)
                // An empty log list also swaps in the no-data layout.
                if (logList.isEmpty()) {
                    logAdapter.setStateViewLayout(requireActivity(), R.layout.device_view_no_log_data)
                }
            }
        }
    }

    /**
     * 初始化近期喂食列表
     */
    private fun initLogList() {
        // The state view is enabled and the no-data layout installed before any logs arrive. This
        // keeps the list showing the placeholder until bindLogList supplies entries.
        binding?.rvLog?.let { rv ->
            logAdapter.isStateViewEnable = true
            logAdapter.setStateViewLayout(requireActivity(), R.layout.device_view_no_log_data)
            rv.layoutManager = LinearLayoutManager(
                rv.context,
                RecyclerView.VERTICAL, false
            )
            rv.adapter = logAdapter
        }
    }

    /**
     * 绑定下一顿喂食计划
     */
    private fun bindNextSchedule() {
        // The next-meal block shows when the feeder supports feeding plans, or when it is offline.
        // A null schedule shows the home02_02 text. A state other than 0, 1 or 2 leaves the
        // previous text and color in place.
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { feeder ->
            binding?.layoutFeederBaseInfo?.let { statusInfo ->
                // 设备支持喂食计划功能或设备离线时，显示下一顿喂食信息
                if (feeder.isSupportFunction(FeederFunctionType.FeedingPlan.type) || feeder.isDeviceOffline == true) {
                    statusInfo.clNextMeal.visibility = View.VISIBLE
                    val nextSchedule = feeder.nextSchedule
                    if (null == nextSchedule) {
                        statusInfo.textLabelSecond.text = ResourceUtils.getString(ResR.string.device_home_home02_02)
                        statusInfo.textLabelSecond.setTextColor(ResourceUtils.getColor(ResR.color.galdatec_other_03_b))
                    } else {
                        when (nextSchedule.state) {
                            0 -> {//等待喂食
                                // The label joins the plan time, formatted from timeSec, with the
                                // portion weight in the user's unit. A missing planDetail shows
                                // "--".
                                nextSchedule.planDetail?.let { detail ->
                                    statusInfo.textLabelSecond.setText(
                                        RepeatDateUtil.formatTime(requireActivity(), detail.timeSec) + " " + UnitConverter.formatFoodWeightWithUnit(detail.weight, " ")
                                    )
                                } ?: run {
                                    statusInfo.textLabelSecond.text = "--"
                                }
                                statusInfo.textLabelSecond.setTextColor(ResourceUtils.getColor(ResR.color.galdatec_other_03_b))
                            }

                            1 -> {//已完成喂食
                                statusInfo.textLabelSecond.text = ResourceUtils.getString(ResR.string.device_home_home02_00)
                                statusInfo.textLabelSecond.setTextColor(ResourceUtils.getColor(ResR.color.galdatec_brand_04_aa))
                            }

                            2 -> {//暂无喂食计划
                                statusInfo.textLabelSecond.text = ResourceUtils.getString(ResR.string.device_home_home02_01)
                                statusInfo.textLabelSecond.setTextColor(ResourceUtils.getColor(ResR.color.galdatec_other_03_b))
                            }
                        }
                    }
                } else {
                    statusInfo.clNextMeal.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only the animations are set here. initAlert supplies the texts and starts cycling later.
     */
    private fun initScrollSwitcher() {
        // 初始化滚动切换器动画
        binding?.tankInfo?.textSwitcher?.let { ts ->
            ts.setInAnimationResource(R.anim.device_down_up_in_anim)
            ts.setOutAnimationResource(R.anim.device_down_up_out_anim)
        }
    }

    // 隐藏可见告警
    private fun hideVisibleAlerts() {
        // Finds the alert types whose copy equals the text the switcher shows right now. For each
        // match, it hides the first visible alert of that type. If the shown text matches no type,
        // nothing is hidden.
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { feeder ->
            FeederAlertType.values().filter { alertType ->
                // 筛选出需要隐藏的告警
                binding?.tankInfo?.textSwitcher?.currentText == FeederAlertType.getAlertCopywriter(alertType)
            }.forEach {
                // 获取当前需要可见的告警
                feeder.visibleAlertList?.filter { alert ->
                    alert.type == it.type
                    // 仅处理可见告警中第一条
                }?.takeIf {
                    it.isNotEmpty()
                }?.let { filteredAlerts ->
                    // 隐藏第一条可见告警
                    feeder.hideAlert(filteredAlerts[0])
                }
            }
        }
    }

    // 展示所有告警数据
    private fun showAllAlerts() {
        // 跳转至所有告警页面
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { feeder ->
            feeder.allAlert?.let {
                AlertActivity.start(requireActivity(), ArrayList(buildAlertItems(it)))
            }
        }
    }

    /**
     * 绑定可见告警
     */
    private fun initAlert() {
        // Checks run in order: a null list hides the container, then an offline device hides it,
        // then an empty list hides it. Only a non-empty list on an online device shows the
        // switcher.
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { feeder ->
            // 根据设备离线状态，隐藏容器
            if (feeder.visibleAlertList == null) {
                binding?.tankInfo?.rootLayout?.visibility = ViewGroup.GONE
                return
            }

            if (feeder.isDeviceOffline == true) {
                binding?.tankInfo?.rootLayout?.visibility = ViewGroup.GONE
                return
            }

            feeder.visibleAlertList?.let {
                if (it.isNotEmpty()) {
                    binding?.tankInfo?.rootLayout?.visibility = ViewGroup.VISIBLE
                    // Alerts whose type matches no FeederAlertType produce no item. The switcher
                    // can therefore receive fewer texts than there are visible alerts.
                    val alert = buildAlertItems(it)
                    binding?.tankInfo?.textSwitcher?.let { ts ->
                        ts.setTexts(alert.map { al ->
                            al.content
                        }.toMutableList())
                        ts.setInterval()
                    }
                } else {
                    binding?.tankInfo?.rootLayout?.visibility = ViewGroup.GONE
                }
            }
        }
    }

    /**
     * 告警数据转为适配器数据
     */
    private fun buildAlertItems(alertList: List<Alert>): List<AlertItem> {
        // Output keeps the order of alertList. Each alert adds one item for every enum value with
        // the same type. Duplicate alerts give duplicate items, and an unknown type adds nothing.
        return mutableListOf<AlertItem>().apply {
            alertList.forEach { alert ->
                addAll(
                    FeederAlertType.values().filter {
                        it.type == alert.type
                    }.map {
                        AlertItem(
                            it.type, FeederAlertType.getAlertCopywriter(it),
                            FeederAlertType.getAlertDialogTitle(it), FeederAlertType.getAlertOperationType(it)
                        )
                    }
                )
            }
        }
    }

    /**
     * When contentRemainTime is present, the fourth label shows the tank level and the first label
     * shows viewModel.remainTimeText. When it is absent, the fourth label is hidden and the tank
     * level moves into the first label. A null contentInPot is passed as 0.
     */
    private fun bindFoodInTank(status: FeederStatus) {
        binding?.layoutFeederBaseInfo?.let { statusInfo ->
            if (status.contentRemainTime != null) {
                statusInfo.textLabelFourth.visibility = View.VISIBLE
                statusInfo.textLabelFourth.text = FoodInTank(status.contentInPot ?: 0).matchFoodInTank()
                statusInfo.textLabelFirst.text = viewModel.remainTimeText
            } else {
                statusInfo.textLabelFourth.visibility = View.GONE
                statusInfo.textLabelFirst.text = FoodInTank(status.contentInPot ?: 0).matchFoodInTank()
            }
        }
    }

    /**
     * 绑定Desiccant状态
     */
    private fun bindDesiccant(status: FeederStatus) {
        // Shown only when the feeder supports the desiccant function. A remaining time of 0 or
        // less shows the home01_18 text in the brand color. A positive value picks its format by
        // count: 1 uses home01_19, and 5 uses home01_21 with 5. A null value shows "--" and keeps
        // the previous color.
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.let { feeder ->
            binding?.layoutFeederBaseInfo?.let { statusInfo ->
                if (feeder.isSupportFunction(FeederFunctionType.Desiccant.type)) {
                    statusInfo.containerTop.visibility = View.VISIBLE
                    status.desiccantRemainTime?.toInt()?.let {
                        if (it <= 0) {
                            statusInfo.textValueFirst.setTextColor(ResourceUtils.getColor(ResR.color.galdatec_brand_05_a))
                            statusInfo.textValueFirst.text = ResourceUtils.getString(ResR.string.device_home_home01_18)
                        } else {
                            statusInfo.textValueFirst.setTextColor(ResourceUtils.getColor(ResR.color.galdatec_other_03_b))
                            val day = kotlin.math.abs(it)
                            if (day == 1) {
                                statusInfo.textValueFirst.text = ResourceUtils.formatString(ResR.string.device_home_home01_19, day)
                            } else {
                                statusInfo.textValueFirst.text = ResourceUtils.formatString(ResR.string.device_home_home01_21, day)
                            }
                        }
                    } ?: run {
                        statusInfo.textValueFirst.text = "--"
                    }
                } else {
                    statusInfo.containerTop.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Null and 0 share the default icon on a white oval. Values 1 and 2 switch to the second icon
     * and background. Any other value leaves the icon as it was.
     */
    private fun bindZeroOutState(status: FeederStatus) {
        binding?.llZeroOut?.let { panelWifi ->
            when (status.zeroStatus) {
                null -> {
                    panelWifi.iconView.setImageResource(ResR.drawable.icon_zero_out_01_32)
                    panelWifi.iconView.setBackgroundResource(R.drawable.device_shape_oval_ffffff)
                }
                0 -> {
                    panelWifi.iconView.setImageResource(ResR.drawable.icon_zero_out_01_32)
                    panelWifi.iconView.setBackgroundResource(R.drawable.device_shape_oval_ffffff)
                }
                1, 2 -> {
                    panelWifi.iconView.setImageResource(ResR.drawable.icon_zero_out_02_32)
                    panelWifi.iconView.setBackgroundResource(ResR.drawable.resource_shape_galdatec_brand_05_c_oval)
                }
            }
        }
    }
    /**
     * Tracks the popup display first. If the cached status already carries setVoice, the dialog
     * opens at once with the flag setVoice == 1. Otherwise the view model loads the setting, and
     * the voiceSetting observer in onReady opens the dialog.
     */
    private fun showMealCallDialog() {
        SensorsTracker.trackEvent(PlanPopupDisplayEvent(getEventName(),"meal_call_window"))
        val device = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val status = device?.deviceStatus
        val setVoice = if (device != null && status != null) status.setVoice else null
        if (setVoice == null) {
            viewModel.loadVoiceSetting()
        } else {
            MealCallDialog
                .createDialog(parentFragmentManager, setVoice == 1) {
                    viewModel.playVoice2()
                }
                .showDialog()
        }
    }

    /**
     * The four panels share one layout: each gets its label, icon and a debounced tap handler. The
     * zero-out icon starts as the same image that bindZeroOutState uses for null or 0.
     */
    private fun initOperationButton() {
        binding?.llExtraMeal?.let { panelRecord ->
            panelRecord.labelText.text = ResourceUtils.getString(ResR.string.device_home_home01_09)
            panelRecord.iconView.setImageResource(ResR.drawable.icon_extra_meal_32)
            panelRecord.clOperation.setDebouncedClickListener {
                showManualFeedingDialog()
            }
        }

        binding?.llMealCall?.let { panelRecord ->
            panelRecord.labelText.text = ResourceUtils.getString(ResR.string.device_home_home01_23)
            panelRecord.iconView.setImageResource(ResR.drawable.icon_meal_call_32)
            panelRecord.clOperation.setDebouncedClickListener {
                showMealCallDialog()
            }
        }

        binding?.llFeedingPlan?.let { panelRecord ->
            panelRecord.labelText.text = ResourceUtils.getString(ResR.string.device_home_home01_10)
            panelRecord.iconView.setImageResource(ResR.drawable.icon_feeding_plan_pet_32)
            panelRecord.clOperation.setDebouncedClickListener {
                // A detached fragment has no context, so the tap does nothing.
                context?.let {
                    FeedingPlanActivity.start(it)
                }

            }
        }
        
        binding?.llZeroOut?.let { it ->
            it.labelText.text =ResourceUtils.getString(ResR.string.device_home_home01_20)
            it.iconView.setImageResource(ResR.drawable.icon_zero_out_01_32)
            it.clOperation.setDebouncedClickListener {
                context?.let {ctx ->
                    FeederSetupActivity.startZeroOut(ctx)
                }
            }
        }
    }




    /**
     * An offline feeder reports "offline". Otherwise contentInPot maps by range: 0 is empty, 1–30
     * low, 31–70 medium and 71–100 high. For example, 45 gives "medium", while null, negatives and
     * values above 100 give "empty".
     */
    private fun getFoodLevel(): String {
        val device = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        if (device?.isDeviceOffline == true) {
            return "offline"
        }
        val feederDevice = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val deviceStatus = feederDevice?.deviceStatus
        return when (deviceStatus?.contentInPot) {
            0 -> "empty"
            in 1..30 -> "low"
            in 31..70 -> "medium"
            in 71..100 -> "high"
            else -> "empty" // 其他取值及 null
        }
    }

    /**
     * An offline feeder reports "offline". State 2 and state 1 have their own labels. Everything
     * else, including state 0 and a null schedule, reports "next_meal".
     */
    private fun getNextMealStatus(): String {
        val device = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        if (device?.isDeviceOffline == true) {
            return "offline"
        }
        val feederDevice = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val nextSchedule = feederDevice?.nextSchedule
        return when {
            nextSchedule?.state == 2 -> "no_feeding_plan"
            nextSchedule?.state == 1 -> "completed"
            else -> "next_meal"
        }
    }

    /**
     * Only zeroStatus 1 reports a weak reminder. Every other value, 2 and null included, reports
     * none, and the offline state is not checked here.
     */
    private fun getZeroOutReminder(): String {
        val device = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val deviceStatus = device?.deviceStatus
        return when (deviceStatus?.zeroStatus) {
            1 -> "weak_reminder"
            else -> "no_reminder"
        }
    }


    /**
     * Without a current Feeder, no dialog opens. The dialog receives the single-portion weight (0
     * if unknown), the display unit, the last feed weight and portionPerMeal. A chosen amount is
     * sent in grams via manualFeeding2, and its outcome arrives through the feedResult observer.
     */
    private fun showManualFeedingDialog() {
        val feeder = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        feeder?.let {
            ManualFeedingDialog.createDialog(
                parentFragmentManager,
                it.deviceStatus?.singleWeightG ?: 0,
                UnitConverter.getFoodWeightUnit(),
                it.deviceStatus?.lastFeedWeight ?: 0,
                it.portionPerMeal,
            )
                .setOnUnitSelectedListener(object : ManualFeedingDialog.OnUnitSelectedListener {
                    override fun onUnitSelected(data: FeedUnitModel) {
                        viewModel.manualFeeding2(data.gValue)
                    }
                })
                .showDialog()
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initClickListeners() {
        // One debounced listener serves all seven views and dispatches by comparing the clicked
        // view with each candidate in turn. The tankInfo views are read through the nullable
        // binding, and the rest through the captured non-null one.
        binding?.let { thisApply ->
            ClickUtils.applySingleDebouncing(
                arrayOf(
                    binding?.tankInfo?.iconStart,
                    thisApply.layoutFeederBaseInfo.imgSetting,
                    binding?.tankInfo?.rootLayout,
                    thisApply.tvLogAll,
                    thisApply.layoutFeederBaseInfo.clTankFood,
                    thisApply.layoutFeederBaseInfo.containerTop,
                    thisApply.layoutFeederBaseInfo.clNextMeal,
                ),
                View.OnClickListener {
                    when (it) {
                        binding?.tankInfo?.iconStart -> {
                            hideVisibleAlerts()
                        }

                        thisApply.layoutFeederBaseInfo.imgSetting -> {   //设置
                            FeederSettingActivity.start(requireActivity())
                        }

                        binding?.tankInfo?.rootLayout -> {
                            showAllAlerts()
                        }

                        thisApply.tvLogAll -> { //所有日志
                            LogActivity.start(requireActivity(), LogActivity.FROM_DEVICE_PAGE, DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId)
                        }

                        thisApply.layoutFeederBaseInfo.clTankFood -> { //食物管理
                            FoodManagementActivity.launch(requireActivity())
                        }

                        thisApply.layoutFeederBaseInfo.containerTop -> { //干燥剂
                            DesiccantActivity.start(requireActivity())
                        }

                        thisApply.layoutFeederBaseInfo.clNextMeal -> { //喂食计划
                            // A null schedule makes the tap do nothing. Only a waiting schedule,
                            // state 0, that has a planId opens that plan for editing. Every other
                            // case opens the plan list.
                            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.nextSchedule?.let {
                                if (it.planDetail?.planId == null || it.state != 0) {
                                    FeedingPlanActivity.start(requireActivity())
                                } else {
                                    AddOrEditFeedingPlanActivity.startEditPlan(
                                        requireActivity(), it.planDetail.planId
                                    )
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * Registers six observers with this fragment as the owner. The status, info and schedule
     * callbacks drop null values, while the alert, log and offline callbacks always pass through.
     * Nothing registers when the current device is not a Feeder.
     */
    fun observeDevice() {
        val device = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        device?.addDeviceStatusObserver(this) {
            onDeviceStatusChanged(it ?: return@addDeviceStatusObserver)
        }
        device?.let {
            it.addDeviceInfoObserver(this) {
                onDeviceInfoChanged(it ?: return@addDeviceInfoObserver)
            }
        }
        device?.let {
            it.addNextScheduleObserver(this) {
                onNextScheduleChanged(it ?: return@addNextScheduleObserver)
            }
        }
        device?.let {
            it.addVisibleAlertObserver(this) {
                onVisibleAlertChanged(it)
            }
        }

        device?.let {
            it.addLogListObserver(this) {
                onLogListChanged(it)
            }
        }
        device?.let {
            it.addDeviceOfflineObserver(this) {
                onDeviceOfflineChanged(it)
            }
        }

    }

    /**
     * The first status reveals the root layout and rebinds the status parts. The zero-out dialog
     * is shown only under a DeviceMainFragment parent, and only when zeroStatus becomes 2 after a
     * different value. For example, 0→2 shows it, 2→2 does not, and 2→1→2 shows it again.
     * lastZeroStatus is updated whatever the parent is, and loading is dismissed afterwards.
     */
    private fun onDeviceStatusChanged(status: FeederStatus) {
        binding?.rootLayout?.visibility = View.VISIBLE
        bindDeviceStatus()
        if (parentFragment is DeviceMainFragment) {
            when (status.zeroStatus){
                2 -> if(lastZeroStatus != 2){
                    (parentFragment as DeviceMainFragment).showZeroOutDialog(
                        status.zeroStatus
                    )
                }
            }
        }
        lastZeroStatus = status.zeroStatus

        viewModel.dismissLoading()
    }

    /**
     * The payload is unused; bindDeviceInfo reads the current device itself.
     */
    private fun onDeviceInfoChanged(info: Device) {
        bindDeviceInfo()
    }

    /**
     * The payload is unused; bindNextSchedule reads the schedule from the current feeder.
     */
    private fun onNextScheduleChanged(schedule: NextScheduleForTodayResponse) {
        bindNextSchedule()
    }

    /**
     * The alert list payload is unused; initAlert re-reads visibleAlertList.
     */
    private fun onVisibleAlertChanged(visibleAlert: List<Alert>) {
        initAlert()
    }

    /**
     * The payload is unused; bindLogList reads the feeder's logList.
     */
    private fun onLogListChanged(logList: List<*>) {
        bindLogList()
    }

    /**
     * The connection row is rebound on every change, and the action bar is hidden while offline.
     * On going offline, the root is shown and every binder runs, each taking its offline branch,
     * so the whole card switches at once. Going online rebinds only the connection row here.
     */
    private fun onDeviceOfflineChanged(isOffline: Boolean) {
        bindConnectionState()
        if (isOffline) {
            binding?.actionBar?.visibility = ViewGroup.GONE
        } else {
            binding?.actionBar?.visibility = ViewGroup.VISIBLE
        }

        if (isOffline) {
            binding?.rootLayout?.visibility = View.VISIBLE
            //根据设备状态绑定各种状态
            bindDeviceStatus()
            // 绑定相关信息
            bindDeviceInfo()
            // 绑定下一顿喂食计划
            bindNextSchedule()
            // 绑定告警
            initAlert()
        }
    }

}
