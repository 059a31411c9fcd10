/*
 * Pairs a device manager with its Context; both fields are public and final, set once in the
 * constructor.
 */
package connection;

import android.content.Context;

import ble.device.BaseBleManager;

/** A device that the client has taken into its connection queue, with the context it runs in. */
public class BleConnection {
    public final Context context;
    public final BaseBleManager manager;

    public BleConnection(Context context, BaseBleManager manager) {
        this.context = context;
        this.manager = manager;
    }
}
