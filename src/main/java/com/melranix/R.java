package com.melranix;

public final class R {

    public static final class layout {
        public static int activity_scan = 2131558431;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2132017281;

        private string() {
        }
    }
}
