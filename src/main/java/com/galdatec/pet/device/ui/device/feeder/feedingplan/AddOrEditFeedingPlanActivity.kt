/*
 * Creates a new feeder feeding plan or edits an existing one, with a name, the repeat weekdays and
 * a list of timed meals, and shows how the total food compares with the pet's recommended amount.
 * The intent extras read in onBeforeBinding choose one of three flows: new, edit, or new from
 * device settings. onAfterBinding adjusts the views for that flow and starts loading, initData
 * builds the lists and listeners, and onReady subscribes to the ViewModel's LiveData. Meal changes
 * go through the ViewModel and come back through mealItems, which refills the adapter, the totals
 * and the save state. Pet info drives the species state, which drives the BCS state and then the
 * meal state that colours the progress bar; pendingAction carries a reload request across a trip
 * to another screen.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddOrEditFeedingPlanActivityBinding
import pet.FromSource
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.model.feeder.BCSState
import com.galdatec.pet.device.model.feeder.FeedUnitModel
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederSetupFrom
import com.galdatec.pet.device.model.feeder.MealItem
import com.galdatec.pet.device.model.feeder.MealState
import com.galdatec.pet.device.model.feeder.PetSpeciesState
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import com.galdatec.pet.device.model.feeder.SchedulePageState
import com.galdatec.pet.device.ui.device.adapter.MealAdapter
import com.galdatec.pet.device.ui.device.adapter.RepeatDateAdapter
import com.galdatec.pet.device.utils.DateUtils
import com.galdatec.pet.device.view.dialog.AddMealDialog
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.probe.ext.ClickElement
import com.galdatec.probe.ext.ExposureElement
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createClickEventWithList
import com.galdatec.probe.ext.createClickEventWithText
import com.galdatec.probe.ext.createPercentExposure
import com.galdatec.probe.ext.exposure.ExposureEvent
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ImageUtils
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import org.json.JSONException
import org.json.JSONObject
import app.route3.CompProviders
import app.bubble.popup.BubblePopup
import app.tracking.SensorsTracker
import app.analytics.DeviceConfigEvent
import app.settings.UnitConverter

/**
 * 新增或编辑喂食计划页面的入口 Activity
 *
 * 职责说明：
 * - 新增计划：设置名称 + 重复周期（至少一个）+ 至少一餐 → 保存
 * - 编辑计划：已有计划数据回显 → 修改重复周期 / 餐次（增删改）→ 保存 / 删除计划
 */
