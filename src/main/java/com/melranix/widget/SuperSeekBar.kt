/*
 * Draws a pill-shaped slider that works as a plain percent bar, as a bar split into level
 * sections, or as a bar with recommended-range marks, and reports drags to listeners.
 * onSizeChanged builds the border, track and thumb paths from the view size and turns the stored
 * progress or level into progressOffset, which is the thumb's distance from the left cap center.
 * onDraw paints everything from those paths and that offset. onTouchEvent clamps the finger x to
 * the track and moves the thumb while dragging, firing the changing callbacks. On release it
 * commits progress or currentLevel and fires the changed callback. Offsets set before the first
 * layout use zero sizes, so positions are only right after onSizeChanged has run.
 */
package com.melranix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.ConvertUtils

@SuppressLint("Range")
class SuperSeekBar constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    companion object {
        const val TAG = "SuperSeekBar"
        const val MAX_TOUCH_VALUE = 102
        const val TAG_RELEASE = "tag_release"
        const val TAG_CHANGE = "tag_change"
    }

    /**
     * 进度条的类型分为平常进度条，多少级的等级，推荐值（也就是高亮值）
     * 默认为平常进度条
     */
    enum class SuperSeekBarType(value: Int) {
        PROGRESS(0), // 常规进度条
        LEVEL(1), //有多少段的等级可以选择
        RECOMMEND(2); // 显示推荐区间标记的进度条

        companion object {
            /**
             * Searches the constants by ordinal, which matches the attribute's int because the
             * declared order is 0, 1, 2. Any other number gives null, and init then falls back to
             * PROGRESS.
             */
            fun fromOrdinal(ordinal: Int): SuperSeekBarType? {
                for (type in values()) {
                    if (type.ordinal == ordinal) {
                        return type;
                    }
                }
                return null
            }
        }
    }

    /**
     * 每次拖动控件后，都会回调监听。需要设置监听listener
     */
    interface ProgressChangeListener {

        /**
         * 只有ViewType在PROGRESS和RECOMMEND下才能被回调
         */
        fun onProgressChanging(progress: Int)

        /**
         * 只有ViewType在PROGRESS和RECOMMEND下才能被回调
         */
        fun onProgressChanged(progress: Int)
    }

    /**
     * Used in LEVEL mode. The changing call gets the level nearest the thumb while dragging, and
     * the changed call gets the committed level after release. Both are raised to at least
     * minLevel.
     */
    interface LevelChangeListener {
        fun onLevelChanging(level: Int)

        fun onLevelChanged(level: Int)
    }

    /**
     * 控件的类型
     */
    var viewType: SuperSeekBarType = SuperSeekBarType.PROGRESS

    /**
     * 背景颜色
     */
    @ColorInt
    var progressBackgroundColor: Int = Color.parseColor("#E5E5E5")

    /**
     * 进度条的颜色，或者是多少级的颜色，还有推荐的颜色
     */
    @ColorInt
    var progressColor: Int = Color.parseColor("#FFC857")

    /**
     * 拖动块的边框颜色
     */
    @ColorInt
    var barBorderColor: Int = Color.parseColor("#FFFFFF")

    /**
     * 拖动块的颜色
     */
    @ColorInt
    var barColor: Int = Color.parseColor("#FFFFFF")

    /**
     * 当level变化的时候设置
     * 此颜色透明色
     * 决定被超过后，默认属性level在改变的时候，被超过后的level 颜色
     */
    var clipColor: Int = Color.parseColor("#CCFFFFFF")

    // 等级的段数
    var sectionSize: Int = 1

    /**
     * Gradient stops for the background track. The list is filled only when all three gradient
     * color attributes are present, and onSizeChanged turns it into a shader.
     */
    private var gradientColors: MutableList<Int> = ArrayList()

    /**
     * Width of level dividers and recommend marks. It is also the ring thickness between the
     * thumb's outer and inner circles. init resets it to 2dp.
     */
    private var dividerWidth: Int = 2

    /**
     * A separate paint for the track, so the gradient shader set in onSizeChanged affects only the
     * track and not the fill, marks or thumb.
     */
    private var backgroundPaint: Paint = Paint()

    /**
     * 【推荐】中关于推荐的结束值
     */
    var recommendEnd: Int = 100

    /**
     * 进度条的结束值
     */
    var progressEnd: Int = 100
        set(value) {
            field = value;
            // Keeps progressRegion equal to progressEnd minus progressStart. recommendProgress,
            // getXForValue and the RECOMMEND callbacks divide or scale by it, so end must exceed
            // start for finite results.
            progressRegion = (value - progressStart).toFloat()
        }

    /**
     * 进度条，等级显示条，推荐显示条。那个最大值之间的差
     */
    var progressRegion: Float = 100f

    /**
     * 进度条的边框颜色
     */
    private var progressBorderColor: Int = Color.parseColor("#E5E5E5")

    /**
     * 是否做等级变化
     * 默认做变化
     */
    private var levelAdjustable: Boolean = true

    /**
     * 等级分割线的颜色
     */
    var levelDividerColor: Int = progressColor

    /**
     * 等级的最小值
     */
    var minLevel: Int = 0

    /**
     * 此参数是用来当拖动的时候，来表明变化的等级值
     */
    var changingLevel: Int = 0

    /**
     * 进度条的开始值
     */
    var progressStart: Int = 0
        set(value) {
            field = value
            // Same sync as the progressEnd setter, driven from the start side.
            progressRegion = (progressEnd - value).toFloat()
        }

    /**
     * 【推荐】中关于推荐的开始值
     */
    var recommendStart: Int = 0

    /**
     * 是否现实进度条的边缘
     */
    private var showProgressBorder: Boolean = false

    /**
     * 进度条的边缘。当显示进度条的边缘时，才使用此宽度
     */
    private var progressBorderWidth: Int = 0

    /**
     * 进度条和进度块的间隙
     */
    private var barPadding: Int = 0

    private var supportGradient: Boolean = false

    /**
     * 推荐标记是否使用分隔条的颜色
     */
    private var recommendUseDividerColor: Boolean = false

    /**
     * 顶部间距
     */
    private var markDividerTop: Int = 0

    /**
     * Rounded track inside the border, rebuilt in onSizeChanged.
     */
    private var backgroundPath: Path? = null
    /**
     * Thumb outline, built once per size at the left end. onDraw moves it with a canvas
     * translation rather than rebuilding it.
     */
    private var barPath: Path? = null
    /**
     * Full-size rounded rect. onDraw cuts backgroundPath out of it, leaving only the border ring.
     */
    private var progressBorderPath: Path? = null
    /**
     * Rebuilt on every draw from progressOffset.
     */
    private var progressPath: Path? = null
    /**
     * Thumb fill, inset from barPath by dividerWidth plus barPadding so that barBorderColor shows
     * as a ring around it.
     */
    private var barInnerPath: Path? = null
    /**
     * Shared by the border, fill, dividers, marks and thumb. Each draw step sets its color first.
     */
    private lateinit var paint: Paint

    var progress: Int = 0
        set(value) {
            field = value
            // Stores a percent. Out-of-range values are kept but leave the thumb where it was,
            // because updateProgressOffset only accepts 0..100.
            this.updateProgressOffset(value)
            invalidate()
        }

    var currentLevel: Int = 0
        set(value) {
            // Values below minLevel are raised to it; for example, minLevel 1 with value 0 stores
            // 1. changingLevel is synced so the divider colors match the committed level.
            if (value >= minLevel) {
                field = value
            } else {
                field = minLevel
            }
            this.updateLevelOffset(field)
            this.changingLevel = field
            invalidate()
        }

    var recommendProgress: Int = 0
        set(value) {
            // Converts an absolute value in progressStart..progressEnd to a percent and forwards
            // it to progress. For example, start 20, end 120 and value 70 give (50 / 100 * 100) =
            // 50.
            field = ((value - progressStart) / progressRegion * 100).toInt()
            progress = field
        }

    /**
     * 返回当前正在进行变化的进度值
     */
    var progressing: Int = 0

    /**
     * 监听进度条变化的listener
     */
    var progressChange: ProgressChangeListener? = null

    /**
     * 监听等级变化的listener
     */
    var levelChange: LevelChangeListener? = null

    // 拖动块相对于进度起点的偏移
    private var progressOffset: Float = 0f

    // 两端的圆角半径，也是进度起点的x坐标
    private var radius: Float = 0f

    // 进度终点的x坐标
    private var endX: Float = 0f

    /**
     * 每一个level的宽度
     */
    private var sectionWidth: Float = 0f

    init {
        // progress and currentLevel go through their setters here, before layout, so endX and
        // sectionWidth are still zero. onSizeChanged recomputes their offsets later.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SuperSeekBar)
        viewType = SuperSeekBarType.fromOrdinal(
            array.getInt(
                R.styleable.SuperSeekBar_SuperSeekBar_type,
                viewType.ordinal
            )
        ) ?: SuperSeekBarType.PROGRESS

        progressBackgroundColor =
            array.getColor(R.styleable.SuperSeekBar_SuperSeekBar_progressBackgroundColor, progressBackgroundColor)
        progressColor = array.getColor(R.styleable.SuperSeekBar_SuperSeekBar_progressColor, progressColor)
        progress = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_progress, 0)
        barBorderColor = array.getColor(R.styleable.SuperSeekBar_SuperSeekBar_barBorderColor, barBorderColor)
        // Without an explicit bar color, the thumb fill takes the progress color.
        barColor = if (array.hasValue(R.styleable.SuperSeekBar_SuperSeekBar_barColor))
            array.getColor(R.styleable.SuperSeekBar_SuperSeekBar_barColor, barColor) else progressColor
        sectionSize = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_sectionSize, 1)
        minLevel = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_minLevel, 0)
        currentLevel = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_currentLevel, 0)
        changingLevel = currentLevel

        progressStart = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_progressStart, 0)
        progressEnd = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_progressEnd, 100)

        recommendStart = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_recommendStart, 0)
        recommendEnd = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_recommendEnd, 100)

        progressRegion = (progressEnd - progressStart).toFloat()

        showProgressBorder = array.getBoolean(R.styleable.SuperSeekBar_SuperSeekBar_showProgressBorder, showProgressBorder)
        progressBorderColor = array.getInt(R.styleable.SuperSeekBar_SuperSeekBar_progressBorderColor, progressBorderColor)

        progressBorderWidth =
            array.getDimensionPixelSize(R.styleable.SuperSeekBar_SuperSeekBar_progressBorderWidth, progressBorderWidth)

        barPadding = array.getDimensionPixelSize(R.styleable.SuperSeekBar_SuperSeekBar_bar_padding, barPadding)

        levelAdjustable = array.getBoolean(R.styleable.SuperSeekBar_SuperSeekBar_levelAdjustable, levelAdjustable)

        levelDividerColor = array.getColor(R.styleable.SuperSeekBar_SuperSeekBar_levelDividerColor, progressColor)

        supportGradient = array.getBoolean(R.styleable.SuperSeekBar_SuperSeekBar_support_gradient, false)

        // -1 marks an absent color. Since -1 is also opaque white, a white stop counts as absent
        // and leaves the gradient off.
        val gradientStartColor = array.getColor(R.styleable.SuperSeekBar_SuperSeekBar_start_color, -1)
        val gradientMiddleColor = array.getColor(R.styleable.SuperSeekBar_SuperSeekBar_middle_color, -1)
        val gradientEndColor = array.getColor(R.styleable.SuperSeekBar_SuperSeekBar_end_color, -1)

        recommendUseDividerColor = array.getBoolean(R.styleable.SuperSeekBar_SuperSeekBar_recommend_use_divider_color, false)

        if (-1 != gradientStartColor && -1 != gradientMiddleColor && -1 != gradientEndColor) {
            gradientColors.add(gradientStartColor)
            gradientColors.add(gradientMiddleColor)
            gradientColors.add(gradientEndColor)
        }

        // A hidden border takes no space, so the insets of the track, fill and thumb drop to zero.
        if (!showProgressBorder)  progressBorderWidth = 0

        // Vertical inset for the top and bottom of level dividers and recommend marks. It is 6dp
        // by default.
        markDividerTop = array.getDimensionPixelSize(R.styleable.SuperSeekBar_SuperSeekBar_mark_divider_top, ConvertUtils.dp2px(6f))

        array.recycle()

        // The paths start empty and are filled in onSizeChanged, so a draw before the first layout
        // paints nothing from them.
        this.backgroundPath = Path()
        this.progressBorderPath = Path()
        this.progressPath = Path()
        this.barPath = Path()
        this.barInnerPath = Path()

        this.dividerWidth = ConvertUtils.dp2px(2f)
        this.paint = Paint()
        this.paint.isAntiAlias = true
    }

    /**
     * Snaps the thumb to a section boundary. Level 0 pins it to the left end and sectionSize to
     * the right end; anything between gives level * sectionWidth. For example, a 260px track with
     * 4 sections and level 2 gives 130. Only LEVEL mode and levels in 0..sectionSize move it.
     */
    private fun updateLevelOffset(level: Int) {
        if (this.viewType == SuperSeekBarType.LEVEL && level in 0..this.sectionSize) {
            this.progressOffset = if (level == 0) 0f
            else if (level == sectionSize) endX - this.radius
            else (sectionWidth * level).toFloat()
        }
    }

    /**
     * Reports the live drag value. PROGRESS passes the percent in progressing, and LEVEL passes
     * the nearest level to the thumb offset, raised to minLevel. RECOMMEND maps the percent back
     * into progressStart..progressEnd; for example, 50% of 20..120 gives 70.
     */
    private fun notifyProgressChanging() {
        when (viewType) {
            SuperSeekBarType.PROGRESS -> progressChange?.onProgressChanging(this.progressing)
            SuperSeekBarType.LEVEL -> {
                var level = levelFromX(progressOffset)
                if (level < this.minLevel) {
                    level = minLevel
                }
                this.levelChange?.onLevelChanging(level)
            }
            SuperSeekBarType.RECOMMEND -> {
                val value = (progressRegion * (progressing / 100f) + this.progressStart).toInt()
                this.progressChange?.onProgressChanging(value)
            }
        }
    }

    /**
     * Reports the committed value and runs after progress and currentLevel are assigned. In LEVEL
     * mode the currentLevel setter has already raised both level fields to at least minLevel, so
     * the passed level is never below it.
     */
    private fun notifyProgressChanged() {
        when (viewType) {
            SuperSeekBarType.PROGRESS -> progressChange?.onProgressChanged(this.progress)
            SuperSeekBarType.LEVEL -> {
                var level = changingLevel
                level = if (level >= this.minLevel) {
                    this.currentLevel
                } else {
                    minLevel
                }
                this.levelChange?.onLevelChanged(level)
            }
            SuperSeekBarType.RECOMMEND -> {
                val value = (progressRegion * (progress / 100f) + this.progressStart).toInt()
                this.progressChange?.onProgressChanged(value)
            }
        }
    }


    /**
     * Turns a percent into a thumb offset along the usable length endX - radius. For example,
     * width 300 and height 40 give a 260px span, and 25 maps to 65. LEVEL mode and values outside
     * 0..100 leave the offset alone.
     */
    private fun updateProgressOffset(progress: Int) {
        if ((viewType == SuperSeekBarType.PROGRESS || viewType == SuperSeekBarType.RECOMMEND) && progress in 0..100) {
            this.progressOffset = ((endX - this.radius) * (progress / 100f))
        }
    }

    /**
     * Gives the left x of a mark centered on an absolute value. For example, with the track
     * running from 20 to 280, a range of 0..100 and a value of 50, the result is 150 minus half
     * the divider width.
     */
    private fun getXForValue(recommend: Int): Float {
        var f = (recommend - this.progressStart) * 1f / progressRegion
        return f * (endX - this.radius) + this.radius - (this.dividerWidth / 2f)
    }

    /**
     * Takes effect on the next touch. When off, LEVEL mode ignores DOWN, MOVE and UP.
     */
    fun setLevelAdjustable(adjustable: Boolean) {
        this.levelAdjustable = adjustable
        invalidate()
    }

    /**
     * Maps a touch x to an offset from the left cap center, clamped to 0..endX - radius so the
     * thumb cannot leave the track.
     */
    private fun clampOffset(touchX: Float): Float {
        return when {
            touchX <= this.radius -> 0f
            touchX >= this.endX -> (endX - radius)
            else -> touchX - radius
        }
    }

    /**
     * Counts sections from 1, so a thumb in the first section gives 1 and onDraw clips divider i
     * only once changingLevel exceeds i. For example, offset 90 with 65px sections gives 2.
     */
    private fun updateChangingLevel(offset: Float) {
        this.changingLevel = ((offset / this.sectionWidth).toInt()).plus(1)
    }

    /**
     * Rounds up to the next level once the thumb is more than a third into a section. With 65px
     * sections, x 90 is 25 in, which is above 21.67, so it gives 2; x 80 gives 1.
     */
    private fun levelFromX(touchX: Float): Int {
        val i = (touchX / sectionWidth).toInt()
        return if (touchX - (sectionWidth * i) > sectionWidth * 0.33333334f) {
            i + 1
        } else {
            i
        }
    }

    /**
     * Moves the thumb to the clamped offset as a side effect and returns its percent, truncated.
     * For example, 131 on a 260px span gives 50.
     */
    private fun progressFromX(touchX: Float): Int {
        this.progressOffset = touchX;
        return ((touchX / (endX - radius)) * 100).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cuts the inner track out of the outer border shape so only a ring remains. Repeating the
        // cut on later frames leaves the ring unchanged.
        if (this.showProgressBorder && this.backgroundPath != null && this.progressBorderPath != null) {
            this.progressBorderPath!!.op(this.backgroundPath!!, Path.Op.DIFFERENCE)
        }

        if (this.showProgressBorder && this.progressBorderPath != null) {
            paint.color = this.progressBorderColor
            paint.style = Paint.Style.FILL
            canvas.drawPath(this.progressBorderPath!!, paint)
        }

        backgroundPath?.let {
            backgroundPaint.color = this.progressBackgroundColor
            backgroundPaint.style = Paint.Style.FILL
            canvas.drawPath(it, backgroundPaint)
        }

        // The fill is a rectangle from the left cap center to the thumb center, unioned with the
        // untranslated thumb circle, which supplies the rounded left end. With zero offset only
        // that circle is filled.
        progressPath?.reset()
        if (progressOffset > 0) {
            progressPath?.moveTo(radius, progressBorderWidth.toFloat())
            progressPath?.lineTo(progressOffset + radius, progressBorderWidth.toFloat())
            progressPath?.lineTo(progressOffset + radius, height.toFloat() - progressBorderWidth)
            progressPath?.lineTo(radius, height.toFloat() - progressBorderWidth)
            progressPath?.close()
        }
        barPath?.let {
            progressPath?.op(it, Path.Op.UNION)
        }

        progressPath?.let {
            paint.color = progressColor
            canvas.drawPath(it, paint)
            paint.setShader(null)
        }

        // 画level分隔符
        if (viewType == SuperSeekBarType.LEVEL) {
            if (this.sectionSize > 1) {
                for (i in 1 until sectionSize) {
                    // Dividers the thumb has passed get clipColor. For example, 4 sections with
                    // changingLevel 3 clip dividers 1 and 2 and leave divider 3 in
                    // levelDividerColor.
                    if (changingLevel > i) {
                        paint.color = this.clipColor
                    } else {
                        paint.setColor(this.levelDividerColor)
                    }
                    // Each divider is centered on its boundary at i * sectionWidth + radius.
                    canvas.drawRoundRect(
                        i * sectionWidth + radius - (this.dividerWidth / 2f),
                        markDividerTop.toFloat(),
                        i * sectionWidth + radius + (this.dividerWidth / 2f),
                        (height - markDividerTop).toFloat(),
                        dividerWidth.toFloat(),
                        dividerWidth.toFloat(),
                        paint
                    )
                }
            }
        }

        // 画推荐
        if (viewType == SuperSeekBarType.RECOMMEND) {
            // A start mark is drawn only inside the range. An end mark is skipped when
            // recommendEnd is at or beyond progressEnd.
            if (recommendStart > 0 && recommendStart > progressStart) {
                val startViewMargin = getXForValue(recommendStart)
                // A mark turns clipColor once progressOffset reaches its x. Otherwise it takes the
                // divider color or the progress color, depending on recommendUseDividerColor.
                paint.color = if (progressOffset >= startViewMargin) {
                    this.clipColor
                } else {
                    if (recommendUseDividerColor) this.levelDividerColor else this.progressColor
                }
                canvas.drawRoundRect(
                    startViewMargin,
                    markDividerTop.toFloat(),
                    startViewMargin + dividerWidth,
                    (height - markDividerTop).toFloat(),
                    dividerWidth.toFloat(),
                    dividerWidth.toFloat(),
                    paint
                )
            }
            if (recommendEnd > 0 && recommendEnd < progressEnd) {

                val endViewMargin = getXForValue(recommendEnd)
                
                paint.color = if (progressOffset >= endViewMargin) {
                    this.clipColor
                } else {
                    if (recommendUseDividerColor) this.levelDividerColor else this.progressColor
                }

                canvas.drawRoundRect(
                    endViewMargin,
                    markDividerTop.toFloat(),
                    endViewMargin + dividerWidth,
                    (height - markDividerTop).toFloat(),
                    dividerWidth.toFloat(),
                    dividerWidth.toFloat(),
                    paint
                )
            }
        }

        // 画拖动
        barPath?.let {
            paint.color = this.barBorderColor
            // The translation shifts both thumb paths, which sit at x 0..h, to the current offset.
            // It must be the last drawing step, because anything drawn after it would be shifted
            // too.
            canvas.translate(progressOffset, 0f)
            canvas.drawPath(it, paint)

            barInnerPath?.let { innerPath ->
                paint.color = this.barColor
                canvas.drawPath(innerPath, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The caps are semicircles of half the height, so progress runs from x = radius to x = w -
        // radius, a length of w - h.
        radius = h.toFloat() / 2
        endX = w - radius

        // The outer border shape is built only when the border is shown; otherwise it stays empty.
        if (showProgressBorder) {
            progressBorderPath?.reset()
            progressBorderPath?.addRoundRect(
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                radius, radius, Path.Direction.CW
            )
        }

        backgroundPath?.reset()
        backgroundPath?.addRoundRect(
            RectF(
                progressBorderWidth.toFloat(), progressBorderWidth.toFloat(),
                w - progressBorderWidth.toFloat(),
                h - progressBorderWidth.toFloat()
            ), radius, radius, Path.Direction.CW
        )

        barPath?.reset()
        // An h-by-h square with corner radius h/2 is a circle at the left end. onDraw translates
        // it.
        barPath?.addRoundRect(
            RectF(
                progressBorderWidth.toFloat(), progressBorderWidth.toFloat(),
                h.toFloat() - progressBorderWidth,
                h.toFloat() - progressBorderWidth,
            ), radius, radius, Path.Direction.CW
        )

        barInnerPath?.reset()
        // The inner circle shrinks by dividerWidth plus barPadding on each side, leaving a ring of
        // barBorderColor.
        val barInnerPadding = dividerWidth + barPadding.toFloat()
        barInnerPath?.addRoundRect(
            RectF(
                barInnerPadding + progressBorderWidth,
                barInnerPadding + progressBorderWidth,
                h - barInnerPadding - progressBorderWidth,
                h - barInnerPadding - progressBorderWidth,
            ), radius, radius, Path.Direction.CW
        )

        // Offsets are recomputed here because endX and sectionWidth were zero when init assigned
        // progress and currentLevel.
        if (viewType == SuperSeekBarType.PROGRESS || viewType == SuperSeekBarType.RECOMMEND) {
            this.updateProgressOffset(this.progress)
        } else if (viewType == SuperSeekBarType.LEVEL) {
            // sectionWidth is computed only here, and only in LEVEL mode.
            this.sectionWidth = (endX - this.radius) / this.sectionSize
            this.updateLevelOffset(this.currentLevel)
        }

        if (gradientColors.isNotEmpty()) {
            // A horizontal gradient across the progress span with evenly spaced stops. MIRROR
            // tiling reflects it over the caps beyond radius and endX.
            this.backgroundPaint.shader = LinearGradient(
                this.radius,
                0f,
                this.endX,
                0f,
                gradientColors.toIntArray(),
                null,
                Shader.TileMode.MIRROR
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view falls back to View's default handling without moving the thumb.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }

        val clampX = clampOffset(event.x)
        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                // Keeps scrolling parents from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)

                // Returning false on ACTION_DOWN means this view gets no further events from that
                // gesture.
                if (viewType == SuperSeekBarType.LEVEL && !levelAdjustable) {
                    return false
                }

                // While dragging, the thumb follows the finger freely. progress and currentLevel
                // stay unchanged until release.
                progressing = progressFromX(clampX)
                if (viewType == SuperSeekBarType.LEVEL)
                    updateChangingLevel(clampX)
                this.notifyProgressChanging()
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)

                if (viewType == SuperSeekBarType.LEVEL && !levelAdjustable)
                    return false

                // In PROGRESS and RECOMMEND the progress setter snaps the thumb to the integer
                // percent. In LEVEL the currentLevel setter snaps it to the chosen boundary.
                // notifyProgressChanged must run after these assignments so it reports the new
                // values.
                progress = this.progressFromX(clampX)
                if (viewType == SuperSeekBarType.LEVEL)
                    this.currentLevel = this.levelFromX(clampX)
                this.notifyProgressChanged()

                invalidate()
            }
        }
        return true
    }
}
