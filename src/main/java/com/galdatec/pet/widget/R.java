package com.galdatec.pet.widget;

public final class R {

    public static final class attr {
        private attr() {}

        public static int backIcon = 0x7f040073;
        public static int backIconContentDescription = 0x7f040074;
        public static int backIconTint = 0x7f040075;
        public static int dhDrawable1 = 0x7f0401fd;
        public static int dhDrawable2 = 0x7f0401fe;
        public static int dhDrawable3 = 0x7f0401ff;
        public static int fghBackColor = 0x7f04026e;
        public static int fghBallSpeed = 0x7f04026f;
        public static int fghBlockHorizontalNum = 0x7f040270;
        public static int fghLeftColor = 0x7f040271;
        public static int fghMaskTextBottom = 0x7f040272;
        public static int fghMaskTextSizeBottom = 0x7f040273;
        public static int fghMaskTextSizeTop = 0x7f040274;
        public static int fghMaskTextTop = 0x7f040275;
        public static int fghMaskTextTopPull = 0x7f040276;
        public static int fghMaskTextTopRelease = 0x7f040277;
        public static int fghMiddleColor = 0x7f040278;
        public static int fghRightColor = 0x7f040279;
        public static int fghTextGameOver = 0x7f04027a;
        public static int fghTextLoading = 0x7f04027b;
        public static int fghTextLoadingFailed = 0x7f04027c;
        public static int fghTextLoadingFinished = 0x7f04027d;
        public static int headColor = 0x7f0402c3;
        public static int layout_srlBackgroundColor = 0x7f0403ab;
        public static int layout_srlSpinnerStyle = 0x7f0403ac;
        public static int lines = 0x7f0403b7;
        public static int mainTitle = 0x7f0403e5;
        public static int mainTitleColor = 0x7f0403e6;
        public static int mainTitleContentDescription = 0x7f0403e7;
        public static int max = 0x7f04041b;
        public static int mhPrimaryColor = 0x7f04042e;
        public static int mhScrollableWhenRefreshing = 0x7f04042f;
        public static int mhShadowColor = 0x7f040430;
        public static int mhShadowRadius = 0x7f040431;
        public static int mhShowBezierWave = 0x7f040432;
        public static int msvPrimaryColor = 0x7f040471;
        public static int msvViewportHeight = 0x7f040472;
        public static int pet_widget_dotDrawable = 0x7f0404c5;
        public static int pet_widget_locate_position = 0x7f0404c6;
        public static int pet_widget_select_type = 0x7f0404c7;
        public static int pet_widget_selectedDrawable = 0x7f0404c8;
        public static int pet_widget_showHeader = 0x7f0404c9;
        public static int pet_widget_todayDrawable = 0x7f0404ca;
        public static int pet_widget_todayTextColor = 0x7f0404cb;
        public static int phAccentColor = 0x7f0404cc;
        public static int phPrimaryColor = 0x7f0404cd;
        public static int rightIcon = 0x7f04052e;
        public static int rightIconContentDescription = 0x7f04052f;
        public static int rightIconTint = 0x7f040530;
        public static int rightSubIcon = 0x7f040531;
        public static int rightSubIconContentDescription = 0x7f040532;
        public static int rightSubIconTint = 0x7f040533;
        public static int rightTitle = 0x7f040534;
        public static int rightTitleColor = 0x7f040535;
        public static int rightTitleContentDescription = 0x7f040536;
        public static int roundColor = 0x7f04053a;
        public static int roundProgressColor = 0x7f04053c;
        public static int roundWidth = 0x7f04053d;
        public static int shhDropHeight = 0x7f0405e0;
        public static int shhEnableFadeAnimation = 0x7f0405e1;
        public static int shhLineWidth = 0x7f0405e2;
        public static int shhText = 0x7f0405e3;
        public static int srlAccentColor = 0x7f04061d;
        public static int srlAnimatingColor = 0x7f04061e;
        public static int srlBackColor = 0x7f04061f;
        public static int srlBallSpeed = 0x7f040620;
        public static int srlBlockHorizontalNum = 0x7f040621;
        public static int srlBottomPullUpToCloseRate = 0x7f040622;
        public static int srlClassicsSpinnerStyle = 0x7f040623;
        public static int srlDisableContentWhenLoading = 0x7f040624;
        public static int srlDisableContentWhenRefresh = 0x7f040625;
        public static int srlDragRate = 0x7f040626;
        public static int srlDrawable1 = 0x7f040627;
        public static int srlDrawable2 = 0x7f040628;
        public static int srlDrawable3 = 0x7f040629;
        public static int srlDrawableArrow = 0x7f04062a;
        public static int srlDrawableArrowSize = 0x7f04062b;
        public static int srlDrawableMarginRight = 0x7f04062c;
        public static int srlDrawableProgress = 0x7f04062d;
        public static int srlDrawableProgressSize = 0x7f04062e;
        public static int srlDrawableSize = 0x7f04062f;
        public static int srlDropHeight = 0x7f040630;
        public static int srlEnableAutoLoadMore = 0x7f040631;
        public static int srlEnableClipFooterWhenFixedBehind = 0x7f040632;
        public static int srlEnableClipHeaderWhenFixedBehind = 0x7f040633;
        public static int srlEnableFadeAnimation = 0x7f040634;
        public static int srlEnableFooterFollowWhenLoadFinished = 0x7f040635;
        public static int srlEnableFooterFollowWhenNoMoreData = 0x7f040636;
        public static int srlEnableFooterTranslationContent = 0x7f040637;
        public static int srlEnableHeaderTranslationContent = 0x7f040638;
        public static int srlEnableHorizontalDrag = 0x7f040639;
        public static int srlEnableLastTime = 0x7f04063a;
        public static int srlEnableLoadMore = 0x7f04063b;
        public static int srlEnableLoadMoreWhenContentNotFull = 0x7f04063c;
        public static int srlEnableNestedScrolling = 0x7f04063d;
        public static int srlEnableOverScrollBounce = 0x7f04063e;
        public static int srlEnableOverScrollDrag = 0x7f04063f;
        public static int srlEnablePreviewInEditMode = 0x7f040640;
        public static int srlEnablePullToCloseTwoLevel = 0x7f040641;
        public static int srlEnablePureScrollMode = 0x7f040642;
        public static int srlEnableRefresh = 0x7f040643;
        public static int srlEnableScrollContentWhenLoaded = 0x7f040644;
        public static int srlEnableScrollContentWhenRefreshed = 0x7f040645;
        public static int srlEnableTwoLevel = 0x7f040646;
        public static int srlFinishDuration = 0x7f040647;
        public static int srlFixedFooterViewId = 0x7f040648;
        public static int srlFixedHeaderViewId = 0x7f040649;
        public static int srlFloorDuration = 0x7f04064a;
        public static int srlFloorRate = 0x7f04064b;
        public static int srlFooterHeight = 0x7f04064c;
        public static int srlFooterInsetStart = 0x7f04064d;
        public static int srlFooterMaxDragRate = 0x7f04064e;
        public static int srlFooterTranslationViewId = 0x7f04064f;
        public static int srlFooterTriggerRate = 0x7f040650;
        public static int srlHeaderHeight = 0x7f040651;
        public static int srlHeaderInsetStart = 0x7f040652;
        public static int srlHeaderMaxDragRate = 0x7f040653;
        public static int srlHeaderTranslationViewId = 0x7f040654;
        public static int srlHeaderTriggerRate = 0x7f040655;
        public static int srlLeftColor = 0x7f040656;
        public static int srlLineWidth = 0x7f040657;
        public static int srlMaskTextBottom = 0x7f040658;
        public static int srlMaskTextSizeBottom = 0x7f040659;
        public static int srlMaskTextSizeTop = 0x7f04065a;
        public static int srlMaskTextTop = 0x7f04065b;
        public static int srlMaskTextTopPull = 0x7f04065c;
        public static int srlMaskTextTopRelease = 0x7f04065d;
        public static int srlMaxRate = 0x7f04065e;
        public static int srlMiddleColor = 0x7f04065f;
        public static int srlNormalColor = 0x7f040660;
        public static int srlPrimaryColor = 0x7f040661;
        public static int srlReboundDuration = 0x7f040662;
        public static int srlRefreshRate = 0x7f040663;
        public static int srlRightColor = 0x7f040664;
        public static int srlScrollableWhenRefreshing = 0x7f040665;
        public static int srlShadowColor = 0x7f040666;
        public static int srlShadowRadius = 0x7f040667;
        public static int srlShowBezierWave = 0x7f040668;
        public static int srlStyle = 0x7f040669;
        public static int srlText = 0x7f04066a;
        public static int srlTextFailed = 0x7f04066b;
        public static int srlTextFinish = 0x7f04066c;
        public static int srlTextGameOver = 0x7f04066d;
        public static int srlTextLoading = 0x7f04066e;
        public static int srlTextLoadingFailed = 0x7f04066f;
        public static int srlTextLoadingFinished = 0x7f040670;
        public static int srlTextNothing = 0x7f040671;
        public static int srlTextPulling = 0x7f040672;
        public static int srlTextRefreshing = 0x7f040673;
        public static int srlTextRelease = 0x7f040674;
        public static int srlTextSecondary = 0x7f040675;
        public static int srlTextSizeTime = 0x7f040676;
        public static int srlTextSizeTitle = 0x7f040677;
        public static int srlTextTimeMarginTop = 0x7f040678;
        public static int srlTextUpdate = 0x7f040679;
        public static int srlViewportHeight = 0x7f04067a;
        public static int startAngle = 0x7f04067d;
        public static int strokeCapRound = 0x7f040692;
        public static int sweepAngle = 0x7f0406a4;
        public static int text_max_line = 0x7f04070c;
        public static int thPrimaryColor = 0x7f040713;
        public static int wshAccentColor = 0x7f0407fe;
        public static int wshPrimaryColor = 0x7f0407ff;
        public static int wshShadowColor = 0x7f040800;
        public static int wshShadowRadius = 0x7f040801;
    }

