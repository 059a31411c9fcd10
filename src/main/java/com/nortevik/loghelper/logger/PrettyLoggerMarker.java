/*
 * An empty class that carries no data; the PrettyLogger constructor that takes it ignores it.
 */
package com.nortevik.loghelper.logger;

public final class PrettyLoggerMarker {
}
