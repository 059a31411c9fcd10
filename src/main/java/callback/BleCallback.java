package callback;

/** A listener that a module registers with the BLE client. */
public interface BleCallback {
}
