// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk.plugin.property.beans;

import org.json.JSONObject;

/** The properties of the event being tracked, which a plugin may add to. */
public class SAPropertiesFetcher {
    private final JSONObject properties;

    public SAPropertiesFetcher(JSONObject properties) {
        this.properties = properties;
    }

    public JSONObject getProperties() {
        return properties;
    }
}
