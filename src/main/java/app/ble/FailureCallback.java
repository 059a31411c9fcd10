/*
 * Receives the failure as an integer reason code with a text message beside it.
 */
package app.ble;

/** Told why a request failed. */
public interface FailureCallback {
    void onFail(int reason, String message);
}
