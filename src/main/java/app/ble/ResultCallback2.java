/*
 * Has the same shape as SuccessCallback: one onSuccess method that takes data of type T.
 */
package app.ble;

/** Given the result of a request that succeeded. */
public interface ResultCallback2<T> {
    void onSuccess(T data);
}
