/*
 * A single-method callback, called each time progress is reported, with the percentage as an int.
 */
package app.ble;

/** Told how far a request has come, in percent. */
public interface ProgressCallback {
    void onProgress(int percentage);
}
