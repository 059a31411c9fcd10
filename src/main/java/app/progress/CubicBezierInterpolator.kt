/*
 * Maps animation time to progress along a cubic Bézier curve from (0,0) to (1,1). It finds the
 * sampled curve parameter whose x reaches the input and returns that parameter's y.
 */
package app.progress

import android.graphics.PointF
import android.view.animation.Interpolator

class CubicBezierInterpolator(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float
) : Interpolator {
    private val controlPoint1: PointF = PointF()
    private val controlPoint2: PointF = PointF()
    /**
     * Index where the last search stopped, and searches resume from it. Inputs are therefore
     * expected to rise between resets; a smaller input matches at this index.
     */
    private var cachedIndex: Int = 0

    init {
        controlPoint1.x = x1
        controlPoint1.y = y1
        controlPoint2.x = x2
        controlPoint2.y = y2
    }
    
    override fun getInterpolation(input: Float): Float {
        // Walk the sampled curve from the last match until its x reaches the input
        var t = input
        for (i in cachedIndex until SAMPLE_COUNT) {
            t = i * 1f / SAMPLE_COUNT
            val x = cubicBezier(t.toDouble(), 0.0, controlPoint1.x.toDouble(), controlPoint2.x.toDouble(), 1.0)
            if (x >= input) {
                cachedIndex = i
                break
            }
        }
        var value = cubicBezier(t.toDouble(), 0.0, controlPoint1.y.toDouble(), controlPoint2.y.toDouble(), 1.0)
        
        if (value > 0.999) {
            // Reset the cached sample index
            value = 1.0
            cachedIndex = 0
        }
        
        return value.toFloat()
    }
    
    companion object {
        const val SAMPLE_COUNT = 4096

        /**
         * Bernstein form of one coordinate. For example, t = 0.5 with control x values 0.4 and 0
         * gives 0.275, and with y values 0.64 and 1 gives 0.74.
         */
        fun cubicBezier(t: Double, p0: Double, p1: Double, p2: Double, p3: Double): Double =
            (1 - t).let { oneMinusT ->
                (oneMinusT * oneMinusT * oneMinusT) * p0 +
                3.0 * oneMinusT * oneMinusT * t * p1 +
                3.0 * oneMinusT * t * t * p2 +
                t * t * t * p3
            }
    }
}
