package com.galdatec.pet.account;

public final class R {
  public static final class anim {
    private anim() {}

    public static int pet_account_terms_shake_anim = 2130772030;

    public static int pet_account_terms_shake_cycle = 2130772031;
  }

  public static final class array {
    private array() {}

    public static int pet_account_email_auto_complete = 2130903040;
  }

  public static final class attr {
    private attr() {}

    public static int backIcon = 2130968691;

    public static int backIconTint = 2130968693;

    public static int mainIcon = 2130969571;

    public static int mainIconTint = 2130969572;

    public static int vcv_et_bg = 2130970529;

    public static int vcv_et_cursor = 2130970530;

    public static int vcv_et_cursor_visible = 2130970531;

    public static int vcv_et_inputType = 2130970532;

    public static int vcv_et_number = 2130970533;

    public static int vcv_et_spacing = 2130970534;

    public static int vcv_et_text_color = 2130970535;

    public static int vcv_et_text_size = 2130970536;

    public static int vcv_et_width = 2130970537;
  }

  public static final class drawable {
    private drawable() {}

    public static int pet_account_bg_email_dropdown = 2131231420;

    public static int pet_account_bg_verify_code = 2131231421;

    public static int pet_account_bg_verify_code_cursor = 2131231422;

    public static int pet_account_bg_verify_code_err = 2131231423;

    public static int pet_account_edittext_cursor_shape = 2131231424;

    public static int pet_account_edittext_error_bg = 2131231425;

    public static int pet_account_edittext_focus_bg = 2131231426;

    public static int pet_account_edittext_normal_bg = 2131231427;

    public static int pet_account_selector_checkbox = 2131231428;

    public static int pet_account_selector_checkbox_visible_invisible = 2131231429;

    public static int pet_account_selector_country_bg = 2131231430;

    public static int pet_account_shape_lock_timer_bg = 2131231431;

    public static int pet_account_shape_galdatec_brand_02_e_radius15 = 2131231432;

    public static int pet_account_shape_galdatec_other_03_a_radius15 = 2131231433;
  }

  public static final class id {
    private id() {}

    public static int barrier = 2131361940;

    public static int bt_next = 2131361984;

    public static int bt_resend = 2131361989;

    public static int btn_delete = 2131362008;

    public static int btn_delete_account_submit = 2131362009;

    public static int btn_forgot_password = 2131362015;

    public static int btn_log_in = 2131362016;

    public static int btn_negative = 2131362017;

    public static int btn_ok = 2131362018;

    public static int btn_positive = 2131362020;

    public static int btn_positive_delete = 2131362021;

    public static int btn_remove = 2131362022;

    public static int btn_select_debug_env = 2131362023;

    public static int btn_sign_up = 2131362025;

    public static int btn_start = 2131362027;

    public static int btn_submit = 2131362028;

    public static int cb_confirm_password_visible = 2131362055;

    public static int cb_new_password_visible = 2131362056;

    public static int cb_show_password = 2131362059;

    public static int cb_show_pwd = 2131362060;

    public static int cb_terms = 2131362061;

    public static int clSearch = 2131362087;

    public static int cl_content = 2131362106;

    public static int cl_left = 2131362144;

    public static int cl_select_country = 2131362182;

    public static int cl_terms = 2131362198;

    public static int et_email = 2131362369;

    public static int et_name = 2131362379;

    public static int et_password = 2131362380;

    public static int et_search = 2131362381;

    public static int et_type_email = 2131362382;

    public static int et_typed_email = 2131362383;

    public static int fl_content = 2131362413;

    public static int forget_password_toolbar = 2131362424;

    public static int index_view = 2131362594;

    public static int input_user_password = 2131362596;

    public static int input_user_password_confirm = 2131362597;

    public static int ivClear = 2131362613;

    public static int iv_clean_confirm_password = 2131362617;

    public static int iv_clean_email = 2131362618;

    public static int iv_clean_new_password = 2131362619;

    public static int iv_clean_password = 2131362620;

    public static int iv_delete_account = 2131362625;

    public static int iv_email_input_clean = 2131362628;

    public static int iv_location = 2131362636;

    public static int iv_name_input_clean = 2131362640;

    public static int iv_not_verifie = 2131362642;

    public static int iv_password_input_clean = 2131362644;

    public static int iv_right = 2131362646;

    public static int llSearch = 2131362726;

    public static int ll_content = 2131362743;

    public static int ll_search_content = 2131362785;

    public static int number = 2131362918;

    public static int numberPassword = 2131362919;

    public static int recycler_view = 2131363035;

    public static int rl_model = 2131363055;

    public static int rl_os = 2131363058;

    public static int rl_time = 2131363062;

    public static int rvDeviceList = 2131363074;

    public static int rv_search_list = 2131363113;

    public static int scrollView = 2131363145;

    public static int select_country = 2131363169;

    public static int sign_up_email_error_hint = 2131363208;

    public static int sign_up_name_error_hint = 2131363209;

    public static int sign_up_password_error_hint = 2131363210;

    public static int text = 2131363300;

    public static int textPassword = 2131363303;

    public static int toolBar = 2131363339;

    public static int tool_bar_back_container = 2131363340;

    public static int tool_bar_iv_back = 2131363341;

    public static int tool_bar_tv_main_icon = 2131363346;

    public static int toolbar = 2131363349;

    public static int tvCancel = 2131363368;

    public static int tv_account = 2131363369;

    public static int tv_after = 2131363376;

    public static int tv_before = 2131363388;

    public static int tv_can_not_log_in = 2131363399;

