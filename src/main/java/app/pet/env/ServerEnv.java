/*
 * Chooses base URLs for the smart API, BCM and operation-static services from an environment code.
 * The code lives in the static field currentEnv, so setEnv through any instance changes what every
 * getter on every instance returns. Each getter starts from a test-online URL, replaces it through
 * a chain of nested switches on getEnv, then lets the pet.cloud.url system property override the
 * result.
 */
package app.pet.env;

import androidx.annotation.NonNull;

public final class ServerEnv {
  /**
   * Environment codes run from -1 to 4; setEnv does not check that a value lies in this range.
   */
  public static final int ENV_MOCK = -1;

  public static final int ENV_CI = 0;

  public static final int ENV_TEST_ONLINE = 1;

  public static final int ENV_PREDEPLOY = 2;

  public static final int ENV_PRODUCTION = 3;

  public static final int ENV_UAT = 4;

  @NonNull
  public static final String SERVICE_CLOUD = "cloud";

  @NonNull
  public static final String SERVICE_BCM = "bcm";

  /**
   * When this system property is set, e.g. to http://127.0.0.1:PORT, every getter returns it, so
   * tests and runs reach the cloud stand-in on this machine.
   */
  @NonNull
  public static final String CLOUD_URL_PROPERTY = "pet.cloud.url";

  @NonNull
  public static final String MOCK_BASE_URL = "https://mock.example/mock/218/";

  @NonNull
  public static final String UAT_BASE_URL = "https://uat-smartapi.example";

  @NonNull
  public static final String CI_HOST = "smartapi.ci.example";

  @NonNull
  public static final String TEST_ONLINE_HOST = "smartapi.testonline.example";

  @NonNull
  public static final String PREDEPLOY_HOST = "smartapi.predeploy.example";

  @NonNull
  public static final String PRODUCTION_HOST = "smartapi.example";

  @NonNull
  public static final ServerEnv INSTANCE = new ServerEnv();

  /**
   * Starts at ENV_TEST_ONLINE; static and not final, so it is one value for the whole process.
   */
  public static int currentEnv = ServerEnv.ENV_TEST_ONLINE;

  @NonNull
  public final String getSmartApiBaseUrl() {
    // Kept when the code matches no case, e.g. after setEnv(7) this test-online URL is returned.
    String str = "https://smartapi.testOnline.example";
    // Each level matches one code and sends everything else to the next level through default, so
    // together they act as one lookup: for ENV_PREDEPLOY (2) the first three levels miss and the
    // fourth picks the predeploy URL.
    switch (getEnv()) {
      case ENV_MOCK:
        str = MOCK_BASE_URL;
        break;
      default:
        switch (getEnv()) {
          case ServerEnv.ENV_CI:
            str = "https://smartapi.ci.example";
            break;
          default:
            switch (getEnv()) {
              case ServerEnv.ENV_TEST_ONLINE:
                str = "https://smartapi.testonline.example";
                break;
              default:
                switch (getEnv()) {
                  case ServerEnv.ENV_PREDEPLOY:
                    str = "https://smartapi.predeploy.example";
                    break;
                  default:
                    switch (getEnv()) {
                      case ServerEnv.ENV_PRODUCTION:
                        str = "https://smartapi.example";
                        break;
                      // UAT shares one base URL with the BCM getter.
                      case ServerEnv.ENV_UAT:
                        str = UAT_BASE_URL;
                        break;
                    }
                }
            }
        }
    }
    // getProperty returns str only when the property is unset, so a set property wins in every
    // environment, mock included.
    return System.getProperty(CLOUD_URL_PROPERTY, str);
  }

  @NonNull
  public final String getBcmBaseUrl() {
    String str = "https://appbcmapi.testOnline.example";
    switch (getEnv()) {
      case ServerEnv.ENV_MOCK:
        str = MOCK_BASE_URL;
        break;
      // Unlike the smart API getter, UAT is matched at the top level next to mock.
      case ServerEnv.ENV_UAT:
        str = UAT_BASE_URL;
        break;
      default:
        switch (getEnv()) {
          case ServerEnv.ENV_CI:
            str = "https://appbcmapi.ci.example";
            break;
          default:
            switch (getEnv()) {
              case ServerEnv.ENV_TEST_ONLINE:
                str = "https://appbcmapi.testOnline.example";
                break;
              default:
                switch (getEnv()) {
                  case ServerEnv.ENV_PREDEPLOY:
                    str = "https://appbcmapi.preDeploy.example";
                    break;
                  default:
                    switch (getEnv()) {
                      case ServerEnv.ENV_PRODUCTION:
                        str = "https://appbcmapi.example";
                        break;
                    }
                }
            }
        }
    }
    return System.getProperty(CLOUD_URL_PROPERTY, str);
  }

  @NonNull
  public final String getOperationStaticBaseUrl() {
    // There is no UAT case here, so ENV_UAT (4) falls through every level and keeps this
    // test-online URL.
    String str = "https://testonline-operationstatic.example";
    switch (getEnv()) {
      case ServerEnv.ENV_MOCK:
        str = MOCK_BASE_URL;
        break;
      default:
        switch (getEnv()) {
          case ServerEnv.ENV_CI:
            str = "https://ci-operationstatic.example";
            break;
          default:
            switch (getEnv()) {
              case ServerEnv.ENV_TEST_ONLINE:
                str = "https://testonline-operationstatic.example";
                break;
              default:
                switch (getEnv()) {
                  case ServerEnv.ENV_PREDEPLOY:
                    str = "https://predeploy-operationstatic.example";
                    break;
                  default:
                    switch (getEnv()) {
                      case ServerEnv.ENV_PRODUCTION:
                        str = "https://operationstatic.example";
                        break;
                    }
                }
            }
        }
    }
    return System.getProperty(CLOUD_URL_PROPERTY, str);
  }

  public final int getEnv() {
    return currentEnv;
  }

  /**
   * Stores the value as given; codes without a case leave each getter on its starting URL.
   */
  public final void setEnv(int env) {
    currentEnv = env;
  }
}
