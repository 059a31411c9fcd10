/*
 * Draws bars over the base chart and lets the user pick one bar by dragging or lifting a finger in
 * the plot. onDraw first copies a selected bar's index into xAxisSelectIndex, then lets the base
 * class draw, then draws each bar and, for the selected bar, a tip box with a leader line and a
 * column of labels. drawBars stores each bar's touch rectangle, and selectBarAt tests touches
 * against the rectangles from the last pass. textPaint and style are shared and rewritten by the
 * measuring and tip steps, so their order matters.
 */
package com.melranix.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.blankj.utilcode.util.ConvertUtils
import vc.ChartStyle
import app.chart.BarData
import app.chart.HighlightItem
import app.chart.LegendItem

class SmartBarView(
    context: Context, attributeSet: AttributeSet? = null
) : SmartBaseChart(context, attributeSet) {
    companion object {
        const val TAG = "SmartBarView"
    }

    private val path = Path()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tipPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tipRect = RectF()

    private var style = ChartStyle()
    val bar = BarData()

    private fun syncXAxisSelection() {
        // If several bars are selected, the last one's index wins; if none is selected or the axis
        // state is off, xAxisSelectIndex keeps its old value.
        bar.bars.forEachIndexed { i, v ->
            if (v.selected && xAxis.state) {
                xAxisSelectIndex = i
            }
        }
    }

    private fun measureLongestLabel(): Float = textPaint.let { paint ->
        paint.textSize = ConvertUtils.sp2px(style.titleSize).toFloat()
        // The fold starts at Float.MIN_VALUE, the smallest positive float, so an empty legend list
        // gives a width of about zero.
        style.legendItems.fold(Float.MIN_VALUE) { longest, item ->
            maxOf(paint.measureText(item.text), longest)
        }
    }

    private fun getLabelLineHeight(): Float = textPaint.let { paint ->
        paint.textSize = ConvertUtils.sp2px(style.titleSize).toFloat()
        // Ascent is negative, so descent minus ascent is the full line height.
        paint.fontMetrics.run { descent - ascent }
    }

    /**
     * Gives the positive distance from a line's top to its baseline, which turns a top position
     * into a drawText baseline.
     */
    private fun getLabelAscent(): Float =
        -textPaint.also { paint -> paint.textSize = ConvertUtils.sp2px(style.titleSize).toFloat() }.fontMetrics.ascent

    /**
     * Only these five fields are copied into the existing style object, so its other fields keep
     * their earlier values.
     */
    private fun applyStyle(newStyle: ChartStyle) {
        style.title = newStyle.title
        style.titleSize = newStyle.titleSize
        style.labelColor = newStyle.labelColor
        style.legendSize = newStyle.legendSize
        style.legendItems = newStyle.legendItems
    }

    private fun drawBars(canvas: Canvas) {
        barPaint.color = bar.color
        bar.bars.forEach { item ->
            val w = ConvertUtils.dp2px(bar.barWidth).toFloat()
            val x = xToPx(item.xValue)
            val y = yToPx(item.yValue)
            val barRect = RectF(x - w / 2, y, x + w / 2, plotBottom)
            // The touch area spans the full plot height, not just the bar itself
            item.rect = RectF(x - w / 2, plotTop, x + w / 2, plotBottom)
            // Path radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top corners are rounded. cornerRadius is used as pixels without dp
            // conversion.
            val radii = floatArrayOf(
                bar.cornerRadius,
                bar.cornerRadius,
                bar.cornerRadius,
                bar.cornerRadius,
                0f, 0f, 0f, 0f
            )

            path.addRoundRect(barRect, radii, Path.Direction.CW)
            canvas.drawPath(path, barPaint)
            // The path is shared by all bars, so without the reset each drawPath would repaint
            // every earlier bar.
            path.reset()

            // The value style is used when present; cardStyle is tried only when value is null.
            if (item.selected) {
                item.value?.let { newValue ->
                    applyStyle(newValue)
                    drawTip(canvas, x, y)
                } ?: item.cardStyle?.let { newCard ->
                    applyChartTip(newCard)
                    drawTip(canvas, chartTip, x, y)
                }
            }
        }
    }

    private fun drawTip(canvas: Canvas, tipX: Float, tipY: Float) {
        drawTipBox(canvas, tipX, tipY)
        drawTipText(canvas)
    }

    private fun drawTipBox(canvas: Canvas, tipX: Float, tipY: Float) {
        // 36dp and 20dp give 18dp side padding and 10dp top and bottom padding, matching
        // drawTipText. For example, 3 labels with 40px lines and 8px spacing give 120 + 16px plus
        // 20dp.
        val width = measureLongestLabel() + ConvertUtils.dp2px(36f).toFloat()
        val labelCount = style.legendItems.size
        val height = getLabelLineHeight() * labelCount +
            (labelCount - 1).coerceAtLeast(0) * chartTip.elementSpacing +
            ConvertUtils.dp2px(20f).toFloat()

        textPaint.color = chartTip.textColor
        tipPaint.color = chartTip.backgroundColor

        // Keep the tip box inside the plot area, centred on the bar where possible
        val padding = chartTip.optionPadding
        // With plot 0..1000, padding 10 and width 200, a tipX of 50 gives -50, which is clamped to
        // 10. A tipX of 950 gives 850, and since 1050 > 990 it becomes 790.
        val left = (tipX - width / 2).let {
            when {
                it < plotLeft + padding -> plotLeft + padding
                it + width > plotRight - padding -> plotRight - padding - width
                else -> it
            }
        }.let { if (it < plotLeft) plotLeft else it }

        tipRect.left = left
        // The box is pinned to the top edge of the view.
        tipRect.top = 0f
        tipRect.right = tipRect.left + width
        tipRect.bottom = 0f + height
        val radius = ConvertUtils.dp2px(chartTip.cornerRadius).toFloat()
        // The leader line is drawn before the box, so the box covers its upper end.
        canvas.drawLine(
            tipX,
            if (chartTip.anchorToBottom) plotBottom else tipY,
            tipX,
            tipRect.centerY(),
            textPaint
        )
        canvas.drawRoundRect(tipRect, radius, radius, tipPaint)
    }

    private fun drawTipText(canvas: Canvas) {
        textPaint.textSize = ConvertUtils.sp2px(style.legendTextSize).toFloat()
        tipPaint.color = style.legendColor
        val labelX = tipRect.left + ConvertUtils.dp2px(18f).toFloat()
        val labelTop = tipRect.top + ConvertUtils.dp2px(10f).toFloat()
        val lineHeight = getLabelLineHeight()
        val firstLabelY = labelTop + getLabelAscent()
        val itemSpacing = chartTip.elementSpacing

        style.legendItems.forEachIndexed { index, legend ->
            drawLegendItem(
                canvas,
                legend,
                labelX,
                firstLabelY + index * lineHeight + index * itemSpacing
            )
        }
    }

    private fun drawLegendItem(canvas: Canvas, legend: LegendItem, labelX: Float, labelY: Float) {
        textPaint.color = legend.color
        textPaint.textSize = ConvertUtils.sp2px(style.titleSize).toFloat()
        canvas.drawText(legend.text, labelX, labelY, textPaint)
    }

    private fun selectBarAt(x: Float, y: Float) {
        // Every bar hit is selected in turn, so the last hit in list order stays selected. A miss
        // leaves the selection unchanged.
        bar.bars.forEachIndexed { _, item ->
            // Widen the hit area by 10px on each side
            val selectRect = RectF(item.rect)
            selectRect.left -= 10f
            selectRect.right += 10f
            if (selectRect.contains(x, y)) {
                selectBar(item)
            }
        }
        invalidate()
    }

    private fun selectBar(target: HighlightItem) {
        bar.bars.forEach { item ->
            item.selected = item === target
        }
    }

    override fun onPlotDrag(x: Float, y: Float) {
        super.onPlotDrag(x, y)
        selectBarAt(x, y)
    }

    override fun onPlotTouchUp(x: Float, y: Float) {
        super.onPlotTouchUp(x, y)
        selectBarAt(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        // This runs before super.onDraw so the index is updated first. Bars are drawn after super,
        // so they sit on top of its output.
        syncXAxisSelection()
        super.onDraw(canvas)
        drawBars(canvas)
    }
}
