// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk;

/** The start options of the SDK; only the log switch has an effect here. */
public class SAConfigOptions {
    private final String serverUrl;
    private int autoTrackEventType;
    private boolean trackPageLeave;
    private boolean logEnabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        autoTrackEventType = type;
        return this;
    }

    public SAConfigOptions enableTrackPageLeave(boolean enable, boolean fragmentPageLeave) {
        // fragmentPageLeave is dropped here, while the SDK keeps it to time fragment pages.
        trackPageLeave = enable;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    boolean isLogEnabled() {
        return logEnabled;
    }
}
