/*
 * A plain mutable flag with no synchronization; callers set it directly.
 */
package scan;

/** Whether the scanner is scanning. */
public class ScanState {
    public boolean scanning;
}
