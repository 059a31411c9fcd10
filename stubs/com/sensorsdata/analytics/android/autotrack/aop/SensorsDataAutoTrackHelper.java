// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SAViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Click hooks that the build plugin placed in listeners: each records an $AppClick event. */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        if (view == null) return;
        SensorsDataAPI.sharedInstance().trackViewAppClick(view, content(view));
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        if (group == null) return;
        View checked = group.findViewById(checkedId);
        trackViewOnClick(checked != null ? checked : group);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        if (view == null) return;
        JSONObject properties = content(view);
        try {
            properties.put("$element_position", String.valueOf(position));
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties);
    }

    /**
     * Only the content and the type are recorded here, while the SDK also adds the element id and
     * the page's screen name and title.
     */
    private static JSONObject content(View view) {
        JSONObject properties = new JSONObject();
        String text = SAViewUtils.getViewContent(view);
        try {
            if (text != null) properties.put("$element_content", text);
            properties.put("$element_type", view.getClass().getSimpleName());
        } catch (JSONException ignored) {
        }
        return properties;
    }
}
