/*
 * Builds one logcat line per call: an optional [category] prefix, the message, the info JSON after
 * a space, then up to methodCount stack frames starting at methodOffset. The Builder gathers
 * methodCount, methodOffset and tag, and build copies them into final fields, so a built writer
 * never changes afterwards.
 */
package com.nortevik.loghelper.logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Writes log lines to logcat under one tag, each with the calling methods when methodCount is
 * above 0 (methodOffset frames above the logging call skipped).
 */
public final class DefaultLogWriter implements LogWriter {
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private DefaultLogWriter(Builder builder) {
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, LogCategory category, @Nullable String tag, @NonNull String message, JSONObject info) {
        StringBuilder line = new StringBuilder();
        if (category != null) {
            line.append('[').append(category.name()).append("] ");
        }
        line.append(message);
        if (info != null) {
            line.append(' ').append(info);
        }
        // The Throwable is created inside this method, so trace[0] is log itself: with
        // methodOffset 0 the first frame printed is log, and offset 1 starts at its caller.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // The length check stops early on short stacks, and a methodCount of 0 or less prints no
        // frames.
        for (int i = 0; i < methodCount && methodOffset + i < trace.length; i++) {
            line.append("\n  at ").append(trace[methodOffset + i]);
        }
        // A per-call tag is added to the writer's own: writer tag PRETTY_LOGGER with call tag net
        // logs under PRETTY_LOGGER-net.
        Log.println(priority, tag == null ? this.tag : this.tag + "-" + tag, line.toString());
    }

    @Override
    public void release() {
    }

    public static final class Builder {
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "PRETTY_LOGGER";

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(@Nullable String tag) {
            // A null tag keeps the current one, which starts as PRETTY_LOGGER.
            if (tag != null) {
                this.tag = tag;
            }
            return this;
        }

        public DefaultLogWriter build() {
            return new DefaultLogWriter(this);
        }
    }
}
