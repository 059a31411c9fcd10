/*
 * Supplies one 400 ms decelerating translationX animator that slides a view in from the right,
 * starting one root-view width off to the right.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInRightAnimation : AnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        val targetShape = view.rootView
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            targetShape.width.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        }
        return arrayOf(animator)
    }
}
