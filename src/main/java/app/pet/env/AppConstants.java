package app.pet.env;

import kr.l_2;

/**
 * Shared tags and keys with a single instance.
 */
public final class AppConstants {
  @l_2
  public static final String COMPONENT_TAG = "comp-example";

  @l_2
  public static final String HTTP_LOG_TAG = "OkHttp";

  @l_2
  public static final String USER_INFO_KEY = "userInfo";

  @l_2
  public static final AppConstants INSTANCE = new AppConstants();
}