class AddOrEditFeedingPlanActivity :
    BaseMvvmActivity<AddOrEditFeedingPlanActivityBinding, AddOrEditFeedingPlanViewModel>(), ExposureEvent, ScreenAutoTracker, ClickEvent {

    /**
     * ViewModelProvider is scoped to this activity, so the same ViewModel instance is returned
     * across configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity): AddOrEditFeedingPlanViewModel {
        return ViewModelProvider(this).get(AddOrEditFeedingPlanViewModel::class.java)
    }

    /**
     * Fixed event name that the tracking interfaces report for this screen.
     */
    override fun getEventName(): String = "feeding_plan_page"

    /**
     * Chooses the flow. It stays EVENT_TYPE_DEFAULT when the intent carries no event type, and is
     * read in onAfterBinding, initTitleBar, onSaveClick, observeSaveResult and onBackPressed.
     */
    private var eventType = EVENT_TYPE_DEFAULT
    /**
     * Stays 0 in both "new" flows, because only startEditPlan puts a plan id into the intent.
     */
    private var planId = 0
    /**
     * Grams in one dispensed portion, read from the current feeder. It feeds the portion counts,
     * the rounding of the recommendation, the meal dialog and recordWeight.
     */
    private var singleWeightG = 0
    /**
     * Empty unless the page was opened through startFromDeviceSettings.
     */
    private var pageFrom: String = ""

    /** 网络恢复连接时重新拉取宠物信息 */
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        // Registered in initData and unregistered in onDestroy, so pet info is refetched only
        // while the activity exists.
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            viewModel.loadPetInfo()
        }

        // Nothing is cleared on disconnect, so the last loaded pet info stays on screen.
        override fun onDisconnected() {}
    }

    /** 喂食分量，由 AddMealDialog 回调更新，下次新增餐次时作为默认值 */
    private var feedUnit = FeedUnitModel(0f, 0, null)

    /** 重复日期适配器，控制重复星期的选中状态 */
    private val repeatDateAdapter by lazy { RepeatDateAdapter() }

    /**
     * 餐次列表适配器
     * - viewType=0：占位 item，点击 → 弹出添加餐次弹窗
     * - viewType=1：餐次 item，点击 → 编辑餐次，长按 → 删除确认弹窗
     */
    private val mealAdapter by lazy { MealAdapter() }

    /** 推荐餐量、餐量状态、宠物种类等页面级状态，驱动 summary 区域的 UI 刷新 */
    private val schedulePageState = SchedulePageState()

    companion object {
        // Key for the origin string. After a save in the settings flow it is compared with
        // FeederSetupFrom.REGISTER.from.
        const val EXTRA_PAGE_FROM = "pageFrom"

        /** 默认事件类型：新增计划 */
        const val EVENT_TYPE_DEFAULT = 100

        /** 编辑计划（携带 planId 和 planName） */
        const val EVENT_TYPE_EDIT = 200

        /** 从设备设置页面跳入 */
        const val EVENT_TYPE_FROM_SETTINGS = 300

        /** 传递给 Activity 的事件类型 intent key */
        const val EXTRA_EVENT_TYPE = "eventType"
        // This key is used both for the incoming plan id and for the plan id returned in the
        // result intent after a save.
        const val EXTRA_PLAN_ID = "planId"
        const val EXTRA_PLAN_NAME = "planName"

        /** 调起「编辑喂食计划」页面
         * @param planId 计划ID
         * @param planName 计划名称
         */
        fun startEditPlan(context: Context, planId: Int, planName: String? = null) {
            // A null planName is stored as a null extra, and onAfterBinding turns it into an empty
            // name field.
            with(
                Intent(
                    context,
                    AddOrEditFeedingPlanActivity::class.java,
                )
            ) {
                putExtra(EXTRA_EVENT_TYPE, EVENT_TYPE_EDIT)
                putExtra(EXTRA_PLAN_ID, planId)
                putExtra(EXTRA_PLAN_NAME, planName)
                // Starts the activity from the caller's context; no result is requested here.
                context.startActivity(this)
            }
        }

        /** 从设备设置页面跳入，新增计划 */
        fun startFromDeviceSettings(context: Context, pageFrom: String) {
            // No plan id is put here, so planId stays 0 and the save path calls createPlan.
            val intent = Intent(context, AddOrEditFeedingPlanActivity::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, EVENT_TYPE_FROM_SETTINGS)
            intent.putExtra(EXTRA_PAGE_FROM, pageFrom)
            context.startActivity(intent)
        }

        /** 从重新计算页面返回后，重新拉取宠物信息 */
        const val PENDING_REFRESH_BCS = 400

        /** 从体重更新确认页返回后，重新加载计划数据 */
        const val PENDING_RELOAD_PLAN = 500

        // In the BELOW state the seek bar shows total / recommended × PROGRESS_FACTOR. For
        // example, 30 g of a 60 g recommendation gives 0.5 × 0.8 = 0.4, so progress is 40 of
        // PROGRESS_MAX and the shield sits at bias 0.4. MEETING is pinned at 80.
        const val PROGRESS_MEETING = 80      // 达标时的进度（百分比）
        const val PROGRESS_MAX = 100         // 进度最大值（百分比）
        const val PROGRESS_FACTOR = 0.8f     // 未达标时 progress = ratio × 0.8
        // Horizontal bias of the shield icon in the MEETING state; OVER uses 1.
        const val PROGRESS_MEETING_BIAS = 0.82f
        // Alpha applied to the add-meal button once the meal limit is reached.
        const val DISABLED_ALPHA = 0.5f
        // Top margins in dp for the name title: 20 dp with no pet and 30 dp for a cat or dog;
        // other pets use 0.
        const val TITLE_BIAS_NO_PET = 20f
        const val TITLE_BIAS_WITH_PET = 30f

        // Meal limit used by updateAddMealButton when no current feeder is available.
        const val DEFAULT_MEAL_COUNT = 10

        // Value formatted into the time-conflict toast shown by the meal dialog.
        const val MAX_TOAST_ARG = 5

        // Gap in dp inserted before every weekday item except the first.
        const val ITEM_SPACING_DP = 6f
        // Hour passed to DateUtils.getSecondsOfDay to give the starting time for a new meal that
        // has no schedule yet.
        const val DEFAULT_MEAL_HOUR = 3
    }

    /** 进入页面最初的数据加载逻辑 */
    override fun onAfterBinding() {
        // Runs after onBeforeBinding has read eventType and planId from the intent.
        super.onAfterBinding()
        when (eventType) {
            // New plan: there is no plan to delete and no separate add button yet. The name is
            // generated by the ViewModel.
            EVENT_TYPE_DEFAULT -> {
                binding.tvMealAdd.visibility = View.GONE
                binding.btDelete.visibility = View.GONE
                viewModel.updateDefaultPlanName()
            }

            // Same as a new plan, but the recalculation entries are hidden as well.
            // observeBcsState hides them again, because its HAVE_BCS branch shows imgReCalculate.
            EVENT_TYPE_FROM_SETTINGS -> {
                binding.tvMealAdd.visibility = View.GONE
                binding.btDelete.visibility = View.GONE
                viewModel.updateDefaultPlanName()

                binding.layoutCalculate.tvCalculate.visibility = View.GONE
                binding.layoutCalculate.imgReCalculate.visibility = View.GONE
            }

            // Edit: the name is prefilled from the intent before loadPlanDetail returns, and
            // checkSaveEnabled recolours the save title for that name straight away.
            EVENT_TYPE_EDIT -> {
                binding.btDelete.visibility = View.VISIBLE
                binding.tvMealAdd.visibility = View.VISIBLE
                binding.etName.setText(intent.getStringExtra(EXTRA_PLAN_NAME) ?: "")
                viewModel.loadPlanDetail(planId)
                checkSaveEnabled()
            }
        }
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // Missing extras fall back to the "new plan" type and plan id 0.
        eventType = intent.getIntExtra(EXTRA_EVENT_TYPE, EVENT_TYPE_DEFAULT)
        planId = intent.getIntExtra(EXTRA_PLAN_ID, 0)
        // The current feeder status is read once here; later code fetches the device again each
        // time it needs it.
        val deviceStatus = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus
        // If no feeder is current, singleWeightG stays 0. Portion counts then show as 0, and
        // updateMealSummary leaves the recommendation unrounded.
        singleWeightG = deviceStatus?.singleWeightG ?: 0
        pageFrom = intent.getStringExtra(EXTRA_PAGE_FROM) ?: ""
    }

    override fun getVariableId(): Int = BR.viewModel

    /**
     * The adapters and listeners are set up before reloadPlanData, so its LiveData results find
     * the lists ready.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTitleBar()
        setupRepeatDateList()
        setupMealList()
        setupListeners()
        viewModel.reloadPlanData()
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        // The switch rows set their initial state after attaching their listeners, without firing
        // them.
        setupSlowFeedRow()
        setupAccurateFeedingRow()
    }

    /**
     * 加载餐次列表
     */
    private fun setupMealList() {
        // Vertical list of meals. It may hold a single placeholder item when the plan has no
        // meals.
        binding.rvMeal.layoutManager = LinearLayoutManager(this)
        binding.rvMeal.adapter = mealAdapter

        // Starting unit. The account unit observer in onReady replaces it when the user changes
        // units.
        mealAdapter.weightUnit = UnitConverter.getFoodWeightUnit()

        // View type 0 is the placeholder. It opens the dialog with editPosition -1, so saving adds
        // a meal; the placeholder's null schedule makes the dialog use the last chosen weight and
        // the default hour. Any other item is edited in place at its position.
        mealAdapter.setOnItemClickListener { adapter, _, position ->
            when (adapter.getItemViewType(position)) {
                0 -> showMealDialog(adapter.items[position])
                else -> showMealDialog(adapter.items[position], position)
            }
        }

        // Only real meals (viewType 1) can be deleted. The position captured at press time is
        // passed to removeMeal when the user confirms.
        mealAdapter.setOnItemLongClickListener { adapter, _, position ->
            if (adapter.items[position].viewType == 1) {
                PetSelectDialog.create(supportFragmentManager, this@AddOrEditFeedingPlanActivity, true)
                    .setContentText(
                        null,
                        getString(com.galdatec.resource.R.string.device_feedingPlan_mealDelete_00),
                        getString(com.galdatec.resource.R.string.device_feedingPlan_mealDelete_01),
                        getString(com.galdatec.resource.R.string.device_feedingPlan_mealDelete_02),
                        true,
                    )
                    .setPositiveListener {
                        viewModel.removeMeal(position)
                    }
                    .showDialog()
            }
            // Returns true in every case, so the long press is consumed and does not fall through
            // to a click, even on the placeholder.
            true
        }
    }

    /**
     * All LiveData subscriptions are tied to this activity's lifecycle, so they stop when it is
     * destroyed.
     */
    override fun onReady() {
        super.onReady()
        observePetResponse()
        // The weekday items are replaced, then fully redrawn so their selection states show.
        viewModel.repeatDates.observe(this) {
            repeatDateAdapter.submitList(it)
            repeatDateAdapter.notifyDataSetChanged()
        }
        mealObservable()
        observeSaveResult()
        observeFinish()
        observePageState()
        // When the account's food weight unit changes, the adapter unit, the summary, the unit
        // label and the total are reformatted. A null info is ignored.
        DataBusManager.getAccountInfoDataBus().getUserUnitLiveData().observe(this) { info ->
            if (info != null) {
                mealAdapter.weightUnit = info.foodWeightUnit
                updateMealSummary()
                binding.tvWeightUnit.text = UnitConverter.getFoodWeightUnit()
                binding.tvMealTotal.text = mealAdapter.formatTotal(viewModel.mealItems.value?.map { it.schedule?.weight ?: 0 })
                mealAdapter.notifyDataSetChanged()
            }
        }
    }

    /** 删除计划成功后关闭页面 */
    private fun observeFinish() {
        // Any true value from viewModel.loading sets RESULT_OK and closes the page; false values
        // do nothing.
        val event = viewModel.loading
        event.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /** 保存成功后：从设备设置页进入则跳转宠物页，否则回传 planId */
    private fun observeSaveResult() {
        // Only results equal to EVENT_TYPE_DEFAULT or EVENT_TYPE_EDIT count as a finished save;
        // any other value leaves the page open.
        viewModel.saveStatus.observe(this) { result ->
            if (result == EVENT_TYPE_DEFAULT || result == EVENT_TYPE_EDIT) {
                // Settings flow: the current feeder is selected (an empty id if there is none) and
                // the pet page opens, flagged true when pageFrom matches the register origin. No
                // result is set on this path.
                if (eventType == EVENT_TYPE_FROM_SETTINGS) {
                    val currentDevice = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: ""
                    DeviceManager.selectDevice(currentDevice)
                    CompProviders.getMainProvider()
                        ?.gotoPetPage(this, currentDevice, pageFrom == FeederSetupFrom.REGISTER.from)
                } else {
                    // Other flows return the ViewModel's plan id under EXTRA_PLAN_ID, which lets
                    // the caller learn the id of a newly created plan.
                    val intent = Intent()
                    intent.putExtra(EXTRA_PLAN_ID, viewModel.getPlanId())
                    setResult(RESULT_OK, intent)
                }
                finish()
            }
        }
    }

    override fun getLayoutId() = com.galdatec.pet.device.R.layout.device_activity_add_or_edit_feeding_plan

    /**
     * Horizontal row of weekday toggles. Their combined selection becomes the repeat value sent on
     * save.
     */
    private fun setupRepeatDateList() {
        binding.rvRepeat.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvRepeat.adapter = repeatDateAdapter
        binding.rvRepeat.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Position 0 gets no left offset, so the spacing falls only between items.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = SizeUtils.dp2px(ITEM_SPACING_DP)
                }
            }
        })
        // The item is flipped in place and redrawn, then the save state is rechecked, since at
        // least one selected weekday is required.
        repeatDateAdapter.setOnItemSelectedListener { position, item ->
            item.isSelect = !item.isSelect
            repeatDateAdapter.notifyItemChanged(position)
            checkSaveEnabled()
        }
    }

    /**
     * The slow feeding switch row. The request goes straight to the device through the ViewModel
     * and is independent of saving the plan.
     */
    private fun setupSlowFeedRow() {
        binding.includeSecond.apply {
            rootLayout.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15_top)

            titleText.text = getString(com.galdatec.resource.R.string.device_feedingPlan_edit01_03)
            iconImage.setImageResource(com.galdatec.resource.R.drawable.icon_help_16)
            iconImage.setOnClickListener {
                BubblePopup(this@AddOrEditFeedingPlanActivity)
                    .setText(getString(com.galdatec.resource.R.string.device_feedingPlan_edit02_00))
                    .showAt(it)
            }

            // Each toggle is tracked with the slow-feeding key, its on or off value and a source
            // page that depends on the flow, and then sent as SwitchRequest 1 or 0.
            switchButton.setOnCheckedChangeListener { _, isChecked ->
                // 埋点：慢食开关切换
                SensorsTracker.trackEvent(
                    DeviceConfigEvent(
                        "slow_feeding",
                        if (isChecked) "on" else "off",
                        if (eventType == EVENT_TYPE_FROM_SETTINGS) "device_settings_page" else "feeding_plan_page"
                    )
                )

                // If the request fails, the switch is put back without firing this listener, so no
                // second request or tracking event is sent.
                viewModel.setPetSlowFeedMode2(SwitchRequest(if (isChecked) 1 else 0)) { success ->
                    if (!success) {
                        switchButton.setCheckedWithoutListener(!isChecked)
                    }
                }
            }

            // Off when there is no current feeder or no slow-feed status. The listener is bypassed
            // so that setting up the screen sends no request.
            val deviceStatus = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus
            val currentValue = deviceStatus?.slowFeedMode?.enabled ?: false
            switchButton.setCheckedWithoutListener(currentValue)
        }
    }

    /**
     * The accurate feeding switch row. It works like the slow-feed row but sends a Boolean and
     * records no tracking event.
     */
    private fun setupAccurateFeedingRow() {
        binding.includeFirst.apply {
            rootLayout.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15_bottom)

            titleText.text = getString(com.galdatec.resource.R.string.device_feedingPlan_edit01_10)
            iconImage.setImageResource(com.galdatec.resource.R.drawable.icon_help_16)
            iconImage.setOnClickListener {
                BubblePopup(this@AddOrEditFeedingPlanActivity)
                    .setText(getString(com.galdatec.resource.R.string.device_feedingPlan_edit02_05))
                    .showAt(it)
            }

            switchButton.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setAccurateFeedingMode(isChecked) { success ->
                    if (!success) {
                        switchButton.setCheckedWithoutListener(!isChecked)
                    }
                }
            }

            val deviceStatus = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus
            // Starts off when the feeder reports no accurate-feeding status.
            val currentValue = deviceStatus?.accurateFeeding?.enabled ?: false
            switchButton.setCheckedWithoutListener(currentValue)
        }
    }

    /**
     * 页面上各按钮、输入框的监听
     */
    fun setupListeners() {
        // The add button only exists once the plan has at least one meal. An empty plan is started
        // by tapping the placeholder in the list.
        binding.tvMealAdd.setOnClickListener {
            onAddMealClick(it)
        }
        binding.imgClear.setOnClickListener {
            binding.etName.setText("")
        }
        // Every edit rechecks the save state. The clear icon shows only while the field has focus
        // and holds text.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkSaveEnabled()
                binding.imgClear.visibility = if (s.isNullOrEmpty() || !binding.etName.hasFocus()) View.GONE else View.VISIBLE
            }
        })
        binding.btDelete.setOnClickListener {
            onDeletePlanClick(it)
        }
        // On focus loss the clear icon becomes INVISIBLE, keeping its space, whereas the text
        // watcher sets GONE.
        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            binding.imgClear.visibility =
                if (hasFocus && binding.etName.text.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
        // Both recalculation entries share one debouncer, so a quick double tap opens the
        // recalculation page only once.
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.layoutCalculate.imgReCalculate, binding.layoutCalculate.tvCalculate)) {
            onRecalculateClick(it)
        }
    }

    fun onAddMealClick(viewB: View) {
        // A null item opens the dialog with the last chosen weight, the default time and
        // editPosition -1.
        showMealDialog(null)
    }

    fun onDeletePlanClick(viewB: View) {
        // Uses the planId from the intent; the delete button is visible only in the edit flow.
        showDeleteConfirm(planId)
    }

    /** 进入重新计算页面，返回后重新拉取宠物信息 */
    private fun onRecalculateClick(viewB: View) {
        // pendingAction is set before the early returns below. So even when the pet or feeder is
        // missing and nothing opens, the next onResume still reloads pet info.
        pendingAction = PENDING_REFRESH_BCS
        val petId = viewModel.petInfo.value?.petId ?: return
        val deviceId = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: return
        // The pet id is narrowed with toInt before recordWeight. singleWeightG is passed through
        // so the next page can work in whole portions.
        CompProviders.getPetProvider()
            ?.recordWeight(FromSource.NORMAL, petId.toInt(), deviceId, pageFrom, singleWeightG)
    }

    /**
     * The save title stays tappable while greyed out, so checkSaveEnabled is called again here to
     * block an incomplete plan. The name is trimmed before it is sent.
     */
    fun onSaveClick(viewB: View) {
        SensorsTracker.trackElementClick(viewB, "save", getScreenUrl())
        if (checkSaveEnabled()) {
            // Only the edit flow updates an existing plan; both "new" flows create one.
            if (eventType == EVENT_TYPE_EDIT) {
                viewModel.updatePlan(planId, getRepeatValue(), binding.etName.text.toString().trim())
            } else {
                viewModel.createPlan(getRepeatValue(), binding.etName.text.toString().trim())
            }
        }
    }

    private fun getRepeatValue(): Int {
        // Folds the selection state of every weekday item into one Int.
        return RepeatDateItem.getRepeat(repeatDateAdapter.items)
    }

    /**
     * Central refresh. Every emission of mealItems rebuilds the list, the totals, the add button
     * state, the save state and the BCS state.
     */
    private fun mealObservable() {
        viewModel.mealItems.observe(this) { mealItemList ->
            var meals = mealItemList
            // This local value shadows the field and falls back to 1 rather than 0 when there is
            // no feeder status, so the modulo below does not divide by zero in that case.
            val singleWeightG = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.singleWeightG ?: 1
            val supportCorrection =
                DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.function?.feedingPlan?.supportCorrection ?: 0
            // The check runs only when the feeder reports supportCorrection == 1.
            if (supportCorrection == 1) {
                // 存在不能按单份重量整除、或超过 10 份的餐次时，提示体重已更新
                val isExistOfTwo = meals.any {
                    val weight = it.schedule?.weight ?: 0

                    val supportCount = weight % singleWeightG == 0 && (weight / singleWeightG) <= 10
                    !supportCount
                }
                if (isExistOfTwo) {
                    showWeightUpdatedDialog()
                }
            }

            // meals is the same list object held by viewModel.mealItems. Removing the placeholder
            // here, and the sort below, change that list in place.
            val addMealItem = MealItem(0, null)
            meals.remove(addMealItem)

            when {
                // With no real meals the list shows only the placeholder, so checkSaveEnabled sees
                // a view type 0 item and disables saving.
                meals.isEmpty() -> {
                    binding.layoutPlanEmpty.visibility = View.GONE
                    binding.tvMealAdd.visibility = View.GONE
                    meals = mutableListOf(addMealItem)
                }

                else -> {
                    // The add button, the total in the current unit and the meal count are
                    // refreshed only when there is at least one meal.
                    updateAddMealButton()
                    binding.layoutPlanEmpty.visibility = View.VISIBLE

                    binding.tvWeightUnit.text = UnitConverter.getFoodWeightUnit()
                    binding.tvMealTotal.text = mealAdapter.formatTotal(meals.map { it.schedule?.weight ?: 0 })

                    binding.tvMealCount.text = meals.size.toString()
                    // Meals are ordered by time of day in seconds; a meal with a null time sorts
                    // first.
                    meals.sortBy { it.schedule?.timeSec }
                }
            }

            mealAdapter.submitList(meals)

            // Rechecked after the list is submitted, because the check reads mealAdapter.items.
            checkSaveEnabled()

            // 自动关闭 Dialog
            addMealDialog?.dismiss()

            mealAdapter.notifyDataSetChanged()

            // Runs last, so the BCS state sees the updated meal list.
            updateBcsState()
        }

        // Setting the text fires the name watcher, which also rechecks the save state.
        viewModel.planName.observe(this) { name ->
            binding.etName.setText(name)
        }
    }

    /**
     * The three page-state observers are set up together; species changes lead to BCS changes,
     * which lead to meal state changes.
     */
    private fun observePageState() {
        observeSpeciesState()
        observeBcsState()
        observeMealState()
    }

    /**
     * Any BCS state shows the amount box and the pet avatar; only HAVE_BCS also fills in the
     * recommendation and the progress bar.
     */
    private fun observeBcsState() {
        schedulePageState.bcsState.observe(this) { state ->
            val calculate = binding.layoutCalculate
            calculate.clAmount.visibility = View.VISIBLE
            loadPetAvatar(calculate.imgAvatar)

            when (state) {
                BCSState.HAVE_BCS -> {
                    // HAVE_BCS：有推荐餐量，展示推荐与进度
                    calculate.clPrice.visibility = View.VISIBLE
                    calculate.clResult.visibility = View.GONE

                    calculate.sbAmount.visibility = View.VISIBLE
                    calculate.imgReCalculate.visibility = View.VISIBLE

                    calculate.tvPriceTitle.visibility = View.VISIBLE
                    calculate.tvAmountTitle.visibility = View.GONE
                    calculate.tvFive.visibility = View.VISIBLE

                    // The seek bar only displays progress; the user cannot drag it.
                    calculate.sbAmount.apply {
                        isClickable = false
                        isEnabled = false
                        isFocusable = false
                    }

                    // Recomputed first, so the comparison below uses fresh totals.
                    updateMealSummary()

                    // Exact gram equality means MEETING. For example, a 48 g total against a 48 g
                    // rounded recommendation is MEETING, and 60 g is OVER.
                    if (schedulePageState.totalMealG > schedulePageState.recommendMealG) {
                        schedulePageState.mealState.value = MealState.OVER
                    } else if (schedulePageState.totalMealG < schedulePageState.recommendMealG) {
                        schedulePageState.mealState.value = MealState.BELOW
                    } else {
                        schedulePageState.mealState.value = MealState.MEETING
                    }

                    if (eventType == EVENT_TYPE_FROM_SETTINGS) {
                        calculate.imgReCalculate.visibility = View.GONE
                        calculate.tvCalculate.visibility = View.GONE
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Species decides the title spacing and where the avatar is shown.
     */
    private fun observeSpeciesState() {
        schedulePageState.speciesState.observe(this) { state ->
            when (state) {
                PetSpeciesState.NO_PET -> {
                    applyMargins(binding.tvNameTitle, TITLE_BIAS_NO_PET)
                }

                // Re-emitting the current meal list makes mealObservable run again, so
                // updateBcsState now sees the cat or dog species.
                PetSpeciesState.CAT, PetSpeciesState.DOG -> {
                    binding.imgAvatar.visibility = View.GONE
                    applyMargins(binding.tvNameTitle, TITLE_BIAS_WITH_PET)
                    // 重新分发餐次列表以刷新页面
                    viewModel.mealItems.value = viewModel.mealItems.value
                }

                // Other pets show the avatar next to the title, with no top margin.
                PetSpeciesState.OTHER_PET -> {
                    binding.imgAvatar.visibility = View.VISIBLE
                    applyMargins(binding.tvNameTitle, 0f)
                    loadPetAvatar(binding.imgAvatar)
                }

                else -> {}
            }
        }
    }

    // 按单份重量换算份数，不足一份按一份计
    private fun calculateMealCount(totalWeight: Int): Int {
        // With 12 g portions, 30 g gives 2 portions, 5 g gives 1 and 0 g gives 0. A zero portion
        // weight always gives 0.
        return if (singleWeightG == 0 || totalWeight == 0) 0 else (totalWeight / singleWeightG).coerceAtLeast(1)
    }

    /**
     * Holds the most recently opened meal dialog so mealObservable can dismiss it.
     */
    private var addMealDialog: AddMealDialog? = null

    /**
     * 加载宠物头像
     */
    private fun loadPetAvatar(avatarView: ImageView) {
        // With no pet info the URL falls back to an empty string, and the default avatar drawable
        // is passed in.
        val bcsData = viewModel.petInfo.value
        val avatarUrl: String = bcsData?.avatarIcon ?: ""
        ImageUtils.loadCircle(this@AddOrEditFeedingPlanActivity, avatarUrl, avatarView, com.galdatec.resource.R.drawable.icon_pet_default_avatar_40)
    }

    /** 猫、狗根据是否有推荐餐量切换 BCS 状态 */
    private fun updateBcsState() {
        // Only a cat or dog changes the BCS state; other species leave it as it was.
        if (schedulePageState.speciesState.value == PetSpeciesState.CAT ||
            schedulePageState.speciesState.value == PetSpeciesState.DOG
        ) {
            if (viewModel.petInfo.value?.recommendedWeightG == null) {
                schedulePageState.bcsState.value = BCSState.NO_BCS
            } else {
                schedulePageState.bcsState.value = BCSState.HAVE_BCS
            }
        }
    }

    /**
     * Every pet info update resets the species state, and in both "new" flows it also regenerates
     * the default plan name.
     */
    private fun observePetResponse() {
        viewModel.petInfo.observe(this) {
            if (eventType != EVENT_TYPE_EDIT) {
                viewModel.updateDefaultPlanName()
            }

            // A null petId means NO_PET. Otherwise the species string must equal exactly "Cat" or
            // "Dog", and any other value is OTHER_PET.
            if (it.petId == null) {
                schedulePageState.speciesState.value = PetSpeciesState.NO_PET
            } else {
                when (it.species) {
                    "Cat" -> {
                        schedulePageState.speciesState.value = PetSpeciesState.CAT
                    }

                    "Dog" -> {
                        schedulePageState.speciesState.value = PetSpeciesState.DOG
                    }

                    else -> {
                        schedulePageState.speciesState.value = PetSpeciesState.OTHER_PET
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The pending action is cleared before reloading, so each trip away triggers at most one
        // reload.
        when (pendingAction) {
            PENDING_REFRESH_BCS -> {
                pendingAction = null
                // 重新拉取宠物信息
                viewModel.loadPetInfo()
            }
            PENDING_RELOAD_PLAN -> {
                pendingAction = null
                // 重新加载计划数据
                viewModel.loadPlanDetail(planId)
            }
        }
    }

    /**
     * Set just before another screen is opened and read once in onResume; null means nothing to
     * do.
     */
    private var pendingAction: Int? = null

    /** 餐次数达到上限时禁用「添加餐次」 */
    private fun updateAddMealButton() {
        binding.tvMealAdd.visibility = View.VISIBLE
        // Counts the LiveData list, which mealObservable has already cleared of the placeholder.
        val mealCount = viewModel.mealItems.value?.size ?: 0
        val maxMealCount = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.getMealCountPerPlan() ?: DEFAULT_MEAL_COUNT
        if (mealCount >= maxMealCount) {
            binding.tvMealAdd.alpha = DISABLED_ALPHA
            binding.tvMealAdd.isEnabled = false
        } else {
            binding.tvMealAdd.alpha = 1f
            binding.tvMealAdd.isEnabled = true
        }
    }

    private fun onBackClick(viewB: View) {
        finish()
    }

    private fun initTitleBar() {
        // Transparent status bar with dark icons; the toolbar is padded to sit below it.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        // The settings flow shows no back icon, matching onBackPressed.
        if (eventType != EVENT_TYPE_FROM_SETTINGS) {
            binding.toolbar.backIcon = com.galdatec.resource.R.drawable.icon_return_24
        }
        binding.toolbar.backClick = View.OnClickListener {
            onBackClick(it)
        }
        // The toolbar's right text acts as the save button.
        binding.toolbar.rightTextClick = View.OnClickListener {
            onSaveClick(it)
        }
    }

    override fun onBackPressed() {
        // In the settings flow the system back press does nothing; other flows use the default
        // behaviour.
        if (eventType == EVENT_TYPE_FROM_SETTINGS) {
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Must match the registration in initData.
     */
    override fun onDestroy() {
        super.onDestroy()

        /** 取消订阅 */
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }

    // 添加餐次（editPosition = -1）或编辑指定位置的餐次
    private fun showMealDialog(mealItem: MealItem?, editPosition: Int = -1) {
        // The weight comes from the edited meal, or else from the last saved choice in feedUnit (0
        // g before any save). The time comes from the meal, or else from DEFAULT_MEAL_HOUR.
        // portionPerMeal is null when there is no current feeder.
        addMealDialog = AddMealDialog.create(
            supportFragmentManager,
            singleWeightG,
            mealItem?.schedule?.weight ?: feedUnit.gValue,
            UnitConverter.getFoodWeightUnit(),
            mealItem?.schedule?.timeSec ?: DateUtils.getSecondsOfDay(DEFAULT_MEAL_HOUR),
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.portionPerMeal
        ).setSaveListener(object : AddMealDialog.OnSaveListener {
            override fun onSave(time: Int, weight: FeedUnitModel, unit: String, isCardinal: Boolean) {
                // editPosition is passed so the ViewModel can compare against the other meals. A
                // conflict shows a toast and returns before anything changes, so the dialog stays
                // open.
                if (viewModel.isTimeConflict(editPosition, time)) {
                    viewModel.showToast(ResourceUtils.formatString(com.galdatec.resource.R.string.device_feedingPlan_errorToast_00, MAX_TOAST_ARG))
                    return
                }

                when {
                    // When the dialog reports a cardinal unit choice, the unit string is sent to
                    // the ViewModel before the meal is stored.
                    isCardinal -> {
                        viewModel.editPetFoodUnit(unit)
                    }
                }

                // 记下当前选择的喂食量，下次打开对话框时复用
                this@AddOrEditFeedingPlanActivity.feedUnit = weight

                // -1 appends a new meal; any other value replaces the meal at that adapter
                // position.
                when (editPosition) {
                    // 列表刷新由 mealObservable 完成
                    -1 -> {
                        viewModel.addMeal(time, weight)
                    }

                    else -> {
                        viewModel.updateMeal(editPosition, time, weight)
                    }
                }
            }
        }).showDialog()
    }

    /** delete plan */
    private fun showDeleteConfirm(planId: Int) {
        // Deletes only after the user confirms; the plan id is the one passed in.
        PetSelectDialog.create(supportFragmentManager, this, true)
            .setContentText(
                null,
                getString(com.galdatec.resource.R.string.device_feedingPlan_listDelete_00),
                getString(com.galdatec.resource.R.string.device_feedingPlan_listDelete_02),
                getString(com.galdatec.resource.R.string.device_feedingPlan_listDelete_01),
                true,
            )
            .setPositiveListener {
                viewModel.deletePlan(planId)
            }
            .showDialog()
    }

    // 体重更新提示弹窗
    private fun showWeightUpdatedDialog() {
        // Shown by mealObservable when a meal no longer fits the portion size or the 10-portion
        // limit.
        PetSelectDialog.create(supportFragmentManager, this, false).setContent(
            ResourceUtils.getString(com.galdatec.resource.R.string.device_feedingPlan_weightUpdated_00),
            ResourceUtils.getString(com.galdatec.resource.R.string.device_feedingPlan_weightUpdated_01),
            null,
            ResourceUtils.getString(com.galdatec.resource.R.string.device_feedingPlan_weightUpdated_02),
        ).setPositiveListener {
            // Set before leaving, so the plan detail is reloaded when the user returns from the
            // confirmation page.
            pendingAction = PENDING_RELOAD_PLAN
            FeedingPlanConfirmActivity.start(this, 1)
        }.showDialog()
    }

    /**
     * 更新喂食计划 summary 区域
     * - 总喂食量、推荐喂食量及对应份数
     */
    private fun updateMealSummary() {
        // The gram total is made by formatting in grams and parsing back. Text that does not parse
        // counts as 0, and any fraction is dropped by toInt.
        val calculate = binding.layoutCalculate
        // 总喂食量（g）
        schedulePageState.totalMealG = (mealAdapter.formatTotal(
            viewModel.mealItems.value?.map { it.schedule?.weight ?: 0 },
            FoodWeightUnitType.FOOD_WEIGHT_UNIT_G.raw,
        ).toDoubleOrNull() ?: 0.0).toInt()
        val petRecommendWeight = (viewModel.petInfo.value?.recommendedWeightG ?: 0)
        // The recommendation is rounded down to a whole number of portions, then raised to at
        // least one portion. With singleWeightG = 12 and a recommendation of 50 g, the result is
        // 50 / 12 * 12 = 48 g; a recommendation of 5 g becomes 12 g. If singleWeightG is 0,
        // the recommendation is used as is.
        schedulePageState.recommendMealG =
            if (singleWeightG == 0) petRecommendWeight else petRecommendWeight / singleWeightG * singleWeightG
        schedulePageState.recommendMealG = schedulePageState.recommendMealG.coerceAtLeast(singleWeightG)

        // Portion counts for the total and the rounded recommendation, both through
        // calculateMealCount.
        val currentTotalMealCount = calculateMealCount(schedulePageState.totalMealG)
        val recommendTotalMealCount = calculateMealCount(schedulePageState.recommendMealG)

        // The displayed total uses the user's current unit, while totalMealG stays in grams for
        // the comparisons.
        calculate.tvPriceTitle.text =
            mealAdapter.formatTotal(viewModel.mealItems.value?.map { it.schedule?.weight ?: 0 }) + UnitConverter.getFoodWeightUnit()

        calculate.tvResult.text = ResourceUtils.formatString(com.galdatec.resource.R.string.device_feedingPlan_addMealSheet_03, currentTotalMealCount)

        calculate.tvFive.text = UnitConverter.formatFoodWeight(schedulePageState.recommendMealG)
        // When the portion weight is 0, calculateMealCount returns 0. A non-zero recommendation
        // such as 50 g is then still labelled as 1 portion, not 0.
        calculate.tvFour.text = ResourceUtils.formatString(
            com.galdatec.resource.R.string.device_feedingPlan_addMealSheet_03,
            if (recommendTotalMealCount == 0 && schedulePageState.recommendMealG != 0) 1 else recommendTotalMealCount,
        )
    }

    /**
     * Each meal state sets the box background, the bar colour, the shield icon, the bar progress
     * and the shield position.
     */
    private fun observeMealState() {
        schedulePageState.mealState.observe(this) { mealState ->

            /**
             * 1、背景颜色底色
             * 2、进度条
             * 3、盾牌颜色
             * 4、进度条长度
             */
            val calculate = binding.layoutCalculate
            when (mealState) {
                MealState.BELOW -> {
                    calculate.clAmount.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_02_e_radius15)
                    calculate.sbAmount.progressDrawable = ContextCompat.getDrawable(
                        this,
                        com.galdatec.resource.R.drawable.resource_shape_seekbar_galdatec_brand_03_b_galdatec_brand_03_aa,
                    )
                    calculate.iconSecond.setImageResource(com.galdatec.resource.R.drawable.icon_feeder_shield_02_32)
                    // BELOW needs total < recommended with total ≥ 0, so the recommendation is
                    // positive here and the division is safe.
                    val ratio = schedulePageState.totalMealG.toFloat() / schedulePageState.recommendMealG
                    val progress = ratio * PROGRESS_FACTOR
                    calculate.sbAmount.progress = (PROGRESS_MAX * progress).toInt()
                    setAvatarBias(progress)
                }

                MealState.MEETING -> {
                    calculate.clAmount.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_04_a_radius15)
                    calculate.sbAmount.progressDrawable = ContextCompat.getDrawable(
                        this,
                        com.galdatec.resource.R.drawable.resource_shape_seekbar_galdatec_brand_04_b_galdatec_brand_04_aa,
                    )
                    calculate.iconSecond.setImageResource(com.galdatec.resource.R.drawable.icon_feeder_shield_03_32)
                    // MEETING always shows 80 of 100, whatever the gram values.
                    calculate.sbAmount.progress = PROGRESS_MEETING
                    setAvatarBias(PROGRESS_MEETING_BIAS)
                }

                MealState.OVER -> {
                    calculate.clAmount.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_01_d_radius15)
                    calculate.sbAmount.progressDrawable = ContextCompat.getDrawable(
                        this,
                        com.galdatec.resource.R.drawable.resource_shape_seekbar_galdatec_brand_01_c_galdatec_brand_01_aa,
                    )
                    calculate.iconSecond.setImageResource(com.galdatec.resource.R.drawable.icon_feeder_shield_04_32)
                    // OVER pins the bar at full and the shield at the right end.
                    calculate.sbAmount.progress = PROGRESS_MAX
                    setAvatarBias(1f)
                }

                else -> {}
            }
        }
    }

    /**
     * Moves the shield icon along its constraints; layoutParams is reassigned so the new bias
     * triggers a relayout.
     */
    private fun setAvatarBias(bias: Float) {
        val layoutParams = binding.layoutCalculate.iconSecond.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.horizontalBias = bias
        binding.layoutCalculate.iconSecond.layoutParams = layoutParams
    }

    /**
     * 设置 view 的外边距，单位 dp，为 null 的保持不变
     */
    private fun applyMargins(
        view: View,
        marginTop: Float? = null,
        marginBottom: Float? = null,
        marginStart: Float? = null,
        marginEnd: Float? = null,
    ) {
        // The view's layout params must be MarginLayoutParams, or the cast fails; only non-null
        // arguments change a margin, converted from dp.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        marginTop?.let { layoutParams.topMargin = SizeUtils.dp2px(it) }
        marginBottom?.let { layoutParams.bottomMargin = SizeUtils.dp2px(it) }
        marginStart?.let { layoutParams.marginStart = SizeUtils.dp2px(it) }
        marginEnd?.let { layoutParams.marginEnd = SizeUtils.dp2px(it) }
        view.layoutParams = layoutParams
    }

    /**
     * 保存按钮是否可用：至少一餐、至少选中一个重复日期、名称非空
     */
    private fun checkSaveEnabled(): Boolean {
        // The placeholder has view type 0, so a list holding only it counts as no meals. The
        // result sets the save title colour and is also returned for onSaveClick.
        val hasMeal = mealAdapter.items.isNotEmpty() && mealAdapter.items.none { it.viewType == 0 }
        val name = binding.etName.text.toString().trim()
        // At least one weekday must be selected.
        val selectedDate = repeatDateAdapter.items.firstOrNull { it.isSelect }
        val enabled = hasMeal && selectedDate != null && name.isNotEmpty()
        binding.toolbar.rightTitleColor =
            if (enabled) ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_01_a)
            else ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_03_b)
        return enabled
    }

    /**
     * Same screen name as getEventName.
     */
    override fun getScreenUrl(): String = "feeding_plan_page"

    /**
     * Screen properties come from the shared tracking helper and may throw JSONException.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = SensorsTracker.buildScreenProperties(this)

    /**
     * Only the two recalculation entries are reported for exposure.
     */
    override fun getElements(): List<ExposureElement> {
        val calculate = binding.layoutCalculate
        return listOf(
            calculate.tvCalculate.createPercentExposure("calculate_now"),
            calculate.imgReCalculate.createPercentExposure("recalculate"),
        )
    }

    /**
     * The dollar sign is escaped so the literal name starts with "$".
     */
    override fun getClickEventName(): String = "\$AppClick"

    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

    override fun getExposureEventName(): String = ExposureEvent.DefaultImpls.getExposureEventName(this)

    override fun getProperties(): JSONObject = ExposureEvent.DefaultImpls.getProperties(this)

    /**
     * Click tracking covers the recalculation entries, the delete button, the add button and the
     * meal list.
     */
    override fun getElements2(): List<ClickElement> {
        return listOf(
            binding.layoutCalculate.tvCalculate.createClickEventWithText("calculate_now"),
            binding.layoutCalculate.imgReCalculate.createClickEventWithText("recalculate"),
            binding.btDelete.createClickEventWithText("delete_feeding_plan"),
            binding.tvMealAdd.createClickEventWithText("add_meal"),
            binding.rvMeal.createClickEventWithList { _ ->
                val options = mutableListOf<String>()
                // The list reports "add_meal" only when the meal LiveData is null or empty;
                // otherwise it reports no option.
                val mealList = viewModel.mealItems.value
                if (mealList.isNullOrEmpty()) {
                    options.add("add_meal")
                }
                options
            },
        )
    }
}
