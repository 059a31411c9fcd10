package animation;

/*AnimatorListener 的空实现*/
public abstract class AnimatorListenerAdapter implements Animator2.AnimatorListener {
    /**
     * Subclasses override only the callbacks they need. The others do nothing.
     */
    @Override
    public void onAnimationStart(Animator2 animation) {
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
    }

    @Override
    public void onAnimationCancel(Animator2 animation) {
    }

    @Override
    public void onAnimationRepeat(Animator2 animation) {
    }
}
