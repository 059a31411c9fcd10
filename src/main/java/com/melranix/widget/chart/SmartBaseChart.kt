/*
 * Lays out a chart view as three bands and draws its grid, axis labels, border, axis line and an
 * optional tip box, while routing touches to subclass hooks. onSizeChanged splits the padded area
 * into an upper band, a plot area and a bottom band, and every drawing and touch method reads
 * those shared rectangles. onDraw draws labels and grids, then the border and the x axis line. A
 * subclass calls drawTip to place a line and a rounded box holding title, value and description
 * text. ACTION_DOWN records whether a gesture began in the plot or the bottom band; later events
 * go to onPlotDrag/onPlotTouchUp or to the subclass's GestureDetector, and the parent is kept from
 * intercepting until the finger moves far enough vertically or lifts.
 */
package com.melranix.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.melranix.widget.chart.BaseChartAdjust
import com.melranix.widget.chart.ChartTip
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.R

import kotlin.math.abs
import kotlin.math.max

/**
 * Open so subclasses can override the touch hooks, getGestureDetector and getTipScrollWidth. attrs
 * is kept as a property so initAttrs can read it from the init block.
 */
open class SmartBaseChart(context: Context, val attrs: AttributeSet? = null) : View(context, attrs) {
    companion object {
        private const val TAG = "SmartBaseChart"
        /**
         * Evaluated once when the companion object initializes, so it is a fixed pixel value
         * shared by every instance.
         */
        private val MOVE_THRESHOLD = ConvertUtils.dp2px(50f)

        private const val DEFAULT_PADDING = 0F

        private const val TIP_GAP = 8F
        /**
         * Tip box height as a fraction of upperRect's height, e.g. a 100px upper band gives a
         * 73.6px box.
         */
        private const val TIP_HEIGHT_RATE = 0.736F
        /**
         * Used both as a multiplier for halves and as a divisor: paddingHor / HALF is twice
         * paddingHor, which insets content on both sides.
         */
        private const val HALF = 0.5F

        const val DEFAULT_GRID_COLOR = "#E7E7E7"

        /**
         * Share of the padded height given to the upper band: with 700px between top and bottom
         * padding, plotRect.top moves down by about 200px.
         */
        const val DEFAULT_ADJUST_HEIGHT_RATE = 0.2857F
    }

    /**
     * Set on ACTION_DOWN; updateMoved compares each later event's Y against it, so it only
     * measures vertical travel.
     */
    private var touchDownY = 0f
    private var moved = false

    /**
     * At most one of these flags is set, and only on ACTION_DOWN; they choose which branch handles
     * MOVE and UP and are cleared on DOWN and UP.
     */
    private var isPlotTouched = false
    private var isBottomTouched = false

    /**
     * With null, touches that start in bottomRect are not claimed and fall through to the default
     * View handling; a detector receives the DOWN, MOVE and UP events of such gestures.
     */
    protected open fun getGestureDetector(): GestureDetector? = null

    /**
     * Called for each ACTION_MOVE of a gesture whose DOWN landed in plotRect, with view-local
     * coordinates.
     */
    protected open fun onPlotDrag(x: Float, y: Float) {

    }

    /**
     * Called on ACTION_UP of a plot gesture, before the touch flags are reset.
     */
    protected open fun onPlotTouchUp(x: Float, y: Float) {

    }

    private fun updateMoved(touchDownY: Float, event: MotionEvent?) {
        if (event == null) {
            return
        }
        // Only vertical distance counts. The threshold is ConvertUtils.dp2px(50f).
        moved = (abs(touchDownY - event.y) > MOVE_THRESHOLD)
    }

