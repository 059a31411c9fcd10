/*
 * Maps integer disconnect reason codes to fixed English text, with a fallback string for any code
 * it does not list.
 */
package ble.device;

/**
 * BLE设备连接断开的原因
 */
public class DisconnectReason {

    /**
     * Returns the readable description of the disconnection reason.
     */
    public static String describeReason(final int reason) {
        // Codes 1, 2, 3, 4 and 10 have their own messages; any other value, for example 5, returns
        // "REASON_UNKNOWN".
        switch (reason) {
            case 4:
                return "The device does not hav required services.";
            case 3:
                return "This reason will only be reported when {@link ConnectRequest#shouldAutoConnect()} was called\n" +
                        "         * and connection to the device was lost. Android will try to connect automatically";
            case 2:
                return "The remote device initiated graceful disconnection.";
            case 1:
                return "The local device initiated disconnection";
            case 10:
                return "The connection timed out. The device might have reboot, is out of range, turned off\n" +
                        "         * or doesn't respond for another reason.";
            default:
                return "REASON_UNKNOWN";
        }
    }
}
