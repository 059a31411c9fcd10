/*
 * Draws a rating bar as a row of level icons. Only the position matching the whole-number rating
 * gets its selected icon; every other position gets its normal one. Each draw turns the drawables
 * into bitmaps, scales them to one square size derived from the view's size and star count, and
 * centres the row horizontally. Both icon arrays hold five entries, so numStars must not exceed
 * five.
 */
package com.galdatec.pet.platform.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import com.galdatec.resource.R
import app.logging.LogHelper
import kotlin.math.min

class EmojiRatingBar : AppCompatRatingBar {

    private val paint = Paint()

    private val levelSelectedIcons = intArrayOf(
        R.drawable.icon_like_level_1_sel,
        R.drawable.icon_like_level_2_sel,
        R.drawable.icon_like_level_3_sel,
        R.drawable.icon_like_level_4_sel,
        R.drawable.icon_like_level_5_sel
    )

    private val levelNormalIcons = intArrayOf(
        R.drawable.icon_like_level_1_nor,
        R.drawable.icon_like_level_2_nor,
        R.drawable.icon_like_level_3_nor,
        R.drawable.icon_like_level_4_nor,
        R.drawable.icon_like_level_5_nor
    )

    constructor(context: Context) : super(context) {
        logInit()
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        logInit()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        logInit()
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap. A missing drawable gives
     * a 0×0 size, and createBitmap throws for that.
     */
    private fun loadBitmapFromDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        val bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth ?: 0,
            drawable?.intrinsicHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
        return bitmap
    }

    private fun logInit() {
        LogHelper.logDebugOther(TAG, "init")
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val stars = numStars
        val ratingValue = rating
        val viewWidth = width
        val viewHeight = height
        // Example: width 600, height 100 and five stars give min(600/5-32, 100-16) = 84, centerTop
        // 50-42 = 8, stepSize 600/5 = 120 and offset (600-4*120-84)/2 = 18. The icons then start
        // at x = 18, 138, 258, 378 and 498.
        val targetSize = min(viewWidth / stars - HORIZONTAL_PADDING, viewHeight - VERTICAL_PADDING)
        val centerTop = viewHeight / 2 - targetSize / 2
        // The larger dimension is split evenly across the stars to give the distance between icon
        // left edges.
        val usable = if (viewHeight > viewWidth) viewHeight else viewWidth
        val stepSize = usable / stars
        val offset = (viewWidth - (stars - 1) * stepSize - targetSize) / 2
        for (index in 0 until stars) {
            // The float rating is truncated. A rating of 3.7 selects index 2, and a rating of 0
            // selects none.
            val icon = if (ratingValue.toInt() - 1 == index) {
                loadBitmapFromDrawable(context, levelSelectedIcons[index])
            } else {
                loadBitmapFromDrawable(context, levelNormalIcons[index])
            }
            val left = index * stepSize + offset
            canvas.drawBitmap(
                Bitmap.createScaledBitmap(icon, targetSize, targetSize, true),
                left.toFloat(),
                centerTop.toFloat(),
                paint
            )
            canvas.save()
        }
    }

    companion object {
        private const val TAG = "EmojiRatingBar"

        private const val HORIZONTAL_PADDING = 32

        private const val VERTICAL_PADDING = 16
    }

}
