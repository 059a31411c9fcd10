/*
 * Wraps a scanned device with the time it was wrapped. isExpired turns true after more than 15
 * seconds: created at t, it is still fresh at t + 15000 ms and expired at t + 15001.
 */
package scan;

import ble.device.BaseBleManager;

/** A device seen by the scanner, and when; it expires when it has not advertised for a while. */
public class ScanItem {
    public static final long EXPIRY_MILLIS = 15_000;
    private final BaseBleManager device;
    private final long seenAt = System.currentTimeMillis();

    public ScanItem(BaseBleManager device) {
        this.device = device;
    }

    public BaseBleManager getDevice() {
        return device;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - seenAt > EXPIRY_MILLIS;
    }
}
