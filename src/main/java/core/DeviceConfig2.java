/*
 * A plain mutable holder filled from a scan; every field is public, and unset fields stay 0 or
 * null.
 */
package core;

import android.bluetooth.BluetoothDevice;

/** What is known of a device from its advertisement: the device, its model and the data it sent. */
public class DeviceConfig2 {
    public BluetoothDevice device;
    public int rssi;
    /** The whole advertisement. */
    public byte[] scanRecord;
    /** The device's own part of the advertisement, handed to the device's raw listeners. */
    public byte[] payload;
    /** Data handed to a device once it is ready. */
    public byte[] data;
    /** The model that picks the device class (see DeviceClassCache). */
    public Integer deviceModel;
    /** What the device says of itself in its advertisement (see the scan parsers). */
    public int readyState;
    public int pairingState;
    public int status;
    public int securityLevel;

    /**
     * Returns null while no device is set, so callers must allow for a missing address.
     */
    public String getAddress() {
        return device != null ? device.getAddress() : null;
    }
}
