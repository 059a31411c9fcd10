/*
 * Supplies two 300 ms decelerating animators that grow a view's scaleX and scaleY from startScale
 * to 1; with the default of 0.5 the view expands from half size to full size.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.JvmOverloads

class ScaleAnimation @JvmOverloads constructor(
    private val startScale: Float = DEFAULT_SCALE
) : AnimatorFactory {
    companion object {
        const val DEFAULT_SCALE = 0.5f
    }

    override fun createAnimators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1.0f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1.0f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }

        // Both animators share their duration and interpolator, so when they are started together
        // the view scales evenly on both axes.
        return arrayOf(scaleX, scaleY)
    }
}
