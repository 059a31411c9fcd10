/*
 * Shows a paged, filterable list of log entries and lets the user narrow it by date range, pet and
 * device. Every filter change stores the choice in the activity's fields, then calls
 * viewModel.fetchLogList with refresh = true and passes the current pet id, device id and date
 * bounds. Pull-to-refresh and the trailing load-more footer call the same method. Results arrive
 * through logLiveData, where the view model's refresh flag decides whether the list is replaced or
 * appended, and hasMore drives the footer state. When opened from a device page, the device filter
 * is hidden and the toolbar's right text opens LogAssignActivity; a RESULT_OK from it clears the
 * pet and date filters and reloads.
 */
package com.galdatec.pet.device.ui.log

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import app.databinding.DeviceLogActivityBinding
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.loadState.LoadState
import app.logging.LogHelper
import app.tracking.SensorsTracker
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.view.dialog.BottomCalendarDialog
import com.galdatec.pet.device.view.dialog.BottomRecycleDialog
import com.galdatec.pet.widget.dialog.DayTimeEntity
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.melranix.widget.dialog.base.OnDialogDismissListener
import org.json.JSONException
import org.json.JSONObject
import pet.device.ui.LogListAdapter
import pet.device.ui.PageFrom

class LogActivity  : BaseMvvmActivity<DeviceLogActivityBinding, LogViewModel>(), ScreenAutoTracker {
    companion object {
        const val DEVICE_ID_KEY = "deviceId"
        const val FROM_PAGE_KEY = "fromPage"

        /**
         * Compared only in setupPageMode: FROM_DEVICE_PAGE gets the device layout, and any other
         * value, including an unknown one, gets the home layout.
         */
        const val FROM_HOME_PAGE = 200
        const val FROM_DEVICE_PAGE = 100

        //启动
        fun start(context: android.content.Context, fromPage: Int = FROM_HOME_PAGE, deviceId: String? = null) {
            // deviceId may be null; it and fromPage are read back from these extras in
            // onBeforeBinding.
            val intent = android.content.Intent(context, LogActivity::class.java)
            intent.putExtra(FROM_PAGE_KEY, fromPage)
            intent.putExtra(DEVICE_ID_KEY, deviceId)
            context.startActivity(intent)
        }

    }
    private var fromPage: Int = FROM_HOME_PAGE //来源页面 100（从设备页面） / 200（从主页）

    /**
     * Row positions of the current choice in each picker, handed back as selectedPosition when the
     * picker reopens; position 0 is treated as the unfiltered row.
     */
    private var petIndex = 0
    private var deviceIndex = 0
    /**
     * Null means no pet filter; a negative id picked from the pet picker is also turned into null.
     */
    private var petId: Int? = null
    /**
     * Starts from the intent extra and is then overwritten by the device picker, which sets it to
     * null for row 0.
     */
    private var deviceId: String? = null
    /**
     * Date bounds passed to every fetch; null until a range is picked in the calendar and again
     * after resetFilters.
     */
    private var startDate:Long? = null
    private var endDate:Long? = null

    /**
     * Toolbar right-title view, looked up in setupRecyclerView; setupPageMode uses it, so that
     * lookup has to run first or the null-safe calls silently do nothing.
     */
    private var right: AppCompatTextView? =null
    /**
     * Calendar day entities of the last picked range, handed back to the dialog so it reopens
     * showing that range.
     */
    private var startDateItem:DayTimeEntity? =null
    private var endDateItem:DayTimeEntity? =null

