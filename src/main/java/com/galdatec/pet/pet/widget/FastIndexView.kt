/*
 * A vertical A–Z index strip: it draws the 26 letters in equal-height rows and reports the letter
 * under the finger to a registered listener. onSizeChanged derives the row height from the
 * measured size, and both onDraw and onTouchEvent depend on that value. Touch handling maps the
 * finger's y position to a row index. selectedIndex suppresses repeat callbacks while a drag stays
 * inside one row.
 */
package com.galdatec.pet.pet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.galdatec.resource.R
import com.blankj.utilcode.util.SizeUtils

class FastIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val TEXT_SIZE_DP = 12
        const val NO_INDEX = -1
        const val LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    }

    private val paint = Paint()
    private var listener: OnLetterSelectedListener? = null
    private var itemHeight = 0f
    private var viewWidth = 0f
    /**
     * Last row reported to the listener; ACTION_MOVE compares against it so a drag fires once per
     * row change. It is never reset on lift, so a new ACTION_DOWN always fires, even on the same
     * letter.
     */
    private var selectedIndex = NO_INDEX
    private val textColor = ContextCompat.getColor(context, R.color.galdatec_brand_02_a)

    init {
        paint.textSize = SizeUtils.dp2px(TEXT_SIZE_DP.toFloat()).toFloat()
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        for (i in LETTERS.indices) {
            val letter = LETTERS.substring(i, i + 1)
            // Centres each glyph in the width: a 40px-wide view and an 8px-wide letter give x = 20
            // - 4 = 16.
            val x = (viewWidth / 2f - paint.measureText(letter) / 2f).toInt()
            val rect = Rect()
            paint.getTextBounds(letter, 0, letter.length, rect)
            val letterHeight = rect.height()
            paint.color = textColor
            // Baseline is the row centre plus half the glyph height. With 20px rows and a 10px
            // glyph, row 2 ("C") gets baseline 10 + 5 + 40 = 55.
            canvas.drawText(
                letter,
                x.toFloat(),
                (itemHeight / 2f + letterHeight / 2f + i * itemHeight).toInt().toFloat(),
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = measuredWidth.toFloat()
        // Splits the height evenly over the letters: 520px tall gives 20px per row.
        itemHeight = measuredHeight * 1.0f / LETTERS.length
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Row under the finger: y = 45 with 20px rows gives index 2, so "C" is reported.
                val index = (event.y / itemHeight).toInt()
                if (index >= 0 && index < LETTERS.length) {
                    listener?.onLetterSelected(LETTERS.substring(index, index + 1))
                    selectedIndex = index
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val index = (event.y / itemHeight).toInt()
                if (index >= 0 && index < LETTERS.length && index != selectedIndex) {
                    listener?.onLetterSelected(LETTERS.substring(index, index + 1))
                    selectedIndex = index
                }
            }
        }
        // Redraws after every event, including UP. Returning true keeps the rest of the gesture
        // coming to this view.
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
