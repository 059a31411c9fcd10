/*
 * Declares an exposure event's name, JSON properties and list of ExposureConfig elements. The
 * interface methods are abstract, so implementations must call the static fallbacks in
 * DefaultImpls explicitly. These give the name "ElementExposure", or a new empty JSONObject or
 * ArrayList on every call.
 */
package com.galdatec.probe.ext.exposure;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import com.galdatec.probe.ext.ProbeEvent;

/**
 * 曝光事件
 */
public interface ExposureEvent extends ProbeEvent {
    /**
     * 曝光事件名称
     */
    @NonNull
    String getExposureEventName();

    /**
     * 事件的属性
     */
    @NonNull
    JSONObject getProperties();

    /**
     * 获取 elements
     */
    @NonNull
    List<com.galdatec.probe.ext.ExposureConfig> getElements();

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NonNull
        public static JSONObject getProperties(@NonNull ExposureEvent exposureEvent) {
            return new JSONObject();
        }

        @NonNull
        public static String getExposureEventName(@NonNull ExposureEvent exposureEvent) {
            return "ElementExposure";
        }

        @NonNull
        public static List<com.galdatec.probe.ext.ExposureConfig> getElements(@NonNull ExposureEvent exposureEvent) {
            return new ArrayList<>();
        }

        @Nullable
        public static String getEventName(@NonNull ExposureEvent exposureEvent) {
            // Delegates to ProbeEvent's default, so the result is null, unlike the fixed string
            // from getExposureEventName.
            return ProbeEvent.DefaultImpls.getEventName(exposureEvent);
        }
    }
}
