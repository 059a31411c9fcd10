/*
 * A split answer arrives over several calls, and only the final call has isLast set.
 */
package app.ble;

/** Receives the answer to a request: one packet, or the last one when isLast is true. */
public interface DataCallback {
    void onDataReceived(byte[] data, boolean isLast);
}
