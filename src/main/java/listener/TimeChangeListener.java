/*
 * This is a single-method interface, so a Java or Kotlin lambda can implement it.
 */
package listener;

/** Given the time at each tick of the BLE event bus. */
public interface TimeChangeListener {
    void onTimeChange(long currentMillis);
}
