/*
 * Holds a static helper only; the private constructor keeps it from being instantiated, and the
 * class is visible only inside its package.
 */
package com.nortevik.loghelper.logger;

/** Checks for the logger classes. */
final class Utils {
    private Utils() {
    }

    /** Returns obj, or throws NullPointerException when it is null. */
    static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
