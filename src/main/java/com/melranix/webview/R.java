package com.melranix.webview;

public final class R {

    public static final class color {
        private color() {
        }

        public static int webview_bg_white = 2131100484;

        public static int webview_text_black_3 = 2131100485;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int webview_icon_closed_black40 = 2131231639;

        public static int webview_illustration_no_network = 2131231640;
    }

    public static final class id {
        private id() {
        }

        public static int base_web_view = 2131361942;

        public static int ll_net_error = 2131362772;

        public static int toolbar = 2131363349;

        public static int swipe_refresh = 2131363271;
    }

    public static final class layout {
        private layout() {
        }

        public static int webview_activity_base_web_view = 2131558856;
        public static int webview_fragment_base_web_view = 2131558857;
    }

    public static final class string {
        private string() {
        }

        public static int webview_cancel = 2132019289;

        public static int webview_confirm = 2132019290;

        public static int webview_network_not_available = 2132019291;

        public static int webview_permission_tip_camera = 2132019292;
        public static int webview_permission_tip_photo = 2132019293;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_Comps = 2132083312;

        public static int Theme_Comps_NoActionBar = 2132083313;
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 2132213764;

    }

}
