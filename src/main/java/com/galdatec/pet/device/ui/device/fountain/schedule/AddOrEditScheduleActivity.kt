/*
 * Creates or edits one fountain schedule, made of a time picked on hour, minute and optional AM/PM
 * wheels plus either a one-time mode or a set of repeat days. Missing intent extras fall back to
 * add mode and id 0. initData fills the pickers and repeat list from the view model's options;
 * after binding, add mode selects the repeat tab, while edit mode asks the view model to load the
 * schedule. Observers in onReady push the loaded repeat days and time back into the widgets.
 * Saving turns the widgets into a repeat value and seconds-of-day, and the result returns through
 * statusLiveData.
 */
package com.galdatec.pet.device.ui.device.fountain.schedule

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddOrEditScheduleBinding
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.device.model.ScheduleItem
import com.galdatec.pet.device.model.ScheduleType
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import com.galdatec.pet.device.ui.device.adapter.RepeatDateAdapter
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.melranix.widget.WheelPicker
import com.galdatec.pet.BR

class AddOrEditScheduleActivity: BaseMvvmActivity<AddOrEditScheduleBinding, AddOrEditScheduleViewModel>() {

    companion object {

        /**
         * Values for EXTRA_EVENT_TYPE that decide whether saving creates a new schedule or updates
         * the loaded one; any other value matches neither branch in onAfterBinding or onSaveClick.
         */
        const val TYPE_ADD = 100
        const val TYPE_EDIT = 200

        /**
         * Left gap, in dp, put before every repeat-day item except the first by
         * HorizontalSpaceDecoration.
         */
        const val SPACING_DP = 3f

        const val EXTRA_EVENT_TYPE = "eventType"
        const val EXTRA_SCHEDULE_ID = "scheduleId"

        /**
         * Bounds used to place a 24-hour value on the wheels: 0..11 counts as AM, 12..23 as PM,
         * and anything else resets the wheels.
         */
        const val MAX_HOUR = 23
        const val HALF_DAY_HOUR = 11
        const val NOON_HOUR = 12

        fun startAdd(context: Context) {

            context.startActivity(Intent(context, AddOrEditScheduleActivity::class.java).apply {
                putExtra(EXTRA_EVENT_TYPE, TYPE_ADD)
            })
        }

        /**
         * The id is read back into scheduleId and used both to load the schedule and as the target
         * of the delete dialog.
         */
        fun startEdit(context: Context, scheduleId: Int) {
            context.startActivity(Intent(context, AddOrEditScheduleActivity::class.java).apply {
                putExtra(EXTRA_EVENT_TYPE, TYPE_EDIT)
                putExtra(EXTRA_SCHEDULE_ID, scheduleId)
            })
        }
    }

    /**
     * Stays 0 when the intent carries no id, as with startAdd.
     */
    private var scheduleId: Int = 0
    /**
     * Lazy single instance shared by the week list, the save check and getRepeatMode, so all three
     * read the same isSelect flags.
     */
    private val repeatAdapter by lazy {
        RepeatDateAdapter()
    }

    private var eventType = TYPE_ADD

    override fun getVariableId() = BR.viewModel

    override fun getLayoutId() = com.galdatec.pet.device.R.layout.device_activity_add_or_edit_schedule

    override fun createViewModel(activity: FragmentActivity): AddOrEditScheduleViewModel {
        return ViewModelProvider(this).get(AddOrEditScheduleViewModel::class.java)
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        eventType = intent.getIntExtra(EXTRA_EVENT_TYPE, TYPE_ADD)
        scheduleId = intent.getIntExtra(EXTRA_SCHEDULE_ID, 0)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Runs before setupPickers because the wheels take their data lists from the view model's
        // hours, minutes and amPmLabels.
        viewModel.initOptions(this)

        setupToolbar()
        bindListeners()
        setupPickers()
        setupRepeatList()

        // Tab 0 means one-time and tab 1 means repeat, which is how getRepeatMode and
        // updateSaveButton read currentItem; tab 0 chosen here can be replaced by onAfterBinding
        // or the repeat observer.
        binding.tabLayout.apply {
            tabContents =
                listOf(
                    ResourceUtils.getString(R.string.fountain_schedule_detail_04),
                    ResourceUtils.getString(R.string.fountain_schedule_detail_05),
                )
            setCurrent(0)
        }

    }

    override fun onAfterBinding() {

        super.onAfterBinding()

        // Sets the save text colour for the tab and days as they stand now; it is run again on
        // each day toggle and on each save tap.
        updateSaveButton()

        // -----------------------------------------------------------------
        // 处理 Intent 参数
        // -----------------------------------------------------------------
        when (eventType) {
            // New schedules start in repeat mode with the week list shown and the type set to
            // FLUSHING.
            TYPE_ADD -> {
                binding.tabLayout.setCurrent(1)
                binding.rvWeek.visibility = View.VISIBLE
                viewModel.scheduleTypeLiveData.value = ScheduleType.FLUSHING.type
            }

            // The loaded schedule reaches the widgets through the observers in onReady; the delete
            // button is made visible only on this path.
            TYPE_EDIT -> {
                viewModel.loadSchedule(scheduleId)

                binding.btnComplete.visibility = View.VISIBLE
            }
        }
    }

