/*
 * Abstract base for animators. Subclasses define the duration, start delay, interpolator and
 * isRunning, while start, cancel, end, pause, resume and setTarget do nothing unless overridden.
 * The class itself owns the listener list and clone, and clone copies that list, so a clone's
 * listeners can change without touching the original's.
 */
package animation;

import android.view.animation.Interpolator;

import java.util.ArrayList;

@SuppressWarnings({"unused", "unchecked"})
public abstract class Animator implements Cloneable {

    public interface AnimatorListener {
        void onAnimationStart(Animator animator);

        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);

        void onAnimationRepeat(Animator animator);
    }

    // Null whenever there are no listeners. The add and remove methods keep it either null or
    // non-empty.
    public ArrayList<AnimatorListener> listeners = null;

    public abstract Animator setDuration(long duration);

    public abstract long getDuration();

    public abstract void setStartDelay(long startDelay);

    public abstract long getStartDelay();

    public void setTarget(Object target) {
    }

    public abstract void setInterpolator(Interpolator value);

    public abstract boolean isRunning();

    // Unless a subclass overrides this, started and running are the same state.
    public boolean isStarted() {
        return isRunning();
    }

    public void start() {
    }

    public void cancel() {
    }

    public void end() {
    }

    public void pause() {
    }

    public void resume() {
    }

    // Duplicates are kept. removeListener drops only the first matching entry.
    public void addListener(AnimatorListener listener) {
        if (listeners == null) {
            // A raw ArrayList; the unchecked suppression on the class covers it.
            listeners = new ArrayList();
        }
        listeners.add(listener);
    }

    /**
     * 移除 listener，列表为空时置为 null
     */
    public void removeListener(AnimatorListener listener) {
        // Removing a listener from a null list does nothing and raises no error.
        if (listeners == null) return;

        listeners.remove(listener);
        // Removing the last listener puts the field back to null, so a later caller of
        // getListeners gets null rather than an empty list.
        if (listeners.size() == 0) listeners = null;
    }

    // Returns the live list, or null when empty.
    public ArrayList<AnimatorListener> getListeners() {
        return listeners;
    }

    public void removeAllListeners() {
        if (listeners == null) return;

        // Clearing the list before dropping the reference also empties any list that a caller got
        // from getListeners earlier.
        listeners.clear();
        listeners = null;
    }

    /*以 clone 的方式生成复制物*/
    @Override
    public Animator clone() {
        try {
            // super.clone() copies fields shallowly, so the clone gets its own list. The listener
            // objects themselves are shared.
            Animator anim = (Animator) super.clone();
            if (listeners != null) {
                anim.listeners = new ArrayList<>();

                // The listeners are copied by index into a new list; with no list, the clone keeps
                // the null that the shallow copy carried over.
                int size = listeners.size();
                for (int i = 0; i < size; i++) anim.listeners.add(listeners.get(i));
            }

            return anim;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because this class implements Cloneable.
            throw new AssertionError();
        }
    }
}
