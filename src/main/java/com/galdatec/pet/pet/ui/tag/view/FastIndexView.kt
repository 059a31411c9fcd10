/*
 * Draws a vertical strip of index labels, A to Z by default, with the view's height split evenly
 * among them, and reports which label lies under the finger. onSizeChanged and the indexList
 * setter both recompute the height of one label. onDraw uses that height to place labels, and
 * onTouchEvent uses it to map a touch y to a label. The listener fires on touch-down, and on a
 * move only when the finger crosses into a different label.
 */
package com.galdatec.pet.pet.ui.tag.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

class FastIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var listener: OnLetterSelectedListener? = null

    interface OnLetterSelectedListener {
        fun onLetterSelected(letter: String)
    }

    private val paint = Paint()
    /**
     * Height of one label's band. It stays 0 until onSizeChanged or the indexList setter computes
     * it.
     */
    private var itemHeight = 0f
    /**
     * Last label reported, so a move inside the same band does not report it again.
     */
    private var selectedIndex = NO_INDEX
    private val textColor = ResourceUtils.getColor(R.color.galdatec_brand_02_a)

    private var viewWidth = 0f

    /**
     * Defaults to A–Z. Replacing the list after layout splits the height among the new entries.
     */
    var indexList: List<String> = ('A'..'Z').map { it.toString() }
        set(value) {
            field = value
            itemHeight = measuredHeight * 1.0f / value.size
        }

    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Rounds to the nearest pixel: 12dp at density 2.0 gives 24.5, which truncates to 24.
        return (dpValue * scale + ROUNDING_OFFSET).toInt()
    }

    init {
        paint.textSize = SizeUtils.dp2px(TEXT_SIZE_DP.toFloat()).toFloat()
        paint.isAntiAlias = true
    }

    fun setListener(listener: OnLetterSelectedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        indexList.forEachIndexed { index, label ->
            val xPosition = (viewWidth / 2 - paint.measureText(label) / 2).toInt()
            val bounds = Rect()
            paint.getTextBounds(label, 0, label.length, bounds)
            val textHeight = bounds.height()
            // Puts the baseline at the band center plus half the text height. Example: itemHeight
            // 20, text height 10, index 2 gives 10 + 5 + 40 = 55.
            val yPosition = (itemHeight / 2 + textHeight / 2f + index * itemHeight).toInt()
            paint.color = textColor
            canvas.drawText(label, xPosition.toFloat(), yPosition.toFloat(), paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = measuredWidth.toFloat()
        itemHeight = measuredHeight * 1.0f / indexList.size
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Example: a height of 520 with 26 labels gives an itemHeight of 20, so y = 45
                // maps to index 2, "C". Indices outside the list are ignored.
                val index = (event.y / itemHeight).toInt()
                if (index in indexList.indices) {
                    listener?.onLetterSelected(indexList[index])
                    selectedIndex = index
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val index = (event.y / itemHeight).toInt()
                if (index in indexList.indices && index != selectedIndex) {
                    listener?.onLetterSelected(indexList[index])
                    selectedIndex = index
                }
            }
        }
        // Returning true claims the gesture, so MOVE events keep arriving after DOWN.
        return true
    }

    companion object {
        const val NO_INDEX = -1
        const val TEXT_SIZE_DP = 12
        const val ROUNDING_OFFSET = 0.5f
    }
}
