/*
 * Draws a bar chart on top of the base chart: each bar is a stack of colored segments over a
 * full-height rounded shadow, with y-axis labels, a unit caption and an optional average line.
 * Each draw pass lays out every bar in computeBarRect, which also stores the touch bounds on the
 * slice. It then paints the shadow and the segments, and finally a tip over the first selected
 * bar. Drag moves and drag ends re-run hit testing against those stored bounds, reset the selected
 * flags on colorBar's stops and invalidate, so the new selection shows on the next draw.
 */
package com.galdatec.pet.pet.ui.chart.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import app.chart.GradientSeries
import app.chart.PieSlice
import com.blankj.utilcode.util.ConvertUtils
import com.galdatec.pet.widget.chart.PetSmartBaseChart

/**
 * Bar chart whose bars are stacked from rounded colored segments.
 */

class ChartLayeredView(context: Context, attributeSet: AttributeSet? = null) :
    PetSmartBaseChart(context, attributeSet) {
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Label strings drawn from the bottom of the left axis to the top; with fewer than two, no
     * labels are drawn at all.
     */
    var yLeftAxisName = mutableListOf<String>()
    private var yLeftAxisUnit = ""
    private val path = Path()
    private var shadowColor = 0
    /**
     * Supplies the stops, segment colors, bar width, corner radius, tip flag and average data that
     * drive all drawing here.
     */
    val colorBar = GradientSeries()

    private companion object {
        const val DEFAULT_STROKE_WIDTH = 1f
        // In pixels, not dp: it is added straight to the pixel bounds on each side during hit
        // testing.
        const val TOUCH_SLOP2 = 10f
        const val CORNER_RADIUS = 3f
        const val LABEL_OFFSET_X = 5f
        const val LABEL_OFFSET_Y = 8f
    }

    init {
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.strokeWidth = ConvertUtils.dp2px(DEFAULT_STROKE_WIDTH).toFloat()
        // Right alignment makes each label's x the right edge of its text, so labels end just left
        // of the data area.
        textPaint.textAlign = Paint.Align.RIGHT
    }

    private fun drawBars(canvas: Canvas) {
        colorBar.stops.forEach { slice ->
            val rect = computeBarRect(slice)
            // Must run after computeBarRect, which sets the slice bounds the shadow is drawn into.
            drawBarShadow(canvas, slice)
            drawStackedSegments(canvas, rect, slice)
        }

        // Only the first selected slice gets a tip, anchored at the top of its bar.
        colorBar.stops.firstOrNull { it.selected }?.let { slice ->
            val rect = computeBarRect(slice)
            if (slice.selected && colorBar.showTip) {
                slice.cardStyle?.let { style ->
                    copyChartTipSettings(style)
                    drawTip(canvas, chartTip, xToPixel(slice.x), rect.top)
                }
            }
        }
    }

    private fun computeBarRect(slice: PieSlice): RectF {
        val barWidth = ConvertUtils.dp2px(colorBar.barWidth)
        val centerX = xToPixel(slice.x)
        val barHeight = yToPixel(slice.total)

        // Example: a 12 px bar centered at x 100 spans 94 to 106.
        val left = centerX - barWidth * 0.5f
        val top = barHeight - countZeroOffsets(slice) * ConvertUtils.dp2px(DEFAULT_STROKE_WIDTH)
        val right = centerX + barWidth * 0.5f
        val bottom = dataBottom

        // The stored bounds span the whole data height, so the shadow and the touch area cover the
        // full column even above a short bar.
        slice.bounds = RectF(left, dataTop, right, bottom)
        val resultRect = RectF(left, top, right, bottom)
        // Adding back the same zero-offset amount leaves the returned top at yToPixel(total).
        resultRect.top = top + ConvertUtils.dp2px(DEFAULT_STROKE_WIDTH) * countZeroOffsets(slice)
        return resultRect
    }

    private fun countZeroOffsets(slice: PieSlice) = slice.offsets.filter { 0f == it }.size

    private fun drawStackedSegments(canvas: Canvas, rect: RectF, slice: PieSlice) {
        val emptyStatus = mutableListOf<Boolean>()
        slice.offsets.forEach {
            emptyStatus.add(it == 0f)
        }
        // Color array
        val colorList = colorBar.colors
        val total = slice.total
        var currentOffset = 0f

        // Segments stack from the bottom up in offset order, and each is rect height times offset
        // over total tall. Colors are looked up by the same index, so colors needs an entry for
        // every offset. Example: height 100, total 10 and offsets 4, 0, 6 give a 40 px segment at
        // the bottom, nothing for the zero, then a 60 px segment starting 1 dp above the first.
        slice.offsets.forEachIndexed { index, offset ->
            if (offset > 0f) {
                val segmentRect = RectF(rect)
                barPaint.color = colorList[index]
                // No gap below the first drawn segment
                val extra = if (0f == currentOffset) {
                    0f
                } else {
                    ConvertUtils.dp2px(DEFAULT_STROKE_WIDTH).toFloat()
                }
                segmentRect.bottom = segmentRect.bottom - extra - currentOffset
                segmentRect.top = segmentRect.bottom - (offset / total) * rect.height()

                // Segments under 6 px are grown upward to 6 px so tiny values stay visible, which
                // also pushes later segments up.
                if (segmentRect.height() < 6f) {
                    segmentRect.top -= 6f - segmentRect.height()
                }

                // A segment gets rounded corners on all four corners only when no nonempty segment
                // lies above it; lower segments stay square.
                val aboveEmpty = segmentRadius(index, emptyStatus)
                path.addRoundRect(
                    segmentRect,
                    floatArrayOf(aboveEmpty, aboveEmpty, aboveEmpty, aboveEmpty, aboveEmpty, aboveEmpty, aboveEmpty, aboveEmpty),
                    Path.Direction.CW
                )
                canvas.drawPath(path, barPaint)
                path.reset()
                // This is the distance from the bar bottom to this segment's top, gap included, so
                // the next segment starts above it.
                currentOffset = rect.bottom - segmentRect.top
            }
        }
    }

    private fun segmentRadius(index: Int, emptyStatus: MutableList<Boolean>): Float {
        return if (isSegmentAboveEmpty(index, emptyStatus)) {
            ConvertUtils.dp2px(colorBar.cornerRadius).toFloat()
        } else {
            0f
        }
    }

    private fun isSegmentAboveEmpty(targetIndex: Int, emptyStatus: List<Boolean>): Boolean {
        // The last index, and any index past it, counts as having nothing above it.
        if (targetIndex >= emptyStatus.size - 1) return true
        return (targetIndex + 1 until emptyStatus.size).all { emptyStatus[it] }
    }

    private fun drawBarShadow(canvas: Canvas, slice: PieSlice) {
        shadowPaint.color = shadowColor
        val cornerRadius = ConvertUtils.dp2px(CORNER_RADIUS).toFloat()
        canvas.drawRoundRect(slice.bounds, cornerRadius, cornerRadius, shadowPaint)
    }

    private fun handleTouch(x: Float, y: Float) {

        // Every slice is cleared first, so a touch outside all widened bounds leaves nothing
        // selected. Where widened bounds overlap, the later slice wins, because selectBar clears
        // all the others.
        colorBar.stops.forEach { slice ->
            slice.selected = false
            val touchArea = RectF(slice.bounds).apply {
                left -= TOUCH_SLOP2
                right += TOUCH_SLOP2
            }

            if (touchArea.contains(x, y)) {
                selectBar(slice)
            }
        }
        invalidate()
    }

    private fun selectBar(slice: PieSlice) {
        colorBar.stops.forEach { it.selected = (it == slice) }
    }

    override fun onDragMove(x: Float, y: Float) {
        super.onDragMove(x, y)
        handleTouch(x, y)
    }

    override fun onDragEnd(x: Float, y: Float) {
        super.onDragEnd(x, y)
        handleTouch(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBars(canvas)
        drawYAxisLabels(canvas)
        drawYAxisUnit(canvas)
        // Drawn last, so the average line sits over the bars and labels.
        colorBar.averageData?.let { drawAvgLine(canvas, it) }
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
    }

    fun setYLeftAxisUnit(unit: String) {
        yLeftAxisUnit = unit
    }

    private fun drawYAxisUnit(canvas: Canvas) {
        if (yLeftAxisUnit.isNotEmpty()) {
            textPaint.color = yAxis.textColor
            textPaint.textSize = ConvertUtils.dp2px(yAxis.textSize).toFloat()
            val fontMetrics = textPaint.fontMetrics
            val yir = -fontMetrics.ascent
            val dataRectF = this.dataRectF

            val x = dataRectF.left - ConvertUtils.dp2px(LABEL_OFFSET_X)
            // The baseline sits one ascent plus 8 dp below the data bottom, so the unit appears
            // just under the bottom-left corner of the data area.
            val y = dataRectF.bottom + yir + ConvertUtils.dp2px(LABEL_OFFSET_Y)
            canvas.drawText(yLeftAxisUnit, x, y, textPaint)
        }
    }

    private fun drawYAxisLabels(canvas: Canvas) {
        // Fewer than two names draws nothing.
        if (yLeftAxisName.size - 1 <= 0) return

        textPaint.color = yAxis.textColor
        textPaint.textSize = ConvertUtils.dp2px(yAxis.textSize).toFloat()
        val dataRectF = this.dataRectF
        // Spacing comes from yAxis.labelCount, not from the number of names. Example: a 300 px
        // area with labelCount 4 puts one name every 100 px.
        val yInterval = dataRectF.height() / (yAxis.labelCount - 1)
        val fontMetrics = textPaint.fontMetrics
        val yir = -fontMetrics.ascent
        yLeftAxisName.forEachIndexed { index, name ->
            val y = dataRectF.bottom - index * yInterval
            val x = dataRectF.left - ConvertUtils.dp2px(LABEL_OFFSET_X)
            var yFinal = y
            // The bottom name has its baseline on the line. The top name drops a full ascent so it
            // hangs below the top edge. Middle names drop half an ascent so they center on their
            // lines.
            when (index) {
                0 -> {}
                yLeftAxisName.size - 1 -> {
                    yFinal += yir
                }

                else -> {
                    yFinal += yir * 0.5F
                }
            }
            canvas.drawText(name, x, yFinal, textPaint)
        }
    }
}
