// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk.plugin.property.beans;

/** The event that a property plugin is asked about. */
public class SAPropertyFilter {
    private final String event;

    public SAPropertyFilter(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
