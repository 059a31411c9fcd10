/*
 * Each request supplies one parser typed to the value it returns.
 */
package request;

/** Turns the bytes of an answer into a value. */
public interface ResponseParser<T> {
    T parse(byte[] data);
}
