/*
 * Declares a click event's name, JSON properties and list of TrackEvent elements, all marked
 * non-null. The three abstract methods have no default bodies, so DefaultImpls holds static
 * fallbacks that an implementation must call explicitly. They give the fixed name
 * "DevicePageElementClick", or a fresh empty JSONObject or ArrayList on each call, so a caller may
 * mutate a result without affecting later calls.
 */
package com.galdatec.probe.ext.click;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import com.galdatec.probe.ext.ProbeEvent;
import com.galdatec.probe.ext.TrackEvent;

/**
 * 点击事件
 */
public interface ClickEvent extends ProbeEvent {
    /**
     * 点击事件名称
     */
    @NonNull
    String getClickEventName();

    /**
     * 事件的属性
     */
    @NonNull
    JSONObject getProperties2();

    /**
     * 获取 elements
     */
    @NonNull
    List<TrackEvent> getElements2();

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NonNull
        public static List<TrackEvent> getElements2(@NonNull ClickEvent clickEvent) {
            return new ArrayList<>();
        }

        @NonNull
        public static String getClickEventName(@NonNull ClickEvent clickEvent) {
            return "DevicePageElementClick";
        }

        @NonNull
        public static JSONObject getProperties2(@NonNull ClickEvent clickEvent) {
            return new JSONObject();
        }

        @Nullable
        public static String getEventName(@NonNull ClickEvent clickEvent) {
            return ProbeEvent.DefaultImpls.getEventName(clickEvent);
        }
    }
}
