/*
 * Mutable pair of a device address and the library's connection state; update overwrites both
 * fields so one object can be reused.
 */
package ble.device;

import no.nordicsemi.android.ble.livedata.state.ConnectionState;

/**
 * 设备状态封装类
 */
public class DeviceState {
    public String address;
    public ConnectionState.State state;

    public DeviceState(String address, ConnectionState.State state) {
        this.address = address;
        this.state = state;
    }

    public void update(String address, ConnectionState.State state) {
        this.address = address;
        this.state = state;
    }
}
