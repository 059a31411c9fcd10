package com.nortevik.loghelper.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Front end for logging: callers check isLoggable, then log; release frees the underlying output.
 */
public interface Logger {

  /**
   * print log
   *
   * @param priority {@link android.util.Log Log.*}
   * @param tag tag
   * @param message message content
   */
  void log(int priority, LogCategory category, @Nullable String tag, @NonNull String message,
      JSONObject info);

  /**
   * log level filter
   *
   * @param priority {@link android.util.Log Log.*}
   * @param tag tag
   * @return true if loggable, otherwise false
   */
  boolean isLoggable(int priority, @Nullable String tag);

  /**
   * release logger
   */
  void release();

  /**
   * Decides by level and tag whether a message should be written.
   */
  public static interface LogFilter {
    /**
     * filter log messages by log level({@link android.util.Log Log.*}) and tag.
     *
     * @param priority the log level({@link android.util.Log Log.*}) of message
     * @param tag the message tag(may be null)
     * @return true if this message is loggable, otherwise false
     */
    boolean isLoggable(int priority, @Nullable String tag);
  }
}
