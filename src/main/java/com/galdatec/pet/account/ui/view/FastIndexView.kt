/*
 * Draws the letters A to Z as a vertical column and reports the letter under a finger to one
 * listener. onSizeChanged splits the height into one equal row per letter, onDraw centres each
 * letter in its row, and onTouchEvent maps the touch y back to a row. selectedIndex makes a press
 * always report its letter, while a drag reports only on entering a new row.
 */
package com.galdatec.pet.account.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.resource.R
import com.melranix.util.ResourceUtil

class FastIndexView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        const val TEXT_SIZE_DP = 12
        const val INVALID_INDEX = -1
        const val HALF_FACTOR = 0.5f
    }

    private var viewWidth = 0f
    /**
     * Height of one letter row; it stays 0 until the first size change.
     */
    private var itemHeight = 0f
    private val paint = Paint()
    private var selectedIndex = INVALID_INDEX
    private var listener: OnLetterSelectedListener? = null
    private val textColor: Int

    init {
        paint.textSize = SizeUtils.dp2px(TEXT_SIZE_DP.toFloat()).toFloat()
        paint.isAntiAlias = true
        textColor = ResourceUtil.getColor(R.color.galdatec_brand_02_a)
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until LETTERS.length) {
            // 每个字符的坐标
            val letter = LETTERS.substring(i, i + 1)
            val letterX = (viewWidth / 2.0f - paint.measureText(letter) / 2.0f)
            // 获取字体高度，目的在将字体放在item的中间位置
            val rect = Rect()
            paint.getTextBounds(letter, 0, letter.length, rect)
            val height = rect.height()
            // The baseline sits half a glyph height below the row centre, e.g. itemHeight 20 and
            // glyph height 9 give row 0 a baseline of 14.5, drawn at 14.
            val letterY = (itemHeight / 2.0f + height / 2.0f + itemHeight * i)
            paint.color = textColor
            // 绘制
            canvas.drawText(letter, letterX.toInt().toFloat(), letterY.toInt().toFloat(), paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = measuredWidth.toFloat()
        // For example, a view 520 px tall gives rows 20 px high.
        itemHeight = measuredHeight.toFloat() * 1.0f / LETTERS.length
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Truncating y divided by the row height picks the row, so y 45 with 20 px rows gives
        // index 2, letter C.
        val index = (event.y / itemHeight).toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (index >= 0 && index < LETTERS.length) {
                    listener?.onLetterSelected(LETTERS.substring(index, index + 1))
                    selectedIndex = index
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Skipping the current row keeps a drag from repeating the same letter on every
                // move event.
                if (index >= 0 && index < LETTERS.length && index != selectedIndex) {
                    listener?.onLetterSelected(LETTERS.substring(index, index + 1))
                    selectedIndex = index
                }
            }
            else -> {}
        }
        invalidate()
        return true
    }

    fun setListener(listener: OnLetterSelectedListener) {
        this.listener = listener
    }

    interface OnLetterSelectedListener {
        fun onLetterSelected(letter: String)
    }
}