    /**
     * Draws only the outer border; its color and STROKE style are set once in init.
     */
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both grid paints get their color and dash effect reassigned on each grid pass.
     */
    private val xGridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val yGridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared by axis labels and the tip's connector line, so each drawer sets the size, color or
     * typeface it needs before drawing.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Measures and draws the tip text and fills the tip box; its text size is changed for each
     * text part.
     */
    private val tipPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Written by drawTipBox and read by drawTipText, which is why drawTip draws the box first.
     */
    protected val tipRect = RectF()
    /**
     * plotRect, upperRect and bottomRect are written only in onSizeChanged; until the first size
     * change they are empty.
     */
    protected val plotRect = RectF()

    protected val upperRect = RectF()
    protected val bottomRect = RectF()

    /**
     * 10px dash, 5px gap, phase 5px; shared by both grid paints when dashing is enabled.
     */
    val pathEffects: PathEffect = DashPathEffect(floatArrayOf(10f, 5f), 5f)

    val chartTip = ChartTip()

    /**
     * The setter only invalidates: paddingHor is read at draw time and takes effect at once, but
     * heightRate only moves the bands on the next onSizeChanged. initAttrs writes into the default
     * instance's fields without calling this setter.
     */
    var baseChartAdjust = BaseChartAdjust()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * These objects supply the label lists, value ranges, grid, line and text settings read while
     * drawing.
     */
    var xAxis: BarChart = BarChart()
    var yAxis: LineChart = LineChart()

    /**
     * Pixel values; initAttrs always overwrites all four during construction, using
     * DEFAULT_PADDING when an attribute is absent.
     */
    var charPaddingLeft: Float = 150F
    var charPaddingTop: Float = 140F
    var charPaddingRight: Float = 50F
    var charPaddingBottom: Float = 100F

    /**
     * In NORMAL label alignment, the label at this index is drawn bold in selectTextColor; -1
     * matches no index.
     */
    var xAxisSelectIndex = -1

    /**
     * Runs from init, after the property initializers, so it writes into the chartTip, xAxis,
     * yAxis and baseChartAdjust objects already created above. Dimensions come back in pixels.
     */
    private fun initAttrs() {
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.SmartBaseChart)

        chartTip.paddingHor = ta.getDimension(R.styleable.SmartBaseChart_chart_tip_padding_hor, 0F)
        chartTip.tipBottom = ta.getBoolean(R.styleable.SmartBaseChart_chart_tip_bottom, false)
        chartTip.lineColor = ta.getColor(R.styleable.SmartBaseChart_chart_tip_line_color, Color.BLUE)
        chartTip.textLineHeight = ta.getDimension(R.styleable.SmartBaseChart_chart_tip_text_line_height, 0F)
        chartTip.shapeColor = ta.getColor(R.styleable.SmartBaseChart_chart_tip_shape_color, Color.BLUE)

        xAxis.hasLabel = ta.getBoolean(R.styleable.SmartBaseChart_chart_x_ais_has_label, false)
        xAxis.singleLine = ta.getBoolean(R.styleable.SmartBaseChart_chart_x_ais_single_line, false)
        // nameMode is a bit set read by drawXLabels: bit 2 splits labels on line breaks, bit 4
        // centers the first and last labels; the default 2 enables only splitting.
        xAxis.nameMode = ta.getInt(R.styleable.SmartBaseChart_chart_x_ais_name_mode, 2)

        yAxis.hasLabel = ta.getBoolean(R.styleable.SmartBaseChart_chart_y_ais_has_label, false)

        charPaddingLeft = ta.getDimension(R.styleable.SmartBaseChart_chart_padding_left, DEFAULT_PADDING)
        charPaddingTop = ta.getDimension(R.styleable.SmartBaseChart_chart_padding_top, DEFAULT_PADDING)
        charPaddingRight = ta.getDimension(R.styleable.SmartBaseChart_chart_padding_right, DEFAULT_PADDING)
        charPaddingBottom = ta.getDimension(R.styleable.SmartBaseChart_chart_padding_bottom, DEFAULT_PADDING)

