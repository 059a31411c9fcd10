package com.galdatec.pet.network.config;

public final class R {

	public static final class attr {
		public static int network_config_step = 2130969732;

		private attr() {
		}
	}

	public static final class layout {
		public static int network_config_activity = 2131558646;
		public static int network_config_adapter_auto_discovery_device_list_item = 2131558647;
		public static int network_config_adapter_faq_list_item = 2131558648;
		public static int network_config_adapter_supported_model_list_footer_item = 2131558649;
		public static int network_config_adapter_supported_model_list_item = 2131558650;
		public static int network_config_adapter_wifi_list_footer_item = 2131558651;
		public static int network_config_adapter_wifi_list_item = 2131558652;
		public static int network_config_dialog_enable_ble_scan = 2131558653;
		public static int network_config_dialog_not_find_device_faq = 2131558654;
		public static int network_config_fragment_activate_ble_guide = 2131558655;
		public static int network_config_fragment_add_device_list = 2131558656;
		public static int network_config_fragment_ble_connecting = 2131558657;
		public static int network_config_fragment_device_reset = 2131558658;
		public static int network_config_fragment_done = 2131558659;
		public static int network_config_fragment_manually_set_wifi = 2131558660;
		public static int network_config_fragment_plug_in_guide = 2131558661;
		public static int network_config_fragment_wifi_configuraing = 2131558662;
		public static int network_config_fragment_wifi_list = 2131558663;
		public static int network_config_fragment_wifi_no_password = 2131558664;
		public static int network_config_fragment_wifi_not_find = 2131558665;
		public static int network_config_fragment_wifi_psd_input = 2131558666;
		public static int network_config_view_status_progress = 2131558667;

		private layout() {
		}
	}

	public static final class style {
		public static int network_config_style_password_edit_text_bottom_line = 2132083922;
		public static int network_config_toolbar_style = 2132083923;

		private style() {
		}
	}

	public static final class drawable {
		public static int network_config_device_image_place_holder = 2131231396;
		public static int network_config_edittext_cursor_shape = 2131231397;
		public static int network_config_selector_checkbox = 2131231398;
		public static int network_config_selector_checkbox_pwd_visible_invisible = 2131231399;
		public static int network_config_shape_galdatec_brand_02_e_radius15 = 2131231400;
		public static int network_config_shape_galdatec_brand_02_e_radius15_bottom = 2131231401;
		public static int network_config_shape_galdatec_brand_02_e_radius15_top = 2131231402;
		public static int network_config_shape_galdatec_brand_04_b_radius15 = 2131231403;
		public static int network_config_shape_galdatec_delete_red_01 = 2131231404;
		public static int network_config_shape_galdatec_other_03_d_radius_2_5 = 2131231405;

		private drawable() {
		}
	}

