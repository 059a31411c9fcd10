/*
 * Draws a ring or arc as a progress gauge. Attributes are read once in init into fields, and the
 * setters change those fields and then invalidate. onDraw insets the drawing oval by half the
 * stroke width. It then draws the full track, the filled arc scaled by progress over max, and
 * finally a dot at the end of the filled arc. The filled arc is either one plain color or a sweep
 * gradient.
 */
package com.galdatec.pet.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galdatec.pet.widget.R

/**
 * A ring that fills clockwise from startAngle over sweepAngle as progress goes from 0 to max: the
 * track in roundColor, the filled part in roundProgressColor or in the gradient given, and a dot in
 * headColor at its end.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** The progress that fills the whole ring. */
    var max: Int = 1
        set(value) {
            // Kept at 1 or more, so the division in onDraw never divides by zero.
            field = value.coerceAtLeast(1)
            invalidate()
        }

    private var progress = 0f
    private var roundColor = Color.LTGRAY
    private var progressColor = Color.BLUE
    private var headColor = Color.BLUE
    private var roundWidth: Float
    private var startAngle = -90f
    private var sweepAngle = 360f
    private var gradientColors: IntArray? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val headPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val oval = RectF()

    init {
        // The default width is 8 dp converted to pixels, used when roundWidth is not set in XML.
        roundWidth = 8 * resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        roundColor = a.getColor(R.styleable.CircleProgressView_roundColor, roundColor)
        progressColor = a.getColor(R.styleable.CircleProgressView_roundProgressColor, progressColor)
        // Defaults to the progress color already read, so the dot matches the filled arc unless
        // headColor is given.
        headColor = a.getColor(R.styleable.CircleProgressView_headColor, progressColor)
        roundWidth = a.getDimension(R.styleable.CircleProgressView_roundWidth, roundWidth)
        startAngle = a.getFloat(R.styleable.CircleProgressView_startAngle, startAngle)
        sweepAngle = a.getFloat(R.styleable.CircleProgressView_sweepAngle, sweepAngle)
        // Assigned through the setter, so an XML max of 0 or less becomes 1.
        max = a.getInt(R.styleable.CircleProgressView_max, max)
        val round = a.getBoolean(R.styleable.CircleProgressView_strokeCapRound, true)
        a.recycle()
        // The cap applies to the track and the filled arc only; the dot is always a filled circle.
        val cap = if (round) Paint.Cap.ROUND else Paint.Cap.BUTT
        trackPaint.strokeCap = cap
        progressPaint.strokeCap = cap
    }

    /** Sets the progress, kept within 0..max. */
    fun setProgress(value: Float) {
        // With max 100, 150 becomes 100 and -5 becomes 0.
        progress = value.coerceIn(0f, max.toFloat())
        invalidate()
    }

    fun getProgress(): Float = progress

    /**
     * Takes a color resource id, not a color value.
     */
    fun setHeadColor(@ColorRes colorRes: Int) {
        headColor = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    /** Fills the progress with these colors, from its start around the ring. */
    fun setGradientColor(colors: IntArray) {
        // The array is kept as given; an array of one color is drawn as a plain color.
        gradientColors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = roundWidth / 2
        // A stroke is centered on its path, so insetting by half the width keeps it inside the
        // padding; an 8 px stroke in a 200 px view without padding gives an oval from 4 to 196.
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        if (oval.width() <= 0 || oval.height() <= 0) return
        trackPaint.strokeWidth = roundWidth
        trackPaint.color = roundColor
        canvas.drawArc(oval, startAngle, sweepAngle, false, trackPaint)

        // With sweepAngle 360, progress 25 and max 100 this gives 90 degrees; at zero only the
        // track is drawn, with no dot.
        val sweep = sweepAngle * progress / max
        if (sweep <= 0f) return
        progressPaint.strokeWidth = roundWidth
        val colors = gradientColors
        if (colors != null && colors.size >= 2) {
            // SweepGradient starts at 3 o'clock with colors spread over the full circle, so it is
            // rotated by startAngle to begin where the arc begins.
            progressPaint.shader = SweepGradient(oval.centerX(), oval.centerY(), colors, null).also {
                val matrix = android.graphics.Matrix()
                matrix.setRotate(startAngle, oval.centerX(), oval.centerY())
                it.setLocalMatrix(matrix)
            }
        } else {
            progressPaint.shader = null
            // A single color in the gradient array wins over roundProgressColor.
            progressPaint.color = colors?.firstOrNull() ?: progressColor
        }
        canvas.drawArc(oval, startAngle, sweep, false, progressPaint)

        // Angles run clockwise from 3 o'clock, as in drawArc, so startAngle -90 with a sweep of 90
        // puts the dot at the middle of the right edge.
        val end = Math.toRadians((startAngle + sweep).toDouble())
        headPaint.color = headColor
        canvas.drawCircle(
            (oval.centerX() + oval.width() / 2 * Math.cos(end)).toFloat(),
            (oval.centerY() + oval.height() / 2 * Math.sin(end)).toFloat(),
            half, headPaint,
        )
    }
}
