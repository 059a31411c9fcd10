package com.galdatec.firmware;

public final class R {

    public static final class anim {
        public static int firmware_rotate_anim = 2130772005;
        public static int firmware_slide_in_left = 2130772006;
        public static int firmware_slide_in_right = 2130772007;
        public static int firmware_slide_out_left = 2130772008;
        public static int firmware_slide_out_right = 2130772009;

        private anim() {}
    }

    public static final class drawable {
        public static int firmware_icon_renew_88 = 2131230917;
        public static int firmware_icon_update_condition_88 = 2131230918;

        private drawable() {}
    }

    public static final class layout {
        public static int firmware_dailog_new_version = 2131558564;
        public static int firmware_update_activity = 2131558565;
        public static int firmware_update_fragment_guide = 2131558566;
        public static int firmware_update_fragment_note = 2131558567;
        public static int firmware_update_fragment_update = 2131558568;
        public static int firmware_update_item_update_error_info = 2131558569;
        public static int firmware_update_item_update_note_info = 2131558570;
        public static int firmware_update_snackbar = 2131558571;
        public static int firmware_update_view_update_anim = 2131558572;

        private layout() {}
    }

    public static final class style {
        public static int firmware_dialog_animation_of_card_page = 2132083921;

        private style() {}
    }

    public static final class attr {
        public static int firmware_anim_state = 2130969216;
        public static int firmware_radar_bg = 2130969217;
        public static int firmware_radar_state = 2130969218;

        private attr() {}
    }

    public static final class navigation {
        public static int firmware_update_navigation = 2131820544;

        private navigation() {}
    }

    public static final class ViewIds {
        public static int btn_firmware_cancel = 2131362011;
        public static int btn_firmware_update = 2131362012;
        public static int btn_firmware_update_done = 2131362013;
        public static int cl_condition = 2131362103;
        public static int container = 2131362234;
        public static int device_client = 2131362296;
        public static int firmwareUpdateFragment = 2131362400;
        public static int firmware_toast_cancel = 2131362401;
        public static int firmware_update_animation = 2131362402;
        public static int firmware_update_nav_host_fragment = 2131362403;
        public static int firmware_update_navigation = 2131362404;
        public static int item_view = 2131362612;
        public static int iv_tip = 2131362655;
        public static int ll_firmware_version = 2131362752;
        public static int path_draw_box = 2131362955;
        public static int point1 = 2131363004;
        public static int point2 = 2131363005;
        public static int point3 = 2131363006;
        public static int point4 = 2131363007;
        public static int rv_error_lsit = 2131363085;
        public static int rv_note_list = 2131363102;
        public static int snackbar_update_firmware_tip = 2131363223;
        public static int space_center = 2131363230;
        public static int title_tv = 2131363333;
        public static int toolbar = 2131363349;
        public static int tv_condition = 2131363414;
        public static int tv_content = 2131363417;
        public static int tv_current_version = 2131363424;
        public static int tv_dummy = 2131363455;
        public static int tv_latest_version = 2131363520;
        public static int tv_progress = 2131363600;
        public static int tv_tip = 2131363671;
        public static int tv_title = 2131363680;
        public static int updateGuideFragment = 2131363729;
        public static int updateNoteFragment = 2131363730;
        public static int update_firmware_iv_cloud = 2131363731;
        public static int update_firmware_iv_device = 2131363732;
        public static int update_firmware_iv_status = 2131363733;

        private ViewIds() {}
    }

    public static final class styleable {
        public static int[] firmware_path_draw_box = {2130969216};
        public static int firmware_path_draw_box_firmware_anim_state = 0;
        public static int[] firmware_radar_view = {2130969217, 2130969218};
        public static int firmware_radar_view_firmware_radar_bg = 0;
        public static int firmware_radar_view_firmware_radar_state = 1;

        private styleable() {}
    }
}
