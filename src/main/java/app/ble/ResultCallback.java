/*
 * The type parameter T lets each request state the type of its parsed answer.
 */
package app.ble;

/** Given the parsed answer of a request. */
public interface ResultCallback<T> {
    void onResult(T result);
}
