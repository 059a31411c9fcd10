/*
 * Draws an HSV picker: a hue ring, a white radial overlay that lowers saturation toward the ring's
 * inner edge, a center disc in the chosen color and a draggable knob. Touches on the ring or the
 * knob become hue from their angle and saturation from their distance across the band between
 * innerRadius and outerRadius, with value 1, and the knob is clamped to that band. Setting color
 * or calling setHsv runs the reverse mapping to a knob position. onSizeChanged must run first: it
 * sizes the radii, builds the center-dependent shaders and re-places the knob for the stored
 * color. Drag results go to hsvLiveDataVs, the release to actionUp or a forced value.
 */
package com.melranix.widget.color

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.R
import com.melranix.widget.color.unit.ThrottledLiveData
import com.melranix.common.framework.mvvm.SingleLiveEvent
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class VsColorWheelView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {
    private val ringPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wheelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tipGlowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var outerRadius = 0f
    private var innerRadius = 0f

    private var ringStrokeWidth = 0f

    /**
     * Pixel Ints; twice their sum is subtracted in onSizeChanged so the knob and its halo fit at
     * the outer edge.
     */
    private val tipHaloWidth = ConvertUtils.dp2px(3f)
    private val tipRadius = ConvertUtils.dp2px(15f)
    private val iconSize = ConvertUtils.dp2px(24f)
    private val tipCenter = PointF()
    private val tipBounds = RectF()
    private var centerX = 0f
    private var centerY = 0f
    private var isTracking = false
    private var iconBitmap: Bitmap? = null
    private val outerBounds = RectF()
    private val innerBounds = RectF()

    /**
     * Also replaces currentHsv and selectedColor; before layout the radii are 0, which is why
     * onSizeChanged re-applies the stored color.
     */
    var color: Int = Color.RED
        set(value) {
            field = value
            moveTipToColor(value)
        }
    private var middleRate = DEFAULT_MIDDLE_RATE
    private var tipRate = DEFAULT_TIP_RATE
    private var innerRate = DEFAULT_INNER_RATE

    /**
     * Percent opacity of the center disc: 100 → 255, 40 → 102.
     */
    var tipAlpha: Int = 100
        set(value) {
            field = value
            invalidate()
        }
    private var selectedColor = Color.RED
    //h,s,v
    private var currentHsv: FloatArray = FloatArray(3)
    /**
     * Returns the current array itself; every touch and every color change builds a new array, so
     * arrays already handed out are not altered later.
     */
    val hsv: FloatArray
        get() = currentHsv
    var hsvLiveDataVs: ThrottledLiveData<FloatArray> = ThrottledLiveData()
    val actionUp = SingleLiveEvent<FloatArray>()

    private var savedHsv: FloatArray = floatArrayOf(0f, 1f, 1f)

    fun setHsv(hsv: FloatArray) {
        // Value is forced to 1; the color setter then swaps currentHsv for the HSV read back from
        // the converted color. Needs at least two elements.
        savedHsv = floatArrayOf(hsv[0], hsv[1], 1f)
        currentHsv = savedHsv
        color = Color.HSVToColor(savedHsv)
    }

    companion object {
        const val DEFAULT_TIP_RATE = 0.3025f
        const val DEFAULT_MIDDLE_RATE = 0.5042f
        const val DEFAULT_INNER_RATE = 1f
        const val DEFAULT_FLAG = 1
    }

    init {
        // A non-default inner rate scales the middle rate by (innerRate + 1), e.g. 0.5042 with
        // innerRate 0.2 becomes about 0.605, widening the inner circle.
        context.obtainStyledAttributes(attributeSet, R.styleable.VsColorWheelView).run {
            iconBitmap = getDrawable(R.styleable.VsColorWheelView_vs_color_wheel_icon)?.toBitmap(iconSize, iconSize)
            tipRate = getFloat(R.styleable.VsColorWheelView_vs_color_tip_rate, DEFAULT_TIP_RATE)
            innerRate = getFloat(R.styleable.VsColorWheelView_vs_color_inner_rate, DEFAULT_INNER_RATE)
            var middleRate = getFloat(R.styleable.VsColorWheelView_vs_color_middle_rate, DEFAULT_MIDDLE_RATE)
            if (innerRate != DEFAULT_INNER_RATE) {
                // 支持三分区颜色渐变
                middleRate *= innerRate + 1
            }
            this@VsColorWheelView.middleRate = middleRate
            recycle()
        }
    }

    /**
     * 圆环
     */
    private fun drawHueRing(canvas: Canvas) {
        // Stroked on its centerline, so the band reaches from outerRadius − ringStrokeWidth out to
        // outerRadius.
        val radius = outerRadius - ringStrokeWidth / 2
        canvas.drawCircle(centerX, centerY, radius, ringPaint)
    }

    private fun drawWheel(canvas: Canvas) {
        // Filled with the radial white overlay from initShaders, on top of the ring.
        canvas.drawCircle(centerX, centerY, outerRadius, wheelPaint)
    }

    private fun drawTip(canvas: Canvas) {
        // Drawn only when the disc radius tipRate × outerRadius does not exceed innerRadius
        // (outerRadius × middleRate).
        if (middleRate >= tipRate) {
            val radius = tipRate * outerRadius
            val alpha = (tipAlpha * 255) / 100
            val r = Color.red(selectedColor)
            val g = Color.green(selectedColor)
            val b = Color.blue(selectedColor)
            selectorPaint.color = Color.argb(alpha, r, g, b)
            canvas.drawCircle(centerX, centerY, radius + tipHaloWidth, tipGlowPaint)
            canvas.drawCircle(centerX, centerY, radius, selectorPaint)

            iconBitmap?.let { bitmap ->
                val left = centerX - (bitmap.width shr 1)
                val top = centerY - (bitmap.height shr 1)
                // The icon uses the opaque selected color, ignoring tipAlpha.
                selectorPaint.color = Color.argb(0xff, r, g, b)
                canvas.drawBitmap(bitmap, left, top, selectorPaint)

            }
        }
    }


    private fun drawIndicator(canvas: Canvas) {
        // selectorPaint is shared with drawTip, so its color is reset here; the white halo with
        // its shadow goes under the knob.
        selectorPaint.color = selectedColor
        canvas.drawCircle(tipCenter.x, tipCenter.y, tipRadius.toFloat() + tipHaloWidth, indicatorPaint)
        canvas.drawCircle(tipCenter.x, tipCenter.y, tipRadius.toFloat(), selectorPaint)
    }

    private fun calculateAndSelect(eventX: Float, eventY: Float) {
        val dx = eventX - centerX
        val dy = eventY - centerY
        val touchRadius = sqrt((dx * dx + dy * dy).toDouble())

        // Negating dx and adding 180 makes hue grow counterclockwise on screen: right → 360, top →
        // 90, left → 180, bottom → 270, matching moveTipToColor.
        val angle = (atan2(dy.toDouble(), -dx.toDouble()) / Math.PI * 180f).toFloat() + 180f

        currentHsv = floatArrayOf(0f, 0f, 1f).also {
            it[0] = angle
            it[1] = when {
                // Default rate: (r − inner) / (outer − inner) clamped to 0..1, e.g. inner 100,
                // outer 200, touch at 150 → 0.5. Otherwise the rate is added and the result kept
                // between innerRate and 1, e.g. rate 0.2 at 150 → 0.7.
                innerRate != DEFAULT_INNER_RATE -> innerRate.coerceAtLeast(1f.coerceAtMost(((touchRadius - innerRadius) / (outerRadius - innerRadius)).toFloat() + innerRate))
                else -> 0f.coerceAtLeast(1f.coerceAtMost(((touchRadius - innerRadius) / (outerRadius - innerRadius)).toFloat()))
            }
        }
        // Published on every DOWN and MOVE; the selected color is derived from the same array.
        hsvLiveDataVs.setValue(currentHsv)
        selectedColor = Color.HSVToColor(currentHsv)

    }

    private fun handleActionDown(event: MotionEvent) {
        // The ring test uses the squares around both circles; touching the knob's bounds also
        // starts tracking.
        if ((outerBounds.contains(event.x, event.y) && !innerBounds.contains(event.x, event.y)) || tipBounds.contains(event.x, event.y)) {
            isTracking = true
            parent.requestDisallowInterceptTouchEvent(isTracking)
            calculateAndSelect(event.x, event.y)
            moveTipTo(event.x, event.y)
            invalidate()
        }
    }

    private fun handleActionMove(event: MotionEvent) {
        // Moves without a DOWN on the ring or knob are ignored.
        if (isTracking) {
            calculateAndSelect(event.x, event.y)
            moveTipTo(event.x, event.y)
            invalidate()
        }
    }

    private fun handleActionUp(event: MotionEvent) {
        isTracking = false
        // Exactly one of the two outputs carries the release.
        if (actionUp.hasActiveObservers()) {
            actionUp.value = currentHsv
        } else {
            hsvLiveDataVs.setValueForced(currentHsv, true)
        }
        parent.requestDisallowInterceptTouchEvent(isTracking)
    }


    private fun initShaders() {
        // Ring
        val colors = intArrayOf(Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED)
        val shader = SweepGradient(centerX, centerY, colors, null)
        ringPaint.shader = shader
        // Equals outer − inner − 1: e.g. 200 and 100 give 99, drawn at radius 150.5, so the band
        // runs from 101 to 200.
        ringStrokeWidth = outerRadius * (1 - (innerRadius / outerRadius)) - 1
        ringPaint.strokeWidth = ringStrokeWidth
        ringPaint.style = Paint.Style.STROKE
        ringPaint.isAntiAlias = true

        // The repeated stop innerRadius / outerRadius makes a hard edge: transparent inside the
        // inner circle, then white fading to transparent at the outer edge, so the ring runs from
        // white to full hue.
        val positions = floatArrayOf(0f, innerRadius / outerRadius, innerRadius / outerRadius, 1f)

        wheelPaint.shader = when (val rate = innerRate) {
            DEFAULT_INNER_RATE -> {
                RadialGradient(
                    centerX,
                    centerY,
                    outerRadius,
                    intArrayOf(0x00FFFFFF, 0x00FFFFFF, 0xFFFFFFFF.toInt(), 0x00FFFFFF),
                    positions,
                    Shader.TileMode.CLAMP
                )
            }

            else -> {
                // With another rate the white at the inner edge has alpha (1 − rate) × 255, e.g.
                // 204 for 0.2, in step with the saturation floor in calculateAndSelect.
                RadialGradient(
                    centerX, centerY, outerRadius, intArrayOf(
                    0x00FFFFFF,
                    0x00FFFFFF,
                    Color.argb(((1 - rate) * 255).toInt(), 0xff, 0xff, 0xff),
                    0x00FFFFFF
                ), positions, Shader.TileMode.CLAMP
                )
            }
        }
        wheelPaint.style = Paint.Style.FILL

        tipGlowPaint.color = Color.WHITE
        selectorPaint.style = Paint.Style.FILL

        indicatorPaint.color = Color.WHITE
        // Same shadow setup as the knob halo in the arc slider: 6 dp blur, offset 1 dp down.
        indicatorPaint.setShadowLayer(
            ConvertUtils.dp2px(6f).toFloat(), 0f, ConvertUtils.dp2px(1f).toFloat(), Color.parseColor("#33333333")
        )
    }

    private fun moveTipToColor(color: Int) {
        val colors = FloatArray(3)
        Color.colorToHSV(color, colors)
        // Reverse of the default touch mapping, y negated because screen y points down; e.g. hue
        // 90, saturation 0.5, inner 100, outer 200 puts the knob 150 px straight above the center.
        val deltaRadius = colors[1] * (outerRadius - innerRadius) + innerRadius
        val pointerRadians = (colors[0] / 180f * Math.PI).toFloat()

        currentHsv = colors
        selectedColor = color
        val x: Float = (deltaRadius * cos(pointerRadians.toDouble()) + centerX).toFloat()
        val y: Float = (-deltaRadius * sin(pointerRadians.toDouble()) + centerY).toFloat()
        moveTipTo(x, y)
    }

    private fun moveTipTo(eventX: Float, eventY: Float) {
        var deltaX = eventX - centerX
        var deltaY = eventY - centerY
        val touchRadius = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble())

        // Each clamp rescales the vector along its own direction, keeping the knob within the
        // band.
        if (touchRadius > outerRadius) {
            // Touch point is outside the wheel, clamp it to the outer edge
            deltaX *= (outerRadius / touchRadius).toFloat()
            deltaY *= (outerRadius / touchRadius).toFloat()
        }
        if (touchRadius < innerRadius) {
            // Touch point is inside the inner circle, push it out to the inner edge
            deltaX *= (innerRadius / touchRadius).toFloat()
            deltaY *= (innerRadius / touchRadius).toFloat()
        }
        tipCenter.x = centerX + deltaX
        tipCenter.y = centerY + deltaY
        // tipBounds is what handleActionDown tests for touches on the knob.
        tipBounds.left = tipCenter.x - tipRadius
        tipBounds.top = tipCenter.y - tipRadius
        tipBounds.right = tipCenter.x + tipRadius
        tipBounds.bottom = tipCenter.y + tipRadius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw the components
        drawHueRing(canvas)
        drawWheel(canvas)
        drawTip(canvas)
        drawIndicator(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the width spec size for both sides, so the view is square whatever height is
        // offered.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 600 px square with tipRadius 45 and halo 9 gives (600 − 108) / 2 = 246.
        outerRadius = (((if (w > h) h else w) - ((tipRadius + tipHaloWidth) shl 1)) shr 1).toFloat()
        innerRadius = outerRadius * middleRate
        centerX = (w shr 1).toFloat()
        centerY = (h shr 1).toFloat()

        outerBounds.left = centerX - outerRadius
        outerBounds.top = centerY - outerRadius
        outerBounds.right = centerX + outerRadius
        outerBounds.bottom = centerY + outerRadius

        innerBounds.left = centerX - innerRadius
        innerBounds.top = centerY - innerRadius
        innerBounds.right = centerX + innerRadius
        innerBounds.bottom = centerY + innerRadius

        // Shaders depend on the center and radii, so they are rebuilt here before the knob is
        // placed for the stored color.
        initShaders()
        moveTipToColor(color)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleActionDown(event)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> handleActionUp(event)

            MotionEvent.ACTION_MOVE -> handleActionMove(event)
        }
        // Always consumed, so later events of the gesture arrive here even when DOWN missed the
        // ring; UP and CANCEL run handleActionUp in every case.
        return true
    }
}
