/*
 * The final output stage: it takes a priority, an optional tag and the message text, and is
 * released when done.
 */
package com.nortevik.loghelper.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Printer {

  void print(int priority, @Nullable String tag, @NonNull String message);

  void release();
}
