/*
 * A Printer that writes each message to Android logcat via Log.println, using NO_TAG when the tag
 * is null. release has nothing to free.
 */
package com.nortevik.loghelper.logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogcatPrinter implements Printer {

  public static final String DEFAULT_TAG = "NO_TAG";

  @Override
  public void print(int priority, @Nullable String tag, @NonNull String message) {
    // A null message is rejected before it reaches Log.println.
    Utils.checkNotNull(message);
    Log.println(priority, tag == null ? DEFAULT_TAG : tag, message);
  }

  @Override
  public void release() {

  }
}
