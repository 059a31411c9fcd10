/*
 * Draws the shared frame of a chart view: X labels and grid, Y labels and grid, an outer frame,
 * the X axis line, an optional dashed average line, and a tip card with a dashed marker line.
 * onSizeChanged splits the view into three rectangles. showRectF is a top band for the tip,
 * dataRectF is the plotting area, and bottomRectF is the strip below it. Every drawing and
 * hit-test helper reads these rectangles. onTouchEvent sorts each gesture by where it went down.
 * It sends drags in the data area to onDragMove and onDragEnd, and touches in the bottom strip to
 * the subclass's gestureDetector. It also releases the parent's intercept lock once a vertical
 * move passes TOUCH_SLOP. The tip is drawn by drawTip: drawTipBox sets tipRect first, and
 * drawTipText then lays its text out inside it.
 */
package com.galdatec.pet.widget.chart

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
import app.chart.CardStyle
import app.chart.LabelStyle
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.R
import com.melranix.widget.chart.AxisLabels
import com.melranix.widget.chart.BarChart
import com.melranix.widget.chart.LineChart
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

/**
 * Base class for chart views.
 *
 * Provides:
 * 1. Generic Touch Handling
 * 2. Axis Adjustment & Scrolling
 * 3. Drag Event Dispatch
 * 4. Basic Chart Drawing (Grid, Labels)
 */
