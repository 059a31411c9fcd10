/*
 * A Logger that splits its work between two parts. The LogWriter receives every log and release
 * call, and the LogFilter alone answers isLoggable. log does not consult the filter, so callers
 * check isLoggable first. The no-arg constructor uses the DefaultLogWriter builder's output and a
 * filter that accepts everything.
 */
package com.nortevik.loghelper.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class FilteredLogger implements Logger {

  @NonNull public final LogWriter sink;
  @NonNull public final LogFilter filter;

  public FilteredLogger() {
    sink = DefaultLogWriter.newBuilder().build();
    filter = FilteredLogger::acceptAll;
  }

  public FilteredLogger(@NonNull LogWriter sink, @NonNull LogFilter filter) {
    this.sink = Utils.checkNotNull(sink);
    this.filter = Utils.checkNotNull(filter);
  }

  /**
   * It matches LogFilter's signature so it can be used as a method reference.
   */
  public static boolean acceptAll(int level, String tag) {
    return true;
  }

  @Override
  public void log(int priority, LogCategory category,
      @Nullable String tag, @NonNull String message, JSONObject info) {
    sink.log(priority, category, tag, message, info);
  }

  @Override
  public boolean isLoggable(int priority, @Nullable String tag) {
    return filter.isLoggable(priority, tag);
  }

  @Override
  public void release() {
    sink.release();
  }
}
