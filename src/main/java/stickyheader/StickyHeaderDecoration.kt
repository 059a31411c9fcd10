/*
 * Splits RecyclerView rows into sections by the text a subclass returns for each adapter position.
 * It leaves a gap above each section's first row, paints a header into that gap and pins the
 * current section's header at the top of the list. getItemOffsets sizes the gap, measuring a
 * provider's view once to take its height when a provider is set. onDrawOver draws the in-list
 * headers, then the pinned one, shifted upwards as the next section's header comes near. The
 * pinned header is a provider view's drawing cache, or else a band and text drawn with the two
 * paints.
 */
package stickyheader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseIntArray
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.resource.R
import com.blankj.utilcode.util.SizeUtils

abstract class StickyHeaderDecoration(context: Context) : RecyclerView.ItemDecoration() {

    interface HeaderClickListener {
        fun onHeaderClick(position: Int)
    }

    interface HeaderViewProvider {
        fun createHeaderView(position: Int): View
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Once true it stays true, even after reset(), so the height is measured only for the first
     * provider view seen.
     */
    private var headerMeasured = false

    private var clickListener: HeaderClickListener? = null
    private var viewProvider: HeaderViewProvider? = null

    /**
     * Defaults are converted from dp to pixels. headerHeight is replaced by the measured height
     * the first time a provider is present in getItemOffsets.
     */
    private var headerHeight = SizeUtils.dp2px(HEADER_HEIGHT_DP)
    private var textStartPadding = SizeUtils.dp2px(TEXT_START_PADDING_DP)
    private var textVerticalOffset = SizeUtils.dp2px(TEXT_BASELINE_DP)
    private var textSize = 14
    private var textColor: Int = ContextCompat.getColor(context, R.color.galdatec_other_03_b)
    private var backgroundColor: Int = ContextCompat.getColor(context, R.color.galdatec_other_02_a)

    /**
     * Rebuilt on every onDrawOver. It maps the adapter position of each visible section start to
     * that row's top.
     */
    private val headerOffsets = SparseIntArray()
    /**
     * Keyed by adapter position; after a new view is created, it holds only that view.
     */
    private val viewCache = HashMap<Int, View>()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = SizeUtils.sp2px(TEXT_SIZE_DP).toFloat()
        textAlign = Paint.Align.LEFT
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
    }

    // Distance from the vertical centre of the text to its baseline
    private val textBaselineOffset: Float = textPaint.fontMetrics.let { fontMetrics ->
        (-fontMetrics.ascent + fontMetrics.descent) / 2 - fontMetrics.descent
    }

    /**
     * Consecutive positions with equal text form one section, and null means the row gets no gap
     * and no header. It may be called with -1 when a child has no adapter position, and with -2
     * through the previous-row check.
     */
    abstract fun getHeaderText(position: Int): String?

    fun reset() {
        viewCache.clear()
        headerOffsets.clear()
        recyclerView = null
        setClickListener(null)
        setViewProvider(null)
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundPaint.color = color
    }

    /**
     * When a provider is set, this value is overwritten by the first measurement unless that
     * measurement has already happened.
     */
    fun setHeaderHeight(headerHeight: Int) {
        this.headerHeight = headerHeight
    }

    fun setViewProvider(viewProvider: HeaderViewProvider?) {
        this.viewProvider = viewProvider
    }

    fun setClickListener(clickListener: HeaderClickListener?) {
        this.clickListener = clickListener
    }

    fun setTextColor(color: Int) {
        textColor = color
        textPaint.color = color
    }

    fun setTextStartPadding(textStartPadding: Int) {
        this.textStartPadding = textStartPadding
    }

    /**
     * The size goes to the paint as raw pixels, unlike the default, which is converted from sp.
     */
    fun setTextSize(size: Int) {
        textSize = size
        textPaint.textSize = size.toFloat()
    }

