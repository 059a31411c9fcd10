/*
 * Routes log calls to the registered Logger instances. The static shortcuts and getLogger produce
 * TaggedLogger objects, which format the message and then dispatch it, in registration order, to
 * every logger whose isLoggable accepts the priority and tag. The logger list is one shared static
 * copy-on-write list, so registering, removing and logging may overlap, and each dispatch walks
 * the snapshot it started with. register and remove change who gets lines, while clear and close
 * call release on each logger.
 */
package com.nortevik.loghelper.logger;

import android.util.Log;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log line to every registered logger that accepts its priority and tag. Messages are
 * formatted with their arguments (String.format) before they are handed on.
 */
public final class LoggerManager {
    /**
     * Copy-on-write: each loop sees a snapshot, so remove can drop entries mid-loop without
     * ConcurrentModificationException, and a logger added during a dispatch misses that line.
     */
    private static final List<Logger> loggers = new CopyOnWriteArrayList<>();

    private LoggerManager() {
    }

    public static void register(Logger logger) {
        // Duplicates are kept, so a logger registered twice gets each line twice.
        loggers.add(logger);
    }

    /** Releases and drops every registered logger of the given type. */
    public static void remove(Class<? extends Logger> type) {
        for (Logger logger : loggers) {
            if (type.isInstance(logger)) {
                // Removes the first equal entry; a logger added twice appears twice in the
                // snapshot and is released twice.
                loggers.remove(logger);
                logger.release();
            }
        }
    }

    /** Releases and drops every logger; lines logged afterwards go nowhere until one registers. */
    public static void clear(@Nullable String tag) {
        for (Logger logger : loggers) {
            logger.release();
        }
        loggers.clear();
    }

    /** Releases every logger (closing its files); each reopens on its next line. */
    public static void close(@Nullable String tag) {
        for (Logger logger : loggers) {
            logger.release();
        }
    }

    public static TaggedLogger getLogger(@Nullable String tag) {
        // Returns a new, unshared object per call. A null tag reaches each logger as null, and
        // DefaultLogWriter then logs under its own tag alone.
        return new TaggedLogger(tag);
    }

    public static void verbose(LogCategory category, JSONObject data, String msg, Object... args) {
        // The static shortcuts all log with the null tag.
        getLogger(null).verbose(category, data, msg, args);
    }

    public static void debug(LogCategory category, JSONObject data, String msg, Object... args) {
        getLogger(null).debug(category, data, msg, args);
    }

    public static void info(LogCategory category, JSONObject data, String msg, Object... args) {
        getLogger(null).info(category, data, msg, args);
    }

    public static void trace(LogCategory category, JSONObject data, String msg, Object... args) {
        getLogger(null).trace(category, data, msg, args);
    }

    public static void errorNoTag(JSONObject data, String msg, Object... args) {
        // Errors from the static side always carry LogCategory.OTHER.
        getLogger(null).error(LogCategory.OTHER, data, msg, args);
    }

    public static void fatal(LogCategory category, JSONObject data, String msg, Object... args) {
        // Fatal lines go out at Log.ASSERT, the highest logcat priority.
        getLogger(null).log(Log.ASSERT, category, data, msg, args);
    }

    public static void exception(LogCategory category, JSONObject data, Throwable throwable, String msg, Object... args) {
        getLogger(null).exception(category, data, throwable, msg, args);
    }

    /** The lines of one tag. */
    public static final class TaggedLogger {
        @Nullable
        private final String tag;

        TaggedLogger(@Nullable String tag) {
            this.tag = tag;
        }

        public void verbose(LogCategory category, JSONObject data, String msg, Object... args) {
            log(Log.VERBOSE, category, data, msg, args);
        }

        /** Trace lines are the most detailed, logged at verbose priority. */
        public void trace(LogCategory category, JSONObject data, String msg, Object... args) {
            log(Log.VERBOSE, category, data, msg, args);
        }

        public void debug(LogCategory category, JSONObject data, String msg, Object... args) {
            log(Log.DEBUG, category, data, msg, args);
        }

        public void info(LogCategory category, JSONObject data, String msg, Object... args) {
            log(Log.INFO, category, data, msg, args);
        }

        public void warn(LogCategory category, JSONObject data, String msg, Object... args) {
            log(Log.WARN, category, data, msg, args);
        }

        public void error(LogCategory category, JSONObject data, String msg, Object... args) {
            log(Log.ERROR, category, data, msg, args);
        }

        public void exception(LogCategory category, JSONObject data, Throwable throwable, String msg, Object... args) {
            String text = format(msg, args);
            // A null msg comes back null from format, so only the stack trace is logged; otherwise
            // the text and the trace are joined by a newline.
            dispatch(Log.ERROR, category, (text == null ? "" : text + "\n") + Log.getStackTraceString(throwable), data);
        }

        /** Logs a JSON text as it is. */
        public void logRaw(String json) {
            // Skips format, so a % in the text is never read as a conversion, and null becomes an
            // empty line; sent at INFO with no data.
            dispatch(Log.INFO, LogCategory.OTHER, json == null ? "" : json, null);
        }

        /** Logs a text as it is, without formatting. */
        public void printRaw(String text) {
            // Takes the same path as logRaw, but at DEBUG.
            dispatch(Log.DEBUG, LogCategory.OTHER, text == null ? "" : text, null);
        }

        void log(int priority, LogCategory category, JSONObject data, String msg, Object... args) {
            String text = format(msg, args);
            // A null msg is sent as an empty string, so loggers never get a null message.
            dispatch(priority, category, text == null ? "" : text, data);
        }

        private void dispatch(int priority, LogCategory category, String message, JSONObject data) {
            for (Logger logger : loggers) {
                // Each logger filters for itself; one that refuses this priority or tag is skipped
                // for this line only.
                if (logger.isLoggable(priority, tag)) {
                    logger.log(priority, category, tag, message, data);
                }
            }
        }

        @Nullable
        private static String format(@Nullable String msg, Object... args) {
            // With no args the message is left as it is, so "100%" with no args logs as written.
            if (msg == null || args == null || args.length == 0) {
                return msg;
            }
            try {
                // Locale.US keeps numbers the same across device languages: %.1f of 1.5 gives 1.5,
                // never 1,5.
                return String.format(Locale.US, msg, args);
            } catch (RuntimeException e) {
                // A message that is no format string (a "%" in a URL, say) is logged as it is.
                return msg;
            }
        }
    }
}