    override fun onReady() {
        super.onReady()

        // Each emission re-derives the tab from currentSchedule: repeat 0 means one-time, giving
        // tab 0 and hidden days; any other repeat, or no loaded schedule as in add mode, gives tab
        // 1 with days shown.
        viewModel.repeatDatesLiveData.observe(this) { items ->
            //如果repeat标记重复次数为0，说明一次性，那么让tabLayout选中一次，并且可选天数列表不显示
            viewModel.currentSchedule?.let { schedule ->
                if (schedule.repeat == 0) {
                    binding.tabLayout.setCurrent(0)
                    binding.rvWeek.visibility = View.GONE
                } else {
                    binding.tabLayout.setCurrent(1)
                    binding.rvWeek.visibility = View.VISIBLE
                }
            } ?: run {
                binding.tabLayout.setCurrent(1)
                binding.rvWeek.visibility = View.VISIBLE
            }

            repeatAdapter.submitList(items)
            repeatAdapter.notifyDataSetChanged()
        }

        viewModel.scheduleTypeLiveData.observe(this) { type ->

            binding.tvSetTimeFor.setText(ScheduleType.getScheduleTypeCopywriter(type))
        }

        // A conflict keeps the screen open and shows a toast, success closes it, and any other
        // code is ignored.
        viewModel.statusLiveData.observe(this) { state ->
            when (state) {
                AddOrEditScheduleViewModel.CODE_CONFLICT -> viewModel.showToast(ResourceUtils.getString(R.string.fountain_schedule_detail_09))
                AddOrEditScheduleViewModel.CODE_SUCCESS -> finish()
            }
        }

        // Splits seconds-of-day into hour and minute, e.g. 27000 s gives 450 min, so h 7 and min
        // 30; the AM/PM wheel is shown only when the device uses 12-hour format.
        viewModel.timeSecLiveData.observe(this){ timeSec ->
            val totalMin = timeSec / 60
            val h = totalMin / 60
            val min = totalMin % 60
            if (DateFormat.is24HourFormat(this)) { // 24 小时制
                binding.wpWater.visibility = View.GONE
                setHourPicker(h, binding.wpHour)
            } else {
                binding.wpWater.visibility = View.VISIBLE
                setTimePickers(h, binding.wpHour, binding.wpWater)
            }
            if (min in 0..60) {
                binding.wpMinute.setCurrentPosition(min)
            }else{
                binding.wpMinute.setCurrentPosition(0)
            }
        }

    }

    /**
     * Returns 0 for one-time; otherwise passes every adapter item, selected or not, to
     * RepeatDateItem.getRepeat to build the value.
     */
    private fun getRepeatMode(): Int {
        //说明是一次性的
        if (binding.tabLayout.currentItem == 0) return 0

        val selected = repeatAdapter.items
        return RepeatDateItem.getRepeat(selected)
    }

    /**
     * 组装 time_sec
     * 格式：((hour * 60) + minute) * 60
     */
    private fun getSelectedTimeSeconds(): Int {
        var totalSec = 0
        // The wheel position indexes into viewModel.hours. In 12-hour mode PM with an hour below
        // 12 adds 12 h, and AM with hour 12 removes 12 h: hour 7, PM, minute 30 gives 25200 +
        // 43200 + 1800 = 70200; hour 12, AM, minute 0 gives 0.
        val hour = viewModel.hours[binding.wpHour.currentPosition].value
        totalSec += hour * 60 * 60

        if (!DateFormat.is24HourFormat(this)) {
            if (binding.wpWater.getCurrentPosition() == 1 && hour < NOON_HOUR) {
                totalSec += 12 * 3600
            } else if (binding.wpWater.getCurrentPosition() == 0 && hour == 12) {
                totalSec -= 12 * 3600
            }
        }
        totalSec += viewModel.minutes[binding.wpMinute.currentPosition].value * 60

        return totalSec
    }

    /* ------------------------- UI 逻辑 ------------------------- */

    private fun bindListeners() {
        // Switching tabs only shows or hides the week list; the day selections themselves are
        // kept.
        binding.tabLayout.onChangedListener = { view, i ->
            when (i) {
                0 ->  binding.rvWeek.visibility = View.GONE
                1 ->  binding.rvWeek.visibility = View.VISIBLE

            }
        }

        // btnComplete serves as the delete action and is made visible only in edit mode.
        binding.btnComplete.setOnClickListener { onDeleteClick(it) }
    }

