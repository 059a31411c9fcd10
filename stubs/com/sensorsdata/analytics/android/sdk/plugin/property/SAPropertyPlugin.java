// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk.plugin.property;

import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter;

/** Adds properties to the events that it matches. */
public abstract class SAPropertyPlugin {
    public boolean isMatchedWithFilter(SAPropertyFilter filter) {
        return true;
    }

    public abstract void properties(SAPropertiesFetcher fetcher);
}
