/*
 * Draws a 2 dp dashed, rounded-corner stroke over a ConstraintLayout's children, joining exactly
 * four INVISIBLE children that serve as anchor points. Each dispatchDraw rebuilds the path and
 * dash effect from scratch. When animation is on, the dash phase drops by one per frame and the
 * view invalidates itself, so the dashes crawl along the line. The setters only store values;
 * redraw is what schedules a frame.
 */
package com.galdatec.firmware.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.resource.R
import com.melranix.util.ResourceUtil

@SuppressLint("CustomViewStyleable")
class PathDrawBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Upper bound of the dash phase; progress counts down from here and wraps back on reaching
         * 0, giving 10000 frames per cycle.
         */
        const val PROGRESS_MAX = 10000
        const val CORNER_RADIUS = 100
    }

    private var progress = PROGRESS_MAX.toFloat()
    private var isAnimationState: Boolean = false
    /**
     * Gradient endpoint colors; both default to the same color, so the stroke stays one color
     * until setGradientColors changes them.
     */
    private var paintColor1 = ResourceUtil.getColor(R.color.galdatec_other_03_b)
    private var paintColor2 = ResourceUtil.getColor(R.color.galdatec_other_03_b)
    private var linePaint = Paint()
    private val path = Path()
    private val cornerPathEffect: PathEffect = CornerPathEffect(CORNER_RADIUS.toFloat())
    /**
     * Equal dash and gap lengths, each 4 dp, passed through SizeUtils.dp2px.
     */
    private val intervals = floatArrayOf(SizeUtils.dp2px(4f).toFloat(), SizeUtils.dp2px(4f).toFloat())
    private var dashPathEffect: PathEffect? = null
    private var composePathEffect: PathEffect? = null

    init {
        // Reads whether animation starts enabled, defaulting to false; the TypedArray is recycled
        // once read.
        context.obtainStyledAttributes(
            attrs,
            com.galdatec.firmware.R.styleable.firmware_path_draw_box,
            defStyleAttr,
            0
        ).also {
            isAnimationState =
                it.getBoolean(com.galdatec.firmware.R.styleable.firmware_path_draw_box_firmware_anim_state, false)
            it.recycle()
        }
        // 画笔设置
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeJoin = Paint.Join.ROUND
        linePaint.strokeWidth = SizeUtils.dp2px(2f).toFloat()
        // 绘图路径
        path.reset()
    }

    private fun getCenterX(view: View) = view.left + view.measuredWidth / 2
    private fun getCenterY(view: View) = view.top + view.measuredHeight / 2

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val childCount = childCount
        val items = mutableListOf<View>()
        var imageItem: View? = null
        path.reset()
        // DashPathEffect fixes its phase when it is constructed, so both effects are rebuilt on
        // every draw to pick up the current progress.
        dashPathEffect = DashPathEffect(intervals, progress)
        // ComposePathEffect applies the inner dash effect first, then rounds the dashed result
        // with the corner effect.
        composePathEffect = ComposePathEffect(cornerPathEffect, dashPathEffect)
        // Spaces are ignored. INVISIBLE children are collected in child order as anchors, and a
        // VISIBLE child with id update_firmware_iv_status becomes the status image.
        for (sorT in 0 until childCount) {
            val view = getChildAt(sorT)
            if (view is Space) continue
            if (view.visibility == INVISIBLE) {
                items.add(view)
            }
            if (view.visibility == VISIBLE && view.id == com.galdatec.firmware.R.id.update_firmware_iv_status) {
                imageItem = view
            }
        }
        // With any anchor count other than four the path stays empty, so nothing is stroked,
        // though the animation loop below still runs.
        if (items.size == 4) {
            for (i in items.indices) {
                val view = items[i]
                when (i) {
                    0 -> {
                        // A line runs straight from the first anchor's center to the level of the
                        // status image's top edge, when that image exists.
                        path.moveTo(getCenterX(view).toFloat(), getCenterY(view).toFloat())
                        imageItem?.let {
                            path.lineTo(getCenterX(view).toFloat(), it.y)
                        }
                    }
                    1 -> {
                        // With an image, the second anchor opens a new subpath, leaving a gap;
                        // without one, the line continues from the first anchor's center.
                        imageItem?.let {
                            path.moveTo(getCenterX(view).toFloat(), getCenterY(view).toFloat())
                        } ?: let {
                            path.lineTo(getCenterX(view).toFloat(), getCenterY(view).toFloat())
                        }
                    }
                    2 -> {
                        val previousView = items[1]
                        // A quadratic curve runs from the second anchor's center to the third
                        // anchor's x/y position, with its control point at (second x, third y),
                        // bending the line into an elbow.
                        path.quadTo(
                            previousView.x,
                            view.y,
                            view.x,
                            view.y
                        )
                    }
                    else -> {
                        path.lineTo(getCenterX(view).toFloat(), getCenterY(view).toFloat())
                    }
                }
            }
            linePaint.shader = LinearGradient(
                items[0].x,
                items[0].y,
                items[items.size - 1].x,
                items[items.size - 1].y,
                paintColor1,
                paintColor2,
                Shader.TileMode.CLAMP
            )
        }
        linePaint.pathEffect = composePathEffect
        canvas.drawPath(path, linePaint)
        // Decrementing the phase and invalidating from inside draw requests another frame, so the
        // loop runs until isAnimationState turns false.
        if (isAnimationState) {
            progress--
            if (progress == 0f) progress = PROGRESS_MAX.toFloat()
            invalidate()
        }
    }

    fun getAnimationState(): Boolean {
        return isAnimationState
    }

    fun redraw() = invalidate()

    //渐变色
    fun setGradientColors(color_1: Int, color_2: Int) {
        paintColor1 = color_1
        paintColor2 = color_2
    }

    //设置是否开启动画
    fun setAnimationState(animationState: Boolean) {
        // Does not invalidate; after enabling animation, call redraw to start the frame loop.
        isAnimationState = animationState
    }

    fun setLineColor(color: Int) {
        linePaint.color = color
    }
}
