package com.galdatec.probe.ext.exposure;

import java.util.ArrayList;
import java.util.List;

import annotations.NonNull2;
import annotations.Nullable2;

import org.json.JSONObject;

import com.galdatec.probe.ext.ProbeEvent;

/**
 * 曝光事件
 */
public interface ExposureEvent extends ProbeEvent {
    /**
     * 曝光事件名称
     */
    @NonNull2
    String getExposureEventName();

    /**
     * 事件的属性
     */
    @NonNull2
    JSONObject getProperties();

    /**
     * 获取 elements
     */
    @NonNull2
    List<com.galdatec.probe.ext.ExposureEvent> getElements();

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NonNull2
        public static JSONObject getProperties(@NonNull2 ExposureEvent exposureEvent) {
            // A new empty object each call, so adding properties never leaks between events.
            return new JSONObject();
        }

        @NonNull2
        public static String getExposureEventName(@NonNull2 ExposureEvent exposureEvent) {
            // Fixed default exposure event name.
            return "ElementExposure";
        }

        @NonNull2
        public static List<com.galdatec.probe.ext.ExposureEvent> getElements(@NonNull2 ExposureEvent exposureEvent) {
            // Fresh empty list on each call, so no state is shared between events.
            return new ArrayList<>();
        }

        @Nullable2
        public static String getEventName(@NonNull2 ExposureEvent exposureEvent) {
            // Delegates to the base default, which returns null.
            return ProbeEvent.DefaultImpls.getEventName(exposureEvent);
        }
    }
}
