/*
 * Shows the current fountain's schedules as a list and lets the user add, edit, toggle and delete
 * them through ScheduleListViewModel. The view model reloads the list on every resume, and the
 * observer turns each schedule into one ScheduleUIItem for ScheduleAdapter, or shows an
 * empty-state message instead. Tapping a row opens the editor, and a long press asks before
 * deleting. Flipping a row's switch sends an updated copy of that schedule, and the view model's
 * uiState then patches the matching row's enabled flag in place. The toolbar's right icon opens
 * the add screen unless the schedule limit has been reached.
 */
package com.galdatec.pet.device.ui.device.fountain.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.ScheduleUIItem
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.ui.device.adapter.ScheduleAdapter
import com.galdatec.pet.device.utils.RepeatDateUtil
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import app.databinding.DeviceActivityScheduleListBinding

class ScheduleListActivity : BaseMvvmActivity<DeviceActivityScheduleListBinding, ScheduleListViewModel>() {
    /**
     * Created on first use, which is when initRecycleView binds it to the RecyclerView.
     */
    private val adapter: ScheduleAdapter by lazy { ScheduleAdapter() }
    private var rightIcon: View? = null

    companion object {
        /**
         * Limit shown in the toast when no current Fountain device is found.
         */
        const val DEFAULT_SCHEDULE_COUNT = 10

        fun start(context: Context) {
            context.startActivity(Intent(context, ScheduleListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_activity_schedule_list

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(activity: FragmentActivity): ScheduleListViewModel {
        return ViewModelProvider(this)[ScheduleListViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initToolbar()
        initRecycleView()
    }

    override fun onReady() {
        super.onReady()

        // An empty list hides the RecyclerView and shows the included message view. A non-empty
        // list maps each schedule to exactly one row, so row order follows the order of the
        // schedule list.
        viewModel.scheduleItems.observe(this) {
            if (it.isEmpty()) {
                binding.includedBinding.root.visibility = View.VISIBLE
                binding.includedBinding.messageText.text = ResourceUtils.getString(R.string.fountain_schedule_noData_00)
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.includedBinding.root.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapter.submitList(it.flatMap { scheduleItem ->
                    val enabled = scheduleItem.enabled()

                    val firstMilTwoDesc = ResourceUtils.run {
                        // Only schedules whose param type is 2 get the extra description; every
                        // other row gets null.
                        if (scheduleItem.param.type == 2) getString(R.string.fountain_schedule_list_04)
                        else null
                    }

                    listOf(
                        ScheduleUIItem(
                            scheduleItem.id,
                            RepeatDateUtil.formatTime(this, scheduleItem.timeSec),
                            scheduleItem.repeat,
                            enabled,
                            firstMilTwoDesc
                        )
                    )
                })
                // Redraws every row after the new list is submitted.
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.uiState.observe(this) { uiState ->
            if (uiState.isUpdated) {
                // A row matches when its id, written as a string, equals uiState.switchKey. Only
                // matching rows are updated and redrawn, and a key that matches nothing changes no
                // row.
                for (adapterItemIndex in adapter.items.indices) {
                    if (adapter.items[adapterItemIndex].id.toString() == uiState.switchKey) {
                        adapter.items[adapterItemIndex].enabled = uiState.enabled
                        adapter.notifyItemChanged(adapterItemIndex)
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Refetches on every return to this screen, so schedules added or edited elsewhere appear
        // without manual refresh.
        viewModel.getScheduleList()
    }

    private fun initRecycleView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { adapter, _, position ->
            val item = viewModel.scheduleItems.value?.find {
                it.id == (adapter.getItem(position) as ScheduleUIItem?)?.id
            }
            if (item != null) {
                AddOrEditScheduleActivity.startEdit(this, item.id)
            }
        }
        adapter.setOnItemLongClickListener { adapter, _, position ->
            showDeleteDialog((adapter.items[position] as ScheduleUIItem).id)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
        adapter.setOnSwitchChangedListener { viewHolderPosition, isOpen, dataItem, _ ->
            val scheduleItem = viewModel.scheduleItems.value?.find {
                it.id == dataItem.id
            }
            if (scheduleItem != null) {
                viewModel.updateSchedule(scheduleItem.copy(enabled = if (dataItem.enabled) 1 else 0))
            }
            // The row is redrawn even when no stored schedule matched its id.
            adapter.notifyItemChanged(viewHolderPosition)
        }
    }


    private fun initToolbar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        rightIcon = binding.toolbar.findViewById(com.galdatec.pet.widget.R.id.tool_bar_right_icon)
        binding.toolbar.backClick = View.OnClickListener {
            onBackClick(it)
        }
        binding.toolbar.rightIconClick = View.OnClickListener {
            onRightIconClick(it)
        }
    }

    fun onBackClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onRightIconClick(view: View?) {
        if (viewModel.hasReachedScheduleLimit()) {
            // At the limit, the toast shows the device's own schedule count, or 10 when no current
            // Fountain exists.
            val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
            val limit = fountain?.getScheduleCount() ?: DEFAULT_SCHEDULE_COUNT
            viewModel.showToast(
                ResourceUtils.formatString(
                    R.string.fountain_schedule_list_05,
                    limit
                )
            )
        } else {
            AddOrEditScheduleActivity.startAdd(this)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showDeleteDialog(scheduleId: Int) {
        PetSelectDialog.FACTORY.create(supportFragmentManager, this, true)
            .setContentText(
                null,
                getString(R.string.fountain_schedule_delete_00),
                getString(R.string.fountain_schedule_delete_02),
                getString(R.string.fountain_schedule_delete_01),
                true
            )
            .setPositiveListener {
                // Deletes only when the positive button is pressed; any other way of closing the
                // dialog leaves the schedule in place.
                viewModel.deleteSchedule(scheduleId)
            }
            .showDialog()
    }

}
