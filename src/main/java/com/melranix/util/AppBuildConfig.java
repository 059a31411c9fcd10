/*
 * Fixed build constants: debug off, application id, and release build type.
 */
package com.melranix.util;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.melranix.util";

  public static final String BUILD_TYPE = "release";
}
