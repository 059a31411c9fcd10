/*
 * Its one method takes a uuid string and the bytes, so a lambda can implement it.
 */
package core;

/** Given each notification of a device with the characteristic it came from. */
public interface UuidNotifyListener {
    void onNotify(String uuid, byte[] data);
}
