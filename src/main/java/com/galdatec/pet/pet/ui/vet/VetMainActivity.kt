/*
 * Shows a pet's vet clinics and visit records and lets the user add or edit either one through
 * separate editor screens. The ViewModel's vet and visit lists are watched in observeLists, which
 * reduces each list to an enum ordinal stored in vetState or visitState. Two more observers turn
 * those ordinals into view visibility, and each one reads the other's state so that the visit
 * section hides only when both lists are empty. The editors are opened through two result
 * launchers, and a RESULT_OK reloads the matching list. The visit RecyclerView is backed by a
 * QuickAdapterHelper that wraps visitAdapter with a trailing load-more footer.
 */
package com.galdatec.pet.pet.ui.vet

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ActivityVetMainBinding
import app.tracking.PetPageTracker
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.Vet
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createElement
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import com.chad.library.adapter4.loadState.LoadState
import org.json.JSONObject
import ui.adapter.VetAdapter
import ui.adapter.VisitAdapter

/**
     * Vet 主页面 Activity
     * 
     * 功能：
     * - 显示诊所新增入口、Vet 列表与 Visit 列表
     * - 处理数据加载、状态更新与交互事件
     * 
     * UI 组件：
     * - Toolbar（返回按钮）
     * - Vet 模块（新增入口、列表、展开卡片）
     * - Visit 模块（新增按钮、列表、空态）
     */
@Suppress("KotlinConstantConditions")
class VetMainActivity : BaseMvvmActivity<ActivityVetMainBinding, VetMainViewModel>(), PetPageTracker, ClickEvent {

    init {
        // Runs when the activity object is constructed, before any lifecycle callback, so the pet
        // list request starts before the layout exists.
        DataBusManager.getPetInfoDataBus().getPetListForce(true, true)
    }

    // 常量定义
    companion object {
        /**
         * The same key is written by start, read in onBeforeBinding and forwarded to the visit
         * editor when a visit is added.
         */
        const val EXTRA_PET_ID = "petId"  // Pet ID Intent 参数 key
        /**
         * Applied only in the multi-vet state: with 9 vets the add button stays visible, and with
         * 10 or more it is GONE.
         */
        const val ADD_BUTTON_VET_LIMIT=10 //新增按钮显示的 Vet 条数上限
        /**
         * Used as the left inset of the first vet card and the right inset of the last one.
         */
        const val HORIZONTAL_EDGE=20.0f //水平收尾间距
        const val HORIZONTAL_END_EDGE=20.0f //水平末尾间距
        /**
         * Also used by VisitVerticalDecoration as the top gap for view type 0.
         */
        const val VET_ITEM_SPACING=15.0f //Vet 列表子项间距
        const val VERTICAL_EDGE =20.0f //垂直首尾间距
        const val VISIT_SECTION_TOP=30.0f //Visit 列表顶部间距
        const val VISIT_ITEM_SPACING=15.0f //Visit 列表子项间距
        /**
         * Used as the top inset of position 0 in the visit list, whatever its view type.
         */
        const val FIRST_VET_TOP=17.0f //Visit 列表第一条顶部间距
        /**
         * 启动 Vet 主页面
         * @param context Android 上下文
         * @param petId 宠物 ID（可选）
         */
        fun start(context: Context, petId: Int? = null) {
            context.startActivity(
                Intent(context, VetMainActivity::class.java).apply {
                    // A null petId is stored as a null extra, so getIntExtra in onBeforeBinding
                    // falls back to 0.
                    putExtra(EXTRA_PET_ID, petId)
                }
            )
        }
    }

