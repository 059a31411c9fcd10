/*
 * Lets the user pick one pet from a horizontal avatar row, toggle entries in a vertical device log
 * list, and submit the chosen log ids for that pet. The device id comes from the launching intent
 * and is passed to every view-model call: the first load, pull-to-refresh, retry of a failed page
 * and the assignment. When a log batch arrives, the view model's refreshing flag decides whether
 * it replaces or extends the list, and hasMore drives the trailing footer state. Selection lives
 * in selectedPet and selectedLogIds; each change redraws the log rows with the pet's avatar and
 * recolors the toolbar's right text. When loadingLiveData emits true, the screen returns RESULT_OK
 * and closes.
 */
package com.galdatec.pet.device.ui.log

import pet.device.ui.LogListAdapter
import pet.device.ui.PetAvatarAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.PetAvatarItem
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding.LogAssignBinding
import com.galdatec.pet.BR

/**
 * A page that assigns device logs to a pet
 */
class LogAssignActivity : BaseMvvmActivity<LogAssignBinding, LogAssignViewModel>() {

    /**
     * Stays null until an avatar is tapped; while it is null, log taps are ignored and the assign
     * button does nothing.
     */
    private var selectedPet: PetAvatarItem? = null

    private val presenter by lazy {
        LogListAdapter()
    }

    private val adapter: PetAvatarAdapter by lazy { PetAvatarAdapter() }

    /**
     * Loading is always allowed, and a failed page retries getAssignLogList for the same device
     * with false as the second argument.
     */
    private val loadStateListener = object : TrailingLoadStateAdapter.OnTrailingListener {
        override fun isAllowLoading(): Boolean = true
        override fun onFailRetry() {
            viewModel.getAssignLogList(mDeviceId, false)
        }

        override fun onLoad() {
            // can ignore
        }
    }
    /**
     * Wraps the log adapter with a trailing load-state footer; the RecyclerView shows the helper's
     * combined adapter, not presenter itself.
     */
    private val logAdapter: QuickAdapterHelper by lazy {
        QuickAdapterHelper.Builder(presenter).setTrailingLoadStateAdapter(loadStateListener).build()
    }

    // Receive parameters
    private var mDeviceId = ""

