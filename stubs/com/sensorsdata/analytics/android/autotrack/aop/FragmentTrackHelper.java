// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.os.Bundle;
import android.view.View;

/** Fragment lifecycle hooks that the build plugin placed in fragments: no-ops here. */
public class FragmentTrackHelper {
    /**
     * These hooks are empty here, while the SDK passes them on to its fragment lifecycle
     * callbacks.
     */
    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
