// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records the events that the app tracks, with super properties and property plugins applied. */
public class SensorsDataAPI {
    /** One tracked event as it would have been sent. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final String loginId;

        Event(String name, JSONObject properties, String loginId) {
            this.name = name;
            this.properties = properties;
            this.loginId = loginId;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private static volatile boolean enabled = true;

    private SAConfigOptions options;
    private String loginId;
    private final JSONObject superProperties = new JSONObject();
    private final List<SAPropertyPlugin> plugins = new ArrayList<>();
    private final Map<String, Long> timers = new ConcurrentHashMap<>();
    private final List<Event> events = new ArrayList<>();

    public static SensorsDataAPI startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        SALog.setEnableLog(options.isLogEnabled());
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void disableSDK() {
        enabled = false;
    }

    public static void enableSDK() {
        enabled = true;
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void logout() {
        loginId = null;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        copyInto(properties, superProperties);
    }

    public synchronized void registerPropertyPlugin(SAPropertyPlugin plugin) {
        if (plugin != null && !plugins.contains(plugin)) plugins.add(plugin);
    }

    /**
     * Each call records $AppInstall here, while the SDK tracks it only the first time on a device.
     */
    public void trackAppInstall() {
        track("$AppInstall", null);
    }

    /** Turns on page-view events for fragments; the app tracks them itself through the helpers. */
    public void trackFragmentAppViewScreen() {
    }

    /**
     * The view is ignored here, while the SDK reads the element's id, content and page from it.
     */
    public void trackViewAppClick(View view, JSONObject properties) {
        track("$AppClick", properties);
    }

    public void trackTimerStart(String eventName) {
        if (eventName != null) timers.put(eventName, System.currentTimeMillis());
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
        if (eventName == null) return;
        Long start = timers.remove(eventName);
        JSONObject all = new JSONObject();
        copyInto(properties, all);
        if (start != null) {
            try {
                all.put("event_duration", (System.currentTimeMillis() - start) / 1000.0);
            } catch (JSONException ignored) {
            }
        }
        track(eventName, all);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!enabled || eventName == null) return;
        JSONObject all = new JSONObject();
        copyInto(superProperties, all);
        copyInto(properties, all);
        for (SAPropertyPlugin plugin : plugins) {
            if (plugin.isMatchedWithFilter(new SAPropertyFilter(eventName))) {
                plugin.properties(new SAPropertiesFetcher(all));
            }
        }
        events.add(new Event(eventName, all, loginId));
        SALog.i("SA.Track", eventName + " " + all);
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    private static void copyInto(JSONObject from, JSONObject to) {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
