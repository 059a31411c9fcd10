/*
 * Holds three string constants, two named as tags and one as the user-info key, and a single
 * shared INSTANCE.
 */
package app.pet.env;

import androidx.annotation.NonNull;

public final class AppConstants {
  @NonNull
  public static final String COMPONENT_TAG = "comp-example";

  @NonNull
  public static final String HTTP_LOG_TAG = "OkHttp";

  @NonNull
  public static final String USER_INFO_KEY = "userInfo";

  @NonNull
  public static final AppConstants INSTANCE = new AppConstants();
}
