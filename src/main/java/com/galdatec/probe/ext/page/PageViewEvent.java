/*
 * Describes a page-view event: a nullable page name, JSON properties whose getter may throw
 * JSONException, and a list of PageEvent elements. DefaultImpls supplies static fallbacks for
 * implementations to call. These give the name "DevicePageView", or new empty JSONObject and
 * ArrayList instances on each call.
 */
package com.galdatec.probe.ext.page;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
    @Nullable
    String getPageName();

    /**
     * 事件的属性
     */
    @NonNull
    JSONObject getProperties() throws JSONException;

    /**
     * 获取 elements
     */
    @NonNull
    List<PageEvent> getElements();

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @Nullable
        public static String getPageName(@NonNull PageViewEvent pageViewEvent) {
            return "DevicePageView";
        }

        @NonNull
        public static JSONObject getProperties(@NonNull PageViewEvent pageViewEvent) {
            // The fallback builds no properties, so it never throws even though the interface
            // method declares JSONException.
            return new JSONObject();
        }

        @NonNull
        public static List<PageEvent> getElements(@NonNull PageViewEvent pageViewEvent) {
            return new ArrayList<>();
        }

        @Nullable
        public static String getEventName(@NonNull PageViewEvent pageViewEvent) {
            return ProbeEvent.DefaultImpls.getEventName(pageViewEvent);
        }
    }
}
