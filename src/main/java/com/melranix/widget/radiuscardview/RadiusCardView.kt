/*
 * Draws a CardView with rounded corners by clipping the canvas to a rounded-rectangle path in
 * onDraw instead of using CardView's own radius, which readAttributes sets to zero. The corner
 * radii come from XML attributes in pixels. allRadius, when given, overrides the four corner
 * values, and its default of -1 means it was not set. The clip is rebuilt from the current drawing
 * rect on every draw, so it follows the view's size.
 */
package com.melranix.widget.radiuscardview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.melranix.widget.R

/**
 * Path and RectF are allocated on every draw; this annotation stops lint from flagging that.
 */
@SuppressLint("DrawAllocation")
class RadiusCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private var topLeftRadius = 0f

    private var topRightRadius = 0f

    private var bottomRightRadius = 0f

    private var bottomLeftRadius = 0f

    /**
     * -1 marks an unset attribute; any other value, including 0, applies to all four corners.
     */
    private var allRadius = -1f

    init {
        readAttributes(attrs)
    }

    /**
     * Built fresh on each access from getDrawingRect, which includes the scroll offset, so onDraw
     * reads it once into a local.
     */
    private val rectF: RectF
        get() {
            val rect = Rect()
            getDrawingRect(rect) // 视图的绘制区域
            return RectF(rect)
        }

    private fun readAttributes(attrs: AttributeSet?) {
        //圆角由onDraw中的剪切实现
        radius = 0f

        // Without attributes all radii stay 0 and allRadius stays -1, which gives a plain
        // rectangular clip.
        val typedArray = attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.RadiusCardView)
        }

        typedArray?.apply {
            topLeftRadius =
                getDimension(R.styleable.RadiusCardView_rcv_topLeftRadius, 0f)

            topRightRadius =
                getDimension(R.styleable.RadiusCardView_rcv_topRightRadius, 0f)

            bottomRightRadius =
                getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadius, 0f)

            bottomLeftRadius =
                getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadius, 0f)

            allRadius =
                getDimension(R.styleable.RadiusCardView_rcv_allRadius, -1f)

            // Only applied when attributes are supplied.
            background = ColorDrawable()

            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path()

        val rectF = rectF

        allRadius.run {
            if (this != -1f)
            // The eight values are x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left; for example, an allRadius of 12px puts 12 in every slot.
            path.addRoundRect(
                rectF, floatArrayOf(this,
                    this,
                    this,
                    this,
                    this,
                    this,
                    this,
                    this),
                Path.Direction.CW
            )

            else
            // 根据布局文件填写的数据绘制一个剪切区域
            path.addRoundRect(
                rectF, floatArrayOf(topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius),
                Path.Direction.CW)
        }

        // 剪切画布
        canvas.clipPath(path, Region.Op.INTERSECT)

        // The clip is set before super draws, so what super draws is cut to the rounded shape.
        super.onDraw(canvas)
    }
}