        baseChartAdjust.paddingHor = ta.getDimension(R.styleable.SmartBaseChart_chart_adjust_padding_hor, 0f)
        baseChartAdjust.heightRate = ta.getFloat(R.styleable.SmartBaseChart_chart_adjust_height_rate, DEFAULT_ADJUST_HEIGHT_RATE)

        ta.recycle()
    }

    init {
        initAttrs()
        gridPaint.color = Color.parseColor(DEFAULT_GRID_COLOR)
        gridPaint.style = Paint.Style.STROKE
    }

    /**
     * Returns the wider of the title and the value plus description laid side by side, each
     * measured at its own sp size; e.g. title 120px, value 60px and desc 40px give 120px. Leaves
     * tipPaint at the description size.
     */
    private fun measureTipWidth(chartTip: ChartTip): Float {
        val titleSize = ConvertUtils.sp2px(chartTip.titleSize).toFloat()
        val valueSize = ConvertUtils.sp2px(chartTip.valueSize).toFloat()
        val descSize = ConvertUtils.sp2px(chartTip.descSize).toFloat()

        tipPaint.textSize = titleSize
        val title = tipPaint.measureText(chartTip.title)
        tipPaint.textSize = valueSize
        val value = tipPaint.measureText(chartTip.value)
        tipPaint.textSize = descSize
        val desc = tipPaint.measureText(chartTip.desc)
        val total = value + desc

        return max(title, total)
    }

    /**
     * The title is placed 12dp below the box top, offset by the ascent so its top edge sits there;
     * value and description share a baseline 12dp above the box bottom, with the description
     * starting 20dp plus the measured value width from the box's left edge.
     */
    private fun drawTipText(canvas: Canvas, chartTip: ChartTip) {
        val titleSize = ConvertUtils.sp2px(chartTip.titleSize).toFloat()
        tipPaint.textSize = titleSize
        tipPaint.color = chartTip.titleColor

        val fontMect = textPaint.fontMetrics
        val top1 = -fontMect.ascent
        canvas.drawText(chartTip.title, tipRect.left + ConvertUtils.dp2px(16F), tipRect.top + ConvertUtils.dp2px(12F) + top1, tipPaint)

        val valueSize = ConvertUtils.sp2px(chartTip.valueSize).toFloat()
        tipPaint.textSize = valueSize
        tipPaint.color = chartTip.valueColor
        canvas.drawText(chartTip.value, tipRect.left + ConvertUtils.dp2px(16F), tipRect.bottom - ConvertUtils.dp2px(12F), tipPaint)

        val measureText = textPaint.measureText(chartTip.value)
        val descSize = ConvertUtils.sp2px(chartTip.descSize).toFloat()
        tipPaint.textSize = descSize
        tipPaint.color = chartTip.descColor

        canvas.drawText(chartTip.desc, tipRect.left + ConvertUtils.dp2px(20F) + measureText, tipRect.bottom - ConvertUtils.dp2px(12F), tipPaint)

    }

    /**
     * Draws the connector line in lineColor from the plot bottom (tipBottom) or from nice up to
     * the middle of the upper band, then a box as high as TIP_HEIGHT_RATE of that band and 36dp
     * wider than the measured text. The box is centered on topLineX and clamped: with upperRect
     * spanning 100..500 and width 200, topLineX 150 gives left 50, clamped to 100; topLineX 480
     * gives right 580, shifted so the left is 300.
     */
    private fun drawTipBox(canvas: Canvas, chartTip: ChartTip, topLineX: Float, nice: Float) {
        val width = measureTipWidth(chartTip) + ConvertUtils.dp2px(36F)
        val boxHeight = upperRect.height() * TIP_HEIGHT_RATE
        textPaint.color = chartTip.lineColor

        canvas.drawLine(topLineX, if (chartTip.tipBottom) plotRect.bottom else nice, topLineX, upperRect.top + upperRect.height() / 2f, textPaint)

        // 画一个圆角矩形
        tipPaint.color = chartTip.shapeColor
        var realLeft = topLineX - width / 2F
        if (realLeft < upperRect.left) {
            realLeft = upperRect.left
        } else if (realLeft + width > upperRect.right + getTipScrollWidth()) {
            // 调整
            realLeft = upperRect.right + getTipScrollWidth() - width
        }

        // When the box is wider than the band plus scroll width, the right-edge shift can push it
        // past the left edge; this clamp makes the left edge win, so the box overflows to the
        // right.
        if (realLeft < upperRect.left) {
            realLeft = upperRect.left
        }

        tipRect.left = realLeft
        tipRect.top = upperRect.top
        tipRect.right = tipRect.left + width
        tipRect.bottom = tipRect.top + boxHeight
        val cornerSize = ConvertUtils.dp2px(chartTip.cornerRadius).toFloat()
        canvas.drawRoundRect(tipRect, cornerSize, cornerSize, tipPaint)

    }

    /**
     * nice is the Y where the connector line starts when chartTip.tipBottom is false.
     */
    fun drawTip(canvas: Canvas, chartTip: ChartTip, topLineX: Float, nice: Float) {
        drawTipBox(canvas, chartTip, topLineX, nice)
        drawTipText(canvas, chartTip)
    }


    /**
     * Starting at upperRect.top makes the border enclose the upper band as well as the plot.
     */
    private fun drawPlotBorder(canvas: Canvas) {
        // 外边框从上部区域顶端画到绘图区底部
        canvas.drawRect(plotRect.left, upperRect.top, plotRect.right, plotRect.bottom, gridPaint)
    }

    private fun drawXAxisLine(canvas: Canvas) {
        val startX = plotRect.left
        val lineWidth = xAxis.axisLineWidth
        val endX = plotRect.right
        // Shifting by half the stroke width puts the line's top edge on the plot bottom instead of
        // centering it there.
        val topY = plotRect.bottom + lineWidth / 2F  // 下移线宽的一半
        axisPaint.strokeWidth = lineWidth
        axisPaint.color = xAxis.axisLineColor
        canvas.drawLine(startX, topY, endX, topY, axisPaint)

    }

    /**
     * Maps a value linearly onto the content width: min 0, max 10, value 5, content left 160 and
     * width 400 give 360. Needs xAxis.max to differ from xAxis.min.
     */
    private fun xToPx(x: Float): Float {
        return getContentLeft() + (plotRect.width() - baseChartAdjust.paddingHor / HALF) *
                (x - xAxis.min) / (xAxis.max - xAxis.min)
    }

    /**
     * yAxis.min maps to height - charPaddingBottom, which equals plotRect.bottom, and yAxis.max
     * maps to plotRect.top; e.g. halfway up a 300px plot is 150px above its bottom. Needs
     * yAxis.max to differ from yAxis.min.
     */
    private fun yToPx(y: Float): Float {
        return height - (charPaddingBottom + plotRect.height() *
                (y - yAxis.min) / (yAxis.max - yAxis.min))
    }


    /**
     * Splits the content width into one cell per label and centers the text in its cell: width 400
     * with 4 labels gives 100px cells, so index 1 is centered 150px from content left. Uses
     * whatever size and color drawXAxisLabels set and does not split lines.
     */
    private fun drawCenterXLabel(canvas: Canvas, index: Int, height: Float, text: String) {
        val count = xAxis.labels.size
        if (count <= 0) {
            return
        }
        val span = getContentWidth() / count
        val leftX = getContentLeft() + span * index
        val cellCenterX = leftX + span * HALF

        val y = plotRect.bottom + height + ConvertUtils.dp2px(TIP_GAP)
        val textWidth = textPaint.measureText(text)
        val startX = cellCenterX - textWidth * HALF
        canvas.drawText(text, startX, y, textPaint)
    }

    /**
     * Places labels on cell boundaries at index * xSpace from content left, so the first sits at
     * the left edge and the last at the right edge; returns when there are fewer than two labels.
     * Without nameMode bit 4 the first label starts at its point and the last is right-aligned to
     * content right; all others are centered.
     */
    private fun drawXLabels(canvas: Canvas, xSpace: Float, index: Int, height: Float, text: String) {
        val count = xAxis.labels.size - 1
        if (count <= 0) {
            return
        }
        val centerX = getContentLeft() + (xSpace * index)

        textPaint.textSize = ConvertUtils.dp2px(xAxis.textSize).toFloat()
        textPaint.color = if (index == xAxisSelectIndex) xAxis.selectTextColor else xAxis.textColor
        textPaint.setTypeface(if (index == xAxisSelectIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)

        // nameMode 含 2 时按换行拆成多行显示
        val textSplit = if ((xAxis.nameMode and 2) != 0) text.split("\n") else listOf(text)
        textSplit.forEachIndexed { i, item ->
            var startX = centerX
            // Each split line drops one text height plus 8dp, so line i has its baseline (i + 1)
            // steps below the plot bottom.
            val lineHeight = ConvertUtils.dp2px(TIP_GAP) + height
            val y = plotRect.bottom + lineHeight * (i + 1)
            // nameMode 含 4 时首尾标签也居中对齐
            if (index == 0) {
                if ((xAxis.nameMode and 4) != 0) {
                    val textWidth = textPaint.measureText(item)
                    startX = centerX - textWidth * HALF
                }
            } else if (index == xAxis.labels.size - 1) {
                if ((xAxis.nameMode and 4) == 0) {
                    startX = getContentRight() - textPaint.measureText(item)
                } else {
                    val textWidth = textPaint.measureText(item)
                    startX = centerX - textWidth * HALF
                }
            } else {
                val textWidth = textPaint.measureText(item)
                startX = centerX - textWidth * HALF
            }
            canvas.drawText(item, startX, y, textPaint)
        }
    }


    /**
     * Draws the x grid first; y-axis labels are drawn only from inside drawXGrid, so they appear
     * only when the x grid is enabled and its gridCount is nonzero.
     */
    private fun drawXAxisLabels(canvas: Canvas) {
        val count = xAxis.labels.size - 1
        if (xAxis.gridEnabled) {
            drawXGrid(canvas)
        }

        textPaint.color = xAxis.textColor
        textPaint.textSize = ConvertUtils.dp2px(xAxis.textSize).toFloat()
        // x轴间距
        val xSpace = getContentWidth() / count
        val textSize = textPaint.fontMetrics
        // The ascent as a positive number, used as the label text height.
        val top1 = -textSize.ascent
        xAxis.labels.forEachIndexed { index, item ->
            when (xAxis.labelAlign) {
                AxisBase.LabelAlign.NORMAL -> drawXLabels(canvas, xSpace, index, top1, item)
                AxisBase.LabelAlign.CENTER -> drawCenterXLabel(canvas, index, top1, item)
                else -> {}
            }
        }
    }

    /**
     * gridCount intervals give gridCount + 1 vertical lines: 4 intervals over a 400px plot draw
     * lines every 100px at i = 0..4, each running from the plot bottom up through the upper band.
     */
    private fun drawXGrid(canvas: Canvas) {
        val xAxisCount = xAxis.gridCount
        if (xAxisCount == 0) {
            return
        }
        val xSpace = plotRect.width() / xAxisCount

        when (xAxis.gridDashed) {
            true -> xGridPaint.pathEffect = pathEffects
            else -> xGridPaint.pathEffect = null
        }

        // 竖向的表格线
        for (i in 0..xAxisCount) {
            canvas.drawLine(
                plotRect.left + (xSpace * i),
                plotRect.bottom,
                charPaddingLeft + (xSpace * i),
                upperRect.top,
                xGridPaint.apply {
                    color = xAxis.gridColor
                })
        }
        drawYLabels(canvas)
    }

    private fun drawYAxis(canvas: Canvas) {
        if (yAxis.gridEnabled) {
            drawYGrid(canvas)
        }
    }

    /**
     * Spreads labels evenly over the plot height from the bottom up, so index 0 sits at the plot
     * bottom; 4 labels on a 300px plot are 100px apart. Text starts 8dp right of the plot, and its
     * baseline drops by half the ascent to center it vertically on its level.
     */
    private fun drawYLabels(canvas: Canvas) {
        val count = yAxis.labels.size - 1
        if (count <= 0) {
            return
        }
        textPaint.color = yAxis.textColor
        textPaint.textSize = ConvertUtils.dp2px(yAxis.textSize).toFloat()

        val ySpace =
            plotRect.height() / count
        val textSize = textPaint.fontMetrics
        val top1 = -textSize.ascent
        yAxis.labels.forEachIndexed { index, item ->
            val meet = plotRect.bottom - (index * ySpace)
            canvas.drawText(item, plotRect.right + ConvertUtils.dp2px(8F), meet + top1 * HALF, textPaint)
        }
    }

    /**
     * Spacing covers the plot and upper band together, so the top line reaches upperRect.top: a
     * 300px plot and 100px upper band with 4 intervals draw lines every 100px.
     */
    private fun drawYGrid(canvas: Canvas) {
        val yAxisCount = yAxis.gridCount
        if (yAxisCount == 0) {
            return
        }
        val ySpace = (plotRect.height() + upperRect.height()) / yAxisCount

        when (yAxis.gridDashed) {
            true -> yGridPaint.pathEffect = pathEffects
            else -> yGridPaint.pathEffect = null
        }
        for (i in 0..yAxisCount) {
            val startX = plotRect.left
            val startY = plotRect.bottom - (i * ySpace)
            canvas.drawLine(startX, startY, plotRect.right, startY, yGridPaint.apply {
                color = yAxis.gridColor
            })
        }

    }

    protected fun resetTouchState() {
        isPlotTouched = false
        isBottomTouched = false
        moved = false
    }

    /**
     * Content is the plot inset by paddingHor on each side: a 500px plot with paddingHor 20 gives
     * a 460px content width. getContentLeft matches plotRect.left plus the inset while
     * charPaddingLeft is unchanged since the last size change.
     */
    protected fun getContentLeft() = charPaddingLeft + baseChartAdjust.paddingHor
    protected fun getContentRight() = plotRect.right - baseChartAdjust.paddingHor
    protected fun getContentWidth() = plotRect.width() - baseChartAdjust.paddingHor / HALF

    fun getPlotTop() = plotRect.top

    fun getPlotBottom() = plotRect.bottom

    fun getPlotRight() = plotRect.right

    fun getPlotLeft() = plotRect.left

    fun getCenterX() = (getContentRight() + getContentLeft()) * HALF

    fun getCenterY() = (getPlotBottom() + getPlotTop()) * HALF

    fun getPlotHeight() = plotRect.height()

    /**
     * Extra width the tip box may extend past upperRect.right before drawTipBox shifts it left.
     */
    open fun getTipScrollWidth(): Float = 0F

    /**
     * Copies only the three text fields; colors, sizes and flags keep their own values, and no
     * redraw is requested.
     */
    fun applyChartTip(tip: ChartTip) {
        chartTip.desc = tip.desc
        chartTip.title = tip.title
        chartTip.value = tip.value
    }

    /**
     * Arguments are dp; a null argument leaves that side unchanged.
     */
    fun setPadding(
        paddingLeft: Float? = null,
        paddingTop: Float? = null,
        paddingRight: Float? = null,
        paddingBottom: Float? = null
    ) {
        paddingLeft?.let {
            // Values are passed through ConvertUtils.w, like other sizes here. plotRect is not updated
            // until the next onSizeChanged.
            charPaddingLeft = ConvertUtils.dp2px(it).toFloat()
        }
        paddingTop?.let {
            charPaddingTop = ConvertUtils.dp2px(it).toFloat()
        }
        paddingRight?.let {
            charPaddingRight = ConvertUtils.dp2px(it).toFloat()
        }
        paddingBottom?.let {
            charPaddingBottom = ConvertUtils.dp2px(it).toFloat()
        }
    }

    /**
     * Labels and grids are drawn before the border and axis line, so the latter appear on top.
     */
    override fun onDraw(canvas: Canvas) {

        canvas.save()

        drawXAxisLabels(canvas)

        drawYAxis(canvas)

        // xy都需要显示才进行绘制
        if (xAxis.gridEnabled && yAxis.gridEnabled) {
            // 画外边框
            drawPlotBorder(canvas)
        }

        if (xAxis.axisLineEnabled) {
            drawXAxisLine(canvas)
        }

        canvas.restore()

    }


    /**
     * With h 800, top padding 40 and bottom padding 60, the plot spans 40..740 (700px); a 0.2857
     * height rate moves its top to 240, so the upper band is 40..240 and the bottom band is
     * 740..800.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val mHeight = h.toFloat()
        plotRect.left = charPaddingLeft
        plotRect.top = charPaddingTop
        plotRect.right = w - charPaddingRight
        plotRect.bottom = mHeight - charPaddingBottom
        // Uses the full padded height, so it must follow the assignments of top and bottom.
        plotRect.top += plotRect.height() * baseChartAdjust.heightRate

        // 上部
        upperRect.left = plotRect.left
        upperRect.top = charPaddingTop
        upperRect.right = plotRect.right
        upperRect.bottom = plotRect.top
        // 底部
        bottomRect.left = plotRect.left
        bottomRect.top = plotRect.bottom
        bottomRect.right = plotRect.right
        bottomRect.bottom = mHeight

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        var bottomOnTouchResult: Boolean = false
        // moved is updated before the action is handled, so a MOVE that passes the threshold
        // releases the parent in the same event.
        updateMoved(touchDownY, event)

        // 纵向移动超过阈值后允许父布局拦截事件
        if (moved) {
            parent.requestDisallowInterceptTouchEvent(false)
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                resetTouchState()

                // RectF.contains excludes the bottom edge, so a touch exactly at plotRect.bottom
                // counts as the bottom band.
                if (plotRect.contains(event.x, event.y)) {
                    isPlotTouched = true
                    parent.requestDisallowInterceptTouchEvent(isPlotTouched)
                } else if (bottomRect.contains(event.x, event.y)) {
                    getGestureDetector()?.let { detector ->
                        isBottomTouched = true
                        parent.requestDisallowInterceptTouchEvent(isBottomTouched)
                        // Returns the detector's result directly, skipping the combined result
                        // below.
                        return detector.onTouchEvent(event)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                when {
                    isPlotTouched -> {
                        onPlotDrag(event.x, event.y)
                    }

                    isBottomTouched -> {
                        getGestureDetector()?.let { detector ->
                            return detector.onTouchEvent(event)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isPlotTouched) {
                    onPlotTouchUp(event.x, event.y)
                }
                if (isBottomTouched) {
                    // This is the only place bottomOnTouchResult can become true.
                    bottomOnTouchResult = getGestureDetector()?.onTouchEvent(event) ?: false
                }
                resetTouchState()
                // Always lets the parent intercept again once the finger lifts.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
            }
        }
        return when {
            // bottomOnTouchResult is only set on UP from the bottom band's detector; otherwise the
            // result depends on consumeTouch or the default View handling.
            bottomOnTouchResult || baseChartAdjust.consumeTouch || super.onTouchEvent(event) -> true
            else -> false
        }

    }

}
