/*
 * A Logger that forwards log and release to the given LogWriter and answers isLoggable from the
 * given LogFilter. Both are checked for non-null at construction. log does not apply the filter
 * itself, so callers check isLoggable first.
 */
package com.nortevik.loghelper.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ForwardingLogger implements Logger {

  @NonNull public final LogWriter sink;
  @NonNull public final LogFilter filter;

  public ForwardingLogger(@NonNull LogWriter sink, @NonNull LogFilter filter) {
    this.sink = Utils.checkNotNull(sink);
    this.filter = Utils.checkNotNull(filter);
  }

  @Override
  public void log(int priority, LogCategory category, @Nullable String tag, @NonNull String message,
      JSONObject info) {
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
