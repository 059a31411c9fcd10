/*
 * Shows one pet's tags with deletion enabled. The list is seeded from the repository's cached tag
 * map, and further pages come from a trailing load-more footer that calls fetchPetTag. petId is
 * read from the intent in onBeforeBinding, before initData uses it for the title and the cached
 * list. In onReady, observers append each tagList emission and update the footer from hasMore,
 * close with RESULT_OK on deleteSuccess, and recolor the toolbar's right title on each repository
 * operationResult. Tapping the right title deletes tags, and tapping back clears the repository's
 * tagIds.
 */
package com.galdatec.pet.pet.ui.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.BR
import com.chad.library.adapter4.QuickAdapterHelper
import loadstatefooter.LoadStateFooterAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.ResourceUtils
import app.databinding3.ActivityEditTagBinding
import com.chad.library.adapter4.loadState.LoadState
import java.util.Locale

class EditTagActivity :
    BasePetMvvmActivity<ActivityEditTagBinding, TagViewModel>() {
    
    /**
     * The lambda given to TagListAdapter hides the footer by setting the state to None. It goes
     * through the nullable helper field because that helper is only built later, in
     * setupRecyclerView.
     */
    private val listAdapter = TagListAdapter(deletable = true) {
        adapter?.trailingLoadState = (LoadState.None)
    }
    private var adapter: QuickAdapterHelper? = null
    /**
     * -1 stands for no pet, so loading and deleting return early while this is negative.
     */
    private var petId = -1

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // This must run before initData, because the title lookup and the cached-list lookup both
        // depend on petId.
        petId = intent.getIntExtra("PET_ID", -1)
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupRecyclerView()
        setupToolbar()
        // The pet name comes from the data bus entry whose petId matches. If no entry matches, the
        // fallback string fills the format instead.
        val title = String.format(
            Locale.ENGLISH,
            ResourceUtils.getString(R.string.pet_tag_list_02),
            DataBusManager.getPetInfoDataBus().getPetList().find { petId == it.petId }?.petName
                ?: ResourceUtils.getString(R.string.home_home_logPage_05)
        )
        binding.titleText.text=title
    }

    override fun onReady() {
        super.onReady()
        viewModel.deleteSuccess.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.tagList.observe(this) {
            // Each emission is appended to the list rather than replacing it.
            listAdapter.addTags(it)
            // A hasMore of null or false gives NotLoading(true), so only true leaves the footer
            // able to request more.
            adapter?.trailingLoadState = ((LoadState.NotLoading(viewModel.hasMore != true)))
        }
        (viewModel.repository.operationResult).observe(this) {
            binding.toolBar.rightTitleColor = (
                ContextCompat.getColor(this, R.color.galdatec_other_01_a)
            )
        }
    }

    override fun getLayoutId(): Int = com.galdatec.pet.pet.R.layout.pet_activity_edit_tag

    override fun createViewModel(owner: FragmentActivity): TagViewModel = ViewModelProvider(this).get(
        TagViewModel::class.java
    )

    private fun setupRecyclerView() {
        val loadMoreAdapter = LoadStateFooterAdapter()
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                if (petId < 0) return
                viewModel.fetchPetTag(petId, needShowLoading = false)
            }
            // Loading is always allowed, so the footer never blocks a request itself.
            override fun isAllowLoading(): Boolean = true
            override fun onFailRetry() {}
        })
        adapter = QuickAdapterHelper.Builder(listAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        binding.tagList.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        listAdapter.isStateViewEnable = true
        listAdapter.setStateViewLayout(this, com.galdatec.pet.pet.R.layout.pet_view_no_tag)
        // This falls back to an empty list when the map or this pet's entry is absent.
        val petTagList = viewModel.repository.tagListLiveData.value?.get(petId) ?: listOf()
        listAdapter.addTags(petTagList)
        // The flag is true for sizes up to 100 or any multiple of 100: 40 gives true, 150 gives
        // false, and 200 gives true.
        adapter?.trailingLoadState = (LoadState.NotLoading(petTagList.size % 100 == 0 || petTagList.size <= 100))
        // An empty list overrides the footer to None, so only the no-tag state view shows.
        if (petTagList.isEmpty()) {
            adapter?.trailingLoadState = (LoadState.None)
        }
        // The RecyclerView receives the helper's combined adapter, which wraps listAdapter and the
        // footer.
        binding.tagList.setAdapter(adapter?.adapter)
    }

    private fun setupToolbar() {
        initTitleBar(binding.toolBar, null)
        binding.toolBar.backClick = View.OnClickListener { onBackClick(it) }
        binding.toolBar.rightTextClick = View.OnClickListener { onRightTextClick(it) }
    }

    companion object{
        /**
         * 启动EditTagActivity
         */
        fun start(context: Context, petId: Int) {
            val intent = Intent(context, EditTagActivity::class.java)
            // The "PET_ID" key must match the one read in onBeforeBinding.
            intent.putExtra("PET_ID", petId)
            context.startActivity(intent)
        }
    }


    @SensorsDataInstrumented
    private fun onBackClick(it: View?) {
        finish()
        // tagIds are cleared only on the toolbar back click, not on the system back action.
        viewModel.repository.tagIds.clear()
    }

    @SensorsDataInstrumented
    private fun onRightTextClick(it: View?) {
        if (petId < 0) return
        // The result arrives through the deleteSuccess observer registered in onReady.
        viewModel.deletePetTag(petId)
    }
}
