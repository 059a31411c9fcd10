/*
 * Draws a circular arc track and a second arc over it whose sweep is the share of progress to max.
 * Colours, width, angles, max and the stroke cap are read from XML attributes. progress, max and
 * the angles are guarded by the view's own monitor, and changing progress or an angle schedules a
 * redraw with postInvalidate, so they can be set from any thread. startProgressAnimation and its
 * wrappers move progress one percent of max per tick on a background thread. That thread is
 * stopped by stopProgressAnimation, by a new animation or when the view is detached.
 */
package com.melranix.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import com.melranix.util.ResourceUtil
import app.exception.validateThrowable
import kotlin.math.abs
import app.logging.LogHelper

class ArcProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {
        private const val TAG = "ArcProgress"

        private const val DEFAULT_START_VALUE = 0
        private const val ANIM_INTERVAL_MS = 200L
        private const val DEFAULT_MAX = 100.0
    }

    private val paint = Paint()

    private var roundColor = Color.WHITE
    private var roundProgressColor = Color.parseColor("#ffa94d")
    private var roundWidth = 10f

    private var progressThread: Thread? = null

    /**
     * The value is clamped to 0..max before it is stored, so 150 with max 100 is stored as 100.
     * When both change, set max first.
     */
    var progress: Double = 0.0
        @Synchronized get
        @Synchronized set(value) {
            var temp = value
            if (temp < 0.0) temp = 0.0
            if (temp > max) temp = max
            if (temp <= max) {
                field = temp
                postInvalidate()
            }
        }

    private var maxValue: Double = DEFAULT_MAX

    /**
     * The setter only checks and stores the value; it does not redraw or re-clamp the current
     * progress.
     */
    var max: Double
        @Synchronized get() = maxValue
        @Synchronized set(value) {
            require(value >= 0.0) { "max not less than 0" }
            maxValue = value
        }

    var startAngle: Float = 180f
        @Synchronized get
        @Synchronized set(value) {
            field = value
            postInvalidate()
        }

    var sweepAngle: Float = 180f
        @Synchronized get
        @Synchronized set(value) {
            field = value
            postInvalidate()
        }

    private var strokeCapRound: Boolean = true

    init {
        val mTypedArray =
            context.obtainStyledAttributes(attrs, com.melranix.widget.R.styleable.ArcProgress)
        roundColor = mTypedArray.getColor(
            com.melranix.widget.R.styleable.ArcProgress_roundColor, roundColor
        )
        roundProgressColor =
            mTypedArray.getColor(
                com.melranix.widget.R.styleable.ArcProgress_roundProgressColor,
                roundProgressColor
            )
        roundWidth =
            mTypedArray.getDimension(com.melranix.widget.R.styleable.ArcProgress_roundWidth, roundWidth)
        // max and both angles are read as integers, so XML cannot give them fractions.
        maxValue = mTypedArray.getInteger(com.melranix.widget.R.styleable.ArcProgress_max, maxValue.toInt()).toDouble()
        startAngle =
            mTypedArray.getInteger(com.melranix.widget.R.styleable.ArcProgress_startAngle, startAngle.toInt())
                .toFloat()
        sweepAngle =
            mTypedArray.getInteger(com.melranix.widget.R.styleable.ArcProgress_sweepAngle, sweepAngle.toInt())
                .toFloat()
        strokeCapRound =
            mTypedArray.getBoolean(com.melranix.widget.R.styleable.ArcProgress_strokeCapRound, true)
        mTypedArray.recycle()
    }

    /**
     * Converts both the current and the target value to percentages and steps between them.
     * Example: progress 30 of max 100 animated to 80 with the default 200 ms gives a step of 50
     * and a sleep of 200/50 = 4 ms per one-percent tick, reaching 80 after 50 ticks.
     */
    @Synchronized
    fun startProgressAnimation(
        progressValue: Double,
        animate: Boolean = true,
        duration: Long = ANIM_INTERVAL_MS,
        maxInput: Double = max
    ) {
        require(maxInput >= 0.0) { "max not less than 0" }
        // Interrupts any running animation so two threads do not write progress at once.
        stopProgressAnimation()
        // With animate true the climb restarts from zero; with false it starts from the current
        // progress.
        if (animate) {
            progress = 0.0
        }
        val oldProgress = progress
        // Values above maxInput are capped at maxInput, so the target never passes 100 percent.
        val percent = progressValue > maxInput
        var target = if (percent) {
            maxInput
        } else {
            progressValue
        }
        // Uses the old max, before maxInput replaces it below.
        var shownPercent = oldProgress / max * 100
        target = target / maxInput * 100
        if (maxInput != max) {
            max = maxInput
        }
        val step = target - shownPercent
        val newStep = step > 0
        // Spreads the duration over the number of one-percent ticks; abs keeps the sleep positive
        // when moving down.
        val newDuration = (abs(duration / step)).toLong()
        // Moves the progress one percent per tick towards the target on a background thread
        progressThread = Thread(Runnable {
            try {
                while (true) {
                    // After the final assignment the thread interrupts itself, so this check ends
                    // the loop on the next pass.
                    if (progressThread!!.isInterrupted) {
                        return@Runnable
                    }
                    if (newStep) {
                        while (shownPercent < target) {
                            shownPercent += 1
                            progress = shownPercent * maxInput / 100
                            Thread.sleep(newDuration)
                        }
                    } else {
                        while (target < shownPercent) {
                            shownPercent -= 1
                            progress = shownPercent * maxInput / 100
                            Thread.sleep(newDuration)
                        }
                    }
                    // Lands exactly on the target, since whole-percent steps can pass a fractional
                    // one. For example, 30 toward 80.5 stops counting at 81, and this line sets
                    // 80.5.
                    progress = target * maxInput / 100
                    progressThread?.interrupt()
                }
            } catch (e3: InterruptedException) {
                // An interrupt during sleep lands here, so stopping mid-animation leaves progress
                // at the last tick and logs the stop.
                e3.validateThrowable()
                LogHelper.logErrorOther(TAG, "setProgressSmooth error1:${e3.message}")
            } catch (e2: SecurityException) {
                e2.validateThrowable()
                LogHelper.logErrorOther(TAG, "setProgressSmooth error2:${e2.message}")
            }
        })
        progressThread?.start()
    }

    fun setProgressAnimated(progressValue: Double, animate: Boolean) {
        startProgressAnimation(progressValue, animate)
    }

    fun setProgressAnimatedDuration(
        progressValue: Double,
        animate: Boolean,
        duration: Long
    ) {
        startProgressAnimation(progressValue, animate, duration)
    }

    fun stopProgressAnimation() {
        try {
            progressThread?.interrupt()
        } catch (e: InterruptedException) {
            e.validateThrowable()
            LogHelper.logErrorOther(TAG, "stopProgressAnim error1:${e.message}")
        } catch (e2: SecurityException) {
            e2.validateThrowable()
            LogHelper.logErrorOther(TAG, "stopProgressAnim error2:${e2.message}")
        }
    }

    /**
     * Stops the animation so the thread no longer posts redraws for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val t = progressThread
        t?.interrupt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val xoff = 0
        val yoff = 0
        // The square arc box is sized from the width only and inset by half the stroke, so the
        // stroke stays inside the view. Width 200 and roundWidth 10 give centre 100, radius 95 and
        // a box from 5 to 195.
        val centre = width / 2 + xoff
        val radius = centre - roundWidth / 2
        val left = centre - radius.toInt() + yoff
        val right = centre + radius.toInt() + yoff
        val arcRect = RectF(left.toFloat(), left.toFloat(), right.toFloat(), right.toFloat())

        paint.color = roundColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = roundWidth
        paint.isAntiAlias = true
        paint.strokeCap = if (strokeCapRound) Paint.Cap.ROUND else Paint.Cap.SQUARE

        // Background track. With the default start and sweep of 180 it runs clockwise from the
        // left, through the top, to the right.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint)

        paint.strokeWidth = 0f
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.strokeWidth = roundWidth
        paint.color = roundProgressColor
        paint.style = Paint.Style.STROKE
        // Reads progress once through the synchronized getter. A sweep of 180, progress 25 and max
        // 100 give a 45-degree arc.
        val p = progress
        if (p >= 0) {
            canvas.drawArc(arcRect, startAngle, sweepAngle * (p.toFloat() / max.toFloat()), false, paint)
        }
    }

    @Synchronized
    fun setCircleProgressColor(@ColorRes res: Int) {
        // Only stores the colour; it shows at the next redraw.
        roundProgressColor = ResourceUtil.getColor(res)
    }

    fun setProgressSmooth(progressValue: Double) {
        startProgressAnimation(progressValue)
    }
}
