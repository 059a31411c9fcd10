/*
 * Has one method with no arguments and no result, so a lambda can implement it.
 */
package core;

/** Told when a device's connection has been set up. */
public interface InitializeCallback {
    void initialize();
}
