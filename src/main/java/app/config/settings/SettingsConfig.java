package app.config.settings;

/**
 * Build constants of the settings module.
 */
public final class SettingsConfig {
  /**
   * Inlined into referencing classes as compile-time constants. Rebuild those classes after any
   * change.
   */
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.example.settings";
  public static final boolean DEBUG = false;
}
