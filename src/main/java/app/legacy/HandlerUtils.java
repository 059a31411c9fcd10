/*
 * Posts Runnables to the main thread, immediately or after a delay, through one Handler bound to
 * the main Looper. cancel removes pending posts only for the same Runnable instance.
 */
package app.legacy;

import android.os.Handler;
import android.os.Looper;

@Deprecated(since = "use com.melranix.common.util.HandlerUtils instead")
public class HandlerUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long postDelayMillis) {
        MAIN_HANDLER.postDelayed(runnable, postDelayMillis);
    }

    public static void cancel(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }
}
