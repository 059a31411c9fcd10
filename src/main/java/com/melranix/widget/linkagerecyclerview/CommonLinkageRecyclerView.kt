/*
 * A RelativeLayout that inflates a two-list layout and links a primary title list to a secondary
 * list of sections. setLinkageData stores the data, builds both adapters, records enabled section
 * indices and attaches a scroll listener to the secondary list. Scrolling the secondary list
 * selects the primary item whose title equals the first visible section's primary title. Clicking
 * a primary item scrolls the secondary list to the same adapter position and sets skipPrimarySync,
 * which stops the scroll listener from changing the primary selection until it matches again.
 * Adapters stay null until setLinkageData runs, so the other setters have no effect on them before
 * that.
 */
package com.melranix.widget.linkagerecyclerview

import adapter.PrimaryLinkageAdapter
import adapter.SecondaryGroupAdapter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.ItemContainer
import app.menu.MenuSection
import com.melranix.widget.R
import contract.ILinkagePrimaryAdapterConfig
import contract.ILinkageSecondaryAdapterConfig
import app.widget.holder.PlainViewHolder
import app.recyclerview.SmoothScrollHelper

class CommonLinkageRecyclerView<P : ItemContainer.Item, T : MenuSection.MenuItem2> : RelativeLayout {
    /**
     * Set by the constructors before the lazy view is first read, because inflation and both
     * layout managers use it.
     */
    private var context: Context? = null
    private var linkageLayout: LinearLayout? = null
    var primaryAdapter: PrimaryLinkageAdapter<*>? = null
        private set
    var secondaryGroupAdapter: SecondaryGroupAdapter<T>? = null
        private set

    private var initialized = false
    private var linkageItems: ArrayList<MenuSection<T>>? = null
    private var currentGroupPosition = 0
    private var selectedGroupName: String? = null
    /**
     * While true, the scroll listener leaves the primary selection alone. It is cleared once the
     * primary selection equals the index of the title it matched.
     */
    private var skipPrimarySync: Boolean = false
    private var scrollSmoothly = true

    /**
     * Indices into linkageItems of the sections whose isEnabled() is true, rebuilt on every
     * setLinkageData call.
     */
    val headerPositions: MutableList<Int> = ArrayList()
    private val secondaryTitles = ArrayList<String>()
    private var primaryTitles = ArrayList<ItemContainer.Item>()