    /**
     * Log ids in tap order, shared by the row highlighting, the button state and the assign
     * request.
     */
    private val selectedLogIds: MutableList<Int> = mutableListOf()

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // A missing extra becomes an empty string, which is still passed to every view-model call.
        mDeviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The first load is requested here, but its result is only observed once onReady attaches
        // the observers.
        viewModel.getAssignLogList(mDeviceId,true,true)
        presenter.isStateViewEnable = true
        presenter.setStateViewLayout(this, R.layout.device_view_no_log_data)
        initTitleBar()
        initPetList()
        initLogRecyclerView()
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getAssignLogList(mDeviceId,false,true)
        }
    }

    override fun onReady() {
        super.onReady()

        // Observe the refresh status
        viewModel.refreshStatusLiveData.observe(this) { status ->
            binding.refreshLayout.finishRefresh()
            // Clearing the flag here means a batch that arrives after this status is appended
            // rather than used to replace the list.
            viewModel.refreshing = false
        }

        // Observe log list data
        viewModel.petLogLiveData.observe(this) { logs ->
            if (viewModel.refreshing) {
                // On a refresh, the batch replaces the list; an empty batch gets LoadState.None
                // instead of a NotLoading footer.
                presenter.setLogs(logs)
                viewModel.refreshing = false
                if (logs.isEmpty()) {
                    logAdapter.trailingLoadState = LoadState.None
                } else {
                    // NotLoading takes the end-of-data flag, so when hasMore is false this passes
                    // true.
                    logAdapter.trailingLoadState = (LoadState.NotLoading(!viewModel.hasMore))
                }
            } else {
                presenter.appendLogs(logs)
                logAdapter.trailingLoadState = (LoadState.NotLoading(!viewModel.hasMore))
            }
        }

        // Observe the loading status
        viewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) {
                // A true value is taken as the assignment having finished, so the caller gets
                // RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_log_assign
    }

    /**
     *  @return true: activate, false: gray
     */
    fun updateRightButtonState(logIdList: List<Int>?): Boolean {
        // For null or an empty list this sets the gray color and returns false; for [3] it sets
        // the active color and returns true.
        val isEmpty = logIdList.isNullOrEmpty()
        val color = if (isEmpty) {
            ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_03_b)
        } else {
            ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_01_a)
        }
        binding.toolBar.rightTitleColor = color
        return !isEmpty
    }

    override fun createViewModel(activity: FragmentActivity): LogAssignViewModel {
        return ViewModelProvider(this)[LogAssignViewModel::class.java]
    }

    fun initLogRecyclerView() {
        binding.deviceRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.deviceRecycler.adapter = logAdapter.adapter

        // Enable select mode
        presenter.setSelectMode(true)
        // The listener's first argument is a log id, held as petId here; a null id is ignored.
        presenter.setOnAssignListener { logId, _ ->
            val petId = logId ?: return@setOnAssignListener
            // Check if a pet is selected. If not selected, directly return
            if (selectedPet == null) {
                return@setOnAssignListener
            }
            // Toggles the tapped id: with [4, 7], tapping 7 removes every 7 and leaves [4], while
            // tapping 9 gives [4, 9].
            val targetLogs = mutableListOf<Int>()
            for (petPosition in selectedLogIds) {
                if (petPosition == petId) {
                    targetLogs.add(petPosition)
                }
            }
            if (targetLogs.isEmpty()) {
                selectedLogIds.add(petId)
            } else {
                selectedLogIds.removeAll(targetLogs)
            }
            presenter.setSelectedLogs(selectedLogIds, selectedPet?.avatarIcon ?: "")
            updateRightButtonState(selectedLogIds)
        }
    }

    /**
     * Initialize the pet avatar list
     */
    fun initPetList() {
        binding.timeRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@LogAssignActivity.adapter
            // Removing before adding keeps repeated calls from stacking the spacing.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
        }
        val petList = DataBusManager.getPetInfoDataBus().getPetList()
        if (petList.isNotEmpty()) {
            // Every pet starts unselected; if the data bus has no pets, the adapter is left
            // unchanged.
            adapter.items = petList.map { PetAvatarItem(it.petId, it.petAvatarIcon, false) }
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemClickListener { _, _, position ->
            // Clear the previous selection
            var removedPosition = 0
            // Clears every flag and remembers the last selected index; with no previous selection
            // it stays 0, so row 0 is also rebound.
            for ((index, item) in adapter.items.withIndex()) {
                if (item.isSelect) {
                    removedPosition = index
                }
                item.isSelect = false
            }
            // Mark current selection
            selectedPet = adapter.items[position]
            // Log selections are kept across pet switches and only redrawn with the new pet's
            // avatar.
            presenter.setSelectedLogs(selectedLogIds, selectedPet?.avatarIcon ?: "")
            updateRightButtonState(selectedLogIds)
            adapter.items[position].isSelect = true

            // Only the old and new rows are rebound, not the whole list.
            adapter.notifyItemChanged(removedPosition)
            adapter.notifyItemChanged(position)
        }
    }

    fun initTitleBar() {
        WindowUtils.setStatusBarAlpha(this.window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        binding.toolBar.backClick = View.OnClickListener {
            finish()
        }
        // Assignment
        binding.toolBar.rightTextClick = View.OnClickListener {
            // Submitting needs both a pet and at least one log; the check also refreshes the
            // button color.
            val pet = selectedPet ?: return@OnClickListener
            // If the button is not enabled, return directly
            if (!updateRightButtonState(selectedLogIds)) {
                return@OnClickListener
            }
            viewModel.assignPetLog(pet.petId, mDeviceId, selectedLogIds)
        }
    }

    /**
     * Initialized at construction, so it already exists when initPetList runs from initData.
     */
    private val itemDecoration = SpacingDecoration()

    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item gets 20 dp on its left, and the last one also gets 20 dp on its right, so
            // the row has equal margins at both ends.
            val position = parent.getChildAdapterPosition(view)
            outRect.left = SizeUtils.dp2px(ITEM_SPACING_DP)   // Left spacing for every item
            val itemCount = parent.adapter?.itemCount ?: 0
            if (position == itemCount - 1) {
                outRect.right = SizeUtils.dp2px(ITEM_SPACING_DP)
            }
        }
    }

    companion object {
        const val ITEM_SPACING_DP = 20f
        const val EXTRA_DEVICE_ID = "deviceId"
        /**
         * Open this activity
         */
        fun start(context: Context, deviceId: String) {
            // The device id goes under EXTRA_DEVICE_ID, which onBeforeBinding reads back.
            val intent = Intent(context, LogAssignActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            context.startActivity(intent)
        }
    }

}
