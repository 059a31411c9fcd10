/*
 * Turns a horizontal AppCompat seek bar into a vertical one whose progress grows upward.
 * Measurement and size changes swap width and height before reaching the superclass, and onDraw
 * rotates the canvas so the superclass draws its track along the view's height. Touches are
 * handled here: a press must land near the thumb, and every later event sets progress from the
 * touch's y position and reports to the listener saved in setOnSeekBarChangeListener.
 */
package com.galdatec.pet.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.blankj.utilcode.util.SizeUtils

/**
 * @des vertical SeekBar
 */
class VerticalSeekBar constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatSeekBar(context, attrs) {
    private var progressListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * 触摸点是否在滑块 or 进度条内
     * @param x 触摸点 x 坐标值
     * @param y 触摸点 y 坐标值
     * @param thumbExpandSize 竖直方向滑块上下方向扩充区域
     * @param progressExpandSize 竖直方向进度条左右方向扩充区域
     * @return true == 在滑块 or 进度条内，false == 在滑块 or 进度条外
     */
    fun isWithinThumb(
        rect: Rect,
        x: Int,
        y: Int,
        thumbExpandSize: Int = 0,
        progressExpandSize: Int = 0
    ): Boolean {
        // rect is in the unrotated frame. Both sides widen by progressExpandSize, but only the top
        // edge widens by thumbExpandSize.
        val isXWithinThumb = x >= rect.left - progressExpandSize && x <= rect.right + progressExpandSize
        val isYWithinThumb = y >= rect.top - thumbExpandSize && y <= rect.bottom
        return isXWithinThumb && isYWithinThumb
    }

    fun setProgressFromTouch(event: MotionEvent) {
        // The top of the view maps to max and the bottom to 0: with max 100, height 400 and y 100,
        // progress is 100 - 25 = 75. Calling onSizeChanged again lets the superclass reposition
        // the thumb for the new progress.
        progress = max - (max * event.y * 1f / height).toInt()
        onSizeChanged(width, height, 0, 0)
    }

    /**
     * 获取滑块button在viewgroup上的坐标
     * @return 返回值是滑块在ViewGroup中的位置
     */
    fun getThumbLocationOnViewGroup(): FloatArray {
        // Thumb bounds are in the unrotated frame. So bounds.top plus paddingTop becomes a
        // horizontal offset added to this view's x, clamped at 0. bounds.left, the distance along
        // the track, is subtracted from height plus this view's y.
        val thumbPosition = floatArrayOf(x, y)
        val bounds = thumb.bounds
        val left: Float = (bounds.top + paddingTop).toFloat()
        val top: Float = if (thumbPosition[0] < 0) {
            0f
        } else {
            thumbPosition[0]
        }
        thumbPosition[0] = left + top
        thumbPosition[1] = height + thumbPosition[1] - bounds.left - paddingLeft
        return thumbPosition
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only this class's copy is cleared; the listener held by the superclass stays registered.
        progressListener = null
    }

    public override fun onDraw(c: Canvas) {
        c.rotate(ROTATION_DEGREES)
        // Shifting by -height and then rotating by -90 degrees maps unrotated x = 0 to the bottom
        // edge, so progress rises upward.
        c.translate(-height.toFloat(), 0f)
        super.onDraw(c)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                val rect = thumb.bounds
                // The distance from the bottom is the track coordinate in the unrotated frame, so
                // it is passed as x, and the touch x is passed as y.
                val y = height - event.y.toInt()
                val x = event.x.toInt()
                val isInThumb = isWithinThumb(rect, y, x, SizeUtils.dp2px(100f), SizeUtils.dp2px(50f))
                if (!isInThumb) {
                    // Returning false on a press away from the thumb gives up the whole gesture.
                    return false
                }
                // This keeps scrolling parents from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                progressListener?.onStartTrackingTouch(this)
                setProgressFromTouch(event)
            }

            MotionEvent.ACTION_MOVE -> {
                setProgressFromTouch(event)
                progressListener?.onProgressChanged(this, progress, true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                setProgressFromTouch(event)
                progressListener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    override fun setOnSeekBarChangeListener(mOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener) {
        super.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
        progressListener = mOnSeekBarChangeListener // 保留提供的监听器接口的引用
    }

    companion object {
        const val TOUCH_EXPAND_TOP_DP = 100f
        const val TOUCH_EXPAND_SIDE_DP = 50f
        const val ROTATION_DEGREES = -90f
    }
}