    /**
     * Inflating with this as root attaches the layout to this view and returns this view, so the
     * lookups below search its inflated children. Inflation happens on first access, which the
     * constructors trigger.
     */
    private val view: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_linkage_view, this)
    }

    private val rvPrimary: RecyclerView by lazy {
        view.findViewById<View>(R.id.rv_primary) as RecyclerView
    }

    private val rvSecondary: RecyclerView by lazy {
        view.findViewById<View>(R.id.rv_secondary) as RecyclerView
    }

    /**
     * This same instance is set on rvSecondary and queried by the scroll listener, so the first
     * visible position it reports refers to the secondary list.
     */
    private val secondaryLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, VERTICAL, false)
    }

    private val primaryLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    constructor(context: Context?) : super(context) {
        this.context = context
        linkageLayout = view.findViewById<View>(R.id.linkage_layout) as LinearLayout
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLinkageLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLinkageLayout(context, attrs)
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10.3 dp at
     * density 2.0 gives 20.6 + 0.5 = 21.1, then 21.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * linkageItems must be assigned before setupAdapters, because setupAdapters passes it to the
     * secondary adapter with a non-null assertion.
     */
    fun setLinkageData(primaryTitleNames: ArrayList<ItemContainer.Item>, secondaryTitleNames: List<String>, linkageItems: ArrayList<MenuSection<T>>, primaryAdapterConfig: ILinkagePrimaryAdapterConfig<*>, secondaryAdapterConfig: ILinkageSecondaryAdapterConfig<*>) {
        this.linkageItems = linkageItems
        this.primaryTitles = primaryTitleNames
        setupAdapters(primaryAdapterConfig, secondaryAdapterConfig)

        // For example, sections [enabled, disabled, enabled] give header positions [0, 2].
        headerPositions.clear()
        this.linkageItems?.let {
            for (i in it.indices) {
                if (it[i].isEnabled()) {
                    headerPositions.add(i)
                }
            }
        }

        secondaryGroupAdapter?.setTitles(secondaryTitleNames)

        // Track scroll position and update primary selection
        attachScrollListener()
    }

    fun attachScrollListener() {
        rvSecondary.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val position = secondaryLayoutManager.findFirstVisibleItemPosition()
                secondaryLayoutManager.findFirstCompletelyVisibleItemPosition()

                var shouldUpdate = false
                // The adapter's items are cast to a section list; position indexes that list
                // below.
                val items = secondaryGroupAdapter?.getItems() as ArrayList<MenuSection<T>>
                // Reacts only when the first visible position changes and is not NO_POSITION (-1).
                // That position indexes the adapter's sections, and that section's primary
                // title becomes the candidate group.
                if (!(currentGroupPosition == position || position < 0)) {
                    currentGroupPosition = position
                    val groupName = items[currentGroupPosition].getPrimaryTitle()
                    // Consecutive sections sharing one primary title do not reselect it: if
                    // positions 3 and 4 both have title "A", reaching 4 leaves shouldUpdate false.
                    if (!TextUtils.isEmpty(selectedGroupName) && selectedGroupName == groupName) {
                        shouldUpdate = false
                    } else {
                        selectedGroupName = groupName
                        shouldUpdate = true
                    }
                }

                if (shouldUpdate) {
                    val primaryTitleNames = primaryAdapter?.getTitles()
                    // Every primary title equal to selectedGroupName is handled, not only the
                    // first.
                    primaryTitleNames?.let {
                        for (i in it.indices) {
                            if (it[i] == selectedGroupName) {
                                // After a primary click, scroll events only check whether the
                                // primary selection already equals this index; when it does,
                                // normal syncing resumes on later updates.
                                if (skipPrimarySync) {
                                    if (primaryAdapter != null && primaryAdapter!!.getSelectedPosition() == i) {
                                        skipPrimarySync = false
                                    }
                                } else {
                                    primaryAdapter?.setSelectedPosition(i)
                                    SmoothScrollHelper.smoothScrollToPosition(rvPrimary, 1, i)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    fun setupAdapters(primaryAdapterConfig: ILinkagePrimaryAdapterConfig<*>,
                      secondaryAdapterConfig: ILinkageSecondaryAdapterConfig<*>) {

        // The click listener scrolls the secondary list to the clicked adapter position, selects
        // that primary item and sets skipPrimarySync so the scroll it starts does not reselect
        // primary items along the way.
        primaryAdapter = PrimaryLinkageAdapter(primaryTitles, primaryAdapterConfig as ILinkagePrimaryAdapterConfig<ItemContainer.Item>, object : PrimaryLinkageAdapter.OnPrimaryItemClickListener {
            override fun onItemClick(holder: PlainViewHolder, item: ItemContainer.Item?) {
                SmoothScrollHelper.smoothScrollToPosition(rvSecondary, RecyclerView.NO_POSITION, holder.getAdapterPosition())
                primaryAdapter!!.setSelectedPosition(holder.getAdapterPosition())
                skipPrimarySync = true
            }

        })


        rvPrimary.apply {
            layoutManager = primaryLayoutManager
            adapter = primaryAdapter
        }

        // The non-null assertion throws if linkageItems has not been assigned first.
        secondaryGroupAdapter = SecondaryGroupAdapter<T>(secondaryTitles, secondaryAdapterConfig as ILinkageSecondaryAdapterConfig<MenuSection.MenuItem2>).apply {
            setItems(linkageItems!!)
        }
        applySecondaryLayoutManager()
        rvSecondary.adapter = secondaryGroupAdapter
    }

    /**
     * The context is stored before view is touched, since the lazy inflation reads it.
     */
    fun initLinkageLayout(context: Context, attrs: AttributeSet) {
        this.context = context
        linkageLayout = view.findViewById<View>(R.id.linkage_layout) as LinearLayout
    }

    fun applySecondaryLayoutManager() {
        rvSecondary.apply {
            layoutManager = secondaryLayoutManager
        }
    }

    fun updateSecondaryItems(item: ArrayList<MenuSection<T>>) {
        secondaryGroupAdapter?.setItems(item)
    }

    fun isScrollSmoothly(): Boolean {
        return scrollSmoothly
    }

    fun setScrollSmoothly(scrollSmoothly: Boolean) {
        this.scrollSmoothly = scrollSmoothly
    }

    /**
     * The adapter's mode changes first; the layout manager is then reassigned and a layout
     * requested so the list is laid out again.
     */
    fun setGridMode(gridMode: Boolean) {
        secondaryGroupAdapter?.setGridMode(gridMode)
        applySecondaryLayoutManager()
        rvSecondary.requestLayout()
    }

    /**
     * Reassigning layoutParams makes the new height take effect; linkageLayout is set by every
     * constructor.
     */
    fun setLayoutHeight(dp: Float) {
        linkageLayout!!.layoutParams.apply {
            height = dpToPx(getContext(), dp)
        }.also {
            linkageLayout!!.layoutParams = it
        }
    }

    /**
     * The primary list gets a fixed pixel width, e.g. 80 dp at density 3.0 becomes 240 px; the
     * secondary list is set to MATCH_PARENT.
     */
    fun setPrimaryWidget(dp: Float) {
        rvPrimary.layoutParams.apply {
            width = dpToPx(getContext(), dp)
        }.also {
            rvPrimary.layoutParams = it
        }
        rvSecondary.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            rvSecondary.layoutParams = it
        }
    }

    fun setRvPrimaryBackground(resId: Int) {
        rvPrimary.setBackgroundResource(resId)
    }


    fun setRvSecondaryBackground(resId: Int) {
        rvSecondary.setBackgroundResource(resId)
    }


    /**
     * VERTICAL is the orientation used for the secondary layout manager.
     */
    companion object {
        const val VERTICAL = RecyclerView.VERTICAL
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val HALF_RATIO = 0.5F
    }
}
