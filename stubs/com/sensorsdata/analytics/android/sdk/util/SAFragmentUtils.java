// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk.util;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Whether a fragment is on screen: resumed, shown, its user-visible hint set, and so its parents. */
public class SAFragmentUtils {
    @SuppressWarnings("deprecation")
    public static boolean isFragmentVisible(Object object) {
        if (!(object instanceof Fragment)) return false;
        Fragment fragment = (Fragment) object;
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (!f.isResumed() || f.isHidden() || !f.getUserVisibleHint()) return false;
        }
        View view = fragment.getView();
        return view == null || view.getVisibility() == View.VISIBLE;
    }
}