    // 成员变量
    private var petId: Int = 0
    private val vetAdapter by lazy { VetAdapter() }
    private val visitAdapter by lazy { VisitAdapter() }
    /**
     * Holds a VetListState ordinal rather than the enum itself, and the observers compare against
     * ordinals, so reordering the enum constants changes which branch runs.
     */
    private val vetState = MutableLiveData<Int>()
    private val visitState = MutableLiveData<Int>()
    /**
     * Single instances are kept so that the remove-then-add calls in the init methods never stack
     * duplicate offsets.
     */
    private val vetDecoration = VetHorizontalDecoration()
    private val visitDecoration = VisitVerticalDecoration()

    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires. Only RESULT_OK triggers a reload; a cancelled editor leaves
     * the list as it is.
     */
    private val vetLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.loadVetList()
        }
    }

    private val visitLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Passes false here, while the load-more callback calls loadVisitList with no
            // argument.
            viewModel.loadVisitList(false)
        }
    }


    // Vet 列表状态枚举
    enum class VetListState {
        HAVE_VET,       // 有多条 Vet 记录
        HAVE_ONE_VET,   // 有一条 Vet 记录
        NO_VET          // 无 Vet 记录
    }

    // Visit 列表状态枚举
    enum class VisitListState {
        HAVE_VISIT,     // 有 Visit 记录
        NO_VISIT        // 无 Visit 记录
    }


    /**
     * 解析 Intent 数据
     */
    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // A missing extra, or one stored as null, leaves petId at 0.
        petId = intent.getIntExtra(EXTRA_PET_ID,  0)
    }

    /**
     * 获取 ViewModel 数据绑定的变量 ID
     * VetMainViewModel -> BR.viewModel
     */
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * 初始化页面 UI
     * 设置 Toolbar、RecyclerView、点击监听
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Registers the no-data layout as visitAdapter's state view before the list is attached,
        // so an empty visit list shows it from the first layout.
        showEmptyVisitState()
        initVetList()
        initVisitList()
        initToolbar()
        initClickListeners()
    }

    /**
     * 页面准备就绪后加载数据
     */
    override fun onReady() {
        super.onReady()
        // Loading starts before the observers attach; LiveData hands its latest value to each new
        // observer, so a fast result is not lost.
        viewModel.loadPageData()
        observeLists()
        observeVetState()
        observeVisitState()
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_activity_vet_main
    }

    override fun createViewModel(activity: FragmentActivity): VetMainViewModel {
        return ViewModelProvider(this).get(VetMainViewModel::class.java)
    }

    /**
     * 显示空 Visit 状态
     */
    private fun showEmptyVisitState() {
        visitAdapter.isStateViewEnable = true
        visitAdapter.setStateViewLayout(this, R.layout.pet_view_no_data)
    }

    /**
     * 更新新增按钮显隐
     * @param vetCount 当前 Vet 数量
     */
    private fun updateAddButton(vetCount: Int) {
        val button = binding.tvVetAdd
        // Example: vetCount 9 gives 9 < 10, so VISIBLE; vetCount 10 gives GONE.
        val shouldShow = vetCount < ADD_BUTTON_VET_LIMIT
        button.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * 观察列表数据变化
     */
    private fun observeLists() {
        // Example: 0 vets gives NO_VET; 1 vet fills the expanded card and leaves vetAdapter
        // untouched because rvVet is hidden in that state; 3 vets gives HAVE_VET and are submitted
        // to the horizontal list.
        viewModel.vetListLiveData.observe(this) { vets ->
            if (vets.isEmpty()) {
                vetState.value = VetListState.NO_VET.ordinal
            } else if (vets.size == 1) {
                vetState.value = VetListState.HAVE_ONE_VET.ordinal
                val vet = vets.first()
                // Each field of the single vet goes through the vet's emptyPlaceHolder before it
                // is shown.
                binding.vetExpandLayout.name.text = vet.emptyPlaceHolder(vet.clinicName)
                binding.vetExpandLayout.vet.text = vet.emptyPlaceHolder(vet.vetName)
                binding.vetExpandLayout.address.text = vet.emptyPlaceHolder(vet.clinicAddress)
                binding.vetExpandLayout.phone.text = vet.emptyPlaceHolder(vet.clinicPhone)
            } else {
                vetState.value = VetListState.HAVE_VET.ordinal
                vetAdapter.submitList(vets)
                vetAdapter.notifyDataSetChanged()
            }
        }
        viewModel.visitListLiveData.observe(this) { visits ->
            visitAdapter.submitList(visits)
            visitAdapter.notifyDataSetChanged()

            if (visits.isNotEmpty()) {
                visitState.value = VisitListState.HAVE_VISIT.ordinal
            } else {
                // The state view layout is applied again every time the visit list comes back
                // empty.
                showEmptyVisitState()
                visitState.value = VisitListState.NO_VISIT.ordinal
            }
            // NotLoading takes an end-of-page flag, so when hasMoreVisits is false the trailing
            // footer is marked as finished and stops asking for more.
            emptyStateHelper.trailingLoadState = LoadState.NotLoading(!viewModel.hasMoreVisits)

        }
    }

    /**
     * 观察 Vet 状态变更
     */
    private fun observeVetState() {
        // Each branch sets every vet-section view, so the result depends only on the latest state
        // and not on earlier ones.
        vetState.observe(this) { state ->
            when (state) {
                VetListState.HAVE_VET.ordinal -> {
                    binding.clEmptyVet.visibility = View.GONE
                    binding.vetExpandLayout.rootLayout.visibility = View.GONE
                    binding.tvVetTitle.visibility = View.VISIBLE
                    binding.rvVet.visibility = View.VISIBLE
                    binding.tvVetAdd.visibility = View.VISIBLE
                    binding.clVisit.visibility = View.VISIBLE
                    // Runs after tvVetAdd was made visible just above, so with 10 or more vets it
                    // is hidden again.
                    updateAddButton(viewModel.vetListLiveData.value?.size ?: 0)
                }

                VetListState.HAVE_ONE_VET.ordinal -> {
                    binding.clEmptyVet.visibility = View.GONE
                    binding.vetExpandLayout.rootLayout.visibility = View.VISIBLE
                    binding.tvVetTitle.visibility = View.VISIBLE
                    binding.rvVet.visibility = View.GONE
                    binding.tvVetAdd.visibility = View.VISIBLE
                    binding.clVisit.visibility = View.VISIBLE
                }

                VetListState.NO_VET.ordinal -> {
                    binding.clEmptyVet.visibility = View.VISIBLE
                    binding.vetExpandLayout.rootLayout.visibility = View.GONE
                    binding.tvVetTitle.visibility = View.VISIBLE
                    binding.rvVet.visibility = View.GONE
                    binding.tvVetAdd.visibility = View.GONE
                    // The visit section is hidden only if the visit state already says empty; if
                    // visits arrive later, observeVisitState does the same check from the other
                    // side.
                    if (visitState.value == VisitListState.NO_VISIT.ordinal) {
                        binding.clVisit.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 观察 Visit 状态变更
     */
    private fun observeVisitState() {
        visitState.observe(this) { state ->
            when (state) {
                // The section is shown first and then hidden again when the vet state is also
                // empty, which mirrors the NO_VET branch in observeVetState.
                VisitListState.NO_VISIT.ordinal -> {
                    binding.clVisit.visibility = View.VISIBLE
                    if (vetState.value == VetListState.NO_VET.ordinal) {
                        binding.clVisit.visibility = View.GONE
                    }
                }

                VisitListState.HAVE_VISIT.ordinal -> {
                    binding.clVisit.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 打开 Vet 编辑页
     * @param vet Vet 诊所数据
     */
    private fun openVetEditor(vet: Vet) {
        val intent = Intent(this, VetAddOrEditActivity::class.java).apply {
            putExtra("eventType", VetAddOrEditActivity.EVENT_TYPE_EDIT)
            // The Vet object travels as an intent extra, so Vet must be Parcelable or Serializable
            // for this call to compile.
            putExtra("vet", vet)
        }
        vetLauncher.launch(intent)
    }


    /**
     * 初始化 Vet 列表
     * 配置水平滚动、分隔线、点击事件
     */
    private fun initVetList() {
        binding.rvVet.apply {
            layoutManager = LinearLayoutManager(this@VetMainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = vetAdapter
            // Removing first keeps exactly one decoration even if this method runs more than once.
            removeItemDecoration(vetDecoration)
            addItemDecoration(vetDecoration)
        }
        // Only taps on the tv_enter child open the editor, and the position indexes straight into
        // vetAdapter.items.
        vetAdapter.addOnItemChildClickListener(
            R.id.tv_enter
        ) { _, _, position ->
            val vet = vetAdapter.items[position]
            openVetEditor(vet)
        }
    }

    /**
     * 初始化 Visit 列表
     * 配置垂直滚动、分隔线、点击事件
     */
    private fun initVisitList() {
        binding.rvVisit.apply {
            layoutManager = LinearLayoutManager(this@VetMainActivity, LinearLayoutManager.VERTICAL, false)
            // The RecyclerView gets the helper's combined adapter, not visitAdapter, so the footer
            // is part of the list. The decoration therefore reads positions and view types from
            // this combined adapter.
            adapter = emptyStateHelper.adapter
            removeItemDecoration(visitDecoration)
            addItemDecoration(visitDecoration)
        }
        visitAdapter.addOnItemChildClickListener(
            R.id.cl_item
        ) { _, _, position ->
            val visit = visitAdapter.items[position]
            val intent = Intent(this, VisitAddOrEditActivity::class.java).apply {
                putExtra("eventType", VisitAddOrEditActivity.EVENT_EDIT)
                putExtra("visit", visit)
            }
            visitLauncher.launch(intent)
        }
    }

    /**
     * 初始化 Toolbar
     * 配置状态栏、返回按钮
     */
    private fun initToolbar() {
        // The status bar is made transparent with dark icons, and the toolbar is padded so that it
        // sits below it.
        WindowUtils.setStatusBarAlpha(window,0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener {
            finish()
        }

    }

    /**
     * 初始化点击监听
     * 包括：新建、展开态、Visit 添加等
     */
    private fun initClickListeners() {
        val viewsToTrack: Array<View> = arrayOf(binding.clEmptyVet, binding.tvVetAdd, binding.vetExpandLayout.enter, binding.tvVisitAdd)
        // The same debounced handler serves all four views and branches on which one was clicked;
        // both empty-vet and add-vet taps open the editor in add mode.
        ClickUtils.applySingleDebouncing(viewsToTrack)
        {
            when (it) {
                binding.clEmptyVet,
                binding.tvVetAdd -> {
                    val intent = Intent(this, VetAddOrEditActivity::class.java).apply {
                        putExtra("eventType", VetAddOrEditActivity.EVENT_TYPE_ADD)
                    }
                    vetLauncher.launch(intent)
                }

                binding.vetExpandLayout.enter -> {
                    // With no loaded vet the click is ignored instead of opening an editor without
                    // data.
                    val firstVet = viewModel.vetListLiveData.value?.firstOrNull() ?: return@applySingleDebouncing
                    openVetEditor(firstVet)
                }

                binding.tvVisitAdd -> {
                    val intent = Intent(this, VisitAddOrEditActivity::class.java).apply {
                        putExtra("eventType", VisitAddOrEditActivity.EVENT_ADD)
                        // Forwards the petId read in onBeforeBinding, which is 0 when none was
                        // given.
                        putExtra(EXTRA_PET_ID, petId)
                    }
                    visitLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Vet 列表水平间距装饰器
     * 设置列表项左右间距
     */
    class VetHorizontalDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, 
            view: View, 
            parent: RecyclerView, 
            state: RecyclerView.State
        ) {
            // Example with 3 vets: position 0 gets 20dp on the left, positions 1 and 2 get 15dp,
            // and position 2 also gets 20dp on the right as the last item.
            val position = parent.getChildAdapterPosition(view)
            // Taken from the layout manager, so the last-item check uses the adapter's current
            // item count.
            val itemCount = parent.layoutManager?.itemCount ?: 0

            when (position) {
                0 -> outRect.left = SizeUtils.dp2px(HORIZONTAL_EDGE)
                else -> outRect.left = SizeUtils.dp2px(VET_ITEM_SPACING)
            }
            // 设置右侧间距（最后一条添加）
            if (position == itemCount - 1) {
                outRect.right = SizeUtils.dp2px(HORIZONTAL_EDGE)
            }
        }
    }

    /**
     * Visit 列表垂直间距装饰器
     * 设置列表项上间距
     */
    class VisitVerticalDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, 
            view: View, 
            parent: RecyclerView, 
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.layoutManager?.itemCount ?: 0

            // Branches are checked in order, so position 0 always gets 17dp whatever its type.
            // Types 0 and 2 get 15dp and 30dp. Type 1 gets 30dp right after a type 2 item and 15dp
            // otherwise. Any other view type gets no top offset.
            when {
                position == 0 -> {
                    outRect.top = SizeUtils.dp2px(FIRST_VET_TOP)
                }

                parent.adapter?.getItemViewType(position) == 0 -> {
                    outRect.top = SizeUtils.dp2px(VET_ITEM_SPACING)
                }

                parent.adapter?.getItemViewType(position) == 2 -> {
                    outRect.top = SizeUtils.dp2px(VISIT_SECTION_TOP)
                }

                parent.adapter?.getItemViewType(position) == 1 -> {
                    if (parent.adapter?.getItemViewType(position - 1) == 2) {
                        outRect.top = SizeUtils.dp2px(VISIT_SECTION_TOP)
                    } else {
                        outRect.top = SizeUtils.dp2px(VISIT_ITEM_SPACING)
                    }
                }
            }
            // 设置底部间距（最后一条添加）
            if (position == itemCount - 1) {
                // Only the last adapter position, which may be the trailing footer, gets the 20dp
                // bottom inset.
                outRect.bottom = SizeUtils.dp2px(VERTICAL_EDGE)
            }
        }
    }

    /**
     * Built lazily on first access, which happens in initVisitList, so visitAdapter is already
     * configured when it is wrapped.
     */
    private val emptyStateHelper: QuickAdapterHelper by lazy {
        QuickAdapterHelper
            .Builder(visitAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // Loading more always reloads visits. isAllowLoading always returns true.
                    viewModel.loadVisitList()
                }

                override fun onFailRetry() {
                }

                override fun isAllowLoading(): Boolean {
                    return true
                }
            })
            .build()
    }


    override fun getProperties2(): JSONObject {
        // Delegates to ClickEvent's default implementation.
        return ClickEvent.DefaultImpls.getProperties2(this)
    }


    override fun getClickEventName(): String {
        return ClickEvent.DefaultImpls.getClickEventName(this)
    }

    /**
     * Both vet-add entry points report the same "add_vet" element, and the visit list reports
     * "add_visit".
     */
    override fun getElements2(): List<TrackEvent> {
        return listOf(
            binding.tvVetAdd.createElement("add_vet"),
            binding.clEmptyVet.createElement("add_vet"),
            binding.rvVisit.createElement("add_visit")
        )
    }

    override fun getEventName(): String {
        // The same string is returned by getScreenUrl.
        return "vet_main_page"
    }


    override fun getScreenUrl(): String {
        return "vet_main_page"
    }


    override fun getTrackProperties(): JSONObject {
        // The qualified super call chooses PetPageTracker's implementation of this property.
        return super<PetPageTracker>.getTrackProperties()
    }
}
