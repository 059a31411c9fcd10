/*
 * The destination for log calls. It receives the priority, category, tag, message and optional
 * JSON info, and it is released when done.
 */
package com.nortevik.loghelper.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface LogWriter {

  void log(int priority, LogCategory category, @Nullable String tag, @NonNull String message,
      JSONObject info);

  /**
   * release log writer
   */
  void release();
}
