package com.melranix.compose.widget;

public final class R {
    public static final class color {
        private color() {}

        public static int compose_widget_pop_toast = 0x7f060039;
        public static int compose_widget_switch_disabled = 0x7f06003a;
        public static int compose_widget_switch_enabled = 0x7f06003b;
    }
}