    public static int tv_can_not_log_in_tip = 2131363400;

    public static int tv_change_email = 2131363403;

    public static int tv_change_pwd = 2131363405;

    public static int tv_content = 2131363417;

    public static int tv_country = 2131363420;

    public static int tv_country_img = 2131363421;

    public static int tv_delete_account_headline = 2131363434;

    public static int tv_delete_account_notice = 2131363435;

    public static int tv_device_login = 2131363448;

    public static int tv_email = 2131363460;

    public static int tv_error = 2131363465;

    public static int tv_forget_password = 2131363482;

    public static int tv_header = 2131363497;

    public static int tv_headline = 2131363498;

    public static int tv_invalid_email_error_hint = 2131363512;

    public static int tv_lock_time = 2131363528;

    public static int tv_lock_time_tip = 2131363529;

    public static int tv_log_in_email_error_hint = 2131363532;

    public static int tv_log_in_password_error_hint = 2131363533;

    public static int tv_name = 2131363566;

    public static int tv_notice = 2131363579;

    public static int tv_search = 2131363633;

    public static int tv_sign_up_title = 2131363645;

    public static int tv_terms_policy = 2131363665;

    public static int tv_this = 2131363666;

    public static int tv_time = 2131363667;

    public static int tv_time_title = 2131363669;

    public static int tv_tip = 2131363671;

    public static int tv_tip_confirm = 2131363674;

    public static int tv_tips = 2131363677;

    public static int tv_title = 2131363680;

    public static int verification_code = 2131363741;
  }

  public static final class layout {
    private layout() {}

    public static int pet_account_activity_account_and_security = 2131558683;

    public static int pet_account_activity_account_lock = 2131558684;

    public static int pet_account_activity_country_search = 2131558685;

    public static int pet_account_activity_country_select = 2131558686;

    public static int pet_account_activity_forget_password = 2131558687;

    public static int pet_account_activity_guide = 2131558688;

    public static int pet_account_activity_login = 2131558689;

    public static int pet_account_activity_login_manage = 2131558690;

    public static int pet_account_activity_login_manage_detail = 2131558691;

    public static int pet_account_activity_profile_account_delete = 2131558692;

    public static int pet_account_activity_profile_change_account_email = 2131558693;

    public static int pet_account_activity_reset_password = 2131558694;

    public static int pet_account_activity_sign_up = 2131558695;

    public static int pet_account_activity_verify_email = 2131558696;

    public static int pet_account_activity_verify_tip = 2131558697;

    public static int pet_account_common_change_dialog = 2131558698;

    public static int pet_account_common_select_dialog = 2131558699;

    public static int pet_account_item_login_device = 2131558700;

    public static int pet_account_tool_bar = 2131558701;

    public static int pet_account_view_country_select = 2131558702;

    public static int pet_account_view_country_select_item = 2131558703;
  }

  public static final class style {
    private style() {}

    public static int pet_account_style_edit_text_bottom_line = 2132083925;

    public static int pet_account_style_password_edit_text_bottom_line = 2132083926;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] pet_account_LogoToolBar = { 2130968691, 2130968693, 2130969571, 2130969572 };

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#backIcon}
     * attribute's value can be found in the {@link #pet_account_LogoToolBar} array.
     *
     * @attr name com.galdatec.pet.account:backIcon
     */
    public static int pet_account_LogoToolBar_backIcon = 0;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#backIconTint}
     * attribute's value can be found in the {@link #pet_account_LogoToolBar} array.
     *
     * @attr name com.galdatec.pet.account:backIconTint
     */
    public static int pet_account_LogoToolBar_backIconTint = 1;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#mainIcon}
     * attribute's value can be found in the {@link #pet_account_LogoToolBar} array.
     *
     * @attr name com.galdatec.pet.account:mainIcon
     */
    public static int pet_account_LogoToolBar_mainIcon = 2;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#mainIconTint}
     * attribute's value can be found in the {@link #pet_account_LogoToolBar} array.
     *
     * @attr name com.galdatec.pet.account:mainIconTint
     */
    public static int pet_account_LogoToolBar_mainIconTint = 3;

    public static int[] pet_account_vericationCodeView = { 2130970529, 2130970530, 2130970531, 2130970532, 2130970533, 2130970534, 2130970535, 2130970536, 2130970537 };

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_bg}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_bg
     */
    public static int pet_account_vericationCodeView_vcv_et_bg = 0;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_cursor}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_cursor
     */
    public static int pet_account_vericationCodeView_vcv_et_cursor = 1;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_cursor_visible}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_cursor_visible
     */
    public static int pet_account_vericationCodeView_vcv_et_cursor_visible = 2;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_inputType}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_inputType
     */
    public static int pet_account_vericationCodeView_vcv_et_inputType = 3;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_number}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_number
     */
    public static int pet_account_vericationCodeView_vcv_et_number = 4;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_spacing}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_spacing
     */
    public static int pet_account_vericationCodeView_vcv_et_spacing = 5;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_text_color}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_text_color
     */
    public static int pet_account_vericationCodeView_vcv_et_text_color = 6;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_text_size}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_text_size
     */
    public static int pet_account_vericationCodeView_vcv_et_text_size = 7;

    /**
     * <p>This symbol is the offset where the {@link com.galdatec.pet.account.R.attr#vcv_et_width}
     * attribute's value can be found in the {@link #pet_account_vericationCodeView} array.
     *
     * @attr name com.galdatec.pet.account:vcv_et_width
     */
    public static int pet_account_vericationCodeView_vcv_et_width = 8;
  }
}