    public static final class drawable {
        private drawable() {}

        public static int pet_widget_edittext_cursor_shape = 0x7f0802e8;
        public static int pet_widget_shape_19002c5b_oval = 0x7f0802e9;
        public static int pet_widget_shape_4328a9_radius16 = 0x7f0802ea;
        public static int pet_widget_shape_4328a9_rectangle = 0x7f0802eb;
        public static int pet_widget_shape_galdatec_other_03_d_radius2 = 0x7f0802ec;
    }

    public static final class id_2 {
        private id_2() {}

        public static int FixedBehind = 0x7f0a000d;
        public static int FixedFront = 0x7f0a000e;
        public static int MatchLayout = 0x7f0a0013;
        public static int Scale = 0x7f0a0024;
        public static int Translate = 0x7f0a0029;
        public static int btn_negative = 0x7f0a00e1;
        public static int btn_positive = 0x7f0a00e4;
        public static int calendar = 0x7f0a00fa;
        public static int calendarDateRangeView = 0x7f0a00fb;
        public static int choose_video = 0x7f0a0123;
        public static int cl_content = 0x7f0a013a;
        public static int cl_take_image_dialog = 0x7f0a0194;
        public static int date = 0x7f0a01d8;
        public static int default_photo = 0x7f0a01ee;
        public static int dot = 0x7f0a020a;
        public static int end = 0x7f0a0238;
        public static int et_enter = 0x7f0a0242;
        public static int header_line = 0x7f0a0290;
        public static int img_app_icon = 0x7f0a02dd;
        public static int img_arrow_bottom = 0x7f0a02e2;
        public static int img_arrow_top = 0x7f0a02e3;
        public static int iv_clear = 0x7f0a033e;
        public static int left_view = 0x7f0a0396;
        public static int line_bottom = 0x7f0a03a0;
        public static int line_top = 0x7f0a03a1;
        public static int ll_bg = 0x7f0a03b0;
        public static int load_more_load_complete_view = 0x7f0a03ee;
        public static int load_more_load_end_view = 0x7f0a03ef;
        public static int load_more_load_fail_view = 0x7f0a03f0;
        public static int load_more_loading_view = 0x7f0a03f1;
        public static int loading_progress = 0x7f0a03f2;
        public static int mult = 0x7f0a0443;
        public static int neg_btn = 0x7f0a0453;
        public static int plan_time_txt_month = 0x7f0a04ba;
        public static int pos_btn = 0x7f0a04c1;
        public static int right_view = 0x7f0a04e7;
        public static int rl = 0x7f0a04e9;
        public static int rv_app = 0x7f0a0504;
        public static int rv_list = 0x7f0a0519;
        public static int single = 0x7f0a058c;
        public static int srl_classics_arrow = 0x7f0a05ac;
        public static int srl_classics_center = 0x7f0a05ad;
        public static int srl_classics_progress = 0x7f0a05ae;
        public static int srl_classics_title = 0x7f0a05af;
        public static int srl_classics_update = 0x7f0a05b0;
        public static int srl_tag = 0x7f0a05b1;
        public static int start = 0x7f0a05b3;
        public static int take_image_cancel = 0x7f0a05df;
        public static int take_image_open_album = 0x7f0a05e2;
        public static int take_image_open_camera = 0x7f0a05e3;
        public static int title_tv = 0x7f0a0605;
        public static int today = 0x7f0a0608;
        public static int tool_bar_back_container = 0x7f0a060c;
        public static int tool_bar_iv_back = 0x7f0a060d;
        public static int tool_bar_right_icon = 0x7f0a060e;
        public static int tool_bar_right_icon_container = 0x7f0a060f;
        public static int tool_bar_right_sub_icon = 0x7f0a0610;
        public static int tool_bar_right_sub_icon_container = 0x7f0a0611;
        public static int tool_bar_tv_main_title = 0x7f0a0613;
        public static int tool_bar_tv_right_title = 0x7f0a0614;
        public static int tv_app_name = 0x7f0a0635;
        public static int tv_cancel = 0x7f0a0649;
        public static int tv_content = 0x7f0a0659;
        public static int tv_date = 0x7f0a0666;
        public static int tv_no_more = 0x7f0a06f7;
        public static int tv_operation = 0x7f0a06ff;
        public static int tv_prompt = 0x7f0a0711;
        public static int tv_title = 0x7f0a0760;
        public static int viewPager2 = 0x7f0a07a3;
        public static int view_close = 0x7f0a07ad;
        public static int view_line = 0x7f0a07b5;
    }

