// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.autotrack.core.autotrack;

import android.os.Bundle;
import android.view.View;

/** What a listener to the tracked fragments' lifecycle is told. */
public interface SAFragmentLifecycleCallbacks {
    void onCreate(Object fragment);

    void onViewCreated(Object fragment, View rootView, Bundle bundle);

    void onStart(Object fragment);

    void onResume(Object fragment);

    void onPause(Object fragment);

    void onStop(Object fragment);

    void onHiddenChanged(Object fragment, boolean hidden);

    void setUserVisibleHint(Object fragment, boolean isVisibleToUser);
}
