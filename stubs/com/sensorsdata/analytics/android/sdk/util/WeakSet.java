// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk.util;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** A set that holds its members weakly, so that a tracked activity or fragment can be collected. */
public class WeakSet<T> {
    private final Set<T> items = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<T, Boolean>()));

    public boolean add(T item) {
        return item != null && items.add(item);
    }

    public boolean remove(T item) {
        return item != null && items.remove(item);
    }

    public boolean contains(T item) {
        return item != null && items.contains(item);
    }
}
