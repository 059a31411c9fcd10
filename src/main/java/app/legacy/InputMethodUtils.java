package app.legacy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The TargetApi annotation only silences lint. It does not check the API level at runtime.
 */
@Deprecated(since = "use com.melranix.common.util.InputMethodUtils instead")
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class InputMethodUtils {

    /**
     * Force to show keyboard from an {@link Activity}'s {@link View}.
     *
     * @param activity the Activity instance.
     * @return true if keyboard is or could be displayed.
     * @see InputMethodManager#showSoftInput(View, int)
     */
    public static boolean showKeyboardFrom(final Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager =
                    (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            return manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }

        return false;
    }

    /**
     * Force to show keyboard from an {@link View}'s {@link View}.
     *
     * @param view the views instance.
     * @return true if keyboard is or could be displayed.
     * @see InputMethodManager#showSoftInput(View, int)
     */
    public static boolean showKeyboardFrom(final View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        return manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * force hide method
     *
     * @param view the view request keyboard
     * @return the result of the hide request.
     * @see InputMethodManager#hideSoftInputFromWindow(android.os.IBinder, int)
     */
    public static boolean hideKeyboardFrom(final View view) {
        InputMethodManager manager = (InputMethodManager)
                view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Needs a view attached to a window. Otherwise the window token is null.
        return manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * getCurrentFocus is called twice, and the focus could change between the null check and the
     * second call.
     */
    public static boolean hideKeyboardFrom(final Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    /**
     * isActive() with no argument reports whether any view in the app is currently the input
     * method target.
     */
    public static boolean isKeyboardActive(Context context) {
        return ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).isActive();
    }

    /**
     * toggle input method keyboard .
     *
     * @param context current context
     * @see InputMethodManager#toggleSoftInput(int, int)
     */
    public static void toggleKeyboard(Context context) {
        ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
}
