/*
 * Draws a 270° gradient arc slider whose driving state is `angle`, the sweep in degrees from the
 * arc start. Touches become that angle, `progress` (0–100) is derived from it, and the label maps
 * progress onto 2700–6500 K. onSizeChanged sets the center, radius and arc rectangle that
 * updateThumbBounds and every draw step read, so the knob position is only right after the first
 * size pass. Each frame paints the arc, a shadowed white knob on the arc, a central disc tinted to
 * the arc color at the current angle, and the temperature text.
 */
package com.melranix.widget.color

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.R
import com.melranix.widget.color.unit.ThrottledLiveData
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class VsColorProgressView(context: Context, val attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    private var thumbIcon: Bitmap? = null
    private var centerY = 0f

    /**
     * Reads are computed from angle, not from the backing field: setting 50 gives angle 135, which
     * reads back as 50, and the default angle 200 reads as 74 (200 / 270 ≈ 0.74). Values outside
     * 0..100 are ignored with no change.
     */
    var progress: Int = 0
        get() = (angle / FULL_SWEEP_ANGLE * 100).toInt()
        set(value) {
            if (value !in 0..100) return
            field = value
            angle = value * FULL_SWEEP_ANGLE / 100
            // Before the first layout the geometry is zero, so onSizeChanged repeats this with the
            // stored angle.
            updateThumbBounds(angle)
            invalidate()
        }

    companion object {
        /**
         * Packed as 0xRRGGBB without alpha; updateThumbColor reads only their red, green and blue
         * channels and supplies full alpha itself.
         */
        const val BLUE_TINT_COLOR = 0xb3dbff
        const val PEACH_HEX_COLOR = "#FFC098"
        const val CREAM_COLOR = 0xfff0e9
        const val CREAM_HEX_COLOR = "#FFF0E9"
        const val BLUE_HEX_COLOR = "#B3DBFF"
        const val SHADOW_TRACK_HEX_COLOR = "#88888888"
        const val DEFAULT_RATE = 0.3025f
        const val PEACH_COLOR = 0xffc098

        /**
         * Degrees follow the canvas convention, 0 at three o'clock and growing clockwise, so the
         * arc starts at 135 (lower left), sweeps 270 and ends at 45 (lower right), leaving a gap
         * at the bottom.
         */
        const val FULL_SWEEP_ANGLE = 270f
        const val START_ANGLE = 135f
        const val SNAP_ANGLE = 45f
        const val MIN_TEMPERATURE = 2700
        const val MAX_TEMPERATURE = 6500
        const val TEMPERATURE_UNIT = "K"

        const val TEXT_SIZE_SP = 14f
        const val TEXT_HEX_COLOR = "#99000000"

        const val SHADOW_RADIUS_DP = 6f
        const val SHADOW_HEX_COLOR = "#33333333"
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Converted to pixels once; the thumb radius is also the margin kept on each side of the arc
     * in onSizeChanged.
     */
    private val thumbRadius = ConvertUtils.dp2px(25f).toFloat()
    private val strokeWidth = ConvertUtils.dp2px(44f).toFloat()
    private val glowWidth = ConvertUtils.dp2px(3f).toFloat()
    private val iconSize = ConvertUtils.dp2px(24f)

    private var radius = 0f
    private var arcBounds = RectF()
    private var thumbBounds = RectF()

    private var centerX = 0f

    /**
     * Stays within 0..270, both from the progress setter and from handleTouch.
     */
    private var angle = 200f

    private var thumbColor = Color.RED
    private var glowScale = DEFAULT_RATE


    private var isDragging = false

    var progressLiveDataVs: ThrottledLiveData<Int> = ThrottledLiveData()

    /**
     * -1 means unset; any other value is shown by the next draw only and then cleared.
     */
    private var initColorTemperature: Int = -1

    fun setInitColorTemperature(value: Int) {
        initColorTemperature = value
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 600×800 view with a 75 px thumb radius gives radius (600 − 150) / 2 = 225 and
        // a 450 px square centered in the view.
        radius = (minOf(w, h) - 2 * thumbRadius) / 2f
        arcBounds = RectF(
            (w shr 1).toFloat() - radius,
            (h shr 1).toFloat() - radius,
            2 * radius + ((w shr 1).toFloat() - radius),
            2 * radius + ((h shr 1).toFloat() - radius)
        )
        centerX = (w shr 1).toFloat()
        centerY = (h shr 1).toFloat()
        updateThumbBounds(angle)
    }

    /**
     * Must stay below the property initializers it uses (paints, strokeWidth, iconSize); placed
     * above them it would read them before they are assigned.
     */
    init {
        initPaints()
        readAttributes()
    }

    private fun updateThumbColor(angle: Float) {
        // The sweep is split at 135: the first half blends peach to cream, the second cream to
        // blue, as the arc gradient does. Example: angle 200 takes cream→blue with fraction (200 %
        // 135) / 135 ≈ 0.48.
        val startColor = if (angle <= START_ANGLE) PEACH_COLOR else CREAM_COLOR
        val endColor = if (angle <= START_ANGLE) CREAM_COLOR else BLUE_TINT_COLOR
        val fraction = when (angle) {
            // The modulo gives 0 at exactly 135 and 270, so these are pinned to fraction 1: cream
            // at the midpoint, full blue at the end.
            START_ANGLE, FULL_SWEEP_ANGLE -> 1f
            else -> (angle % START_ANGLE) / START_ANGLE
        }
        val red = Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction
        val green = Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction
        val blue = Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction
        thumbColor = Color.argb(0xff, red.toInt(), green.toInt(), blue.toInt())
    }

    private fun updateThumbBounds(angle: Float) {
        // Places the knob center on the arc's centerline; e.g. angle 0 → 135° (lower left), angle
        // 270 → 405° ≡ 45° (lower right).
        val angleInDegrees = START_ANGLE + angle
        val cx = (width / 2 + arcBounds.width() / 2 * cos(angleInDegrees * Math.PI / 180)).toFloat()
        val cy = (height / 2 + arcBounds.width() / 2 * sin(angleInDegrees * Math.PI / 180)).toFloat()
        val left = cx - thumbRadius
        val top = cy - thumbRadius
        val right = cx + thumbRadius
        val bottom = cy + thumbRadius
        thumbBounds = RectF(left, top, right, bottom)
    }

    private fun drawSweepArc(canvas: Canvas) {
        val startColor = Color.parseColor(PEACH_HEX_COLOR)
        val midColorStart = Color.parseColor(CREAM_HEX_COLOR)
        val midColorEnd = Color.parseColor(BLUE_HEX_COLOR)
        val endColor = Color.parseColor(PEACH_HEX_COLOR)
        // With the canvas rotated by the start angle, the 270° arc covers positions 0 to 0.75:
        // peach at 0, cream at 0.375, blue at 0.75. The stops at 0.8 lie in the undrawn gap.
        val gradient = SweepGradient(
            arcBounds.centerX(),
            arcBounds.centerY(),
            intArrayOf(startColor, midColorStart, midColorEnd, midColorEnd, endColor),
            floatArrayOf(0f, 0.75f / 2, 0.75f, 0.8f, 0.8f)
        )
        canvas.save()
        arcPaint.shader = gradient
        canvas.rotate(START_ANGLE, (width).toFloat() / 2, (height).toFloat() / 2)
        canvas.drawArc(arcBounds, 0f, FULL_SWEEP_ANGLE, false, arcPaint)
        canvas.restore()
    }

    private fun drawTemperatureText(canvas: Canvas) {
        val temperature: Int
        // Example for the derived value: progress 50 → 2700 + 3800 × 50 / 100 = 4600 K, in integer
        // math.
        if (initColorTemperature != -1) {
            temperature = initColorTemperature
            initColorTemperature = -1
        } else {
            temperature = MIN_TEMPERATURE + ((MAX_TEMPERATURE - MIN_TEMPERATURE) * progress / 100)
        }
        val text = "${temperature}$TEMPERATURE_UNIT"
        val textWidth = textPaint.measureText(text)
        val textX = centerX - textWidth / 2
        // fontMetrics.top is negative, so subtracting it lowers the baseline by the font's top
        // extent, putting the text below the ring's center line.
        val textY = centerY + radius - textPaint.fontMetrics.top - strokeWidth / 2
        canvas.drawText(text, textX, textY, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Handled in dispatch, before onTouchEvent; MOVE updates the angle whether or not a drag
        // began here.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                parent.requestDisallowInterceptTouchEvent(isDragging)
                handleTouch(event.x, event.y)
            }

            MotionEvent.ACTION_UP -> {
                // The final progress goes out before the parent is allowed to intercept again.
                progressLiveDataVs.throttleValue(progress, true)
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(isDragging)
            }

            MotionEvent.ACTION_MOVE -> handleTouch(event.x, event.y)
        }
        // After UP the flag is already false, so the UP event itself takes the default dispatch.
        return if (isDragging) true else super.dispatchTouchEvent(event)
    }

    private fun drawThumb(canvas: Canvas) {
        updateThumbColor(angle)
        thumbPaint.color = thumbColor
        // Drawn at the view center, not on the arc; e.g. scale 0.3025 with radius 225 and thumb
        // radius 75 gives a 90.75 px disc inside a glowWidth-wider white blurred ring.
        val glowRadius = glowScale * (radius + thumbRadius)
        canvas.drawCircle(centerX, centerY, glowRadius + glowWidth, glowPaint)
        canvas.drawCircle(centerX, centerY, glowRadius, thumbPaint)

        thumbIcon?.let { bitmap ->
            val cx = centerX - (bitmap.width shr 1)
            val cy = centerY - (bitmap.height shr 1)
            canvas.drawBitmap(bitmap, cx, cy, thumbPaint)
        }
    }

    private fun drawThumbShadow(canvas: Canvas) {
        canvas.save()
        // The knob on the arc is this white circle with shadowPaint's shadow layer, at the bounds
        // from updateThumbBounds.
        canvas.drawCircle(thumbBounds.centerX(), thumbBounds.centerY(), thumbRadius, shadowPaint)
        canvas.restore()
    }

    private fun readAttributes() {
        // Without attributes no icon is loaded and drawThumb skips it; the drawable is rasterized
        // at iconSize square.
        attributeSet?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VsColorProgressView)
            thumbIcon = typedArray.getDrawable(R.styleable.VsColorProgressView_vs_color_temp_icon)?.toBitmap(iconSize, iconSize)
            typedArray.recycle()
        }
    }

    private fun initPaints() {
        arcPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@VsColorProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND

        }
        trackPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@VsColorProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor(SHADOW_TRACK_HEX_COLOR)
        }
        glowPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            // SOLID keeps the circle opaque and adds a 20 px soft edge outside it.
            maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.SOLID)
        }
        thumbPaint.apply {
            style = Paint.Style.FILL
        }
        textPaint.apply {
            textSize = ConvertUtils.sp2px(TEXT_SIZE_SP).toFloat()
            color = Color.parseColor(TEXT_HEX_COLOR)
        }
        shadowPaint.apply {
            color = Color.WHITE
            setShadowLayer(
                ConvertUtils.dp2px(SHADOW_RADIUS_DP).toFloat(), 0f, ConvertUtils.dp2px(1f).toFloat(), Color.parseColor(SHADOW_HEX_COLOR)
            )
        }
    }

    private fun handleTouch(x: Float, y: Float) {
        val deltaX = x - (width shr 1)
        val deltaY = y - (height shr 1)
        // With screen y pointing down, atan2 gives degrees in (−180, 180] clockwise from three
        // o'clock; the next line maps them to [0, 360).
        var touchAngle = (atan2(deltaY, deltaX) * 180 / Math.PI).toFloat()

        touchAngle = (touchAngle + 360f) % 360f
        // An exact 90 is equidistant from both ends and snaps to START_ANGLE.
        if (touchAngle in SNAP_ANGLE..START_ANGLE) {
            // 触摸角度落在45~135范围内时吸附到最近的端点
            touchAngle = if (abs(touchAngle - START_ANGLE) > abs(touchAngle - SNAP_ANGLE)) SNAP_ANGLE else START_ANGLE
        }

        // Shifts so the arc start is 0: touch at 0° gives 225 (progress 83), 45° gives 270 (100),
        // 180° gives 45 (16).
        angle = (touchAngle - START_ANGLE + 360f) % 360f
        updateThumbBounds(angle)
        progressLiveDataVs.postValue(progress)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw order sets stacking: the knob shadow over the arc, the central disc over both, then
        // the text.
        drawSweepArc(canvas)
        drawThumbShadow(canvas)
        drawThumb(canvas)
        drawTemperatureText(canvas)
    }

}
