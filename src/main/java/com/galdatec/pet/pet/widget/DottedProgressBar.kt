/*
 * Draws a row of DOT_COUNT dots joined by lines, colours the ones up to the current progress, and
 * animates each change of step. setProgress records the direction and starts a fill animation
 * whose value reaches onDraw through fillProgress. When the fill reaches 1, a second animator
 * bounces the newly reached dot's radius through setScale. onMeasure sizes the view to fit the
 * dots and lines exactly.
 */
package com.galdatec.pet.pet.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

class DottedProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private val dotRadius = SizeUtils.dp2px(8f).toFloat()
  private val lineLength = SizeUtils.dp2px(25f).toFloat()
  private val lineWidth = SizeUtils.dp2px(1f).toFloat()
  /**
   * The step that is shown or being animated. In onDraw, loop indexes below progress are coloured
   * active, and index == progress gets the animated treatment.
   */
  private var progress = 1
  @ColorInt
  private val activeColor = ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_02_a)
  @ColorInt
  private val inactiveColor = ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_02_b)
  // 画笔
  private val dotPaint: Paint
  private val linePaint: Paint
  /**
   * Position of the running fill animation, from 0 to 1.
   */
  private var fillProgress = 0f
  /**
   * Null until the first change through setProgress, then true when progress moved up and false
   * when it moved down.
   */
  private var forward: Boolean? = null
  /**
   * Multiplier on the newly reached dot's radius, driven by scaleAnimator.
   */
  private var scaleFactor = 1f
  private var scaleAnimator: ObjectAnimator? = null

  init {
    // 初始化画笔
    dotPaint = Paint()
    dotPaint.isAntiAlias = true
    dotPaint.color = inactiveColor
    dotPaint.style = Paint.Style.FILL
    dotPaint.strokeCap = Paint.Cap.ROUND

    // 初始化线的画笔
    linePaint = Paint()
    linePaint.isAntiAlias = true
    linePaint.color = inactiveColor
    linePaint.strokeWidth = lineWidth

    initScaleAnimator()
  }

  // Called by the "scale" ObjectAnimator through reflection, so it must be public
  fun setScale(scale: Float) {
    scaleFactor = scale
    invalidate()
  }

  private fun initScaleAnimator() {
    // The keyframes grow the dot from nothing to full size, dip to 0.85 and return to 1 over
    // SCALE_DURATION_MS.
    val scaleXYKeyframes: ObjectAnimator = ObjectAnimator.ofFloat(this, "scale", 0f, 1f, 0.85f,1f)
    scaleXYKeyframes.duration = SCALE_DURATION_MS
    scaleXYKeyframes.interpolator = AccelerateDecelerateInterpolator()
    scaleAnimator = scaleXYKeyframes
  }

  private fun playFillAnimation() {
    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
    valueAnimator.duration = FILL_DURATION_MS
    valueAnimator.addUpdateListener { animation ->
      fillProgress = animation.animatedValue as Float
      invalidate() // 重绘视图
      // The scale bounce starts only on the update whose value is exactly 1, which is the end
      // value of the fill.
      if (fillProgress == 1f) {
        scaleAnimator?.start()
      }
    }
    valueAnimator.start()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // 绘制圆点
    val centerY = height / 2f

    dotPaint.color = activeColor
    // The first dot is always drawn active. The loop then draws each remaining line and the dot
    // after it.
    canvas.drawCircle(dotRadius, centerY, dotRadius, dotPaint) // 第一个点
    for (i in 1..<DOT_COUNT) {
      if (i < progress) {
        dotPaint.color = activeColor
        linePaint.color = activeColor
      } else {
        dotPaint.color = inactiveColor
        linePaint.color = inactiveColor
      }
      // 绘制线段
      val lineStartX = dotRadius * 2 + (lineLength + dotRadius * 2) * (i - 1)
      val lineEndX = lineStartX + lineLength
      val lineY = centerY - lineWidth / 2

      canvas.drawLine(lineStartX, lineY, lineEndX, lineY, linePaint)

      val dotX = lineEndX + dotRadius
      // 绘制圆点
      canvas.drawCircle(dotX, centerY, dotRadius, dotPaint)
      // The segment at progress is drawn over the base colours. With no direction yet it is fully
      // active. Moving forward, its line grows with fillProgress, and its end dot appears, scaled,
      // only once the fill is complete.
      if (i == this.progress) {
        // 当前动画
        if (forward == null) {
          // 填充线，点
          linePaint.color = activeColor
          canvas.drawLine(lineStartX, lineY, lineEndX, lineY, linePaint)
          dotPaint.color = activeColor
          canvas.drawCircle(dotX, centerY, dotRadius, dotPaint)
        } else if (forward ==true) {
          linePaint.color = activeColor
          canvas.drawLine(lineStartX, lineY, lineStartX + lineLength * fillProgress, lineY, linePaint)
          if (fillProgress == 1f) {
            dotPaint.color = activeColor
            canvas.drawCircle(dotX, centerY, dotRadius * scaleFactor, dotPaint)
          }
        } else {
          // 删除线，点
          // index 圆点激活，直线正在消失
          dotPaint.color = activeColor
          canvas.drawCircle(dotX, centerY, dotRadius, dotPaint)
          // index+1 直线穿过激活
          linePaint.color = activeColor
          canvas.drawLine(lineStartX, lineY, lineEndX, lineY, linePaint)
          // index+2 线段消失
          linePaint.color = inactiveColor
          val secondDotX = dotRadius * 2 + (dotRadius * 2 + lineLength) * i
          canvas.drawLine(secondDotX + (1 - fillProgress) * lineLength, lineY, secondDotX, lineY, linePaint)
        }
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // 确定宽度和高度
    val width =(dotRadius * 2 + lineLength) * DOT_COUNT - lineLength
    val height =  dotRadius * 2 + 1
    setMeasuredDimension(width.toInt(), height.toInt())
  }

  fun setProgress(progress: Int) {
    // Repeating the same value does nothing, and values above DOT_COUNT are dropped without any
    // change. For example, going from 2 to 3 sets forward to true, fills the third segment over
    // 200ms, and then bounces the dot after it.
    if (this.progress == progress) return
    if (progress <= DOT_COUNT) {
      forward = progress > this.progress
      this.progress = progress
      playFillAnimation()
    }
  }

  companion object {
      private const val FILL_DURATION_MS = 200L
      private const val SCALE_DURATION_MS = 300L
      private const val SCALE_OVERSHOOT = 0.85f
      private const val DOT_COUNT = 4
  }
}