    /**
     * Wraps logPresenter with a trailing load-state footer; the RecyclerView is given this
     * helper's adapter, not logPresenter itself.
     */
    private var adapter: QuickAdapterHelper? = null
    private val logPresenter by lazy { LogListAdapter() }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onActivityResult( result)
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        fromPage = intent.getIntExtra(FROM_PAGE_KEY, FROM_HOME_PAGE)
        deviceId = intent.getStringExtra(DEVICE_ID_KEY)
    }

    override fun createViewModel(activity: FragmentActivity): LogViewModel =
        ViewModelProvider(this)[LogViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        setupRecyclerView()
        bindDateFilterClick()
        setupDeviceFilter()
        setupPetFilter()
        setupSystemBar()

        // Must come after setupRecyclerView, which assigns the right view that this method
        // configures.
        setupPageMode()

        // Gives all three labels a right-side arrow drawable; applyFilterStyle later reads that
        // drawable from compoundDrawables[2], so it must exist first.
        resetFilterLabels()

    }

    private fun onActivityResult(result: ActivityResult) {
        // A cancelled assign page leaves the filters and the list unchanged.
        if (result.resultCode == RESULT_OK) {
            //设置成功了，重置筛选
            resetFilters()
        }
    }

    private fun setupPageMode() {
        if (fromPage == FROM_DEVICE_PAGE) {
            binding.deviceFilter.visibility = View.GONE
            logPresenter.setPageFromType(PageFrom.DEVICE)
            right?.text = ResourceUtils.getString(R.string.home_home_logPage_04)
            right?.visibility =View.VISIBLE
            right?.setOnClickListener {
                //点击分配
                if (DataBusManager.getPetInfoDataBus().getPetList().isEmpty()) {
                    viewModel.showToast(ResourceUtils.getString(R.string.home_home_noPetToast_00))
                } else {
                    //前往分配页面
                    val intent = Intent(this, LogAssignActivity::class.java)
                    intent.putExtra(DEVICE_ID_KEY, deviceId)
                    resultLauncher.launch(intent)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            binding.deviceFilter.visibility = View.VISIBLE
            logPresenter.setPageFromType(PageFrom.HOME)
        }
    }

    override fun onReady() {
        super.onReady()
        // With refresh set, the page replaces the list and the flag is cleared. Otherwise, the
        // page came from load-more and is appended.
        viewModel.logLiveData.observe(this) {
            if (viewModel.refresh) {
                //刷新
                logPresenter.setLogs(it)
                viewModel.refresh = false
                if (it.isEmpty()) {
                    // An empty refreshed result hides the footer with LoadState.None, leaving only
                    // the empty state view.
                    adapter?.trailingLoadState = LoadState.None
                } else {
                    // Example: hasMore false gives NotLoading(true), which marks paging as
                    // finished so the footer stops calling onLoad; hasMore true gives
                    // NotLoading(false) and keeps it loadable.
                    adapter?.trailingLoadState = LoadState.NotLoading(!viewModel.hasMore)
                }
            } else {
                logPresenter.appendLogs(it)
                adapter?.trailingLoadState = LoadState.NotLoading(!viewModel.hasMore)
            }
        }
        viewModel.refreshStatusLiveData.observe(this) {
            // Ends the pull-to-refresh animation and clears the refresh flag.
            binding.refreshLayout.finishRefresh()
            viewModel.refresh = false
        }
    }

    private fun setupRecyclerView() {
        // 设置 LoadMoreListener
        val loadMoreListener = object : TrailingLoadStateAdapter.OnTrailingListener {
            // Reuses the current filter fields, so the next page matches whatever filters are
            // active.
            override fun onLoad() {
                LogHelper.logDebugOther("LogActivity", "加载更多")
                viewModel.fetchLogList(
                    petId?.toString(),
                    deviceId,
                    startDate,
                    endDate,
                    false,
                )
            }

            override fun onFailRetry() {
                // 加载更多失败，不需要额外处理
            }

            // The footer may always trigger onLoad; whether more pages exist is decided by the
            // NotLoading flag set in onReady.
            override fun isAllowLoading(): Boolean {
                return true
            }
        }

        // Create Adapter Wrapper
        adapter = QuickAdapterHelper.Builder(logPresenter)
            .setTrailingLoadStateAdapter(loadMoreListener)
            .build()

        right = binding.toolbar.findViewById<AppCompatTextView>(com.galdatec.pet.widget.R.id.tool_bar_tv_right_title)

        // Setup RecyclerView
        binding.logRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            this,
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
            false
        )
        binding.logRecyclerView.adapter = adapter?.adapter

        // setupSystemBar runs later in initData and assigns backClick again, so its listener is
        // the one in effect.
        binding.toolbar.backClick = View.OnClickListener {
            onBackClick(it)
        }

        // The refresh layout only handles pull-to-refresh; paging is left to the trailing footer
        // adapter.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.fetchLogList(
                petId?.toString(),
                deviceId,
                startDate,
                endDate,
                false,
                true,
            )
        }
        //设置可以加载更多
        logPresenter.isStateViewEnable = true

        // Set empty view (use device log empty layout)
        logPresenter.setStateViewLayout(this, com.galdatec.pet.device.R.layout.device_view_no_log_data)

    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Performs the first fetch with refresh = true, and resetFilters calls it again to reload with
     * the cleared fields.
     */
    override fun onAfterBinding() {
        super.onAfterBinding()

        viewModel.fetchLogList(
            petId?.toString(),
            deviceId,
            startDate,
            endDate,
            refresh = true)

    }

    /**
     * Clears only the pet and date filters; deviceId and deviceIndex are kept, so the reload still
     * applies the device filter.
     */
    private fun resetFilters() {
        petIndex = 0
        petId = null
        startDate = null
        endDate = null
        startDateItem = null
        endDateItem = null

        // Restores the default labels; the date dialog treats the label as active whenever it
        // differs from this default text.
        binding.tvDate.text = ResourceUtils.getString(R.string.home_home_logPage_01)
        applyFilterStyle(false, binding.dateFilter, binding.tvDate)
        binding.tvPetName.text = ResourceUtils.getString(R.string.home_home_logPage_02)
        applyFilterStyle(false, binding.petFilter, binding.tvPetName)

        setTextDrawableStyle(binding.tvDate, false, false) // 重置样式
        setTextDrawableStyle(binding.tvPetName, false, false) // 重置样式

        onAfterBinding()
    }


    /**
     * Colors the label, its right drawable and the background according to selected. It retints
     * the existing right drawable (index 2 of left, top, right, bottom), so the view must already
     * have one, which resetFilterLabels provides.
     */
    private fun applyFilterStyle(selected: Boolean, layout: View, textView: TextView) {
        val drawable = textView.compoundDrawables[2]
        if (selected) {
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.galdatec_other_02_a
                )
            )
            drawable.setTint(ResourceUtils.getColor(R.color.galdatec_other_02_a))
            drawable.setBounds(
                0, 0, drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            textView.setCompoundDrawables(
                null,
                null, drawable, null)
            layout.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_03_aa_radius30)
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.galdatec_other_01_a
                )
            )
            drawable.setTint(ResourceUtils.getColor(R.color.galdatec_other_01_a))
            drawable.setBounds(
                0, 0, drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            textView.setCompoundDrawables(
                null,
                null, drawable, null)
            layout.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_02_e_radius30)
        }
    }

    /**
     * Replaces the right drawable with a fresh arrow: up while a picker is open, down after it
     * closes, and tinted with the active color when the filter is set.
     */
    private fun setTextDrawableStyle(textView: TextView, isArrowUp: Boolean = false, isColored: Boolean) {
        // 获取现有的 Drawable
        val drawable = if (isArrowUp) {
            ContextCompat.getDrawable(this, R.drawable.icon_arrow_up_1_16)
        } else {
            ContextCompat.getDrawable(this, R.drawable.icon_arrow_down_1_16)
        }

        // 设置 Drawable 的边界
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // 着色
        if (isColored) {
            drawable?.setTint(ResourceUtils.getColor(R.color.galdatec_other_02_a))
        } else {
            drawable?.setTint(ResourceUtils.getColor(R.color.galdatec_other_01_a))
        }

        // 设置 Drawable 到 TextView 的相应位置
        // 右边
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    private fun bindDateFilterClick() {
        // applySingleDebouncing drops rapid repeat taps, so the calendar is not opened twice.
        ClickUtils.applySingleDebouncing(binding.dateFilter) {
            onDateFilterClick(it)
        }
    }
    @SensorsDataInstrumented
    private fun onDateFilterClick(view: View) {
        BottomCalendarDialog().run {
            val dialog = this
            dialog.setDismissListener(object : OnDialogDismissListener() {
                // On close, the arrow turns down again and stays colored unless the label still
                // shows the default text.
                override fun onDismiss(dialog: DialogInterface?) {
                    // 设置默认值的样式
                    setTextDrawableStyle(
                        binding.tvDate, false,
                        binding.tvDate.text != ResourceUtils.getString(R.string.home_home_logPage_01)
                    )

                }
            })
            // Preselects the previously picked range and label in the dialog.
            dialog.setDayTimes(startDateItem, endDateItem)
            dialog.setDateText(binding.tvDate.text.toString())
            dialog.setSelectListener(object : BottomCalendarDialog.DateSelectListener {
                override fun onDateSelected(
                    startTime: Long, endTime: Long,
                    formattedDate: String,
                    startDay: DayTimeEntity?, endDay: DayTimeEntity?

                ) {
                    // Example: if formattedDate equals the default label, the filter is styled as
                    // inactive even though startDate and endDate are stored.
                    binding.tvDate.text = formattedDate
                    // 设置默认值
                    applyFilterStyle(
                        formattedDate != ResourceUtils.getString(R.string.home_home_logPage_01),
                        binding.dateFilter,
                        binding.tvDate
                    )
                    startDate = startTime
                    endDate = endTime
                    startDateItem = startDay
                    endDateItem = endDay

                    // The new bounds are passed directly; they are the same values just stored in
                    // startDate and endDate.
                    viewModel.fetchLogList(
                        petId?.toString(),
                        deviceId,
                        startTime,
                        endTime,
                        refresh = true)
                }
            })
             show(supportFragmentManager, "")

            // After showing the dialog, the arrow turns up, keeping the active color if a range is
            // set.
            setTextDrawableStyle(binding.tvDate, true,
                binding.tvDate.text != ResourceUtils.getString(R.string.home_home_logPage_01))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setupDeviceFilter() {
        // Created once and reused on every tap, so listeners and selection state persist between
        // openings.
        val bottomRecycleDialog = BottomRecycleDialog().apply {
            selectionType = "device"
            listener = object : BottomRecycleDialog.ItemSelectListener {
                override fun onItemSelected(targetId: String,targetName: String, position: Int) {
                    binding.tvDeviceName.text = targetName
                    deviceIndex = position
                    deviceId = targetId

                    // Example: picking row 0 sets deviceId to null and styles the filter as
                    // inactive; any other row filters by targetId.
                    if (deviceIndex == 0) {
                        //选中了全部，设置 为 null
                        deviceId = null
                    }

                    applyFilterStyle(
                        deviceIndex != 0, binding.deviceFilter,
                        binding.tvDeviceName
                    )

                    viewModel.fetchLogList(
                        petId?.toString(),
                        deviceId,
                        startDate,
                        endDate,
                        refresh = true)
                }
            }
            setDismissListener(object : OnDialogDismissListener() {
                override fun onDismiss(dialog: DialogInterface?) {
                    // Keeps the arrow colored while a device filter (non-null deviceId) is active.
                    setTextDrawableStyle(
                        binding.tvDeviceName, false,
                        deviceId != null
                    )
                }
            })
        }
        ClickUtils.applySingleDebouncing(binding.deviceFilter) { v ->
            setTextDrawableStyle(binding.tvDeviceName, true, deviceId != null)
            // Reopens the picker with the currently chosen row highlighted.
            bottomRecycleDialog.selectedPosition = deviceIndex
            bottomRecycleDialog.show(supportFragmentManager, "")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun setupPetFilter() {
        val bottomRecycleDialog = BottomRecycleDialog().apply {
            listener = object : BottomRecycleDialog.ItemSelectListener {
                override fun onItemSelected(targetId: String,targetName: String, position: Int) {
                    binding.tvPetName.text = targetName
                    applyFilterStyle(position != 0, binding.petFilter, binding.tvPetName)
                    petIndex = position
                    // targetId has to parse as an Int. A negative id such as "-1" means all pets
                    // and becomes null. Styling instead uses position != 0.
                    petId = targetId.toInt()
                    if ((petId ?: 0) < 0) {
                        //选中了全部，设置 为 null
                        petId = null
                    }

                    viewModel.fetchLogList(
                        petId?.toString() ,
                        deviceId,
                        startDate,
                        endDate,
                        refresh = true)
                }
            }
            setDismissListener(object : OnDialogDismissListener() {
                override fun onDismiss(dialog: DialogInterface?) {
                    setTextDrawableStyle(
                        binding.tvPetName,
                        false,
                        petId != null
                    )
                }
            })
        }

        ClickUtils.applySingleDebouncing(binding.petFilter) { v ->
            bottomRecycleDialog.selectedPosition = petIndex
            bottomRecycleDialog.show(supportFragmentManager, "")
            setTextDrawableStyle(
                binding.tvPetName, true, petId != null
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun setupSystemBar() {
        // Makes the status bar transparent with dark icons, and fits the toolbar below it.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener {
            onTitleBackClick(it)
        }
    }
    @SensorsDataInstrumented
    private fun onTitleBackClick(it: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Binds the view model to the layout's viewModel variable.
     */
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Layout inflated by the MVVM base class for this screen.
     */
    override fun getLayoutId(): Int {
        return com.galdatec.pet.device.R.layout.device_activity_log
    }

    /**
     * Starts every label with an uncolored down arrow, which applyFilterStyle depends on.
     */
    private fun resetFilterLabels() {
        setTextDrawableStyle(binding.tvDate, isArrowUp = false, isColored = false)
        setTextDrawableStyle(binding.tvPetName, isArrowUp = false, isColored = false)
        setTextDrawableStyle(binding.tvDeviceName, isArrowUp = false, isColored = false)
    }

    /**
     * Screen name reported to the analytics SDK through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String {
        return "log_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Extra screen properties for the analytics SDK; building them may throw JSONException, as
        // declared.
        return SensorsTracker.buildScreenProperties(this)
    }


    /**
     * Runs at construction and loads the account's pets into the data bus, where assigning a log
     * to a pet reads them.
     */
    init {
        DataBusManager.getPetInfoDataBus().getPetListLiveData().subscribe({}, {})
    }
}
