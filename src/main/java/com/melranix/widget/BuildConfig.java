package com.melranix.widget;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.melranix.widget";
    public static final String BUILD_TYPE = "release";
}