    public static final class layout {
        private layout() {}

        public static int pet_item_view_load_more = 0x7f0d017d;
        public static int pet_view_calendar_bottom_pop = 0x7f0d0185;
        public static int pet_widget_bubble_popup = 0x7f0d018d;
        public static int pet_widget_calendar_recycler_item_inner = 0x7f0d018e;
        public static int pet_widget_calendar_select_view = 0x7f0d018f;
        public static int pet_widget_common_select_dialog = 0x7f0d0190;
        public static int pet_widget_dialog_common_more = 0x7f0d0191;
        public static int pet_widget_dialog_common_share = 0x7f0d0192;
        public static int pet_widget_item_bottom_common_more = 0x7f0d0193;
        public static int pet_widget_item_dialog_common_share = 0x7f0d0194;
        public static int pet_widget_layout_message_edit_dialog = 0x7f0d0195;
        public static int pet_widget_layout_take_images_dialog = 0x7f0d0196;
        public static int pet_widget_layout_take_images_video_dialog = 0x7f0d0197;
        public static int pet_widget_pop_01_dialog = 0x7f0d0198;
        public static int pet_widget_recycler_item_outer = 0x7f0d0199;
        public static int pet_widget_tool_bar = 0x7f0d019a;
        public static int pet_widget_view_calandar = 0x7f0d019b;
        public static int srl_classics_footer = 0x7f0d01bc;
        public static int srl_classics_header = 0x7f0d01bd;
    }

