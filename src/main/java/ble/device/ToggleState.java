/*
 * Holds one mutable boolean flag, enabled, which starts as true.
 */
package ble.device;

/**
 * 设备状态标志
 */
public class ToggleState {
    public boolean enabled = true;
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
