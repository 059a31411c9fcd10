package com.galdatec.probe.ext.page;

import java.util.ArrayList;
import java.util.List;

import annotations.NonNull2;
import annotations.Nullable2;

import org.json.JSONException;
import org.json.JSONObject;

import com.galdatec.probe.ext.PageEvent;
import com.galdatec.probe.ext.ProbeEvent;

/**
 * 页面PV 事件
 */
public interface PageViewEvent extends ProbeEvent {

    /**
     * 获取 pageName
     */
    @Nullable2
    String getPageName();

    /**
     * 事件的属性
     */
    @NonNull2
    JSONObject getProperties() throws JSONException;

    /**
     * 获取 elements
     */
    @NonNull2
    List<PageEvent> getElements();

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @Nullable2
        public static String getPageName(@NonNull2 PageViewEvent pageViewEvent) {
            // Default page name, although the interface marks the result nullable.
            return "DevicePageView";
        }

        @NonNull2
        public static JSONObject getProperties(@NonNull2 PageViewEvent pageViewEvent) {
            // Returns a new empty object and does not throw, unlike the interface method it backs.
            return new JSONObject();
        }

        @NonNull2
        public static List<PageEvent> getElements(@NonNull2 PageViewEvent pageViewEvent) {
            // A new empty list per call.
            return new ArrayList<>();
        }

        @Nullable2
        public static String getEventName(@NonNull2 PageViewEvent pageViewEvent) {
            // Delegates to the base default, which returns null.
            return ProbeEvent.DefaultImpls.getEventName(pageViewEvent);
        }
    }
}