    public static final class string {
        private string() {}

        public static int fgh_mask_bottom = 0x7f10029a;
        public static int fgh_mask_top_pull = 0x7f10029b;
        public static int fgh_mask_top_release = 0x7f10029c;
        public static int fgh_text_game_over = 0x7f10029d;
        public static int fgh_text_loading = 0x7f10029e;
        public static int fgh_text_loading_failed = 0x7f10029f;
        public static int fgh_text_loading_finish = 0x7f1002a0;
        public static int srl_component_falsify = 0x7f10082a;
        public static int srl_content_empty = 0x7f10082b;
        public static int srl_footer_failed = 0x7f10082c;
        public static int srl_footer_finish = 0x7f10082d;
        public static int srl_footer_loading = 0x7f10082e;
        public static int srl_footer_nothing = 0x7f10082f;
        public static int srl_footer_pulling = 0x7f100830;
        public static int srl_footer_refreshing = 0x7f100831;
        public static int srl_footer_release = 0x7f100832;
        public static int srl_header_failed = 0x7f100833;
        public static int srl_header_finish = 0x7f100834;
        public static int srl_header_loading = 0x7f100835;
        public static int srl_header_pulling = 0x7f100836;
        public static int srl_header_refreshing = 0x7f100837;
        public static int srl_header_release = 0x7f100838;
        public static int srl_header_secondary = 0x7f100839;
        public static int srl_header_update = 0x7f10083a;
    }

    public static final class style {
        private style() {}

        public static int PetWidgetMatisse_Dracula = 0x7f110158;
        public static int SmartRefreshStyle = 0x7f1101d4;
        public static int pet_WidgetImageButton = 0x7f1104d4;
        public static int pet_widget_style_edit_text = 0x7f1104d7;
        public static int pet_widget_style_week = 0x7f1104d8;
    }

    public static final class xml {
        private xml() {}

