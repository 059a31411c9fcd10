/*
 * register starts a tick on the main Handler that reposts itself, but only when no tick is
 * pending. Each tick calls every listener with the wall-clock time and reposts only while
 * listeners remain, so unregistering the last listener stops the chain after its next tick.
 */
package app.ble2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import listener.TimeChangeListener;

/**
 * The BLE layer's clock: while anything is registered it ticks once a second on the main thread
 * and gives each listener the time, which requests use for their time-outs and the scanner for
 * its restarts.
 */
public final class EventBus {
    public static final long TICK_MILLIS = 1000;
    private static final EventBus INSTANCE = new EventBus();

    private final CopyOnWriteArrayList<TimeChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private boolean ticking;

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public synchronized void register(TimeChangeListener listener) {
        // Because of addIfAbsent, registering the same listener twice still gives it only one call
        // per tick.
        listeners.addIfAbsent(listener);
        if (!ticking) {
            ticking = true;
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    public synchronized void unregister(TimeChangeListener listener) {
        listeners.remove(listener);
    }

    private void tick() {
        long now = System.currentTimeMillis();
        // The copy-on-write list lets a listener unregister itself inside onTimeChange without
        // breaking this loop.
        for (TimeChangeListener listener : listeners) {
            listener.onTimeChange(now);
        }
        synchronized (this) {
            // The decision is made under register's lock, so a register that runs during the loop
            // is either served by this repost or starts a new chain itself.
            ticking = !listeners.isEmpty();
            if (ticking) handler.postDelayed(tick, TICK_MILLIS);
        }
    }
}
