package com.galdatec.pet;

public final class R {
  public static final class color {
    public static int black = 0x7f060021;

    public static int teal_200 = 0x7f060325;

    public static int teal_700 = 0x7f060326;

    public static int white = 0x7f060346;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f0800d2;

    public static int ic_launcher_foreground = 0x7f0800d3;

    public static int icon_logo_splash = 0x7f080181;

    public static int notification_msg_large = 0x7f0802b6;

    public static int notification_msg_small = 0x7f0802b7;

    private drawable() {
    }
  }

  public static final class id {
    public static int cl_bubble = 0x7f0a0133;

    public static int cl_root = 0x7f0a0184;

    public static int fragment_container = 0x7f0a027a;

    public static int img_arrow_bottom = 0x7f0a02e2;

    public static int navigate_view = 0x7f0a044b;

    public static int tv_content = 0x7f0a0659;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_main = 0x7f0d001c;

    public static int activity_splash = 0x7f0d0020;

    public static int design_bottom_navigation_item = 0x7f0d002f;

    public static int view_bubble_popup = 0x7f0d01c7;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_round = 0x7f100001;

    public static int galdatec_icon_logo = 0x7f100002;

    public static int galdatec_icon_logo_dev = 0x7f100003;

    public static int galdatec_icon_logo_round = 0x7f100004;

    public static int galdatec_icon_logo_round_dev = 0x7f100005;

    private mipmap() {
    }
  }

  public static final class string {
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1400a2;

    public static int gcm_defaultSenderId = 0x7f14036f;

    public static int google_api_key = 0x7f140370;

    public static int google_app_id = 0x7f140371;

    public static int google_crash_reporting_api_key = 0x7f140372;

    public static int google_storage_bucket = 0x7f140373;

    public static int project_id = 0x7f140725;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_App = 0x7f150256;

    public static int Theme_AppSplashScreen = 0x7f15026d;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f170000;

    public static int data_extraction_rules = 0x7f170001;

    public static int network_security_config = 0x7f170004;

    public static int remote_config_defaults = 0x7f170005;

    private xml() {
    }
  }
}
