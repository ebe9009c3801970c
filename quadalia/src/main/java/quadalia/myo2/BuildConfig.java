package quadalia.myo2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "telefonica.de.blau";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fl_blau";
  public static final int VERSION_CODE = 10702;
  public static final String VERSION_NAME = "1.7.2";
  public static final int MIN_UDO_VERSION_CODE = 70000;
  public static final String CMS_MODE = "PROD";
  public static final String LOGIN_MODE = "PROD";
  public static final String BOX7_MODE = "PROD";
  public static final boolean IS_FL_O2 = false;
  public static final boolean IS_FL_BLAU = true;
  public static final boolean IS_FL_O2_Business = false;
  public static final boolean IS_BOX7_O2 = false;
  public static final boolean IS_BOX7_BLAU = true;
  public static final String GA_BRAND_PREFIX = "blau_";
  public static final String CMS_BRAND_PATH = "/blau/de";
  public static final String BOX7_BRAND_PATH = "/brands/blau";
  public static final String BOX7_CLIENT_ID = "b2c-apps";
  public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
  public static final String GCM_APP_PATH = "/apps/meinblau";
  public static final String TOOLTIPS_APP_PATH = "/apps/meinblau";
  public static final String MLAV_BASE_PROD_URL = "https://mlav0.carrier.example/blau/appsapplication/prod";
  public static final String MLAV_BASE_BETA_URL = "https://mlav0.carrier.example/blau/appsapplication/beta";
  public static final String MLAV_BASE_E2E1_URL = "https://mlav0.carrier.example/blau/appsapplication/beta";
  public static final String MLAV_BASE_E2E2_URL = "https://mlav0.carrier.example/blau/appsapplication/beta";
  public static final String BOX7_BASE_PROD_URL = "https://apps.brand.example/apps2mce/services";
  public static final String BOX7_BASE_ICT_URL = "https://ict-apps.brand.example/apps2mce/services";
  public static final String BOX7_BASE_CRT_URL = "https://beta-apps.brand.example/apps2mce/services";
  public static final String BOX7_BASE_BETA_URL = "https://beta-apps.brand.example/apps2mce/services";
  public static final String BOX7_BASE_E2E1_URL = "https://e2e1-apps.brand.example/apps2mce/services";
  public static final String BOX7_BASE_E2E2_URL = "https://e2e2-apps.brand.example/apps2mce/services";
  public static final String BOX7_BASE_MOCK_URL = "https://dev-apps.carrier.example/apps2mce-mock/services";
  public static final String BOX7_BASE_DEV_URL = "https://dev-apps.brand.example/apps2mce/services";
  public static final String LOGIN_BASE_PROD_URL = "https://login.brand.example/applogin";
  public static final String LOGIN_BASE_BETA_URL = "https://login.brand.example/applogin";
  public static final String LOGIN_BASE_CRT_URL = "https://login-crt.brand.example/applogin";
  public static final String LOGIN_BASE_E2E1_URL = "https://login-e2e1.brand.example/applogin";
  public static final String LOGIN_BASE_E2E2_URL = "https://login-e2e2.brand.example/applogin";
  public static final String LOGIN_BASE_MOCK_URL = "https://dev-apps.carrier.example/apps2mce-login-mock/applogin";
  public static final String USER_AGENT_BASE = "MyBlauApp_Android";
  public static final boolean USE_GCM_APP_PATH = true;
  public static final boolean USE_BRANDED_URLS = true;
}