open class PetSmartBaseChart(
    context: Context,
    val attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        const val TAG = "SmartBaseChart"

        /** 默认通用线条颜色（参考网格/轴线等） */
        const val DEFAULT_LINE_COLOR = "#E7E7E7"

        // 坐标轴文字与边距
        const val LABEL_GAP = 8f

        // 提示框布局

        const val TIP_LINE_SPACING = 20f
        const val DEFAULT_ADJUST_HEIGHT_RATE = 0.16f
        const val DEFAULT_PADDING = 0f

        const val HALF_FACTOR = 0.5f
        /**
         * Vertical distance, converted from 50dp to pixels, beyond which checkVerticalScroll
         * treats a gesture as a vertical scroll meant for the parent.
         */
        val TOUCH_SLOP = ConvertUtils.dp2px(50f)

        // Column separator for mixed layout
        const val LINE_SEPARATOR = "@@"
        /**
         * LINE_SEPARATOR splits chartTip.value into tip lines. A line that contains
         * COLUMN_SEPARATOR is drawn as two columns: the left part after the label width, and the
         * right part aligned to the tip's right edge.
         */
        const val COLUMN_SEPARATOR = "##"

        const val DEFAULT_SPLIT_LIMIT = 6
    }

    /**
     * Y of the last ACTION_DOWN. checkVerticalScroll compares each later event's Y against it.
     */
    @JvmField
    protected var touchStartY = 0f // 记录按下时的 Y 坐标
    @JvmField
    protected var isVerticalScroll = false // 是否正在进行垂直滚动
    /**
     * Set when a gesture starts inside dataRectF. Until ACTION_UP, MOVE events then go to
     * onDragMove.
     */
    @JvmField
    protected var isDataTouched = false // 是否按在图表数据区
    /**
     * Set only when a gesture starts inside bottomRectF and a gestureDetector exists. Later MOVE
     * and UP events are then passed to that detector.
     */
    @JvmField
    protected var isTipTouched = false // 是否按在底部区域
    protected val framePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected val xGridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected val labelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected val tipLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected val xAxisPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected val avgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected val tipPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Written by drawTipBox and read by drawTipText, so the box must be drawn before its text.
     */
    protected val tipRect: RectF = RectF() // tip 绘制区域（逻辑坐标，px）

    protected val dataRectF: RectF = RectF() // 图表数据绘制区域（逻辑坐标，px）

    /**
     * Spans from charPaddingTop down to dataRectF.top once onSizeChanged has taken the tip band
     * off the data area.
     */
    protected val showRectF: RectF = RectF() // 顶部提示框区域（逻辑坐标，px）

    /**
     * Runs from dataRectF.bottom to the bottom of the view. ACTION_DOWN inside it routes the
     * gesture to gestureDetector.
     */
    protected val bottomRectF: RectF = RectF() // 底部区域（逻辑坐标，px）

    protected var needTopFrame = true // 是否绘制顶部边框

    /**
     * Dash of 10px on and 5px off. avgPaint and the X and Y grid paints all share this one
     * instance.
     */
    protected val pathEffects: PathEffect = DashPathEffect(floatArrayOf(10f, 5f), 5f)

    val chartTip: CardStyle = CardStyle()

    /** 调整参数容器 */
    var baseChartAdjust: BaseChartAdjust = BaseChartAdjust()
        set(value) {
            // Swapping the whole container redraws the view. Changing fields of the current
            // container does not, and neither does assigning xAxis or yAxis.
            field = value
            invalidate()
        }

    var xAxis: BarChart = BarChart()

    var yAxis: LineChart = LineChart()


    /**
     * These starting paddings are overwritten in initAttributes, which falls back to 0 when an
     * attribute is missing. They therefore never survive construction.
     */
    protected var charPaddingLeft = 150f
    protected var charPaddingBottom = 100f

    protected var charPaddingRight = 50f
    protected var charPaddingTop = 140f

    /**
     * Index of the highlighted X label. The default -1 matches no index, so no label is
     * highlighted. drawNormalLabels draws the matching label bold and in xAxis.focusColor.
     */
    var xAxisSelectIndex = -1

    init {
        // All property initializers above run before this init block, so chartTip, xAxis, yAxis
        // and baseChartAdjust already exist when the attributes are read into them.
        initAttributes()
        framePaint.color = Color.parseColor(DEFAULT_LINE_COLOR)
        framePaint.style = Paint.Style.STROKE
    }


    /**
     * Adds up the width of each character, each rounded up to a whole pixel. The total can exceed
     * paint.measureText, since rounding is per glyph. For example, widths 5.2 and 6.1 give 6 + 7 =
     * 13. An empty label returns 0.
     */
    protected fun measureTextWidths(paint: Paint, label: String): Int {
        var labelWidths = 0
        if (label.isNotEmpty()) {
            var singleWidth = FloatArray(label.length)
            paint.getTextWidths(label, singleWidth)
            for (width in singleWidth) {
                labelWidths += ceil(width.toDouble()).toInt()
            }
        }
        return labelWidths
    }

    /**
     * X 轴数据值转屏幕 X 坐标（支持平移）
     *
     * @param x 原始 X 值
     * @return 屏幕 X（px）
     */
    protected fun xToPixel(x: Float): Float {
        // Maps xAxis.minValue to contentLeft and xAxis.maxValue to contentLeft + width −
        // 2·adjustPaddingHor, which equals contentRight while dataRectF.left equals
        // charPaddingLeft. Dividing by HALF_FACTOR doubles the horizontal adjustment.
        return (dataRectF.width() - baseChartAdjust.adjustPaddingHor / HALF_FACTOR) *
                (x - xAxis.minValue) / (xAxis.maxValue - xAxis.minValue) + this.contentLeft
    }

    /**
     * Y 轴数据值转屏幕 Y 坐标
     *
     * @param y 原始 Y 值
     * @return 屏幕 Y（px）
     */
    protected fun yToPixel(y: Float): Float {
        // Maps yAxis.minValue to height − charPaddingBottom, which is dataRectF.bottom, and
        // maxValue to dataRectF.top. For example, with height 600, bottom padding 100, data height
        // 400 and range 0..100, a y of 25 lands at 600 − (100 + 100) = 400.
        return height - (dataRectF.height() * (y - yAxis.minValue) / (yAxis.maxValue - yAxis.minValue) + charPaddingBottom)
    }

    /**
     * 绘制居中对齐的 X 轴标签
     */
    protected fun drawCenteredLabel(c: Canvas, i: Int, labelHeightOffset: Float, label: String) {
        // Splits contentWidth into n equal slots and centres each label in its slot. With 4 labels
        // over 400px, centres fall at contentLeft + 50, 150, 250 and 350. Colour and size come
        // from whatever drawXAxisLabels last set on textPaint.
        val n = xAxis.labels.size
        if (n <= 0) return

        val stepX = this.contentWidth / n
        val centerX = this.contentLeft + i * stepX + stepX * HALF_FACTOR
        val y = this.dataBottom + labelHeightOffset + ConvertUtils.dp2px(LABEL_GAP)

        val labelWidth = textPaint.measureText(label)
        val startX = centerX - labelWidth * HALF_FACTOR
        c.drawText(label, startX, y, textPaint)
    }

    /**
     * 绘制普通对齐的 X 轴标签
     */
    protected fun drawNormalLabels(
        c: Canvas, stepX: Float,
        i: Int, labelHeightOffset: Float,
        label: String
    ) {
        // n is the gap count. With fewer than two labels there are no gaps and nothing is drawn,
        // which also skips the infinite stepX that drawXAxisLabels computes for one label.
        val n = xAxis.labels.size - 1
        if (n <= 0) return
        textPaint.textSize = ConvertUtils.dp2px(xAxis.labelSize).toFloat()
        val isSelected = i == xAxisSelectIndex
        textPaint.color = if (isSelected) xAxis.focusColor else xAxis.textColor
        textPaint.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Bit 2 of labelFlags splits a label on newlines, and initAttributes uses 2 as its
        // default. Bit 4 centres the first label on its tick instead of starting it there.
        val labels: List<String> = if (xAxis.labelFlags and 2 != 0) {
            label.split("\n")
        } else listOf(label)

        for ((index, s) in labels.withIndex()) {
            var totalX = this.contentLeft + i * stepX
            // Each extra line of the same label moves down by another (ascent + LABEL_GAP), so the
            // second line sits at twice the offset of the first.
            val labelY = this.dataBottom + (labelHeightOffset + ConvertUtils.dp2px(LABEL_GAP)) * (index + 1)
            when (i) {
                0 -> {
                    if (xAxis.labelFlags and 4 != 0) {
                        totalX -= textPaint.measureText(s) * HALF_FACTOR
                    }
                }

                // The last label is always right-aligned to contentRight so it stays inside the
                // content area, whatever its position along stepX.
                xAxis.labels.size - 1 -> {
                    totalX = this.contentRight - textPaint.measureText(s)
                }
            }
            c.drawText(s, totalX, labelY, textPaint)
        }

    }

    /**
     * 检查是否为垂直滚动
     */
    protected fun checkVerticalScroll(touchStartY: Float, event: MotionEvent?) {
        if (event == null) return
        // Called before the action switch. On ACTION_DOWN it still compares against the previous
        // gesture's start, but resetTouchFlags clears the result straight away.
        val dy = abs(touchStartY - event.y)
        // 如果垂直滚动距离大于阈值,则认为用户想滚动视图
        this.isVerticalScroll = dy > TOUCH_SLOP
    }

    /**
     * 读取自定义属性
     */
    protected fun initAttributes() {
        // The attribute defaults decide the out-of-the-box look: no tip padding, blue tip colours,
        // no axis labels, label mode 2, zero paddings and an adjust height rate of 0.16.
        val mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SmartBaseChart)
        chartTip.padding = mTypedArray.getDimension(R.styleable.SmartBaseChart_chart_tip_padding_hor, 0f)
        chartTip.visible = mTypedArray.getBoolean(R.styleable.SmartBaseChart_chart_tip_bottom, false)
        chartTip.accentColor = mTypedArray.getColor(R.styleable.SmartBaseChart_chart_tip_line_color, Color.BLUE)
        chartTip.strokeWidth = mTypedArray.getDimension(R.styleable.SmartBaseChart_chart_tip_text_line_height, 0f)
        chartTip.backgroundColor = mTypedArray.getColor(R.styleable.SmartBaseChart_chart_tip_shape_color, Color.BLUE)
        xAxis.hasLabel = mTypedArray.getBoolean(R.styleable.SmartBaseChart_chart_x_ais_has_label, false)
        xAxis.singleLine = mTypedArray.getBoolean(R.styleable.SmartBaseChart_chart_x_ais_single_line, false)
        xAxis.labelFlags = mTypedArray.getInt(R.styleable.SmartBaseChart_chart_x_ais_name_mode, 2)
        yAxis.hasLabel = mTypedArray.getBoolean(R.styleable.SmartBaseChart_chart_y_ais_has_label, false)
        charPaddingLeft = mTypedArray.getDimension(R.styleable.SmartBaseChart_chart_padding_left, 0f)
        charPaddingTop = mTypedArray.getDimension(R.styleable.SmartBaseChart_chart_padding_top, 0f)
        charPaddingRight = mTypedArray.getDimension(R.styleable.SmartBaseChart_chart_padding_right, 0f)
        charPaddingBottom = mTypedArray.getDimension(R.styleable.SmartBaseChart_chart_padding_bottom, 0f)
        baseChartAdjust.adjustPaddingHor = mTypedArray.getDimension(R.styleable.SmartBaseChart_chart_adjust_padding_hor, 0f)
        baseChartAdjust.adjustHeightRate = mTypedArray.getFloat(R.styleable.SmartBaseChart_chart_adjust_height_rate, DEFAULT_ADJUST_HEIGHT_RATE)
        // The TypedArray has to be recycled once read. Nothing may read from it after this call.
        mTypedArray.recycle()
    }


    /**
     * Lets a subclass extend the right limit used when clamping the tip box in drawTipBox past
     * showRectF.right.
     */
    protected open fun getExtraTipWidth(): Float {
        return 0f
    }

    /**
     * 计算提示框宽度
     */
    protected fun measureTipWidth(chartTip: CardStyle): Float {
        // The width is the larger of two values: the time text width, and the label width plus the
        // widest value line. Each is measured at its own sp size. tipPaint is left at the value
        // text size afterwards.
        var tipWidth = 0f
        val tipTextSize = ConvertUtils.sp2px(chartTip.timeTextSize).toFloat()
        val labelTextSize = ConvertUtils.sp2px(chartTip.labelSize).toFloat()
        val valueTextSize = ConvertUtils.sp2px(chartTip.valueSize).toFloat()

        tipPaint.textSize = tipTextSize
        tipWidth = tipPaint.measureText(chartTip.timeText)

        tipPaint.textSize = labelTextSize
        var labelW: Float = tipPaint.measureText(chartTip.label)
        tipPaint.textSize = valueTextSize
        // Splitting an empty value still gives one empty element, so first() is safe and the loop
        // just compares the remaining lines.
        val values: List<String> = chartTip.value.split(LINE_SEPARATOR)
        var maxValueW = tipPaint.measureText(values.first())
        for (value in values.drop(1)) {
            maxValueW = max(maxValueW, tipPaint.measureText(value))
        }

        labelW += maxValueW
        tipWidth = max(tipWidth, labelW)
        return tipWidth
    }

    //region --------------------- 基础滑动与绘制 ---------------------

    /**
     * 重置触摸标志位
     */
    protected fun resetTouchFlags() {
        isDataTouched = false
        isTipTouched = false
        isVerticalScroll = false
    }

    /**
     * 设置内边距
     */
    protected fun setPaddings(left: Float?, top: Float?, right: Float?, bottom: Float?) {
        // Values are taken as design units and converted by ConvertUtils.w; null leaves that side
        // unchanged. Takes effect for the data area only at the next onSizeChanged.
        if (left != null) charPaddingLeft = ConvertUtils.dp2px(left).toFloat()
        // Only the fields change here. dataRectF, showRectF and bottomRectF are not rebuilt and
        // nothing is invalidated.
        if (top != null) charPaddingTop = ConvertUtils.dp2px(top).toFloat()
        if (right != null) charPaddingRight = ConvertUtils.dp2px(right).toFloat()
        if (bottom != null) charPaddingBottom = ConvertUtils.dp2px(bottom).toFloat()
    }


    fun updateNeedTopFrame(needTop: Boolean) {
        // Only triggers a redraw. The tip band height that depends on this flag is computed in
        // onSizeChanged, so the data area changes size only at the next size change.
        this.needTopFrame = needTop
        invalidate()
    }

    /**
     * 子类重写: 处理拖动
     */
    protected open fun onDragMove(x: Float, y: Float) {
    }

    /**
     * 子类重写: 处理拖动结束
     */
    protected open fun onDragEnd(x: Float, y: Float) {
    }

    protected val contentCenterX: Float
        get() = (this.contentRight + this.contentLeft) * HALF_FACTOR

    protected val contentCenterY: Float
        get() = (this.dataBottom + this.dataTop) * HALF_FACTOR

    // ---------------------
    // 数据区几何信息辅助
    // ---------------------
    protected val dataHeight: Float
        get() = dataRectF.height()

    protected val dataBottom: Float
        get() = dataRectF.bottom

    protected val contentLeft: Float
        get() = charPaddingLeft + baseChartAdjust.adjustPaddingHor

    protected val contentRight: Float
        get() = dataRectF.right - baseChartAdjust.adjustPaddingHor

    protected val dataTop: Float
        /** 数据区域的上边界（dataRectF.top）。 */

        get() = dataRectF.top

    /**
     * (width − adjust / 0.5 / 1) equals width − 2·adjustPaddingHor. For example, with a 500px
     * width and a 20px adjustment the result is 460.
     */
    protected val contentWidth: Float
        /** 有效绘制宽度（受左右 padding 限制，扣除 baseChartAdjust.adjustPaddingHor * 2）。 */
        get() = dataRectF.width() - baseChartAdjust.adjustPaddingHor / HALF_FACTOR / (HALF_FACTOR * 2)

    protected val dataLeft: Float
        get() = dataRectF.left

    protected val dataRight: Float
        get() = dataRectF.right

    /**
     * 子类重写: 获取 GestureDetector (e.g. for Tip clicks)
     */
    protected open val gestureDetector: GestureDetector?
        get() = null

    // endregion

    /**
     * 同步提示框配置
     */
    protected fun copyChartTipSettings(source: CardStyle) {
        // Copies text and colours only. Text sizes, padding, stroke width and corner radius of the
        // local chartTip stay as they were.
        chartTip.value = source.value
        chartTip.timeText = source.timeText
        chartTip.label = source.label
        chartTip.visible = source.visible
        chartTip.shadowColor = source.shadowColor
        chartTip.labelColor = source.labelColor
        chartTip.backgroundColor = source.backgroundColor
        chartTip.valueColor = source.valueColor
        chartTip.accentColor = source.accentColor
    }

    /**
     * 绘制平均值虚线
     */
    protected fun drawAvgLine(c: Canvas, avgData: LabelStyle) {
        avgPaint.pathEffect = pathEffects
        avgPaint.color = avgData.textColor
        avgPaint.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        // avgData.spacing is used as a Y data value and mapped through yToPixel. The dashed line
        // spans the full data width, not the narrower content width.
        val ye = yToPixel(avgData.spacing)
        c.drawLine(dataLeft, ye, dataRight, ye, avgPaint)
    }

    /**
     * 核心绘制方法
     */
    override fun onDraw(canvas: Canvas) {

        // Order matters. drawXAxisLabels may draw the X grid and Y labels first, then come the Y
        // grid and the frame, and the axis line is drawn last, on top.
        canvas.save()
        //绘制X轴坐标
        drawXAxisLabels(canvas)
        //绘制y轴坐标
        drawYAxisIfEnabled(canvas)
        //Y轴不画线,只画字,x轴画线 就认为不要边框
        if (xAxis.gridEnabled && yAxis.gridEnabled) {
            // The frame is drawn only when both axes have grids. It spans from the top of the tip
            // band to the data bottom.
            drawFrame(canvas)
        }
        //绘制x轴
        if (xAxis.axisLineEnabled) {
            drawXAxisLine(canvas)
        }
        canvas.restore()
    }

    /**
     * View 尺寸变化回调，负责重新计算数据区域
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The data area starts inside the paddings, and then loses a tip band at its top.
        dataRectF.left = charPaddingLeft
        dataRectF.top = charPaddingTop
        dataRectF.right = (w - charPaddingRight)
        dataRectF.bottom = (h - charPaddingBottom)
        val tipHight: Float = if (needTopFrame) {
            // With a top frame the band is fixed at three 20dp text lines plus 3dp. At density 2
            // that is 120 + 6 = 126px.
            ConvertUtils.dp2px(20f).toFloat() * 3 + ConvertUtils.dp2px(3f) // 3 行String 行高 + 边界线宽度
        } else {
            // Otherwise the band is a share of the data height, measured before the shift. For
            // example, 500px × 0.16 = 80px.
            dataRectF.height() * baseChartAdjust.adjustHeightRate
        }

        // After this shift dataRectF.top marks the boundary between showRectF and the plotting
        // area, so both rectangles are derived from it below.
        dataRectF.top += tipHight

        //对于提示框
        showRectF.left = dataRectF.left
        showRectF.top = charPaddingTop
        showRectF.right = dataRectF.right
        showRectF.bottom = dataRectF.top
        //对于点击型 点击提示框区域的时候展示
        bottomRectF.left = dataRectF.left
        bottomRectF.top = dataRectF.bottom
        bottomRectF.right = dataRectF.right
        // The strip reaches the full view height, so it includes the bottom padding where the X
        // labels are drawn.
        bottomRectF.bottom = h.toFloat()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        checkVerticalScroll(touchStartY, event)
        if (isVerticalScroll) {
            // Once a move exceeds TOUCH_SLOP vertically, the parent may intercept again and take
            // over the scroll, even mid-drag.
            parent.requestDisallowInterceptTouchEvent(false)
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                resetTouchFlags()
                if (dataRectF.contains(event.x, event.y)) {
                    isDataTouched = true
                    // Claims the gesture so a scrolling parent does not steal horizontal drags
                    // over the data.
                    parent.requestDisallowInterceptTouchEvent(isDataTouched)
                } else if (bottomRectF.contains(event.x, event.y)) {
                    val detector = gestureDetector
                    if (detector != null) {
                        isTipTouched = true
                        parent.requestDisallowInterceptTouchEvent(isTipTouched)
                        // The detector's own result becomes the return value for DOWN, which
                        // decides whether this view receives the rest of the gesture.
                        return detector.onTouchEvent(event)
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDataTouched) {
                    onDragMove(event.x, event.y)
                } else if (isTipTouched) {
                    gestureDetector?.let { detector ->
                        return detector.onTouchEvent(event)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isDataTouched) {
                    onDragEnd(event.x, event.y)
                }
                if (isTipTouched) {
                    gestureDetector?.onTouchEvent(event)
                }
                // Flags are cleared and the parent lock is released on every UP, so the next
                // gesture starts clean. ACTION_CANCEL falls into the empty branch and does
                // neither.
                resetTouchFlags()
                parent.requestDisallowInterceptTouchEvent(false)
            }

            else -> {}
        }
        // The return value depends on isTouchConsumed of the current adjust container. The default
        // View handling is used when it does not report a consumed touch.
        return if (baseChartAdjust.isTouchConsumed()) true else super.onTouchEvent(event)
    }


    /**
     * 绘制Frame
     */
    protected fun drawFrame(c: Canvas) {
        c.drawRect(dataRectF.left, showRectF.top, dataRectF.right, dataRectF.bottom, framePaint)
    }

    /**
     * 绘制提示框背景及标线
     */
    protected fun drawTipBox(c: Canvas, tip: CardStyle, x: Float, y: Float) {
        // The box is the measured text width plus 36dp, and its height comes from
        // measureTipHeight.
        val tipW: Float = measureTipWidth(tip) + ConvertUtils.dp2px(36f)
        val tipH: Float = measureTipHeight(tip)
        val tipLineColor = tip.accentColor
        tipLinePaint.color = tipLineColor
        // A visible tip's marker runs from the data bottom. Otherwise it starts at the touched y.
        // Either way it ends at the vertical middle of showRectF.
        val tipStopY = if (tip.visible) dataRectF.bottom else y
        var effect = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        tipLinePaint.pathEffect = effect
        tipLinePaint.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        c.drawLine(x, tipStopY, x, showRectF.top + (showRectF.height() / 2), tipLinePaint)
        val tipLeft = x - (tipW / 2)
        val tipRight = showRectF.right + getExtraTipWidth()
        // Keeps the box inside the band. For example, with the band at 0..300, a box width of 100
        // and x = 280, tipLeft is 230. Since 330 > 300, the box starts at 200. A box wider than
        // the band is pinned to the left edge by the max below.
        val startX = if (tipLeft < showRectF.left) {
            showRectF.left
        } else if (tipLeft + tipW > tipRight) {
            tipRight - tipW
        } else tipLeft
        tipPaint.color = tip.backgroundColor
        tipRect.left = max(startX, showRectF.left)
        tipRect.top = showRectF.top
        tipRect.right = tipRect.left + tipW
        tipRect.bottom = tipRect.top + tipH
        val r = ConvertUtils.dp2px(tip.cornerRadius).toFloat()
        c.drawRoundRect(tipRect, r, r, tipPaint)
    }

    /**
     * 提示框绘制
     */
    protected fun drawTip(c: Canvas, chartTip: CardStyle, x: Float, y: Float) {
        drawTipBox(c, chartTip, x, y)
        drawTipText(c, chartTip)
    }

    /**
     * 绘制底部X轴线
     */
    protected fun drawXAxisLine(c: Canvas) {
        val left = dataRectF.left
        val mRight = dataRectF.right
        val y = dataRectF.bottom
        // The line is moved down by half its stroke so it sits just below the data bottom instead
        // of overlapping the plot. A 2px stroke is drawn at bottom + 1.
        val adjust = xAxis.axisStrokeWidth * HALF_FACTOR
        xAxisPaint.strokeWidth = xAxis.axisStrokeWidth
        xAxisPaint.color = xAxis.axisColor
        c.drawLine(left, y + adjust, mRight, y + adjust, xAxisPaint)
    }

    /**
     * 绘制提示文字（多行 / 多列 布局）
     *
     * @param c        画布
     * @param chartTip 提示框配置数据
     */
    protected fun drawTipText(c: Canvas, chartTip: CardStyle) {
        // ---- 第一行：时间 ----
        val tipTextSize = ConvertUtils.sp2px(chartTip.timeTextSize).toFloat()
        val labelTextSize = ConvertUtils.sp2px(chartTip.labelSize).toFloat()
        val valueTextSize = ConvertUtils.sp2px(chartTip.valueSize).toFloat()

        tipPaint.textSize = tipTextSize
        tipPaint.color = chartTip.shadowColor

        // The ascent comes from textPaint, which still holds the last axis label size, not from
        // tipPaint's time size.
        val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        val mTop: Float = -fontMetrics.ascent
        val timeTextWidth: Float = tipPaint.measureText(chartTip.timeText)
        // The time line is centred horizontally in tipRect, with its baseline 14dp plus the ascent
        // below the box top.
        val timeStartPosition: Float = (tipRect.right - tipRect.left - timeTextWidth) / 2 + tipRect.left
        var startY: Float = tipRect.top + ConvertUtils.dp2px(14f).toFloat() + mTop

        c.drawText(chartTip.timeText, timeStartPosition, startY, tipPaint)

        // ---- 第二行：标签 ----
        tipPaint.textSize = labelTextSize
        tipPaint.color = chartTip.labelColor
        var mStartPositionX = tipRect.left + ConvertUtils.dp2px(16f).toFloat()
        // Measured with textPaint, not tipPaint. This width is used below to indent the left
        // column of two-column value lines.
        val labelTextWidth: Float = textPaint.measureText(chartTip.label).toFloat()
        if (chartTip.label.isNotEmpty()) {
            // Each drawn row advances 20dp, so an empty label leaves no gap.
            startY += ConvertUtils.dp2px(20f).toFloat()
            c.drawText(chartTip.label, mStartPositionX, startY, tipPaint)
        }

        // ---- 第三行起：值（支持普通行与列分隔） ----
        tipPaint.textSize = valueTextSize
        tipPaint.color = chartTip.valueColor

        mStartPositionX = tipRect.left + ConvertUtils.dp2px(20f).toFloat() + labelTextWidth
        startY += ConvertUtils.dp2px(20f).toFloat()


        // 按行拆分，支持列分隔
        val lineTxtList: List<String> = chartTip.value.split(LINE_SEPARATOR).map { it }

        lineTxtList.forEachIndexed { i, line ->
            if (!line.contains(COLUMN_SEPARATOR)) {
                // 普通居中行
                val valueTextWidth: Float = tipPaint.measureText(line)
                val centerStartX = (tipRect.right - tipRect.left - valueTextWidth) / 2 + tipRect.left
                // Each line i sits i × 20dp below the first value baseline, matching the
                // 20dp-per-line height that measureTipHeight reserves.
                c.drawText(line, centerStartX, startY + i * ConvertUtils.dp2px(20f).toFloat(), tipPaint)
            } else {
                // 多列行：列分隔符 COLUMN_SEPARATOR
                val parts = line.split(COLUMN_SEPARATOR)
                // The line is known to contain COLUMN_SEPARATOR, so the split has at least two
                // parts. Only the first two are drawn. For example, "Avg##12" draws "Avg" after
                // the label indent and "12" against the right edge.
                val leftText = parts[0]
                val rightText = parts[1]
                val rightStartX = mStartPositionX
                c.drawText(leftText, rightStartX, startY + i * ConvertUtils.dp2px(20f).toFloat(), tipPaint)

                // 右列贴右边框 padding 5dp
                val leftStartX = tipRect.right - ConvertUtils.dp2px(5f).toFloat() - measureTextWidths(tipPaint, rightText)
                c.drawText(rightText, leftStartX, startY + i * ConvertUtils.dp2px(20f).toFloat(), tipPaint)
            }
        }
    }



    /**
     * 绘制X轴标签和网格
     */
    protected fun drawXAxisLabels(c: Canvas) {

        // lastXAxisIndex is the gap count. In NORMAL mode labels are placed at contentLeft +
        // i·gridX. For example, 5 labels over 400px give a gridX of 100.
        val lastXAxisIndex = xAxis.labels.size - 1

        if (xAxis.gridEnabled) {
            // Drawing the X grid also draws the Y labels, so Y labels appear only when the X grid
            // is enabled.
            drawXGridLines(c)
        }

        textPaint.color = xAxis.textColor
        textPaint.textSize = ConvertUtils.dp2px(xAxis.labelSize).toFloat()
        val gridX = this.contentWidth / lastXAxisIndex
        val fontMetrics = textPaint.fontMetrics
        val labelHeightOffset: Float = -fontMetrics.ascent
        xAxis.labels.forEachIndexed { i, label ->
            when (xAxis.labelMode) {
                AxisLabels.LabelMode.NORMAL -> drawNormalLabels(c, gridX, i, labelHeightOffset, label)
                AxisLabels.LabelMode.CENTER -> drawCenteredLabel(c, i, labelHeightOffset, label)
                else -> {}
            }
        }
    }

    /**
     * 绘制X轴网格线
     */
    protected fun drawXGridLines(c: Canvas) {
        val stakeCount: Int = xAxis.gridCount
        if (stakeCount == 0) return
        // Grid lines are spaced over the full dataRectF width, not contentWidth, so they can fall
        // away from label positions when adjustPaddingHor is non-zero.
        val stepX: Float = dataRectF.width() / stakeCount

        if (xAxis.dashedGrid) {
            xGridPaint.pathEffect = pathEffects
        } else {
            xGridPaint.pathEffect = null
        }

        for (i in 0..stakeCount) {
            val startX = dataRectF.left + i * stepX
            val startY = dataRectF.bottom
            // The stop X uses charPaddingLeft and the start uses dataRectF.left. These are equal
            // after onSizeChanged, so each line is vertical. It runs from the data bottom up
            // through the tip band.
            val stopX = charPaddingLeft + i * stepX
            val stopY = showRectF.top
            xGridPaint.color = xAxis.gridColor
            c.drawLine(startX, startY, stopX, stopY, xGridPaint)
        }
        drawYLabels(c)
    }


    /**
     * 绘制Y轴网格线
     */
    protected fun drawYAxisIfEnabled(c: Canvas) {
        if (yAxis.gridEnabled) {
            drawYGridLines(c)
        }
    }

    /**
     * 绘制Y轴刻度标签
     */
    protected fun drawYLabels(c: Canvas) {
        if (yAxis.labels.size <= 0) return
        textPaint.color = yAxis.textColor
        textPaint.textSize = ConvertUtils.dp2px(yAxis.labelSize).toFloat()
        val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        val labelY: Float = -fontMetrics.ascent
        val labels = yAxis.labels
        val stakeCount = yAxis.gridCount
        // Steps cover the data height plus the tip band, so the labels climb from the data bottom
        // to the top of showRectF. Label i sits i steps up, shifted down by half its ascent, to
        // the right of the data area.
        val stepY = (dataRectF.height() + showRectF.height()) / stakeCount

        labels.forEachIndexed { i, label ->
            val labelX = dataRectF.right + ConvertUtils.dp2px(LABEL_GAP).toFloat()
            val labelY = dataRectF.bottom - i * stepY + labelY * HALF_FACTOR
            c.drawText(label, labelX, labelY, textPaint)
        }
    }

    /**
     * 绘制Y轴网格线
     */
    protected fun drawYGridLines(c: Canvas) {
        val stakeCount: Int = yAxis.gridCount
        if (stakeCount == 0) return
        // Uses the same step as drawYLabels, so each horizontal line lines up with a Y label. With
        // gridCount + 1 lines, the top line lands on showRectF.top.
        val stepX: Float = (dataRectF.height() + showRectF.height()) / stakeCount

        if (yAxis.dashedGrid) {
            labelPaint.pathEffect = pathEffects
        } else {
            labelPaint.pathEffect = null
        }

        for (i in 0..stakeCount) {
            val startX = dataRectF.left
            val startY = dataRectF.bottom - i * stepX
            val stopX = dataRectF.right
            val stopY = dataRectF.bottom - i * stepX
            labelPaint.color = yAxis.gridColor
            c.drawLine(startX, startY, stopX, stopY, labelPaint)
        }
    }

    /**
     * 提示框高度
     *
     * 计算规则：基础行 + 可选时间行 + 可选 label 行 + 列表行
     * - 基础行：20dp
     * - 时间行：20dp
     * - label：20dp
     * - 列表行：每行 20dp
     *
     * @param chartTip 提示配置
     * @return 提示框高度（px）
     */
    protected fun measureTipHeight(chartTip: CardStyle): Float {
        // The height is one base line, plus one line each for a non-empty time and label, plus one
        // per value line. For example, with time and label set and value "a@@b", the height is 20
        // × (1 + 1 + 1 + 2) = 100dp.
        val lineTxtList: List<String> = chartTip.value.split(LINE_SEPARATOR)
        val lineHeight = ConvertUtils.dp2px(TIP_LINE_SPACING).toFloat()
        var tipH = lineHeight
        if (chartTip.timeText.isNotEmpty()) tipH += lineHeight
        if (chartTip.label.isNotEmpty()) tipH += lineHeight
        tipH += lineTxtList.size * lineHeight
        return tipH
    }
}
