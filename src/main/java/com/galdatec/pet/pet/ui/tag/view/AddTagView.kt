/*
 * Shows a tag picker with two wrapping chip lists, one for resident tags (selected adapter) and
 * one for suggested tags, and keeps `tagResultList` as the names the user has chosen, capped at 5.
 * Both adapters share one listener, so selections from either list land in the same
 * `tagResultList` and `hasTag` flag. Tapping the search area opens a bottom dialog, loads common
 * and private tags in parallel, filters them by typed text, and offers a manual entry. A tag
 * picked in that dialog goes through `selectTag`, which decides whether to select it among
 * resident tags or add it to the suggested list.
 */
package com.galdatec.pet.pet.ui.tag.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PetViewAddTagBinding
import app.dialog.DialogHelper
import app.logging.LogHelper
import app.tracking.SensorsTracker
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.TagListReq
import com.galdatec.pet.pet.model.TagModel
import com.galdatec.pet.pet.model.TagSelectVO
import com.galdatec.pet.pet.repository.PetTagRepository
import com.galdatec.pet.pet.ui.pet.dialog.ChangeNameDialog
import com.melranix.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import api.ApiFactory
import pet.storage.TagStorage
import app.widget.util.ToastUtils2

/**
 * 添加标签
 */
class AddTagView(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * 常用标签
     */
    private var commonTagList = mutableListOf<TagModel>()

    /**
     * 已选标签
     */
    var residentTagList = listOf<TagSelectVO>()
        set(value) {
            // The setter updates both adapters but leaves `tagResultList` and `hasTag` untouched;
            // only the listener and `selectTag` change those.
            field = value
            //已选中的标签从推荐标签中移除
            val allTag = value.asSequence().filter {
                it.selected
            }.map { it.tag }.toList()
            if (allTag.isNotEmpty()) {
                // Exact, case-sensitive match. Example: resident ["Cute" selected, "Calm"
                // unselected] removes "Cute" from suggestions and leaves "Calm" where it is.
                val removed =
                    suggestedTagList.removeIf { it.tag in allTag }
                if (removed) {
                    suggestedTagAdapter.notifyDataSetChanged()
                }
            }
            // A new list copy is handed to the adapter, so it does not share the instance assigned
            // to `residentTagList`.
            selectedTagAdapter.tags = value.toMutableList()
            selectedTagAdapter.notifyDataSetChanged()
        }

    /**
     * 推荐标签
     */
    private var suggestedTagList = mutableListOf<TagSelectVO>()

    /**
     * 已选标签列表
     */
    private val selectedTagAdapter = AddTagAdapter()

    /**
     * 推荐标签列表
     */
    private val suggestedTagAdapter: AddTagAdapter = AddTagAdapter(false)

    /**
     * 已选中的标签名
     */
    var tagResultList = mutableListOf<String>()

    /**
     * Set with `postValue`, which delivers asynchronously on the main thread; true whenever
     * `tagResultList` has at least one name.
     */
    val hasTag = MutableLiveData<Boolean>()

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child. It is
     * declared before `init`, and Kotlin runs initializers in declaration order, so `init` can use
     * it.
     */
    private val binding: PetViewAddTagBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.pet_view_add_tag,
        this,
        true
    )

    init {
        setupClickListeners()
        setupSelectedView()
        setupSuggestView()
        // One listener for both adapters, so the limit of 5 counts resident and suggested
        // selections together.
        val listener = object : AddTagAdapter.TagActionListener {
            override fun canSelect(tag: String): Boolean {
                // Example: with 5 names already chosen, a sixth tap shows the toast, returns false
                // and records nothing.
                if (tagResultList.size >= 5) {
                    ToastUtils2.show(
                        context,
                        ResourceUtils.getString(com.galdatec.resource.R.string.pet_tag_add_05),
                    )
                    return false
                }
                // A true answer means the name has already been recorded, so callers must not add
                // it again.
                tagResultList.add(tag)
                hasTag.postValue(tagResultList.size > 0)
                return true
            }

            override fun onTagDeselected(tag: String) {
                tagResultList.remove(tag)
                hasTag.postValue(tagResultList.size > 0)
            }

            // Removal and deselection keep the same bookkeeping; `remove` drops only the first
            // equal entry.
            override fun onTagRemoved(tag: String) {
                tagResultList.remove(tag)
                hasTag.postValue(tagResultList.size > 0)
            }

        }
        selectedTagAdapter.listener = listener
        suggestedTagAdapter.listener = listener
    }

    fun setSearchBackground(drawable: Drawable) {
        binding.llSearchContent.background = drawable
    }

    /**
     * 返回数据，自动选择
     */
    fun selectTag(tag: String, tagTranslation: String) {
        // `selected` matches the name alone, case-insensitively, while the lookups below also
        // accept a matching translation. Example: "dog" with resident tag "Dog" returns early if
        // "Dog" is already chosen. There is no cap check here; the search-area click refuses to
        // open the dialog at 5.
        val selected = tagResultList.firstOrNull { it.equals(tag, true) }
        val hasItem = residentTagList.firstOrNull {
            tag.equals(it.tag, true) || tagTranslation.equals(it.tagTranslation, true)
        }
        val commonItem = commonTagList.firstOrNull {
            tag.equals(it.tag, true) || tagTranslation.equals(it.tagTranslation, true)
        }
        //已选择，避免重复选择
        if (selected != null) {
            // Returning here also skips the `requestLayout` at the end.
            return
        }
        //已选择标签中有
        else if (hasItem != null) {
            //选中
            selectedTagAdapter.selectTag(hasItem.tag)
            //添加到选中列表
            tagResultList.add(hasItem.tag)
            // The resident item's own spelling is recorded, not the incoming text.
            hasTag.postValue(tagResultList.size > 0)
            //常用标签中有
            if (commonItem != null) {
                //从可选标签中删除，防止重复
                val removed = suggestedTagList.removeIf { item ->
                    item.tag == commonItem.tag
                }
                if (removed) {
                    suggestedTagAdapter.notifyDataSetChanged()
                }
            }
            // This early return also skips `requestLayout`.
            return
        }
        //已选择标签中没有
        else {
            //常用标签中有则使用其数据
            val newItem = if (commonItem != null) {
                // The common list's spelling is preferred. Example: manual text "dog" with common
                // tag "Dog" creates an item named "Dog".
                TagSelectVO(selected = true, tag = commonItem.tag, tagTranslation = commonItem.tagTranslation)
            } else {
                TagSelectVO(selected = true, tag = tag, tagTranslation = tagTranslation)
            }
            // Case-insensitive lookup, so "DOG" finds an existing "Dog" instead of adding a
            // duplicate chip.
            val existingItem = suggestedTagList.find { it.tag.equals(newItem.tag, true) }
            //suggestedTagList 没有添加过这个标签
            if (existingItem == null) {
                //添加到可选标签里面
                suggestedTagList.add(newItem)
                //添加到选中的列表
                tagResultList.add(newItem.tag)
                // The item was appended, so its index is size - 1. `suggestedTagList` is the list
                // assigned to this adapter in `setupSuggestView`.
                suggestedTagAdapter.notifyItemInserted(suggestedTagList.size - 1)
            } else {
                //已在可选标签中，重新选中
                suggestedTagAdapter.selectTag(existingItem.tag)
                // Records the existing item's spelling, so later deselection removes the same
                // string.
                tagResultList.add(existingItem.tag)
            }
            hasTag.postValue(tagResultList.size > 0)
        }
        // Reached only from the branch that adds to or reselects in the suggested list.
        this.requestLayout()
    }

    /**
     * A new manager is built for each call, because a LayoutManager attached to one RecyclerView
     * cannot be attached to another.
     */
    private fun getFlexLayoutManager(): RecyclerView.LayoutManager {
        return FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
    }

    /**
     * Each call creates its own main-thread scope and returns the launched Job, so the caller can
     * cancel it. Common and private tags load concurrently on IO.
     */
    fun fetchTagListData(callback: () -> Unit): Job {
        val tagRepository = ApiFactory.create(PetTagRepository::class.java)
        return CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val deferredCommon = async(Dispatchers.IO + SupervisorJob()) {
                // The cache is keyed by the account's accept-language; with no cached file,
                // version 0 is sent.
                val tagInfoInFile = TagStorage.getTagInfo(
                    DataBusManager.getAccountInfoDataBus().getAccountInfo()?.acceptLanguage
                )
                val localTagVersion = tagInfoInFile?.version ?: 0L
                val tagListResp =
                    tagRepository.getPetTagList(TagListReq(null, tagType = "common", version = localTagVersion))
                //返回了数据，也就是有更新
                if (tagListResp.tagList != null) {
                    TagStorage.saveTagInfo(
                        tagListResp,
                        DataBusManager.getAccountInfoDataBus().getAccountInfo()?.acceptLanguage
                    )
                    tagListResp.tagList
                } else {
                    tagInfoInFile?.tagList ?: emptyList()
                }
            }
            val deferredPrivate = async(Dispatchers.IO + SupervisorJob()) {
                // Private tags are requested without a version, so they are fetched fresh on every
                // call.
                tagRepository.getPetTagList(TagListReq(null, tagType = "private", version = null))
            }
            try {
                // The loading dialog is shown before awaiting, and the `finally` block dismisses
                // it on success, failure or cancellation.
                DialogHelper.uiConfig.show(context)
                val commonList = deferredCommon.await()
                val tagListResp = deferredPrivate.await()
                // Common tags come first, then private ones. Example: 3 common and 2 private give
                // 5 entries in that order.
                commonTagList.clear()
                commonTagList.addAll(commonList)
                commonTagList.addAll(tagListResp.tagList ?: emptyList())
                callback.invoke()
            } catch (e: Exception) {
                // A failure in either request lands here. The callback is skipped and
                // `commonTagList` keeps its previous content.
                LogHelper.logErrorNoTag(e.message)
            } finally {
                DialogHelper.uiConfig.dismiss()
            }
        }
    }

    /**
     * 点击搜索框弹出标签选择弹窗
     */
    private fun setupClickListeners() {
        binding.llSearchContent.setOnClickListener {
            // 1. 检查最大标签数
            if (tagResultList.size >= 5) {
                ToastUtils2.show(
                    context,
                    ResourceUtils.getString(com.galdatec.resource.R.string.pet_tag_add_05),
                )
                return@setOnClickListener
            }

            // 2. 创建并配置 Dialog
            val dialog = Dialog(context, R.style.PetNormalDialogStyle).apply {
                setContentView(R.layout.pet_dialog_tag_select)
                setCanceledOnTouchOutside(true)

                window?.apply {
                    attributes = attributes.apply {
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.BOTTOM
                    }
                }
            }

            // 3. 初始化 TagSelectView
            val tagSelectView = dialog.findViewById<TagSelectView>(R.id.view_tag_select)

            // 4. 设置数据源
            val job: Job = fetchTagListData {
                tagSelectView.updateTags(commonTagList)
            }

            tagSelectView.tagSelectListener = (object : TagSelectView.OnTagSelectedListener {
                // The dialog is closed before the tag is applied, then the fetch is cancelled in
                // case it is still running.
                override fun onTagSelected(tag: TagModel) {
                    dialog.dismiss()
                    selectTag(tag.tag, tag.tagTranslation)
                    job.cancel()
                }
            })

            // 5. 设置手动添加按钮监听
            dialog.findViewById<Button>(R.id.bt_add_manual).setOnClickListener {
                showManualAddDialog(dialog)
            }

            val etSearch = dialog.findViewById<EditText>(R.id.et_search)
            val clearView = dialog.findViewById<ImageView>(R.id.iv_clear)

            clearView.setOnClickListener {
                etSearch.text.clear()
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Matches only the translation, as a case-insensitive substring. Example: "ca"
                    // keeps "Cat" and "Vacation". Clearing the text restores the full list and
                    // hides the clear icon.
                    if (!s.isNullOrEmpty()) {
                        val filteredList = mutableListOf<TagModel>()
                        for (item in commonTagList) {
                            if (item.tagTranslation.contains(s, true)) {
                                filteredList.add(item)
                            }
                        }
                        tagSelectView.updateTags(filteredList)
                        clearView.visibility = View.VISIBLE
                    } else {
                        tagSelectView.updateTags(commonTagList)
                        clearView.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })

            // 6. 设置弹窗点击区域
            dialog.findViewById<View>(R.id.view_head).setOnClickListener {
                dialog.dismiss()
            }

            // View and leave events use the same screen name, so each show is paired with a
            // dismiss.
            dialog.setOnDismissListener {
                SensorsTracker.trackPageLeave(getScreenName())
            }
            dialog.setOnShowListener {
                SensorsTracker.trackScreenView(getScreenName())
            }
            dialog.show()
        }
    }

    private fun setupSelectedView() {
        // 已选标签列表
        binding.rlResidentTag.layoutManager = getFlexLayoutManager()
        // The selected adapter's list comes later from the `residentTagList` setter.
        binding.rlResidentTag.adapter = selectedTagAdapter
    }

    private fun setupSuggestView() {
        binding.rlCommonTag.layoutManager = getFlexLayoutManager()
        binding.rlCommonTag.adapter = suggestedTagAdapter
        // Gives the adapter the same list instance that `selectTag` and the setter mutate before
        // notifying.
        suggestedTagAdapter.tags = suggestedTagList
    }

    private fun showManualAddDialog(dialog: Dialog) {
        // Without a FragmentActivity context, no manual dialog is shown.
        val fragmentActivity = context as? FragmentActivity
        fragmentActivity?.let { activity ->
            ChangeNameDialog.createAndShow(activity.supportFragmentManager, activity)
                .withTitle(ResourceUtils.getString(com.galdatec.resource.R.string.pet_tag_library_02))
                .withMaxLength(100)
                .withHintText(ResourceUtils.getString(com.galdatec.resource.R.string.pet_tag_manualAdd_00))
                .withConfirmText(ResourceUtils.getString(com.galdatec.resource.R.string.setting_common_dialog_00))
                .withCancelText(ResourceUtils.getString(com.galdatec.resource.R.string.setting_common_dialog_01))
                .withOnConfirmClick { name, _ ->
                    selectTag(name.trim(), name.trim())
                    // Runs after `selectTag`, which uses the trimmed name as both tag and
                    // translation, so the selection dialog closes only once the typed tag is
                    // applied.
                    dialog.dismiss()
                }.showDialog()
        }
    }

    /**
     * Constant screen name passed to both tracking calls in the dialog listeners.
     */
    private fun getScreenName(): String {
        return "search_tag_page"
    }
}
