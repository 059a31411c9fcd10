package app.util;

/**
 * Logger wrap; the log calls do nothing.
 */
public class LogUtil {

    public static final String TAG = "LogUtil";
    /**
     * Nothing in this class reads this flag.
     */
    public static boolean enabled = true;

    /**
     * Constructing an instance always throws; only the static methods are meant to be used.
     */
    public LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Verbose log.
     *
     * @param message the message
     */
    public static void verbose(String message) {
    }

    /**
     * Verbose log with the tag.
     *
     * @param tag     the tag
     * @param message the message
     */
    public static void verboseWithTag(String tag, String message) {
    }

    /**
     * Debug log.
     *
     * @param message the message
     */
    public static void debug(String message) {
    }

    /**
     * Debug log.
     *
     * @param tag     the tag
     * @param message the message
     */
    public static void debugWithTag(String tag, String message) {
    }

    /**
     * Info log.
     *
     * @param message the message
     */
    public static void info(String message) {
    }

    /**
     * Info log.
     *
     * @param tag     the tag
     * @param message the message
     */
    public static void infoWithTag(String tag, String message) {
    }

    /**
     * Warn log.
     *
     * @param message the message
     */
    public static void warn(String message) {
    }

    /**
     * Warn log.
     *
     * @param tag     the tag
     * @param message the message
     */
    public static void warnWithTag(String tag, String message) {
    }
}
