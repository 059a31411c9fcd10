// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The text that a view shows: its own, or that of its children joined with '-'. */
public class SAViewUtils {
    public static String getViewContent(View view) {
        if (view == null) return null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? null : text.toString();
        }
        if (view.getContentDescription() != null) return view.getContentDescription().toString();
        if (view instanceof ViewGroup) {
            StringBuilder sb = new StringBuilder();
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) continue;
                String s = getViewContent(child);
                if (s != null && !s.isEmpty()) {
                    if (sb.length() > 0) sb.append('-');
                    sb.append(s);
                }
            }
            return sb.length() == 0 ? null : sb.toString();
        }
        return null;
    }
}
