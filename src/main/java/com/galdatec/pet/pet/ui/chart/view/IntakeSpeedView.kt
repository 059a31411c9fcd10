package com.galdatec.pet.pet.ui.chart.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import app.chart.CandleEntry
import app.chart.ColumnSeries
import com.blankj.utilcode.util.ConvertUtils
import com.galdatec.pet.widget.chart.PetSmartBaseChart

/**
 * Eating-speed chart: one candle a day or month, from the slowest to the fastest meal, with the
 * speed scale on the left; a touch picks a candle and shows its tip.
 */
class IntakeSpeedView(context: Context, attributeSet: AttributeSet? = null) :
    PetSmartBaseChart(context, attributeSet) {
    private val candlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val axisTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.RIGHT }
    private var yLeftAxisName: List<String> = emptyList()
    private var yLeftAxisUnit = ""
    val candleBar = ColumnSeries()

    fun setYLeftAxisName(names: List<String>) {
        yLeftAxisName = names
    }

    fun setYLeftAxisUnit(unit: String) {
        yLeftAxisUnit = unit
    }

    private fun candleRect(entry: CandleEntry): RectF {
        val half = ConvertUtils.dp2px(candleBar.barWidth) * 0.5f
        val centerX = xToPixel(entry.x)
        return RectF(centerX - half, yToPixel(entry.high), centerX + half, yToPixel(entry.low))
    }

    private fun drawCandles(canvas: Canvas) {
        candlePaint.color = candleBar.color
        borderPaint.color = candleBar.borderColor
        borderPaint.strokeWidth = candleBar.borderWidth
        val radius = ConvertUtils.dp2px(candleBar.cornerRadius).toFloat()
        candleBar.items.forEach { entry ->
            if (entry.high <= 0f) return@forEach
            val rect = candleRect(entry)
            canvas.drawRoundRect(rect, radius, radius, candlePaint)
            canvas.drawRoundRect(rect, radius, radius, borderPaint)
        }
        candleBar.labelStyle?.let { drawAvgLine(canvas, it) }
        selected?.let { entry ->
            entry.cardStyle?.let { tip ->
                copyChartTipSettings(tip)
                drawTip(canvas, chartTip, xToPixel(entry.x), candleRect(entry).top)
            }
        }
    }

    private var selected: CandleEntry? = null

    private fun pick(x: Float) {
        val slop = ConvertUtils.dp2px(candleBar.barWidth).toFloat()
        selected = candleBar.items.minByOrNull { kotlin.math.abs(xToPixel(it.x) - x) }
            ?.takeIf { kotlin.math.abs(xToPixel(it.x) - x) <= slop }
        invalidate()
    }

    override fun onDragMove(x: Float, y: Float) = pick(x)

    override fun onDragEnd(x: Float, y: Float) = pick(x)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCandles(canvas)
        drawLeftAxisNames(canvas, axisTextPaint, yAxis, dataRectF, yLeftAxisName, yLeftAxisUnit)
    }
}
