/*
 * Two-constant enum for a widget's state, either enabled or disabled.
 */
package com.melranix.lib.common.compose.widget;

public enum EnabledState {
    ENABLED,
    DISABLED;

}
