/*
 * An implementation returns, as an array, all the animators that one effect needs on the given
 * view.
 */
package app.animation

import android.animation.Animator
import android.view.View

/** Makes the animators that play one effect on a view. */
interface AnimatorFactory {
    fun createAnimators(view: View): Array<Animator>
}