    override fun getItemOffsets(
        outRect: Rect,
        itemView: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, itemView, parent, state)
        if (recyclerView == null) recyclerView = parent
        viewProvider?.let {
            // Only the view for position 0 is measured, so every section uses that one height.
            // UNSPECIFIED specs let the view take its own wrap-content height.
            if (!headerMeasured) {
                val headerView = it.createHeaderView(0)
                headerView.measure(
                    makeMeasureSpec(0, UNSPECIFIED),
                    makeMeasureSpec(0, UNSPECIFIED)
                )
                headerHeight = headerView.measuredHeight
                headerMeasured = true
            }
        }
        val position = parent.getChildAdapterPosition(itemView)
        val headerText = getHeaderText(position) ?: return
        // For texts A, A, B at positions 0, 1 and 2, positions 0 and 2 get a top gap of
        // headerHeight and position 1 gets none.
        if (position == 0 || headerText != getHeaderText(position - 1)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)
        if (this.recyclerView == null) this.recyclerView = recyclerView

        headerOffsets.clear()
        val childCount = recyclerView.childCount
        // The horizontal span runs between the list's paddings and is shared by every header drawn
        // in this pass.
        val left = recyclerView.left + recyclerView.paddingLeft
        val right = recyclerView.right - recyclerView.paddingRight
        var translateY = 0
        var headerView: String? = null
        var headerPosition = 0

        (0 until childCount).forEach { index ->
            val child = recyclerView.getChildAt(index)
            val position = recyclerView.getChildAdapterPosition(child)
            val headerData = getHeaderText(position)
            // The top-most attached child decides the pinned section. If its text is null, nothing
            // is pinned (see the return after the loop).
            if (index == 0) {
                headerView = headerData
                headerPosition = position
            }
            headerData ?: return@forEach

            // child.top excludes the decoration gap, so the in-list header fills the band from top
            // - headerHeight to top.
            val top = child.top

            // A section's first row gets its header band here. If that row's top lies in
            // (headerHeight, 2 * headerHeight], for example headerHeight 150 and top 250,
            // translateY becomes 250 - 300 = -50 and the pinned header is drawn 50 px higher.
            if (position == 0 || headerData != getHeaderText(position - 1)) {
                canvas.drawRect(
                    left.toFloat(),
                    (top - headerHeight).toFloat(),
                    right.toFloat(),
                    top.toFloat(),
                    backgroundPaint
                )
                // The text's vertical centre is placed textVerticalOffset above the row's top, and
                // textBaselineOffset moves it down to the baseline.
                canvas.drawText(
                    headerData,
                    left + textStartPadding.toFloat(),
                    top - textVerticalOffset.toFloat() + textBaselineOffset,
                    textPaint
                )

                // The next section's header pushes the pinned header upwards
                if (headerHeight < top && top <= headerHeight * 2) translateY =
                    top - headerHeight * 2

                headerOffsets.put(position, top)
            }
        }

        // Nothing is pinned when there are no children or the top child has no header text.
        headerView ?: return
        // save and restore limit the translation to the pinned header.
        canvas.save()
        canvas.translate(0f, translateY.toFloat())

        viewProvider?.let {
            // Views are cached by adapter position and laid out to the header height. A cached
            // view is reused without being rebuilt; only the latest view is kept.
            val view = viewCache[headerPosition] ?: it.createHeaderView(headerPosition).apply {
                measure(
                    makeMeasureSpec(0, UNSPECIFIED),
                    makeMeasureSpec(0, UNSPECIFIED)
                )
                // The drawing cache provides the bitmap that is drawn below.
                isDrawingCacheEnabled = true
                layout(0, 0, right, headerHeight)
            }.also { view ->
                viewCache.values.forEach { cached -> cached.destroyDrawingCache() }
                viewCache.clear()
                viewCache[headerPosition] = view
            }
            canvas.drawBitmap(view.drawingCache, left.toFloat(), 0f, null)
        } ?: run {
            // Without a provider, the pinned header is drawn like an in-list header whose row top
            // is headerHeight.
            canvas.drawRect(
                left.toFloat(),
                0f,
                right.toFloat(),
                headerHeight.toFloat(),
                backgroundPaint
            )
            canvas.drawText(
                headerView!!,
                left + textStartPadding.toFloat(),
                headerHeight - textVerticalOffset.toFloat() + textBaselineOffset,
                textPaint
            )
        }
        canvas.restore()
    }

    /**
     * Sizes in dp (TEXT_SIZE_DP through sp2px), converted to pixels when the fields and the text
     * paint are initialised.
     */
    companion object {
        const val TEXT_SIZE_DP = 15f
        const val HEADER_HEIGHT_DP = 50f
        const val TEXT_START_PADDING_DP = 44f
        const val TEXT_BASELINE_DP = 20f
    }

}
