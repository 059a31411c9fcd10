package com.galdatec.pet.pet.ui.chart.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.chart.AxisLabels

/**
 * Draws the scale names left of the data area, bottom to top over labelCount - 1 steps, and the
 * unit under the lowest one.
 */
internal fun drawLeftAxisNames(
    canvas: Canvas, paint: Paint, axis: AxisLabels, area: RectF, names: List<String>, unit: String
) {
    paint.color = axis.textColor
    paint.textSize = ConvertUtils.dp2px(axis.labelSize).toFloat()
    val x = area.left - ConvertUtils.dp2px(5f)
    val ascent = -paint.fontMetrics.ascent
    if (names.size > 1 && axis.labelCount > 1) {
        val step = area.height() / (axis.labelCount - 1)
        names.forEachIndexed { index, name ->
            canvas.drawText(name, x, area.bottom - index * step + ascent * 0.5f, paint)
        }
    }
    if (unit.isNotEmpty()) {
        canvas.drawText(unit, x, area.bottom + ascent + ConvertUtils.dp2px(8f), paint)
    }
}
