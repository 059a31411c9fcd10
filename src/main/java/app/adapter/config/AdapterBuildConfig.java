/*
 * Fixed build constants for this module: a release build with DEBUG switched off.
 */
package app.adapter.config;

public final class AdapterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.chad.library.adapter4";
  public static final String BUILD_TYPE = "release";
}
