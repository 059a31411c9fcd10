/*
 * Supplies one 400 ms decelerating translationY animator that slides a view up from one of its own
 * heights below its resting place.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimation : AnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }
        return arrayOf(animator)
    }
}
