/*
 * Runs a one-shot animation of progress from 0 to 95 over the given duration, eased by a Bézier
 * curve, and reports each new integer value to the callback.
 */
package app.progress

import android.animation.ValueAnimator

class ProgressAnimator(
    private val duration: Long,
    private val progressValueBack: ProgressCallback
) {
    private var animator: ValueAnimator? = null
    private var currentValue: Int = 0

    val lastValue: Int
        get() = currentValue

    fun cancel() {
        animator?.cancel()
    }

    /**
     * Restarting cancels the running animator but keeps currentValue, so lastValue still shows the
     * last reported value until a different one arrives.
     */
    fun start() {
        if (animator != null) {
            cancel()
        }
        
        val valueAnimator = ValueAnimator.ofInt(0, 95).apply {
            duration = this@ProgressAnimator.duration
            repeatCount = 0
            interpolator = CubicBezierInterpolator(0.4f, 0.64f, 0.0f, 1.0f)
            
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                if (currentValue != value) {
                    progressValueBack.onProgress(value)
                    currentValue = value
                }
            }
        }
        
        animator = valueAnimator
        valueAnimator.start()
    }

    interface ProgressCallback {
        fun onProgress(progress: Int)
    }
}
