/*
 * An empty class that carries no data; the PrettyLoggerBuilder constructor that takes it ignores
 * it.
 */
package com.nortevik.loghelper.logger;

public final class PrettyLoggerBuilderMarker {
}