        public static int file_provider_paths = 0x7f130002;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] BallPulseFooter = {
            0x7f04061e, 0x7f040623, 0x7f040660
        };
        public static int BallPulseFooter_srlAnimatingColor = 0;
        public static int BallPulseFooter_srlClassicsSpinnerStyle = 1;
        public static int BallPulseFooter_srlNormalColor = 2;
        public static int[] BezierRadarHeader = {
            0x7f04061d, 0x7f040639, 0x7f040661
        };
        public static int BezierRadarHeader_srlAccentColor = 0;
        public static int BezierRadarHeader_srlEnableHorizontalDrag = 1;
        public static int BezierRadarHeader_srlPrimaryColor = 2;
        public static int[] CircleProgressView = {
            0x7f0402c3, 0x7f04041b, 0x7f04053a, 0x7f04053c, 0x7f04053d, 0x7f04067d, 0x7f040692, 0x7f0406a4
        };
        public static int CircleProgressView_headColor = 0;
        public static int CircleProgressView_max = 1;
        public static int CircleProgressView_roundColor = 2;
        public static int CircleProgressView_roundProgressColor = 3;
        public static int CircleProgressView_roundWidth = 4;
        public static int CircleProgressView_startAngle = 5;
        public static int CircleProgressView_strokeCapRound = 6;
        public static int CircleProgressView_sweepAngle = 7;
        public static int[] ClassicsFooter = {
            0x7f04061d, 0x7f040623, 0x7f04062a, 0x7f04062b, 0x7f04062c, 0x7f04062d, 0x7f04062e, 0x7f04062f, 0x7f040647, 0x7f040661, 0x7f04066b, 0x7f04066c, 0x7f04066e, 0x7f040671, 0x7f040672, 0x7f040673, 0x7f040674, 0x7f040677
        };
        public static int ClassicsFooter_srlAccentColor = 0;
        public static int ClassicsFooter_srlClassicsSpinnerStyle = 1;
        public static int ClassicsFooter_srlDrawableArrow = 2;
        public static int ClassicsFooter_srlDrawableArrowSize = 3;
        public static int ClassicsFooter_srlDrawableMarginRight = 4;
        public static int ClassicsFooter_srlDrawableProgress = 5;
        public static int ClassicsFooter_srlDrawableProgressSize = 6;
        public static int ClassicsFooter_srlDrawableSize = 7;
        public static int ClassicsFooter_srlFinishDuration = 8;
        public static int ClassicsFooter_srlPrimaryColor = 9;
        public static int ClassicsFooter_srlTextFailed = 10;
        public static int ClassicsFooter_srlTextFinish = 11;
        public static int ClassicsFooter_srlTextLoading = 12;
        public static int ClassicsFooter_srlTextNothing = 13;
        public static int ClassicsFooter_srlTextPulling = 14;
        public static int ClassicsFooter_srlTextRefreshing = 15;
        public static int ClassicsFooter_srlTextRelease = 16;
        public static int ClassicsFooter_srlTextSizeTitle = 17;
        public static int[] ClassicsHeader = {
            0x7f04061d, 0x7f040623, 0x7f04062a, 0x7f04062b, 0x7f04062c, 0x7f04062d, 0x7f04062e, 0x7f04062f, 0x7f04063a, 0x7f040647, 0x7f040661, 0x7f04066b, 0x7f04066c, 0x7f04066e, 0x7f040672, 0x7f040673, 0x7f040674, 0x7f040675, 0x7f040676, 0x7f040677, 0x7f040678, 0x7f040679
        };
        public static int ClassicsHeader_srlAccentColor = 0;
        public static int ClassicsHeader_srlClassicsSpinnerStyle = 1;
        public static int ClassicsHeader_srlDrawableArrow = 2;
        public static int ClassicsHeader_srlDrawableArrowSize = 3;
        public static int ClassicsHeader_srlDrawableMarginRight = 4;
        public static int ClassicsHeader_srlDrawableProgress = 5;
        public static int ClassicsHeader_srlDrawableProgressSize = 6;
        public static int ClassicsHeader_srlDrawableSize = 7;
        public static int ClassicsHeader_srlEnableLastTime = 8;
        public static int ClassicsHeader_srlFinishDuration = 9;
        public static int ClassicsHeader_srlPrimaryColor = 10;
        public static int ClassicsHeader_srlTextFailed = 11;
        public static int ClassicsHeader_srlTextFinish = 12;
        public static int ClassicsHeader_srlTextLoading = 13;
        public static int ClassicsHeader_srlTextPulling = 14;
        public static int ClassicsHeader_srlTextRefreshing = 15;
        public static int ClassicsHeader_srlTextRelease = 16;
        public static int ClassicsHeader_srlTextSecondary = 17;
        public static int ClassicsHeader_srlTextSizeTime = 18;
        public static int ClassicsHeader_srlTextSizeTitle = 19;
        public static int ClassicsHeader_srlTextTimeMarginTop = 20;
        public static int ClassicsHeader_srlTextUpdate = 21;
        public static int[] DropBoxHeader = {
            0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040627, 0x7f040628, 0x7f040629
        };
        public static int DropBoxHeader_dhDrawable1 = 0;
        public static int DropBoxHeader_dhDrawable2 = 1;
        public static int DropBoxHeader_dhDrawable3 = 2;
        public static int DropBoxHeader_srlDrawable1 = 3;
        public static int DropBoxHeader_srlDrawable2 = 4;
        public static int DropBoxHeader_srlDrawable3 = 5;
        public static int[] FunGameHitBlockHeader = {
            0x7f04026f, 0x7f040270, 0x7f040620, 0x7f040621
        };
        public static int FunGameHitBlockHeader_fghBallSpeed = 0;
        public static int FunGameHitBlockHeader_fghBlockHorizontalNum = 1;
        public static int FunGameHitBlockHeader_srlBallSpeed = 2;
        public static int FunGameHitBlockHeader_srlBlockHorizontalNum = 3;
        public static int[] FunGameView = {
            0x7f04026e, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c, 0x7f04027d, 0x7f04061f, 0x7f040656, 0x7f040658, 0x7f040659, 0x7f04065a, 0x7f04065b, 0x7f04065c, 0x7f04065d, 0x7f04065f, 0x7f040664, 0x7f04066d, 0x7f04066e, 0x7f04066f, 0x7f040670
        };
        public static int FunGameView_fghBackColor = 0;
        public static int FunGameView_fghLeftColor = 1;
        public static int FunGameView_fghMaskTextBottom = 2;
        public static int FunGameView_fghMaskTextSizeBottom = 3;
        public static int FunGameView_fghMaskTextSizeTop = 4;
        public static int FunGameView_fghMaskTextTop = 5;
        public static int FunGameView_fghMaskTextTopPull = 6;
        public static int FunGameView_fghMaskTextTopRelease = 7;
        public static int FunGameView_fghMiddleColor = 8;
        public static int FunGameView_fghRightColor = 9;
        public static int FunGameView_fghTextGameOver = 10;
        public static int FunGameView_fghTextLoading = 11;
        public static int FunGameView_fghTextLoadingFailed = 12;
        public static int FunGameView_fghTextLoadingFinished = 13;
        public static int FunGameView_srlBackColor = 14;
        public static int FunGameView_srlLeftColor = 15;
        public static int FunGameView_srlMaskTextBottom = 16;
        public static int FunGameView_srlMaskTextSizeBottom = 17;
        public static int FunGameView_srlMaskTextSizeTop = 18;
        public static int FunGameView_srlMaskTextTop = 19;
        public static int FunGameView_srlMaskTextTopPull = 20;
        public static int FunGameView_srlMaskTextTopRelease = 21;
        public static int FunGameView_srlMiddleColor = 22;
        public static int FunGameView_srlRightColor = 23;
        public static int FunGameView_srlTextGameOver = 24;
        public static int FunGameView_srlTextLoading = 25;
        public static int FunGameView_srlTextLoadingFailed = 26;
        public static int FunGameView_srlTextLoadingFinished = 27;
        public static int[] MaterialHeader = {
            0x7f04042e, 0x7f04042f, 0x7f040430, 0x7f040431, 0x7f040432, 0x7f040661, 0x7f040665, 0x7f040666, 0x7f040667, 0x7f040668
        };
        public static int MaterialHeader_mhPrimaryColor = 0;
        public static int MaterialHeader_mhScrollableWhenRefreshing = 1;
        public static int MaterialHeader_mhShadowColor = 2;
        public static int MaterialHeader_mhShadowRadius = 3;
        public static int MaterialHeader_mhShowBezierWave = 4;
        public static int MaterialHeader_srlPrimaryColor = 5;
        public static int MaterialHeader_srlScrollableWhenRefreshing = 6;
        public static int MaterialHeader_srlShadowColor = 7;
        public static int MaterialHeader_srlShadowRadius = 8;
        public static int MaterialHeader_srlShowBezierWave = 9;
        public static int[] MountainSceneView = {
            0x7f040471, 0x7f040472, 0x7f040661, 0x7f04067a
        };
        public static int MountainSceneView_msvPrimaryColor = 0;
        public static int MountainSceneView_msvViewportHeight = 1;
        public static int MountainSceneView_srlPrimaryColor = 2;
        public static int MountainSceneView_srlViewportHeight = 3;
        public static int[] PhoenixHeader = {
            0x7f0404cc, 0x7f0404cd, 0x7f04061d, 0x7f040661
        };
        public static int PhoenixHeader_phAccentColor = 0;
        public static int PhoenixHeader_phPrimaryColor = 1;
        public static int PhoenixHeader_srlAccentColor = 2;
        public static int PhoenixHeader_srlPrimaryColor = 3;
        public static int[] ScrollTextSwitcher = {
            0x7f0403b7, 0x7f04070c
        };
        public static int ScrollTextSwitcher_lines = 0;
        public static int ScrollTextSwitcher_text_max_line = 1;
        public static int[] SmartRefreshLayout = {
            0x010100ea, 0x010100eb, 0x7f04061d, 0x7f040624, 0x7f040625, 0x7f040626, 0x7f040631, 0x7f040632, 0x7f040633, 0x7f040635, 0x7f040636, 0x7f040637, 0x7f040638, 0x7f04063b, 0x7f04063c, 0x7f04063d, 0x7f04063e, 0x7f04063f, 0x7f040640, 0x7f040642, 0x7f040643, 0x7f040644, 0x7f040645, 0x7f040648, 0x7f040649, 0x7f04064c, 0x7f04064d, 0x7f04064e, 0x7f04064f, 0x7f040650, 0x7f040651, 0x7f040652, 0x7f040653, 0x7f040654, 0x7f040655, 0x7f040661, 0x7f040662
        };
        public static int[] SmartRefreshLayout_Layout = {
            0x7f0403ab, 0x7f0403ac
        };
        public static int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0;
        public static int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;
        public static int SmartRefreshLayout_android_clipChildren = 0;
        public static int SmartRefreshLayout_android_clipToPadding = 1;
        public static int SmartRefreshLayout_srlAccentColor = 2;
        public static int SmartRefreshLayout_srlDisableContentWhenLoading = 3;
        public static int SmartRefreshLayout_srlDisableContentWhenRefresh = 4;
        public static int SmartRefreshLayout_srlDragRate = 5;
        public static int SmartRefreshLayout_srlEnableAutoLoadMore = 6;
        public static int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 7;
        public static int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 8;
        public static int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9;
        public static int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 10;
        public static int SmartRefreshLayout_srlEnableFooterTranslationContent = 11;
        public static int SmartRefreshLayout_srlEnableHeaderTranslationContent = 12;
        public static int SmartRefreshLayout_srlEnableLoadMore = 13;
        public static int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 14;
        public static int SmartRefreshLayout_srlEnableNestedScrolling = 15;
        public static int SmartRefreshLayout_srlEnableOverScrollBounce = 16;
        public static int SmartRefreshLayout_srlEnableOverScrollDrag = 17;
        public static int SmartRefreshLayout_srlEnablePreviewInEditMode = 18;
        public static int SmartRefreshLayout_srlEnablePureScrollMode = 19;
        public static int SmartRefreshLayout_srlEnableRefresh = 20;
        public static int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 21;
        public static int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 22;
        public static int SmartRefreshLayout_srlFixedFooterViewId = 23;
        public static int SmartRefreshLayout_srlFixedHeaderViewId = 24;
        public static int SmartRefreshLayout_srlFooterHeight = 25;
        public static int SmartRefreshLayout_srlFooterInsetStart = 26;
        public static int SmartRefreshLayout_srlFooterMaxDragRate = 27;
        public static int SmartRefreshLayout_srlFooterTranslationViewId = 28;
        public static int SmartRefreshLayout_srlFooterTriggerRate = 29;
        public static int SmartRefreshLayout_srlHeaderHeight = 30;
        public static int SmartRefreshLayout_srlHeaderInsetStart = 31;
        public static int SmartRefreshLayout_srlHeaderMaxDragRate = 32;
        public static int SmartRefreshLayout_srlHeaderTranslationViewId = 33;
        public static int SmartRefreshLayout_srlHeaderTriggerRate = 34;
        public static int SmartRefreshLayout_srlPrimaryColor = 35;
        public static int SmartRefreshLayout_srlReboundDuration = 36;
        public static int[] StoreHouseHeader = {
            0x7f0405e0, 0x7f0405e1, 0x7f0405e2, 0x7f0405e3, 0x7f040630, 0x7f040634, 0x7f040657, 0x7f04066a
        };
        public static int StoreHouseHeader_shhDropHeight = 0;
        public static int StoreHouseHeader_shhEnableFadeAnimation = 1;
        public static int StoreHouseHeader_shhLineWidth = 2;
        public static int StoreHouseHeader_shhText = 3;
        public static int StoreHouseHeader_srlDropHeight = 4;
        public static int StoreHouseHeader_srlEnableFadeAnimation = 5;
        public static int StoreHouseHeader_srlLineWidth = 6;
        public static int StoreHouseHeader_srlText = 7;
        public static int[] TaurusHeader = {
            0x7f040661, 0x7f040713
        };
        public static int TaurusHeader_srlPrimaryColor = 0;
        public static int TaurusHeader_thPrimaryColor = 1;
        public static int[] TwoLevelHeader = {
            0x7f040622, 0x7f040641, 0x7f040643, 0x7f040646, 0x7f04064a, 0x7f04064b, 0x7f04065e, 0x7f040663
        };
        public static int TwoLevelHeader_srlBottomPullUpToCloseRate = 0;
        public static int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 1;
        public static int TwoLevelHeader_srlEnableRefresh = 2;
        public static int TwoLevelHeader_srlEnableTwoLevel = 3;
        public static int TwoLevelHeader_srlFloorDuration = 4;
        public static int TwoLevelHeader_srlFloorRate = 5;
        public static int TwoLevelHeader_srlMaxRate = 6;
        public static int TwoLevelHeader_srlRefreshRate = 7;
        public static int[] WaveSwipeHeader = {
            0x7f04061d, 0x7f040661, 0x7f040666, 0x7f040667, 0x7f0407fe, 0x7f0407ff, 0x7f040800, 0x7f040801
        };
        public static int WaveSwipeHeader_srlAccentColor = 0;
        public static int WaveSwipeHeader_srlPrimaryColor = 1;
        public static int WaveSwipeHeader_srlShadowColor = 2;
        public static int WaveSwipeHeader_srlShadowRadius = 3;
        public static int WaveSwipeHeader_wshAccentColor = 4;
        public static int WaveSwipeHeader_wshPrimaryColor = 5;
        public static int WaveSwipeHeader_wshShadowColor = 6;
        public static int WaveSwipeHeader_wshShadowRadius = 7;
        public static int[] WidgetMaterialHeader = {
            0x7f04042e, 0x7f04042f, 0x7f040430, 0x7f040431, 0x7f040432, 0x7f040661, 0x7f040665, 0x7f040666, 0x7f040667, 0x7f040668
        };
        public static int WidgetMaterialHeader_mhPrimaryColor = 0;
        public static int WidgetMaterialHeader_mhScrollableWhenRefreshing = 1;
        public static int WidgetMaterialHeader_mhShadowColor = 2;
        public static int WidgetMaterialHeader_mhShadowRadius = 3;
        public static int WidgetMaterialHeader_mhShowBezierWave = 4;
        public static int WidgetMaterialHeader_srlPrimaryColor = 5;
        public static int WidgetMaterialHeader_srlScrollableWhenRefreshing = 6;
        public static int WidgetMaterialHeader_srlShadowColor = 7;
        public static int WidgetMaterialHeader_srlShadowRadius = 8;
        public static int WidgetMaterialHeader_srlShowBezierWave = 9;
        public static int[] pet_widget_ToolBar = {
            0x7f040073, 0x7f040074, 0x7f040075, 0x7f0403e5, 0x7f0403e6, 0x7f0403e7, 0x7f04052e, 0x7f04052f, 0x7f040530, 0x7f040531, 0x7f040532, 0x7f040533, 0x7f040534, 0x7f040535, 0x7f040536
        };
        public static int pet_widget_ToolBar_backIcon = 0;
        public static int pet_widget_ToolBar_backIconContentDescription = 1;
        public static int pet_widget_ToolBar_backIconTint = 2;
        public static int pet_widget_ToolBar_mainTitle = 3;
        public static int pet_widget_ToolBar_mainTitleColor = 4;
        public static int pet_widget_ToolBar_mainTitleContentDescription = 5;
        public static int pet_widget_ToolBar_rightIcon = 6;
        public static int pet_widget_ToolBar_rightIconContentDescription = 7;
        public static int pet_widget_ToolBar_rightIconTint = 8;
        public static int pet_widget_ToolBar_rightSubIcon = 9;
        public static int pet_widget_ToolBar_rightSubIconContentDescription = 10;
        public static int pet_widget_ToolBar_rightSubIconTint = 11;
        public static int pet_widget_ToolBar_rightTitle = 12;
        public static int pet_widget_ToolBar_rightTitleColor = 13;
        public static int pet_widget_ToolBar_rightTitleContentDescription = 14;
        public static int[] pet_widget_calendarSelect = {
            0x7f0404c5, 0x7f0404c6, 0x7f0404c7, 0x7f0404c8, 0x7f0404c9, 0x7f0404ca, 0x7f0404cb
        };
        public static int pet_widget_calendarSelect_pet_widget_dotDrawable = 0;
        public static int pet_widget_calendarSelect_pet_widget_locate_position = 1;
        public static int pet_widget_calendarSelect_pet_widget_select_type = 2;
        public static int pet_widget_calendarSelect_pet_widget_selectedDrawable = 3;
        public static int pet_widget_calendarSelect_pet_widget_showHeader = 4;
        public static int pet_widget_calendarSelect_pet_widget_todayDrawable = 5;
        public static int pet_widget_calendarSelect_pet_widget_todayTextColor = 6;
    }
}
