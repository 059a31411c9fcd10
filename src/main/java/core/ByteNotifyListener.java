/*
 * Has one abstract method, so a Java lambda can implement it.
 */
package core;

/** Given each raw notification of a device. */
public interface ByteNotifyListener {
    void onNotify(byte[] data);
}
