/*
 * Draws a chart of several series as smooth curves, with optional horizontal grid lines and y-axis
 * labels. onDraw first draws the grid, then every series, then the labels. drawLines builds one
 * series at a time in the shared path field. A negative y value breaks a series into separate
 * runs, and drawSegment strokes each run and then clears the path.
 */
package com.galdatec.pet.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PointF
import android.util.AttributeSet
import app.chart.PointBase
import com.blankj.utilcode.util.SizeUtils
import app.chart.LineSeries

/**
 * 多线圆角折线图
 */
class MultiLineChart(
    context: Context,
    attrs: AttributeSet? = null,
) : PetSmartBaseChart(context, attrs) {

    /**
     * Both values are used as dp for the label gap, while CornerPathEffect takes CORNER_RADIUS as
     * raw pixels.
     */
    companion object {
        const val LABEL_MARGIN: Float = 5F
        const val CORNER_RADIUS = 5F
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cornerEffect: PathEffect = CornerPathEffect(CORNER_RADIUS)
    private val lines: MutableList<LineSeries> = mutableListOf()
    /**
     * Read-only view onto the same list that setLineDataList replaces.
     */
    val lineList: List<LineSeries>
        get() = lines
    var yUnit: String = ""
    /**
     * Defaults to false in init, so the grid is drawn only once a caller turns it on.
     */
    var hasHorizontalLine: Boolean

    init {
        needTopFrame = false
        hasHorizontalLine = false
        // Right alignment makes each label end at the x passed to drawText, so labels sit to the
        // left of the chart area.
        textPaint.textAlign = Paint.Align.RIGHT
    }

    /**
     * The old series are cleared before the new ones are copied in, so calling this twice replaces
     * the data rather than adding to it.
     */
    fun setLineDataList(lineData: List<LineSeries>) {
        lines.clear()
        lines.addAll(lineData)
    }

    private fun drawYAxisLabels(canvas: Canvas) {
        // With fewer than two labels, nothing is drawn.
        if (yAxis.labels.size - 1 <= 0) {
            return
        }
        // 设置标签文本样式，用于数值
        textPaint.color = yAxis.textColor
        textPaint.textSize = SizeUtils.dp2px(yAxis.textSize).toFloat()
        // 获取图表矩形区域
        val chartRect = dataRectF
        // 计算纵向间隔
        val labelMaxHeight = chartRect.height() / yAxis.gridCount
        // 计算文本绘制的偏移量
        val fontMetrics = textPaint.fontMetrics
        // Ascent is negative, so this is a positive text height; adding half of it to the baseline
        // roughly centres each label on its grid line.
        val textLinePadding = -fontMetrics.ascent
        // 遍历纵坐标值
        yAxis.labels.forEachIndexed { index, yAxisText ->
            // 计算当前值的纵坐标
            val yText = chartRect.bottom - labelMaxHeight * index
            // 计算当前值的横坐标起始位置
            val xText = chartRect.left - SizeUtils.dp2px(LABEL_MARGIN)
            // 绘制纵坐标值
            var yAxisTextUnit = yAxisText
            // Only the first label gets the unit, and it is the one drawn at chart bottom.
            if (index == 0) {
                yAxisTextUnit += yUnit
            }
            canvas.drawText(
                yAxisTextUnit,
                xText,
                yText + textLinePadding * 0.5F,
                textPaint,
            )
        }
    }

    fun drawSegment(start: PointF?, end: PointF?, lineData: LineSeries, canvas: Canvas) {
        val lineToDraw: LineSeries = lineData
        val paint = Paint()
        paint.pathEffect = cornerEffect //添加圆角效果
        paint.strokeCap = Paint.Cap.ROUND //线两端圆角
        paint.color = lineToDraw.color //颜色
        paint.strokeWidth = SizeUtils.dp2px(lineToDraw.lineWidth).toFloat() //宽度
        // Order matters: drawLines calls this both on a negative point and after the last point,
        // so empty runs reach here with start null.
        if (start == null) {
            // 无数据点，不绘制点或线，直接跳过
            return // 直接返回，不执行任何绘制
        }
        // A run with one valid point has no curve, so a dot is drawn with radius equal to the line
        // width.
        if (end == null) {
            // 只有一个有数据点，绘制单点
            paint.style = Paint.Style.FILL // 设置为填充模式以绘制实心圆
            canvas.drawCircle(start.x, start.y, SizeUtils.dp2px(lineToDraw.lineWidth).toFloat(), paint)
        } else {
            // 两个及以上有数据点，绘制线段
            paint.style = Paint.Style.STROKE // 设置为描边模式
            // Strokes the curve that drawLines built in path, then resets it so the next run
            // starts empty.
            canvas.drawPath(path, paint)
            path.reset()
        }
    }

    fun drawHorizontalGrid(canvas: Canvas) {
        if (yAxis.gridCount == 0) {
            return
        }
        val ySteps = yAxis.gridCount
        val chartRect = dataRectF
        val yStepHeight = chartRect.height() / ySteps
        gridPaint.pathEffect = null
        // The loop covers gridCount + 1 lines, bottom to top: with a height of 200 and gridCount
        // 4, y = bottom, bottom-50, and on up to top.
        for (i in 0..ySteps) {
            val xStart = chartRect.left
            val y = chartRect.bottom - i * yStepHeight
            val xEnd = chartRect.right
            gridPaint.color = yAxis.gridColor
            canvas.drawLine(xStart, y, xEnd, y, gridPaint)
        }
    }

    private val path = Path()
    fun drawLines(canvas: Canvas) {
        lines.forEach { lineData: LineSeries ->
            var previousPoint: PointF? = null
            var startPoint: PointF? = null
            // Example y values 3, 5, -1, 4: the 3–5 curve is drawn at -1, and 4 is then drawn
            // alone as a dot after the loop.
            lineData.points.forEach { dataPoint: PointBase ->

                // 根据数据点出现所跟踪的start和end点位，以及当前绘制点位，依次绘制圆角线路
                if (dataPoint.y < 0) {
                    // 负值断开线路：先绘制已累积的部分，再重新开始
                    drawSegment(startPoint, previousPoint, lineData, canvas)
                    previousPoint = null
                    startPoint = null
                } else {
                    // 转换数据点到屏幕坐标
                    val x = xToPixel(dataPoint.x)
                    val y: Float = yToPixel(dataPoint.y)
                    val currentPoint = PointF(x, y)
                    if (startPoint == null) {
                        // 起点
                        path.moveTo(currentPoint.x, currentPoint.y) // 移动到起点, 起始点
                        startPoint = currentPoint
                    } else {
                        // The second valid point of a run finds previousPoint null, so the start
                        // point serves as its predecessor.
                        if (previousPoint == null) {
                            previousPoint = startPoint
                        }
                        val prevPoint: PointF = previousPoint!!
                        // 创建控制点以绘制贝塞尔曲线
                        val controlPointMid =
                            PointF((prevPoint.x + currentPoint.x) / 2, prevPoint.y)
                        val controlPointCur =
                            PointF((prevPoint.x + currentPoint.x) / 2, currentPoint.y)
                        // 描述三次贝塞尔曲线
                        path.cubicTo(
                            controlPointMid.x,
                            controlPointMid.y,
                            controlPointCur.x,
                            controlPointCur.y,
                            currentPoint.x,
                            currentPoint.y,
                        )
                        previousPoint = currentPoint
                    }
                }
            }
            // Flushes the last run, which no negative point has closed.
            drawSegment(startPoint, previousPoint, lineData, canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制水平网格线
        if (hasHorizontalLine) {
            drawHorizontalGrid(canvas)
        }
        // 绘制折线
        if (lines.isNotEmpty()) {
            drawLines(canvas)
        }
        drawYAxisLabels(canvas)
    }
}
