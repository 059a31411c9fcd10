package app.config.network;

/**
 * Build constants of the network config module.
 */
public final class NetworkConfig {
  /**
   * These are compile-time constants, inlined into callers. Changing them requires rebuilding
   * those callers.
   */
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.example.pet.network.config";
  public static final boolean DEBUG = false;
}
