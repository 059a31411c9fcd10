/*
 * Fixed build constants for this module: a release build with DEBUG switched off.
 */
package app.pet.env;

public final class PetBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.pet.common.config";
  public static final String BUILD_TYPE = "release";
}
