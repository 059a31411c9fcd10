/*
 * Supplies one 300 ms linear alpha animator that fades a view from startAlpha up to fully opaque;
 * with the default of 0 the view starts invisible.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads adds a no-argument constructor for Java callers.
 */
class FadeAnimation @JvmOverloads constructor(
    private val startAlpha: Float = DEFAULT_ALPHA
) : AnimatorFactory {
    companion object {
        const val DEFAULT_ALPHA = 0.0f
    }

    override fun createAnimators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        return arrayOf(animator)
    }
}
