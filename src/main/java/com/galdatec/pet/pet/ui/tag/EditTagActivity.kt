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
import com.chad.library.adapter4.e_2
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.ResourceUtils
import app.databinding3.ActivityEditTagBinding
import emptystate.EmptyStateDialog
import loadmore.Base64Utils
import loadstate.LoadState
import java.util.Locale

class EditTagActivity :
    BasePetMvvmActivity<ActivityEditTagBinding, TagViewModel>() {
    
    /**
     * The removal callback resets the footer to Idle.
     */
    private val listAdapter = TagListAdapter(isRemove = true) {
        adapter?.q(LoadState.Idle)
    }
    private var adapter: e_2? = null
    private var petId = -1

    override fun parseIntent() {
        super.parseIntent()
        petId = intent.getIntExtra("PET_ID", -1)
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecyclerView()
        setupToolbar()
        // When the pet is not found in the list, a fallback string fills the title placeholder.
        val title = String.format(
            Locale.ENGLISH,
            ResourceUtils.getString(R.string.pet_tag_list_02),
            DataBusManager.petInfoDataBus.petList.find { petId == it.petId }?.petName
                ?: ResourceUtils.getString(R.string.home_home_logPage_05)
        )
        binding.titleText.text=title
    }

    override fun onReady() {
        super.onReady()
        viewModel.deleteSuccess.observe(this) {
            if (it) {
                // RESULT_OK is set before finish so the caller learns that tags were deleted.
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.tagList.observe(this) {
            listAdapter.addTags(it)
            adapter?.q((LoadState.Content(viewModel.hasMore != true)))
        }
        (viewModel.tagStore().selectionChanged()).observe(this) {
            binding.toolBar.setRightTitleColor(
                ContextCompat.getColor(this, R.color.galdatec_other_01_a)
            )
        }
    }

    override fun getLayoutId(): Int = com.galdatec.pet.pet.R.layout.pet_activity_edit_tag

    override fun createViewModel(owner: FragmentActivity): TagViewModel = ViewModelProvider(this).get(
        TagViewModel::class.java
    )

    private fun setupRecyclerView() {
        val loadMoreAdapter = Base64Utils()
        loadMoreAdapter.setCallback(object : EmptyStateDialog.Callback {
            override fun onRetry() {
                // A negative petId means the intent carried no PET_ID, so no load is attempted.
                if (petId < 0) return
                viewModel.loadTags(petId, showLoading = false)
            }
            override fun canRetry(): Boolean = true
            override fun onClose() {}
        })
        adapter = e_2.c(listAdapter)
            .g(loadMoreAdapter)
            .b()
        binding.tagList.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        listAdapter.enableStateView(true)
        listAdapter.setStateViewLayout(this, com.galdatec.pet.pet.R.layout.pet_view_no_tag)
        // Tags already cached for this pet are shown before any load, and a missing entry falls
        // back to an empty list.
        val petTagList = viewModel.tagStore().petTags().value?.get(petId) ?: listOf()
        listAdapter.addTags(petTagList)
        // The Content flag comes from the cached list size: a size that is a multiple of 100 or at
        // most 100 gives true. For example 0, 40, 100 and 200 give true, while 150 gives false.
        adapter?.q(LoadState.Content(petTagList.size % 100 == 0 || petTagList.size <= 100))
        // An empty cached list switches the footer back to Idle, overriding the Content state set
        // just above.
        if (petTagList.isEmpty()) {
            adapter?.q(LoadState.Idle)
        }
        binding.tagList.setAdapter(adapter?.g())
    }

    private fun setupToolbar() {
        initToolBar(binding.toolBar, null)
        binding.toolBar.setBackClick { onBackClick(it) }
        binding.toolBar.setRightTextClick { onRightTextClick(it) }
    }

    companion object{
        /**
         * 启动EditTagActivity
         */
        fun start(context: Context, petId: Int) {
            val intent = Intent(context, EditTagActivity::class.java)
            intent.putExtra("PET_ID", petId)
            context.startActivity(intent)
        }
    }


    @SensorsDataInstrumented
    private fun onBackClick(it: View?) {
        finish()
        // Selected tags are cleared on back so a later screen does not inherit this selection.
        viewModel.tagStore().selectedTags().clear()
    }

    @SensorsDataInstrumented
    private fun onRightTextClick(it: View?) {
        // Without a valid petId there is no pet to delete tags from, so the click does nothing.
        if (petId < 0) return
        viewModel.deletePetTag(petId)
    }
}
