package com.galdatec.pet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galdatec.pet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.1.20";
  public static final int CHANNEL_ID = 3;
  public static final String FILE_SERVER_URL = "https://static.example";
  public static final String RELEASE_VERSION = "1.1.20";
}
