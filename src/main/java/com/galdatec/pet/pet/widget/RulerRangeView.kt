/*
 * Draws a horizontal tick ruler that the user drags sideways to pick a value, read at the view's
 * horizontal center, and reports that value to a listener. All motion is kept in one pixel
 * position, scrollOffset, which is the x of the minScale tick. A drag sets it directly. A release
 * either starts a decelerating fling or asks for a snap. Each draw turns the offset back into the
 * selected value. One shared animator drives flings, snaps and jumps to a pending value, and a new
 * one starts only when the previous one has stopped.
 */
package com.galdatec.pet.pet.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.galdatec.pet.pet.R


import java.lang.ref.WeakReference
import java.math.BigDecimal

import kotlin.math.abs

/**
 * 刻度尺view
 */
class RulerRangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Called from drawRuler on every frame, and again when a snap animation ends, with the value
     * parsed back from displayText.
     */
    private var valueListener: OnValueChangeListener? = null


    /**
     * 尺子高度
     */
    private var rulerHeight = 50

    /**
     * 每个大刻度包含的小刻度数量
     */
    private var scaleCount = 10

    /**
     * 每个小刻度的宽度
     */
    private var scaleGap = 20

    /**
     * 初始选中的刻度值
     */
    private var firstScale = 50f

    /**
     * 最大刻度值
     */
    private var maxScale = 100


    /**
     * 最小刻度值
     */
    private var minScale = 0

    /**
     * 刻度值的倍率
     */
    private var scaleLimit = 1

    /**
     * 背景色
     */
    private var bgColor = -0x30004

    /**
     * 小刻度颜色
     */
    private var smallScaleColor = -0x666667

    /**
     * 中刻度颜色
     */
    private var midScaleColor = -0x99999a

    /**
     * 大刻度颜色
     */
    var largeScaleColor = -0xaf4a7a

    /**
     * 刻度数字颜色
     */
    private var scaleNumColor = -0xcccccd

    /**
     * 结果数字颜色
     */
    private var resultNumColor = -0xaf4a7a

    /**
     * 单位字符
     */
    private var unit = "kg"

    /**
     * 单位颜色
     */
    private var unitColor = -0xaf4a7a

    /**
     * 小刻度线宽
     */
    private var smallScaleStroke = 1

    /**
     * 中刻度线宽
     */
    private var midScaleStroke = 2

    /**
     * 大刻度线宽
     */
    private var largeScaleStroke = 3

    /**
     * 结果数字大小
     */
    private var resultNumTextSize = 20

    /**
     * 刻度数字大小
     */
    private var scaleNumTextSize = 16

    /**
     * 单位大小
     */
    private var unitTextSize = 13

    /**
     * 背景是否是圆角
     */
    private var isBgRoundRect = true

    /**
     * 期望的尺子的值，不为-1表示有效
     */
    private var pendingValue = -1f

    /**
     * 选择中的尺子的值
     */
    var selectValue = 50f

    /**
     * Set only in onMeasure and used by all the geometry below; width / 2 is the pixel where the
     * selected value is read.
     */
    private var height = 0
    private var width = 0

    /**
     * Tick lengths in pixels, derived from rulerHeight in initPaints: a quarter of it for minor
     * ticks and half of it for major ones.
     */
    var smallScaleLength = 0
    var largeScaleLength = 0
    /**
     * Shared baseline y of all ticks, which grow upward from it; rulerHeight / 2 + 5, so a
     * rulerHeight of 100 px gives 55.
     */
    private var scaleTop = 0
    /**
     * Pixels stepped so far across the view by drawScale; it is reset to 0 before each pass, and
     * the pass stops once it reaches width.
     */
    private var drawOffset = 0
    /**
     * X where the current drag began; a move adds (touchX - touchDownX) to lastScrollOffset.
     */
    private var touchDownX = 0f
    /**
     * X of the minScale tick relative to the left edge. Touch and fling keep it between
     * scaleToOffset(maxScale), which puts maxScale at the center, and width / 2, which puts
     * minScale there. Smaller offsets mean larger selections.
     */
    private var scrollOffset = 0f
    private var touchX = 0f
    /**
     * Offset where the ruler last came to rest, so a new drag continues from it instead of
     * starting again from zero.
     */
    private var lastScrollOffset = 0f

    /**
     * Set when a drag or fling ends slowly; the next drawRuler then calls calculateSnap to align
     * the nearest tick. Every touch event clears it first.
     */
    private var needAdjust = false

    /**
     * Pixel shifts computed by calculateSnap to move the ruler left or right onto the nearest
     * tick.
     */
    var leftOffset = 0
    var rightOffset = 0
    /**
     * Horizontal release velocity in pixels per 500 ms, as computed in onTouchEvent.
     */
    var velocity = 0

    private val velocityTracker = VelocityTracker.obtain()

    /**
     * One animator reused for fling, snap and pending-value jumps; it is replaced each time, and
     * the let blocks below skip starting a new one while it runs.
     */
    private var animator: ValueAnimator? = null
    /**
     * Text form of selectValue; initPaints measures it, and it is parsed back to Float for the
     * listener.
     */
    private var displayText = firstScale.toString()

    private var bgPaint = Paint()
    private var smallScalePaint = Paint()
    private var midScalePaint = Paint()
    private var largeScalePaint = Paint()
    private var scaleNumPaint = Paint()
    private var resultNumPaint = Paint()
    private var unitPaint = Paint()

    private var scaleNumBounds = Rect()
    private var resultNumBounds = Rect()
    private var unitBounds = Rect()
    private var bgRect = RectF()

    init {
        readAttributes(attrs, defStyleAttr)
        // Must follow readAttributes so the paints take the attribute colors, strokes and sizes.
        initPaints()
    }

    override fun onDraw(canvas: Canvas) {
        // Background first so the ruler is drawn over it.
        drawBackground(canvas)
        drawRuler(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        when (hMode) {
            // Wrap-content height is the ruler height plus vertical padding, and an exact height
            // also gets the padding added. Width always takes the given size plus horizontal
            // padding, whatever its mode.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> height = rulerHeight + paddingTop + paddingBottom
            MeasureSpec.EXACTLY -> height = hSize + paddingTop + paddingBottom
        }
        width = wSize + paddingLeft + paddingRight

        setMeasuredDimension(width, height)
    }


    /**
     * 主要做处理滚动和惯性
     * @param event MotionEvent
     * @return Boolean
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Records the current x and clears needAdjust on every event, so only the event that ends
        // a gesture can ask for a snap.
        touchX = event.x
        needAdjust = false

        // Velocity is computed in pixels per 500 ms before the current event is added, so the
        // release velocity reflects movements up to the event before ACTION_UP.
        velocityTracker.computeCurrentVelocity(500)
        velocityTracker.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch stops any running fling, snap or pending jump so the finger takes over;
                // end() first moves the animation to its final value and runs its end listeners,
                // then cancel() stops it.
                animator?.let {
                    if (it.isRunning) {
                        animator?.end()
                        animator?.cancel()
                        return@let
                    }
                }
                touchDownX = event.x

                /**
                 * 不能让parent的touchevent捕获滑动
                 * 这里让parent不拦截滑动事件
                 */
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // New offset is the drag distance since touch-down plus the resting offset; e.g.
                // resting at -9500 with the finger moved 30 px right gives -9470.
                scrollOffset = touchX - touchDownX + lastScrollOffset
                // Clamp so minScale can go no further right than the center; this branch returns
                // before the lower clamp is checked.
                if (scrollOffset >= width / 2) {
                    scrollOffset = (width / 2).toFloat()
                    invalidate()
                    return true
                }
                // Lower clamp so the ruler cannot be dragged past the point where maxScale sits at
                // the center.
                if (scrollOffset <= scaleToOffset(maxScale.toFloat())) {
                    scrollOffset = scaleToOffset(maxScale.toFloat())
                }
                invalidate()
                return true
            }
            //抬起或取消，开启惯性滑动
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 惯性滚动,记录一个位移点
                lastScrollOffset = scrollOffset
                // The release position becomes the new base, and the velocity goes to startFling,
                // which either animates or flags a snap.
                velocity = velocityTracker.xVelocity.toInt()
                startFling(velocity)
                // Clearing the tracker makes the next gesture measure its velocity from scratch.
                velocityTracker.clear()
                // 允许parent重新拦截触摸事件
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Reached on down, up and cancel; the redraw on release is what lets a snap flagged by
        // startFling take effect.
        invalidate()
        return true
    }

    /**
     * 初始化画笔
     */
    private fun initPaints() {
        // Builds every paint anew from the current fields, so it must run after readAttributes.
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        smallScalePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        midScalePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        largeScalePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        scaleNumPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        resultNumPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        unitPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        bgPaint.color = bgColor
        smallScalePaint.color = smallScaleColor
        midScalePaint.color = midScaleColor
        largeScalePaint.color = largeScaleColor
        scaleNumPaint.color = scaleNumColor
        resultNumPaint.color = resultNumColor
        unitPaint.color = unitColor

        resultNumPaint.style = Paint.Style.FILL
        unitPaint.style = Paint.Style.FILL
        bgPaint.style = Paint.Style.FILL
        smallScalePaint.style = Paint.Style.FILL
        midScalePaint.style = Paint.Style.FILL
        largeScalePaint.style = Paint.Style.FILL
        largeScalePaint.strokeCap = Paint.Cap.ROUND
        midScalePaint.strokeCap = Paint.Cap.ROUND
        smallScalePaint.strokeCap = Paint.Cap.ROUND

        smallScalePaint.strokeWidth = smallScaleStroke.toFloat()
        midScalePaint.strokeWidth = midScaleStroke.toFloat()
        largeScalePaint.strokeWidth = largeScaleStroke.toFloat()

        resultNumPaint.textSize = resultNumTextSize.toFloat()
        unitPaint.textSize = unitTextSize.toFloat()
        scaleNumPaint.textSize = scaleNumTextSize.toFloat()

        bgRect = RectF()
        resultNumBounds = Rect()
        scaleNumBounds = Rect()
        unitBounds = Rect()

        //测量文字的宽高
        resultNumPaint.getTextBounds(
            displayText, 0, displayText.length, resultNumBounds
        )
        unitPaint.getTextBounds(
            displayText, 0, 1, unitBounds
        )

        // Geometry derived from rulerHeight: e.g. a rulerHeight of 100 gives minor ticks 25 px
        // long, major ticks 50 px long and a baseline at 55, so major ticks span y 5 to 55.
        smallScaleLength = rulerHeight / 4
        scaleTop = rulerHeight / 2 + 5
        largeScaleLength = rulerHeight / 2
        // An idle placeholder keeps animator non-null, so the animator?.let checks in drawRuler
        // and calculateSnap run their bodies the first time.
        animator = ValueAnimator()
    }

    /**
     * 画背景
     * @param canvas Canvas?
     */
    private fun drawBackground(canvas: Canvas) {
        // Fills the whole measured area, padding included, with 20 px rounded corners unless
        // isBgRoundRect is false.
        bgRect.set(0f, 0f, width.toFloat(), height.toFloat())
        if (isBgRoundRect) {
            canvas.drawRoundRect(bgRect, 20f, 20f, bgPaint)
        } else {
            canvas.drawRect(bgRect, bgPaint)
        }
    }

    /**
     * 画尺子
     * @param canvas Canvas
     */
    private fun drawRuler(canvas: Canvas) {
        // A firstScale other than -1 is a one-shot request to jump straight to that value without
        // animation; resetting it to -1 consumes the request, and this is how setSelectedValue
        // takes effect.
        if (firstScale != -1f) {
            scrollOffset = scaleToOffset(firstScale)
            lastScrollOffset = scrollOffset
            firstScale = -1f
        }

        // A pending value is reached by animating from the current selection's offset to the
        // target's offset. While that animation runs, later draws skip the let body, and its end
        // clears pendingValue.
        if (pendingValue != -1f) {
            lastScrollOffset = scrollOffset
            animator?.let {
                if (it.isRunning) {
                    return@let
                }
                animator = ValueAnimator
                    .ofFloat(
                        scaleToOffset(selectValue),
                        scaleToOffset(pendingValue)
                    )

                animator?.addUpdateListener { animation ->
                    scrollOffset = animation.animatedValue as Float
                    lastScrollOffset = scrollOffset
                    invalidate()
                }
                animator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        pendingValue = -1f
                    }
                })
                // Duration in milliseconds is the pixel distance divided by 100; going from 50 to
                // 60 at 200 px per unit covers 2000 px, so it takes 20 ms.
                animator?.duration = abs(((scaleToOffset(pendingValue) - scaleToOffset(selectValue)) / 100).toLong())
                animator?.start()
            }
        }

        // 移动过的刻度
        var movedScaleNum = -(scrollOffset / scaleGap).toInt()
        // movedScaleNum is the index of the first tick at or left of the left edge, and the
        // remainder is its x. E.g. scrollOffset -9510 with a 20 px gap gives index 475 and
        // remainder -10, so tick 475 sits at x -10. A positive offset such as 300 gives index -15
        // at x 0.
        var oddScrollOffset = scrollOffset % scaleGap

        canvas.save()
        drawOffset = 0

        // The snap starts here rather than on release because it needs the current scrollOffset;
        // calculateSnap returns the index and remainder for that same offset.
        if (needAdjust) {
            val result = calculateSnap(oddScrollOffset, movedScaleNum)
            movedScaleNum = result.first
            oddScrollOffset = result.second
        }
        // Shifting the canvas lets drawScale draw each tick at x 0 and step by whole gaps.
        canvas.translate(oddScrollOffset, 0f)
        // Value at the center: pixels from the minScale tick to width / 2, divided by the pixels
        // per major interval, plus minScale, times scaleLimit, rounded half-up to one decimal.
        // E.g. width 1000, offset -9500, 200 px per interval, minScale 0 and scaleLimit 1 give
        // 10000 / 200 = 50.0.
        selectValue = WeakReference(
            BigDecimal(
                (((width / 2 - scrollOffset) / (scaleGap * scaleCount) + minScale) * scaleLimit).toDouble()
            )
        ).get()?.setScale(1, BigDecimal.ROUND_HALF_UP)?.toFloat()
            ?: 0f

        displayText = selectValue.toString()

        // Fires on every draw, so the listener sees each frame of drags and animations, often with
        // a repeated value.
        valueListener?.onValueChanged(displayText.toFloat())
        /**
         * 画刻度
         */
        drawScale(movedScaleNum, canvas)
        // Undoes the translation applied before the ticks were drawn.
        canvas.restore()
    }

    /**
     * 把刻度转化为相应的偏移值
     */
    private fun scaleToOffset(scale: Float): Float {
        // Inverse of the selection formula in drawRuler: the scrollOffset that puts scale at the
        // center. Pixels per value unit are computed in integer math first. E.g. width 1000, gap
        // 20, scaleCount 10, scaleLimit 1 and minScale 0: scale 0 gives 500, and scale 50 gives
        // 500 - 200 * 50 = -9500.
        return ((width / 2 - scaleGap * scaleCount / scaleLimit * (scale - minScale)))
    }

    /**
     * 画刻度
     * @param movedScaleNum Int
     * @param canvas Canvas
     */
    private fun drawScale(movedScaleNum: Int, canvas: Canvas) {
        // Walks tick indices from movedScaleNum, drawing one tick per gap at the translated origin
        // until drawOffset covers the width. Each index that is a multiple of scaleCount gets a
        // major tick with a label, negatives included, since -10 % 10 is 0.
        var i = movedScaleNum
        while (true) {
            if (drawOffset >= width) {
                break
            }
            if (i % scaleCount == 0) {
                // A major tick is hidden when it lies more than one gap left of an on-screen
                // minScale tick. It is also hidden once drawOffset reaches the x of the maxScale +
                // 1 tick, taking scaleLimit as 1, so labels stop at maxScale.
                if (!(scrollOffset >= 0 && drawOffset < scrollOffset - scaleGap)
                    && !(width / 2 - drawOffset <= scaleToOffset((maxScale + 1).toFloat()) - scrollOffset)
                ) {
                    // 画大刻度
                    canvas.drawLine(
                        0f, (scaleTop - largeScaleLength).toFloat(), 0f, scaleTop.toFloat(), midScalePaint
                    )

                    //画刻度数字
                    val s = "" + (i / scaleCount + minScale) * scaleLimit
                    // Label is the index divided by scaleCount, plus minScale, times scaleLimit;
                    // e.g. index 500 with scaleCount 10, minScale 0 and scaleLimit 1 prints 50. It
                    // is measured so it can be centered on the tick.
                    scaleNumPaint.getTextBounds(s, 0, s.length, scaleNumBounds)
                    // The text baseline sits halfway between the tick baseline and the ruler
                    // bottom, lowered by the label height.
                    canvas.drawText(
                        s,
                        (-scaleNumBounds.width() / 2).toFloat(),
                        (scaleTop + (rulerHeight - scaleTop) / 2 + scaleNumBounds.height()).toFloat(),
                        scaleNumPaint
                    )
                }
            } else {
                // Minor ticks left of the minScale tick are skipped, advancing the same way the
                // loop end does.
                if (scrollOffset >= 0 && drawOffset < scrollOffset) {
                    i++
                    drawOffset += scaleGap
                    canvas.translate(scaleGap.toFloat(), 0f)
                    continue
                }

                // Minor ticks stop once drawOffset passes the x of the maxScale tick.
                if (!(width / 2 - drawOffset < scaleToOffset(maxScale.toFloat()) - scrollOffset)
                ) {
                    canvas.drawLine(
                        0f, (scaleTop - smallScaleLength).toFloat(), 0f, scaleTop.toFloat(), smallScalePaint
                    )
                }
            }
            // Each iteration moves one gap to the right in both the index and the canvas.
            i++
            drawOffset += scaleGap
            canvas.translate(scaleGap.toFloat(), 0f)
        }
    }

    /**
     * 开启惯性动画
     * @param velocity Int
     */
    private fun startFling(velocity: Int) {
        // A release slower than 50 px per 500 ms does not fling; it only flags a snap, applied by
        // the redraw at the end of onTouchEvent.
        val i = Math.abs(velocity)
        if (i < 50) {
            needAdjust = true
            return
        }
        // While another animation runs, the release is ignored and no snap is flagged.
        if (animator?.isRunning == true) {
            return
        }
        // Fling travel is velocity / 20 pixels over |velocity / 10| ms. E.g. 2000 px per 500 ms
        // moves the ruler 100 px in the drag direction over 200 ms, slowing down.
        animator = ValueAnimator
            .ofInt(0, velocity / 20)
            .setDuration(Math.abs(velocity / 10).toLong())
        animator?.let { it ->
            it.interpolator = DecelerateInterpolator()
            // Each frame sets an absolute offset from this captured start instead of accumulating
            // changes.
            val flingStartOffset = scrollOffset
            it.addUpdateListener { animation ->
                scrollOffset = flingStartOffset + animation.animatedValue as Int
                // Same clamps as a drag, applied every frame so a fling stops at either end of the
                // range.
                if (scrollOffset >= width / 2) {
                    scrollOffset = (width / 2).toFloat()
                } else if (scrollOffset <= scaleToOffset(maxScale.toFloat())) {
                    scrollOffset = scaleToOffset(maxScale.toFloat())
                }
                lastScrollOffset = scrollOffset
                invalidate()
            }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Once the fling settles, this flags a snap and redraws so drawRuler aligns
                    // the nearest tick.
                    needAdjust = true
                    invalidate()
                }
            })
        }
        animator?.start()
    }

    //计算偏移值
    private fun calculateSnap(num2: Float, num1: Int): Pair<Int, Float> {
        //x的值，即偏离了值的间隔
        var x = (scrollOffset - (width / 2) % scaleGap) % scaleGap
        // x is how far past the last tick the center lies, moved into the range (0, gap]. E.g.
        // width 1000, gap 20, scrollOffset -9507: x is -7, which becomes 13, so leftOffset is 13
        // and rightOffset is 7. Since 13 > 10 the target is -9500; from -9513 the target is -9520.
        // An offset already on a tick gives rightOffset 0, so the ruler does not move.
        if (x <= 0) {
            x = scaleGap - abs(x)
        }

        //计算偏移长度
        leftOffset = abs(x).toInt()
        rightOffset = (scaleGap - (abs(x))).toInt()
        val scrollTo = if (x <= scaleGap / 2) scrollOffset - leftOffset else scrollOffset + rightOffset

        // The snap runs for 300 ms only when no other animation is running. Starting it clears
        // needAdjust so later frames do not restart it, and when it ends the listener hears the
        // final value.
        animator?.let {
            if (it.isRunning) {
                return@let
            }
            animator = ValueAnimator.ofFloat(scrollOffset, scrollTo)
            animator?.let { it ->
                it.addUpdateListener { animation ->
                    scrollOffset = animation.animatedValue as Float
                    lastScrollOffset = scrollOffset
                    invalidate()
                }
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        valueListener?.onValueChanged(displayText.toFloat())
                    }
                })
                it.duration = 300
                it.start()
                needAdjust = false
            }
        }
        // The returned values describe the offset before the snap moves it; later frames use the
        // animated offset.
        val movedScaleNum = -(scrollOffset / scaleGap).toInt()
        val num = scrollOffset % scaleGap

        return Pair(movedScaleNum, num)
    }


    /**
     * 解析attrs
     * @param attrs AttributeSet
     * @param defStyleAttr Int
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Reads styled attributes; the fallbacks are the field defaults converted from dp or sp to
        // pixels.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.pet_widget_RulerView, defStyleAttr, 0
        )
        scaleLimit = typedArray.getInt(R.styleable.pet_widget_RulerView_scaleLimit, scaleLimit)
        rulerHeight =
            typedArray.getDimensionPixelSize(R.styleable.pet_widget_RulerView_rulerHeight, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, rulerHeight.toFloat(), resources.displayMetrics
            ).toInt()
            )
        scaleCount = typedArray.getInt(R.styleable.pet_widget_RulerView_scaleCount, scaleCount)
        scaleGap =
            typedArray.getDimensionPixelSize(R.styleable.pet_widget_RulerView_scaleGap, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scaleGap.toFloat(), resources.displayMetrics
            ).toInt()
            )
        // Range and starting value are divided by scaleLimit, so with scaleLimit 10 an attribute
        // maxScale of 1000 becomes 100; min and max use integer division.
        minScale = typedArray.getInt(R.styleable.pet_widget_RulerView_minScale, minScale) / scaleLimit
        firstScale = typedArray.getFloat(R.styleable.pet_widget_RulerView_firstScale, firstScale) / scaleLimit
        maxScale = typedArray.getInt(R.styleable.pet_widget_RulerView_maxScale, maxScale) / scaleLimit
        bgColor = typedArray.getColor(R.styleable.pet_widget_RulerView_bgColor, bgColor)
        smallScaleColor = typedArray.getColor(R.styleable.pet_widget_RulerView_smallScaleColor, smallScaleColor)
        midScaleColor = typedArray.getColor(R.styleable.pet_widget_RulerView_midScaleColor, midScaleColor)
        largeScaleColor = typedArray.getColor(R.styleable.pet_widget_RulerView_largeScaleColor, largeScaleColor)
        scaleNumColor = typedArray.getColor(R.styleable.pet_widget_RulerView_scaleNumColor, scaleNumColor)
        resultNumColor = typedArray.getColor(R.styleable.pet_widget_RulerView_resultNumColor, resultNumColor)
        unitColor = typedArray.getColor(R.styleable.pet_widget_RulerView_unitColor, unitColor)
        // When the attribute is absent, orEmpty replaces the "kg" default rather than keeping it.
        unit = typedArray.getString(R.styleable.pet_widget_RulerView_unit).orEmpty()

        smallScaleStroke =
            typedArray.getDimensionPixelSize(R.styleable.pet_widget_RulerView_smallScaleStroke, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, smallScaleStroke.toFloat(), resources.displayMetrics
            ).toInt()
            )
        midScaleStroke =
            typedArray.getDimensionPixelSize(R.styleable.pet_widget_RulerView_midScaleStroke, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, midScaleStroke.toFloat(), resources.displayMetrics
            ).toInt()
            )
        largeScaleStroke =
            typedArray.getDimensionPixelSize(R.styleable.pet_widget_RulerView_largeScaleStroke, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, largeScaleStroke.toFloat(), resources.displayMetrics
            ).toInt()
            )
        resultNumTextSize =
            typedArray.getDimensionPixelSize(R.styleable.pet_widget_RulerView_resultNumTextSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, resultNumTextSize.toFloat(), resources.displayMetrics
            ).toInt()
            )
        scaleNumTextSize =
            typedArray.getDimensionPixelSize(R.styleable.pet_widget_RulerView_scaleNumTextSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, scaleNumTextSize.toFloat(), resources.displayMetrics
            ).toInt()
            )
        unitTextSize =
            typedArray.getDimensionPixelSize(R.styleable.pet_widget_RulerView_unitTextSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, unitTextSize.toFloat(), resources.displayMetrics
            ).toInt()
            )

        isBgRoundRect = typedArray.getBoolean(R.styleable.pet_widget_RulerView_isBgRoundRect, isBgRoundRect)

        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle()
    }

    /**
     * Caps the value at maxScale, passes lower values through, and routes it through firstScale so
     * the next draw jumps there without animation.
     */
    fun setSelectedValue(value: Float) {
        firstScale = if (value > maxScale) {
            maxScale.toFloat()
        } else {
            value
        }
        invalidate()
    }

    /**
     * Takes a value in display units, divides it by scaleLimit, and ignores anything outside the
     * range; the next draw animates to it.
     */
    fun updatePendingValue(value: Float) {
        val newValue = value / scaleLimit
        if (newValue < minScale) {
            return
        }
        if (newValue > maxScale) {
            return
        }
        pendingValue = newValue
        invalidate()
    }

    fun setOnValueChangeListener(onValueChangeListener: OnValueChangeListener?) {
        valueListener = onValueChangeListener
    }

    /**
     * Stored as given, unlike the attribute value, which is divided by scaleLimit.
     */
    fun setMinValue(value: Int) {
        minScale = value
        invalidate()
    }

    fun setMaxValue(maxValue: Int) {
        maxScale = maxValue
        invalidate()
    }

    fun setRulerHeight(rulerHeight: Int) {
        this.rulerHeight = rulerHeight
        invalidate()
    }

    fun setScaleCount(scaleCount: Int) {
        this.scaleCount = scaleCount
        invalidate()
    }

    fun setScaleGap(scaleGap: Int) {
        this.scaleGap = scaleGap
        invalidate()
    }

    fun setFirstScale(firstScale: Float) {
        this.firstScale = firstScale
        invalidate()
    }

    fun setScaleLimit(scaleLimit: Int) {
        this.scaleLimit = scaleLimit
        invalidate()
    }

    /**
     * Updates bgPaint as well as the field, so the new color shows on the next draw.
     */
    fun setBgColor(bgColor: Int) {
        bgPaint.color = bgColor
        this.bgColor = bgColor
        invalidate()
    }

    fun setSmallScaleColor(smallScaleColor: Int) {
        this.smallScaleColor = smallScaleColor
        invalidate()
    }

    fun setMidScaleColor(midScaleColor: Int) {
        this.midScaleColor = midScaleColor
        invalidate()
    }

    fun setScaleNumColor(scaleNumColor: Int) {
        this.scaleNumColor = scaleNumColor
        invalidate()
    }

    fun setResultNumColor(resultNumColor: Int) {
        this.resultNumColor = resultNumColor
        invalidate()
    }

    fun setUnit(unit: String) {
        this.unit = unit
        invalidate()
    }

    fun setUnitColor(unitColor: Int) {
        this.unitColor = unitColor
        invalidate()
    }

    fun setSmallScaleStroke(smallScaleStroke: Int) {
        this.smallScaleStroke = smallScaleStroke
        invalidate()
    }

    fun setMidScaleStroke(midScaleStroke: Int) {
        this.midScaleStroke = midScaleStroke
        invalidate()
    }

    fun setLargeScaleStroke(largeScaleStroke: Int) {
        this.largeScaleStroke = largeScaleStroke
        invalidate()
    }

    fun setResultNumTextSize(resultNumTextSize: Int) {
        this.resultNumTextSize = resultNumTextSize
        invalidate()
    }

    fun setScaleNumTextSize(scaleNumTextSize: Int) {
        this.scaleNumTextSize = scaleNumTextSize
        invalidate()
    }

    fun setUnitTextSize(unitTextSize: Int) {
        this.unitTextSize = unitTextSize
        invalidate()
    }

    fun setIsBgRoundRect(isBgRoundRect: Boolean) {
        this.isBgRoundRect = isBgRoundRect
        invalidate()
    }

    interface OnValueChangeListener {
        fun onValueChanged(value: Float)
    }

    companion object {
        const val TAG = "RulerRangeView"
    }
}
