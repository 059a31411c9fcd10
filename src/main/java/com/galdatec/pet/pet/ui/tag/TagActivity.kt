/*
 * Shows a strip of pet avatars above a paged, pull-to-refresh list of the chosen pet's tags, and
 * opens the add and edit screens, reloading the list when either returns OK. The pet id comes from
 * the "PET_ID" extra in onBeforeBinding. initData then builds the avatar strip, the tag list with
 * its load-more footer, the toolbar and the refresh handler, and onAfterBinding asks for the first
 * page. Loaded tags arrive through the viewModel.tagList observer, which either replaces or
 * appends them. selectedPetId is the state every fetch, launch and observer check is keyed on.
 */
package com.galdatec.pet.pet.ui.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import loadstatefooter.LoadStateFooterAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.melranix.common.util.ResourceUtils
import app.tracking.PetPageTracker
import app.tracking.SensorsTracker
import app.databinding3.TagActivityBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Locale
import com.chad.library.adapter4.loadState.LoadState
import com.galdatec.pet.BR
import org.json.JSONException
import org.json.JSONObject

/**
 * 标签列表
 */
class TagActivity : BasePetMvvmActivity<TagActivityBinding, TagViewModel>(), PetPageTracker {

    /**
     * Never set on rvTag directly; initTagRecycler wraps it in a QuickAdapterHelper so the
     * load-more footer follows the tags.
     */
    private val tagAdapter: TagListAdapter by lazy { TagListAdapter() }
    /**
     * -1 means no pet; it is replaced by the intent extra and later by avatar clicks.
     */
    private var selectedPetId = -1
    /**
     * Null until initTagRecycler runs, so the earlier ?. calls on it do nothing.
     */
    private var adapter: QuickAdapterHelper? = null
    /**
     * Both launchers are registered as property initializers because AndroidX requires
     * registration before the activity reaches STARTED.
     */
    private val addTagLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAddTagResult(result)
        }
    private val editTagLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditTagResult(result)
        }

    override fun getLayoutId() = com.galdatec.pet.pet.R.layout.pet_activity_tag

    override fun getVariableId() = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): TagViewModel {
        return ViewModelProvider(this)[TagViewModel::class.java]
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // Falls back to -1 when the extra is absent, and initPetAvatarRecycler then leaves the
        // strip's selection alone.
        selectedPetId = intent.getIntExtra("PET_ID", -1)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initPetAvatarRecycler()
        initTagRecycler()
        binding.tvTitle.setOnClickListener {
            onAddTagClick(it)
        }
        // Looks up the name by the strip's currentSelPetId, which initPetAvatarRecycler has
        // already synced from selectedPetId when that id is 0 or more.
        val petName = DataBusManager.getPetInfoDataBus().getPetList().find {
            it.petId == binding.rvPetAvatar.currentSelPetId
        }?.petName

        // If no pet matches, the fallback string is formatted in instead of a name.
        binding.tvAdd.text = String.format(
            Locale.ENGLISH, ResourceUtils.getString(
                com.galdatec.resource.R.string.pet_tag_list_02
            ), petName ?: ResourceUtils.getString(
                com.galdatec.resource.R.string.home_home_logPage_05
            )
        )
        initToolbar()
        initRefresh()
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // refresh = true makes the observer replace the list rather than append to it.
        viewModel.fetchPetTag(selectedPetId, refresh = true)
    }

    private fun initPetAvatarRecycler() {
        binding.rvPetAvatar.petItemList = DataBusManager.getPetInfoDataBus().getPetList().toMutableList()
        if (selectedPetId >= 0) {
            binding.rvPetAvatar.currentSelPetId = selectedPetId
        }
        // Tapping the pet that is already selected does nothing.
        binding.rvPetAvatar.onItemClickListener = { petId ->
            if (petId != selectedPetId) {
                selectedPetId = petId
                val petName = DataBusManager.getPetInfoDataBus().getPetList().find { it.petId == petId }?.petName

                binding.tvAdd.text = String.format(
                    Locale.ENGLISH, ResourceUtils.getString(
                        com.galdatec.resource.R.string.pet_tag_list_02
                    ), petName ?: ResourceUtils.getString(
                        com.galdatec.resource.R.string.home_home_logPage_05
                    )
                )
                // Uses the repository's per-pet cache when it has an entry, so switching back to a
                // pet shows its tags without a new fetch; otherwise the fetch below runs.
                val tags = viewModel.repository.tagListLiveData.value?.get(selectedPetId)
                if (tags != null) {
                    tagAdapter.replaceTags(tags)
                    if (tags.isEmpty()) {
                        // The footer and empty-view changes are queued with post instead of being
                        // applied inside the click callback.
                        binding.rvPetAvatar.post {
                            binding.viewNoData.visibility = View.VISIBLE
                            adapter?.trailingLoadState = (LoadState.None)
                        }
                    } else {
                        binding.rvPetAvatar.post {
                            binding.viewNoData.visibility = View.GONE
                            // a page holds 100 tags; a short page means the end was reached
                            adapter?.trailingLoadState = (
                                LoadState.NotLoading(tags.size % 100 != 0)
                            )
                        }
                    }
                } else {
                    viewModel.fetchPetTag(
                        selectedPetId, refresh = true
                    )
                }
            }
        }
        // With zero or one pet there is nothing to switch between, so the strip is hidden.
        if (binding.rvPetAvatar.petItemList.size <= 1) {
            binding.rvPetAvatar.visibility = View.GONE
        }
    }

    private fun initTagRecycler() {
        val dialog = LoadStateFooterAdapter()
        dialog.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // Loads the next page for the strip's current selection, not for selectedPetId,
                // and does nothing when that selection is null.
                binding.rvPetAvatar.currentSelPetId?.let {
                    viewModel.fetchPetTag(
                        it, needShowLoading = false
                    )
                }
            }

            override fun onFailRetry() {}
            // Always true, so the footer asks for more whenever it reaches a NotLoading state that
            // is not at the end.
            override fun isAllowLoading(): Boolean {
                return true
            }
        })
        // rvTag gets the helper's combined adapter at the assignment below.
        adapter = QuickAdapterHelper.Builder(tagAdapter).setTrailingLoadStateAdapter(dialog).build()
        binding.rvTag.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        tagAdapter.addTags(emptyList())
        binding.rvTag.adapter = adapter?.adapter
    }

    private fun initToolbar() {
        val toolbar = binding.toolbar
        initTitleBar(toolbar, null)
        toolbar.backClick = View.OnClickListener { onBackClick(it) }
        toolbar.rightTitleColor = (
            ContextCompat.getColor(
                this, com.galdatec.resource.R.color.galdatec_other_01_a
            )
        )
        toolbar.rightTextClick = View.OnClickListener { onEditTagClick(it) }
    }

    private fun initRefresh() {
        binding.refresh.setOnRefreshListener(::onRefresh)
    }

    /**
     * A swipe reload of the first page without the loading dialog; the refreshState observer stops
     * the spinner.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.fetchPetTag(
            selectedPetId, refresh = true, needShowLoading = false
        )
    }

    override fun onReady() {
        super.onReady()

        // Results whose currentPetId differs from selectedPetId are dropped. For example, a reply
        // for pet 3 that arrives after the user switched to pet 5 is ignored.
        viewModel.tagList.observe(this) { petTags ->
            if (viewModel.currentPetId == selectedPetId) {
                // A refresh replaces the list and decides whether the empty view shows, while a
                // later page only appends.
                if (viewModel.fromRefresh) {
                    tagAdapter.replaceTags(petTags)
                    if (petTags.isEmpty()) {
                        binding.viewNoData.visibility = View.VISIBLE
                        // LoadState.None removes the footer when the pet has no tags.
                        adapter?.trailingLoadState = (LoadState.None)
                    } else {
                        binding.viewNoData.visibility = View.GONE
                        // The argument to NotLoading is the end-reached flag, so !hasMore stops
                        // further onLoad calls once no pages remain.
                        adapter?.trailingLoadState = (
                            LoadState.NotLoading(!viewModel.hasMore)
                        )
                    }
                } else {
                    tagAdapter.addTags(petTags)
                    adapter?.trailingLoadState = (
                        LoadState.NotLoading(!viewModel.hasMore)
                    )
                }
            }
        }
        viewModel.refreshState.observe(this) {
            // Any emission ends the pull-to-refresh animation, whatever value it carries.
            binding.refresh.finishRefresh()
        }
    }

    fun onBackClick(view: View) {
        // Besides closing the screen, the back button asks the repository to clear its state.
        finish()
        viewModel.repository.onClean()
    }

    fun onAddTagClick(view: View) {
        val intent = Intent(this, AddTagActivity::class.java)
        intent.putExtra("PET_ID", selectedPetId)
        // The add screen receives the current pet id, and the click is tracked under this page's
        // tag.
        addTagLauncher.launch(intent)
        SensorsTracker.trackElementClick(view, "add_tag", getPageTag())
    }

    fun onEditTagClick(view: View) {
        val intent = Intent(this, EditTagActivity::class.java)
        intent.putExtra("PET_ID", selectedPetId)
        editTagLauncher.launch(intent)
    }

    private fun onAddTagResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {

            // Reloads the pet id the add screen sends back, which may differ from selectedPetId; a
            // missing id or -1 skips the reload.
            val petId = result.data?.getIntExtra("PET_ID", -1)
            if (petId != null && petId >= 0) {
                // hasMore is reset before the reload so the footer can offer paging again.
                viewModel.hasMore = true
                viewModel.fetchPetTag(petId, refresh = true)
            }
        }
    }

    private fun onEditTagResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Edits trigger a first-page reload for the currently selected pet.
            viewModel.hasMore = true
            viewModel.fetchPetTag(
                selectedPetId, refresh = true
            )
        }
    }

    fun getPageTag(): String {
        return "tag_main_page"
    }

    /**
     * The screen URL is reported as the same tag used for click tracking.
     */
    override fun getScreenUrl(): String? {
        return getPageTag()
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    companion object {
        /**
         * Callers pass the pet to preselect, and it is read back in onBeforeBinding.
         */
        fun start(context: Context, petId: Int) {
            val intent = Intent(context, TagActivity::class.java)
            intent.putExtra("PET_ID", petId)
            context.startActivity(intent)
        }
    }
}
