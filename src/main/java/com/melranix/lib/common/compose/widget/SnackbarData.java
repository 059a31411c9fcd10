package com.melranix.lib.common.compose.widget;

import androidx.compose.runtime.Stable;

import annotations.NonNull2;

@Stable
public interface SnackbarData {

    /**
     * The visuals are marked non-null, so readers need no null check here.
     */
    @NonNull2
    SnackbarVisuals getVisuals();
    void dismiss();
}
