package com.melranix.lib.common.compose.widget;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.graphics.vector.ImageVector;

import annotations.NonNull2;
import annotations.Nullable2;

@Stable
public interface SnackbarVisuals {

    @NonNull2
    String getMessage();

    /**
     * The icon is the only nullable member; message and duration are always expected.
     */
    @Nullable2
    ImageVector getIcon();

    @NonNull2
    SnackbarDuration getDuration();
}
