/*
 * Shows one pet's weight records as a paged list grouped by date, and lets the user delete an
 * entry by long-pressing it. The pet's id, name and avatar arrive as intent extras, and the first
 * page is requested once binding completes. The view model sends back the flattened list and a
 * load state through two LiveData streams that are observed in onReady. A trailing footer requests
 * each further page, using the timestamp of the last row shown as the cursor. When the user leaves
 * after a deletion, the chart management screen is started again for the same pet.
 */
package com.galdatec.pet.pet.ui.weight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.model.PetWeightData
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.databinding3.WeightRecordListActivityBinding
import app.tracking.PetPageTracker
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import loadstatefooter.LoadStateFooterAdapter
import com.galdatec.pet.BR
import org.json.JSONObject

class WeightRecordListActivity : BasePetMvvmActivity<WeightRecordListActivityBinding, WeightRecordListViewModel>(), PetPageTracker {

    private var recordAdapter: WeightLogAdapter? = null

    private var petId: Int? = null

    private var petName: String? = null

    private var petHeader: String? = null

    private var concatAdapter: QuickAdapterHelper? = null

    override fun getLayoutId(): Int = R.layout.pet_activity_weight_recordlist

    override fun getVariableId(): Int = BR.viewModel

    override fun onAfterBinding() {
        super.onAfterBinding()
        // getIntExtra falls back to NO_PET_ID when the extra is absent, so petId holds a non-null
        // Int from here on.
        petId = intent.getIntExtra(PET_ID_EXTRA, NO_PET_ID)
        petName = intent.getStringExtra(PET_NAME_EXTRA)
        petHeader = intent.getStringExtra(PET_HEADER_EXTRA)
        // The first page is requested with the current time in epoch seconds as lastStartTime;
        // later pages pass the timestamp of the last loaded row instead.
        if (petId != null) viewModel.fetchPetWeights(this@WeightRecordListActivity, petId!!, petName, petHeader, System.currentTimeMillis() / 1000)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTitleBar(binding.toolbar, null)
        binding.toolbar.backClick = View.OnClickListener { v -> onBackClicked(v) }
        setupRecyclerView()
    }

    override fun onReady() {
        super.onReady()
        // Each emission carries the view model's full flattened list of date headers and records,
        // not just the newest page.
        viewModel.weightListLiveData.observe(this@WeightRecordListActivity) { logs ->
            val recordAdapter = recordAdapter
            recordAdapter?.submitList(logs)
            // The view model posts the same mutable list object on every change, so a full refresh
            // is forced after submitting it.
            recordAdapter?.notifyDataSetChanged()
        }
        viewModel.loadStateLiveData.observe(this@WeightRecordListActivity) { loadState ->
            concatAdapter?.trailingLoadState = loadState
        }
    }

    override fun createViewModel(activity: FragmentActivity): WeightRecordListViewModel {
        return ViewModelProvider(this)[WeightRecordListViewModel::class.java]
    }

    private fun showDeleteDialog(data: PetWeightData) {
        PetSelectDialog.FACTORY.create(supportFragmentManager, this@WeightRecordListActivity, false)
            .setContentText(null, getString(com.galdatec.resource.R.string.pet_chart_recordlist_03), getString(com.galdatec.resource.R.string.pet_chart_recordlist_05), getString(com.galdatec.resource.R.string.pet_chart_recordlist_04), true)
            .setPositiveListener { viewModel.deleteWeight(data, petId) }
            .showDialog()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // dataChanged becomes true only after a successful delete, so the chart screen is reopened
        // only when records were removed.
        if (petId != null && viewModel.dataChanged) {
            WeightChartManageActivity.start(this@WeightRecordListActivity, petId!!, 100)
        }
    }

    private fun setupRecyclerView() {
        recordAdapter = WeightLogAdapter()
        // The no-data layout appears whenever the adapter has no items, including after the last
        // record is deleted.
        recordAdapter!!.setStateViewLayout(this@WeightRecordListActivity, R.layout.pet_item_no_data)
        recordAdapter?.isStateViewEnable = true
        recordAdapter?.itemLongClickListener = (object : WeightLogAdapter.OnItemLongClickListener {
            override fun onItemLongClick(data: PetWeightData?) {
                // Long-pressing a row whose data is null does nothing.
                if (data != null) showDeleteDialog(data)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this@WeightRecordListActivity, RecyclerView.VERTICAL, false)
        val loader = LoadStateFooterAdapter()
        // onLoad and onFailRetry send the same request: the last row's timestamp is the cursor for
        // the next page, and nothing is fetched while the list is empty.
        loader.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                if (petId != null) {
                    recordAdapter?.let {
                        val data = it.items
                        if (data != null) {
                            val lastData = data.lastOrNull() as PetWeightData?
                            if (lastData != null) {
                                viewModel.fetchPetWeights(this@WeightRecordListActivity, petId!!, petName, petHeader, lastData.timestamp)
                            }
                        }
                    }
                }
            }

            override fun onFailRetry() {
                if (petId != null) {
                    recordAdapter?.let {
                        val data = it.items
                        if (data != null) {
                            val lastData = data.lastOrNull() as PetWeightData?
                            if (lastData != null) {
                                viewModel.fetchPetWeights(this@WeightRecordListActivity, petId!!, petName, petHeader, lastData.timestamp)
                            }
                        }
                    }
                }
            }

            override fun isAllowLoading(): Boolean = true
        })
        // With auto-load on, reaching the footer calls onLoad without a tap.
        loader.isAutoLoadMore = true
        recordAdapter?.let {
            // The helper wraps the record adapter and the footer in one adapter, which the
            // RecyclerView receives on the next line.
            concatAdapter = QuickAdapterHelper.Builder(it).setTrailingLoadStateAdapter(loader).build()
        }
        binding.recyclerView.adapter = concatAdapter?.adapter
        // Starts in a not-loading, not-finished state so the footer can trigger loading until the
        // view model reports otherwise.
        concatAdapter?.trailingLoadState = LoadState.NotLoading(false)
    }

    val screenName: String
        get() = "weight_record_page"

    override fun getScreenUrl(): String? = null

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The backslash stops Kotlin from reading $screen_name as a string template, so the
            // literal key "$screen_name" is sent.
            put("\$screen_name", screenName)
        }
    }

    @SensorsDataInstrumented
    private fun onBackClicked(v: View?) {
        // The toolbar back arrow takes the same path as the system back key, including the chart
        // screen restart, and the click is then reported to analytics.
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        const val PET_ID_EXTRA = "EXTRA_PET_ID"
        const val PET_NAME_EXTRA = "EXTRA_PET_NAME"
        const val PET_HEADER_EXTRA = "EXTRA_PET_HEADER"
        const val NO_PET_ID = -1

        /**
         * The extras written here are read back in onAfterBinding under the same keys.
         */
        fun start(context: Context, petId: Int, petName: String, headerUrl: String) {
            val intent = Intent(context, WeightRecordListActivity::class.java)
            intent.putExtra(PET_ID_EXTRA, petId)
            intent.putExtra(PET_NAME_EXTRA, petName)
            intent.putExtra(PET_HEADER_EXTRA, headerUrl)
            context.startActivity(intent)
        }
    }
}
