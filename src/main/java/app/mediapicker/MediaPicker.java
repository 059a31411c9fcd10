/*
 * Holds weak references to the Activity and the optional Fragment that start a media selection,
 * and static helpers read the selection result back out of a returned Intent. Callers build it
 * from an activity or a fragment, then call selectItems or selectItemsFiltered to get a
 * SelectionBuilder bound to this instance. The getters return null once the host has been garbage
 * collected.
 */
package app.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

@Deprecated
public final class MediaPicker {
    private static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    private static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /**
     * Weak references, so the picker does not keep a finished host from being collected.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public MediaPicker(Activity activity) {
        this(activity, (Fragment) null);
    }

    public MediaPicker(Fragment fragment) {
        // getActivity() is null while the fragment is detached, so activityRef may hold null from
        // the start.
        this(fragment.getActivity(), fragment);
    }

    public MediaPicker(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public static MediaPicker fromActivity(Activity activity) {
        return new MediaPicker(activity);
    }

    public static MediaPicker fromFragment(Fragment fragment) {
        return new MediaPicker(fragment);
    }

    public static boolean isOriginalEnabled(Intent intent) {
        return intent.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
    }

    public static List<String> obtainSelectedPaths(Intent intent) {
        // Returns null when the intent has no list under this key.
        return intent.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public static List<Uri> obtainSelectedUris(Intent intent) {
        return intent.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    public SelectionBuilder selectItems(Set<MediaItem> defaultSelection) {
        // Capture is turned on by default.
        return this.selectItemsFiltered(defaultSelection, true);
    }

    public SelectionBuilder selectItemsFiltered(Set<MediaItem> defaultSelection, boolean isCaptureEnable) {
        return new SelectionBuilder(this, defaultSelection, isCaptureEnable);
    }

    public @Nullable Activity getActivity() {
        return this.activityRef.get();
    }

    public @Nullable Fragment getFragment() {
        return this.fragmentRef != null ? this.fragmentRef.get() : null;
    }
}
