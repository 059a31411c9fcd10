package com.melranix.platform;

public final class R {

    public static final class anim {
        private anim() {
        }
        public static int platform_fake_anim = 2130772034;
    }

    public static final class attr {
        private attr() {
        }
        /**
         * Apply the max height value to a scroll view.
         * @attr name scrollview_maxHeight
         */
        public static int scrollview_maxHeight = 2130969987;
    }

    public static final class ViewIds {
        private ViewIds() {
        }
        public static int bt_agree = 2131361973;

        public static int bt_disagree = 2131361980;

        public static int btn_cancel = 2131362004;

        public static int btn_ok = 2131362018;

        public static int btn_upgrade = 2131362034;

        public static int cl_content_view = 2131362107;

        public static int iv_close = 2131362623;

        public static int iv_right = 2131362646;

        public static int ll_btn = 2131362738;

        public static int ll_content_view = 2131362744;

        public static int rating_bar = 2131363022;

        public static int rv_legal = 2131363095;

        public static int scroll_view = 2131363149;

        public static int tv_content = 2131363417;

        public static int tv_head = 2131363496;

        public static int tv_name = 2131363566;

        public static int tv_time = 2131363667;

        public static int tv_title = 2131363680;

        public static int tv_upgrade_content = 2131363698;

        public static int tv_upgrade_title = 2131363699;
    }

    public static final class layout {
        private layout() {
        }
        public static int platform_activity_announcement = 2131558813;

        public static int platform_dialog_app_review = 2131558814;

        public static int platform_dialog_app_upgrade = 2131558815;

        public static int platform_dialog_legal_detail = 2131558816;

        public static int platform_dialog_legal_simple = 2131558817;

        public static int platform_dialog_legal_update = 2131558818;

        public static int platform_item_legal_popup = 2131558819;
    }

    public static final class style {
        private style() {
        }
        /**
         * remove action bar.
         */
        public static int platform_no_action_bar = 2132083929;

        /**
         * just change the window background as transparent.
         */
        public static int platform_transparent_activity = 2132083930;
    }

    public static final class styleable {
        private styleable() {
        }
        /**
         * Attrs for use with MaxHeightNestedScrollView
         */
        public static int[] MaxHeightNestedScrollView = {
            2130969987
        };
        /**
         * The index of the max height attribute in the array.
         * @attr name scrollview_maxHeight
         */
        public static int MaxHeightNestedScrollView_scrollview_maxHeight = 0;
    }
}
