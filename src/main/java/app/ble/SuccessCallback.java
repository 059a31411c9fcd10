/*
 * Has a single method, so Kotlin callers can pass it as a lambda; T is the type of the data.
 */
package app.ble;

/** Given the data of a request that succeeded. */
public interface SuccessCallback<T> {
    void onSuccess(T data);
}
