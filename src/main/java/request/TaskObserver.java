/*
 * AddressHolder implements this to drop requests once they have finished.
 */
package request;

/** Told when a request for a device's address has finished. */
public interface TaskObserver {
    void onTaskFinished(String address);
}
