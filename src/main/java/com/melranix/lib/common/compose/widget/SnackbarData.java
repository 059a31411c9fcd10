/*
 * Interface for a snackbar on screen: callers read its visuals and can dismiss it.
 */
package com.melranix.lib.common.compose.widget;

import androidx.compose.runtime.Stable;

import androidx.annotation.NonNull;

@Stable
public interface SnackbarData {

    @NonNull
    SnackbarVisuals getVisuals();
    void dismiss();
}
