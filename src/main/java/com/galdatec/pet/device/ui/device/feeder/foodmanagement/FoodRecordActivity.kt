/*
 * Shows the list of grain additions on its own screen. The list comes from an intent extra or,
 * when that is absent, from a fetch through the view model. Records flow into
 * grainAdditionsLiveData, which the activity observes and hands to FeedRecordAdapter.
 * ItemSpacingDecoration reads the companion's dp constants to space the rows.
 */
package com.galdatec.pet.device.ui.device.feeder.foodmanagement

import android.view.View
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdatec.pet.BR
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.feeder.GrainAddition
import com.galdatec.pet.device.ui.device.adapter.FeedRecordAdapter
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import app.databinding.FoodRecordActivityBinding

class FoodRecordActivity :
    BaseMvvmActivity<FoodRecordActivityBinding, FoodManagementViewModel>() {

    private val adapter by lazy { FeedRecordAdapter() }

    /**
     * A single instance is kept so that initRecyclerView can remove it before adding it again.
     */
    private val itemSpacingDecoration = ItemSpacingDecoration()

    override fun getLayoutId(): Int {
        return R.layout.device_activity_food_record
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(activity: FragmentActivity): FoodManagementViewModel {
        // Scoped to this activity, so it is a separate instance from any other screen's
        // FoodManagementViewModel.
        return ViewModelProvider(this)[FoodManagementViewModel::class.java]
    }

    override fun initData(instanceState: Bundle?) {
        super.initData(instanceState)
        initIntentData()
        initRecyclerView()
        initToolbar()
    }

    override fun onReady() {
        super.onReady()
        // LiveData delivers its latest value once this observer becomes active. A value set in
        // initIntentData therefore still reaches the adapter.
        viewModel.grainAdditionsLiveData.observe(this) {
            adapter.updateRecords(it)
            // An empty list switches on the adapter's state view with the no-plan layout.
            if (it.isEmpty()) {
                adapter.isStateViewEnable = true
                adapter.setStateViewLayout(this, R.layout.device_item_no_plan)
            }
        }
    }

    private fun initIntentData() {
        // The result is null when the extra is absent or start was given null, and only then is a
        // fetch made. A non-null empty list is shown as it is.
        val grainAdditions = intent.getParcelableArrayListExtra<GrainAddition>(EXTRA_FEED_RECORD)
        if (grainAdditions == null) {
            viewModel.getPetGrainList()
        } else {
            viewModel.grainAdditionsLiveData.value = grainAdditions
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        // Removing first means repeated calls never stack two copies of the same offsets.
        binding.recordList.removeItemDecoration(itemSpacingDecoration)
        binding.recordList.addItemDecoration(itemSpacingDecoration)
        binding.recordList.layoutManager = layoutManager
        binding.recordList.adapter = adapter
    }

    private fun initToolbar() {
        WindowUtils.setStatusBarAlpha(window, 0F)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener { finish() }
    }

    companion object Navigator {
        /**
         * The three float constants are dp values that ItemSpacingDecoration reads.
         */
        const val EXTRA_FEED_RECORD = "feedRecord"
        const val FIRST_ITEM_TOP = 20F
        const val SECTION_TOP = 32F
        const val ITEM_TOP = 10F
        /**
         * Passing null puts a null extra, so the screen loads the records itself.
         */
        fun start(context: Context, grainAdditions: ArrayList<GrainAddition>?) {
            val intent = Intent(context, FoodRecordActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_FEED_RECORD, grainAdditions)
            context.startActivity(intent)
        }
    }
}
