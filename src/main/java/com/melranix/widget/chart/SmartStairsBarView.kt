/*
 * Draws each bar of stairsBar as a filled rectangle on one of three steps picked by its style, on
 * top of what the base chart draws. Drawing also stores a full-height hit area for each bar. Drag
 * and touch-up test those areas to select a single bar. The selected bar gets a tip when the group
 * allows highlighting.
 */
package com.melranix.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import app.chart.BarItem
import app.chart.ColumnGroup

class SmartStairsBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SmartBaseChart(context, attributeSet) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val stairsBar = ColumnGroup()

    init {
        initView()
    }

    private fun initView() {

    }

    private fun drawBars(canvas: Canvas) {
        for (bar in stairsBar.bars) {
            // the bar's style picks the step it is drawn on
            val barHeight = when (bar.style) {
                // Style 1 maps to step 1, style 2 to step 2, and any other value to step 3. The
                // step is a y value passed through yToPx.
                1 -> {
                    1f
                }

                2 -> {
                    2f
                }

                else -> {
                    3f
                }
            }
            val barStartX = xToPx(bar.startValue)
            val barEndX = xToPx(bar.endValue)
            val barStartY = yToPx(barHeight)
            // The rectangle starts at the step's y and reaches a third of the plot height further
            // down the screen.
            val barEndY = yToPx(barHeight) + getPlotHeight() / 3
            barPaint.color = bar.color
            val barRect = RectF(barStartX, barStartY, barEndX, barEndY)
            // The hit area spans the bar's x range over the whole plot height. It is only
            // refreshed while drawing, so selection uses the last drawn layout.
            bar.bounds = RectF(barStartX, getPlotTop(), barEndX, getPlotBottom())
            canvas.drawRect(barRect, barPaint)
            if (!bar.isSelected || !stairsBar.hasHighlight()) {
                continue
            }

            // A non-null cardStyle is applied to the tip before drawing, so each selected bar can
            // restyle it.
            bar.cardStyle?.apply { applyChartTip(this) }
            drawTip(canvas, chartTip, barRect.centerX(), barStartY)
        }
    }

    private fun selectBarAt(x: Float, y: Float) {
        stairsBar.bars.forEach { bar ->
            // widen the touch area of each bar horizontally
            val barRect = RectF(bar.bounds).apply {
                // Example: bounds from x 100 to 140 become a hit area from 90 to 150.
                left -= 10
                right += 10
            }
            // Each hit reselects, so where widened areas overlap, the last matching bar in list
            // order stays selected. A miss leaves the current selection unchanged.
            if (barRect.contains(x, y)) {
                deselectOthers(bar)
            }
        }
        invalidate()
    }

    private fun deselectOthers(selected: BarItem) {
        // Comparison is by identity, so only the exact instance passed in stays selected.
        stairsBar.bars.forEach { bar ->
            bar.isSelected = bar === selected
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
        super.onDraw(canvas)
        drawBars(canvas)
    }
}