	public static final class ViewId {
		public static int activate_ble_guide = 2131361890;
		public static int add_device = 2131361893;
		public static int add_device_list = 2131361894;
		public static int animation_connecting = 2131361911;
		public static int animation_done = 2131361912;
		public static int animation_view = 2131361916;
		public static int appbar_layout = 2131361919;
		public static int arrow_iv = 2131361921;
		public static int back_arrow = 2131361939;
		public static int ble_connecting = 2131361948;
		public static int ble_scanning_num = 2131361949;
		public static int bluetooth_enable_layout = 2131361951;
		public static int bluetooth_enable_text = 2131361952;
		public static int bluetooth_layout = 2131361953;
		public static int bluetooth_permission_done = 2131361954;
		public static int bluetooth_permission_layout = 2131361955;
		public static int bluetooth_permission_loading = 2131361956;
		public static int bluetooth_permission_switch = 2131361957;
		public static int bluetooth_status = 2131361958;
		public static int bluetooth_text = 2131361959;
		public static int bt_exit = 2131361982;
		public static int bt_next = 2131361984;
		public static int bt_not_reset = 2131361985;
		public static int bt_reset = 2131361990;
		public static int bt_restart = 2131361991;
		public static int bt_try_again = 2131361999;
		public static int cb_check = 2131362054;
		public static int cb_no_pwd = 2131362057;
		public static int cb_show_password = 2131362059;
		public static int cl_cb = 2131362102;
		public static int cl_faq1 = 2131362125;
		public static int cl_faq2 = 2131362126;
		public static int cl_step1 = 2131362192;
		public static int cl_step2 = 2131362193;
		public static int cl_step3 = 2131362194;
		public static int cl_wifi_name_input = 2131362213;
		public static int cl_wifi_not_find = 2131362214;
		public static int cl_wifi_pwd_input = 2131362215;
		public static int config_step = 2131362229;
		public static int connecting_layout = 2131362231;
		public static int container = 2131362234;
		public static int device_animation = 2131362294;
		public static int device_reset = 2131362298;
		public static int et_wifi_name = 2131362384;
		public static int et_wifi_password = 2131362385;
		public static int failed_layout = 2131362390;
		public static int fl_icon = 2131362414;
		public static int item_iv = 2131362606;
		public static int item_tv = 2131362611;
		public static int item_view = 2131362612;
		public static int iv_bluetooth = 2131362615;
		public static int iv_clean_password = 2131362620;
		public static int iv_clean_wifi = 2131362621;
		public static int iv_device = 2131362626;
		public static int iv_loading1 = 2131362633;
		public static int iv_loading2 = 2131362634;
		public static int iv_loading3 = 2131362635;
		public static int iv_password = 2131362643;
		public static int iv_pwd = 2131362645;
		public static int iv_step1 = 2131362649;
		public static int iv_step2 = 2131362650;
		public static int iv_step3 = 2131362651;
		public static int iv_success = 2131362653;
		public static int iv_tip = 2131362655;
		public static int iv_tip1 = 2131362656;
		public static int iv_tip2 = 2131362657;
		public static int iv_wifi = 2131362660;
		public static int ll_close = 2131362742;
		public static int ll_ok = 2131362774;
		public static int location_access_layout = 2131362805;
		public static int location_layout = 2131362806;
		public static int location_permission_layout = 2131362807;
		public static int location_permisssion_done = 2131362808;
		public static int location_permisssion_loading = 2131362809;
		public static int location_permisssion_switch = 2131362810;
		public static int location_status = 2131362811;
		public static int manually_set_wifi = 2131362815;
		public static int network_config_done = 2131362900;
		public static int network_config_nav_host_fragment = 2131362901;
		public static int network_config_navigation = 2131362902;
		public static int place_animation = 2131363001;
		public static int plug_in_guide = 2131363003;
		public static int rv_device_list = 2131363083;
		public static int rv_faq = 2131363086;
		public static int rv_wifi_list = 2131363125;
		public static int scan_animation = 2131363133;
		public static int scan_animation_layout = 2131363134;
		public static int scan_device_list = 2131363135;
		public static int scan_divider = 2131363136;
		public static int scan_done_animation = 2131363137;
		public static int scan_list_layout = 2131363138;
		public static int scan_title = 2131363139;
		public static int search_animation = 2131363151;
		public static int toolbar = 2131363349;
		public static int tv_add_manually = 2131363374;
		public static int tv_content = 2131363417;
		public static int tv_device = 2131363446;
		public static int tv_dialog_title = 2131363452;
		public static int tv_dummy = 2131363455;
		public static int tv_dummy1 = 2131363456;
		public static int tv_dummy2 = 2131363457;
		public static int tv_dummy3 = 2131363458;
		public static int tv_found_device = 2131363483;
		public static int tv_get_support = 2131363489;
		public static int tv_mac = 2131363538;
		public static int tv_model = 2131363550;
		public static int tv_no_password_tip = 2131363577;
		public static int tv_not_find = 2131363578;
		public static int tv_num = 2131363582;
		public static int tv_skip = 2131363646;
		public static int tv_step1 = 2131363652;
		public static int tv_step2 = 2131363653;
		public static int tv_step3 = 2131363654;
		public static int tv_tip = 2131363671;
		public static int tv_tip1 = 2131363672;
		public static int tv_tip2 = 2131363673;
		public static int tv_title = 2131363680;
		public static int tv_wifi_name = 2131363718;
		public static int tv_wifi_not_find = 2131363719;
		public static int wifi_configuraing = 2131363847;
		public static int wifi_list = 2131363848;
		public static int wifi_no_password = 2131363849;
		public static int wifi_not_find = 2131363850;
		public static int wifi_psd_input = 2131363851;

		private ViewId() {
		}
	}

	public static final class anim {
		public static int fake_anim = 2130772004;
		public static int rotate_anim_1000 = 2130772035;
		public static int slide_down_out = 2130772036;
		public static int slide_in_left = 2130772038;
		public static int slide_in_right = 2130772039;
		public static int slide_out_left = 2130772042;
		public static int slide_out_right = 2130772043;
		public static int slide_up_in = 2130772045;

		private anim() {
		}
	}

	public static final class navigation {
		public static int network_config_navigation = 2131820545;

		private navigation() {
		}
	}

	public static final class styleable {
		public static int[] network_config_status_progress_view = {2130969732};
		public static int network_config_status_progress_view_network_config_step = 0;

		private styleable() {
		}
	}
}
