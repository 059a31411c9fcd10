/*
 * Fixed build constants for this module: a release build with DEBUG switched off.
 */
package app.image.storage;

public final class StorageBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.storage";
  public static final String BUILD_TYPE = "release";
}
