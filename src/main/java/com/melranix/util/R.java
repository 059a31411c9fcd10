package com.melranix.util;

public final class R {

    public static final class ViewIds {
        private ViewIds() {
        }
        public static int statusbar_view = 2131363262;

        public static int translucent_view = 2131363365;
    }

    public static final class string {
        private string() {
        }
        /**
         * title:mainactivity
         */
        public static int title_activity_main = 2132019278;
    }
}