    private fun setupRepeatList() {
        binding.rvWeek.apply {
            layoutManager = LinearLayoutManager(this@AddOrEditScheduleActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = repeatAdapter
            repeatAdapter.showCheck = true
            addItemDecoration(HorizontalSpaceDecoration())
        }

        // Flips the tapped item's flag in place, redraws only that row, then rechecks whether
        // saving is allowed.
        repeatAdapter.setOnItemSelectedListener { position, dateItem ->
            dateItem.isSelect = !dateItem.isSelect

            repeatAdapter.notifyItemChanged(position)
            updateSaveButton()
        }
    }

    private fun setupPickers() {

        // getSelectedTimeSeconds later maps wheel positions back through these same view model
        // lists, so list order and position must match.
        binding.wpWater.apply {
            setDataList(viewModel.amPmLabels.toList())
            setInCanScrollView(true)
        }

        binding.wpHour.apply {
            setDataList(viewModel.hours.toList())
            setInCanScrollView(true)
        }

        binding.wpMinute.apply {
            setDataList(viewModel.minutes.toList())
            setInCanScrollView(true)
        }
    }

    private fun setupToolbar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)

        binding.toolbar.backClick = View.OnClickListener {
            onBackClick(it)
        }
        // The right toolbar text is the save action, and updateSaveButton sets its colour to show
        // whether saving is allowed.
        binding.toolbar.rightTextClick = View.OnClickListener {
            onSaveClick(it)
        }
        val title = when (eventType) {
            TYPE_ADD -> ResourceUtils.getString(R.string.fountain_schedule_detail_07)
            else -> ResourceUtils.getString(R.string.fountain_schedule_detail_00)
        }
        binding.toolbar.mainTitle = title
    }

    /**
     * 根据 24h value 设置选择器
     * AM/PM: 0-11 => AM, 12-23 => PM
     */
    private fun setTimePickers(value: Int, hourPicker: WheelPicker<Any>?, amPmPicker: WheelPicker<Any>?) {
        // The hour wheel gets the 24-hour value itself as its position, e.g. 15 gives position 15
        // with PM selected; values outside 0..23 put both wheels at 0.
        when (value) {

            in 0..HALF_DAY_HOUR -> {
                hourPicker?.setCurrentPosition(value)
                amPmPicker?.setCurrentPosition(0)
            }

            in (NOON_HOUR..MAX_HOUR) -> {
                hourPicker?.setCurrentPosition(value)
                amPmPicker?.setCurrentPosition(1)
            }

            else -> {
                hourPicker?.setCurrentPosition(0)
                amPmPicker?.setCurrentPosition(0)
            }
        }
    }

    /**
     * 24 小时制下设置小时选择器
     */
    private fun setHourPicker(value: Int, hourPicker: WheelPicker<Any>?) {
        // Values outside 0..23 put the hour wheel at position 0.
        when (value) {

            in 0..MAX_HOUR -> {
                hourPicker?.setCurrentPosition(value)
            }

            else -> {
                hourPicker?.setCurrentPosition(0)
            }
        }
    }

    private fun showDeleteDialog(planId: Int) {

        // Deletion runs only from the positive button, passing the given id to deleteSchedule2.
        PetSelectDialog.FACTORY.create(supportFragmentManager, this, true)
            .setContentText(
                null, getString(R.string.fountain_schedule_delete_00),
                getString(R.string.fountain_schedule_delete_02), getString(R.string.fountain_schedule_delete_01), true
            )
            .setPositiveListener { viewModel.deleteSchedule2(planId) }
            .showDialog()
    }

    /**
     * Saving is allowed on the one-time tab always, on the repeat tab only when at least one day
     * is selected, and never for any other tab index; onSaveClick relies on the return value.
     */
    private fun updateSaveButton(): Boolean {

        val selectedRepeat = repeatAdapter.items.firstOrNull { it.isSelect }

        val canSave = when(binding.tabLayout.currentItem) {
            0 -> true
            1 -> selectedRepeat != null

            else -> false
        }

        binding.toolbar.rightTitleColor = (if (canSave) ResourceUtils.getColor(R.color.galdatec_other_01_a) else ResourceUtils.getColor(R.color.galdatec_other_03_b))

        return canSave
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onSaveClick(view: View) {
        // When saving is not allowed the tap does nothing beyond refreshing the colour.
        if (updateSaveButton()) {
            //save
            when (eventType) {
                TYPE_ADD -> {
                    viewModel.createSchedule(getRepeatMode(), getSelectedTimeSeconds())
                }
                TYPE_EDIT -> {
                    // Keeps enabled, id and param from the loaded schedule and replaces only
                    // repeat and time; nothing is sent while currentSchedule is null.
                    viewModel.currentSchedule?.let {
                        viewModel.updateSchedule2(
                            ScheduleItem(
                                it.enabled,
                                getRepeatMode(),
                                getSelectedTimeSeconds(),
                                it.id,
                                it.param
                            )
                        )
                    }
                }
            }
        }
    }

    fun onDeleteClick(view: View) {
        showDeleteDialog(scheduleId)
    }

    // 简易间距分割线（水平列表）
    private class HorizontalSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = SizeUtils.dp2px(SPACING_DP)
            }
        }
    }

}
