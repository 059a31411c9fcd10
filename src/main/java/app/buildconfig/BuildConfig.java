package app.buildconfig;

public final class BuildConfig {
   public static final boolean DEBUG = false;
   public static final String APPLICATION_ID = "com.galdatec.pet.widget";
   public static final String BUILD_TYPE = "release";
}
