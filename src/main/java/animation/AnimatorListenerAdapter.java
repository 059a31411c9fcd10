/*
 * Gives empty bodies for all four Animator.AnimatorListener callbacks, so a subclass overrides
 * only the events it needs.
 */
package animation;

/*AnimatorListener 的空实现*/
public abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
