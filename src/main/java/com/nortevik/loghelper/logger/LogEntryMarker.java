/*
 * An empty class whose instances carry no data; LogEntry's constructor ignores it.
 */
package com.nortevik.loghelper.logger;

public final class LogEntryMarker {
}
