/*
 * Categories of crashes; all() returns a fresh array in declaration order on each call.
 */
package app.exception;

public enum CrashType {
    FUNCTIONAL,
    PARAMETER,
    ACCESS,
    DATA,
    CONCURRENCY,
    CONFIGURATION,
    BUSINESS,
    OTHER;

    public static final CrashType[] all() {
        return new CrashType[]{FUNCTIONAL, PARAMETER, ACCESS, DATA, CONCURRENCY, CONFIGURATION, BUSINESS, OTHER};
    }
}
