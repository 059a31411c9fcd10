/*
 * Joins PreInitListener and SwipeLifecycleListener into one type without adding methods.
 */
package app.swipe;

public interface SwipeLifecycleHub extends PreInitListener, SwipeLifecycleListener {
}
