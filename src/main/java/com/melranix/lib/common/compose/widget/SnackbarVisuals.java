/*
 * Read-only description of a snackbar's content: the message and duration are non-null, and the
 * icon may be null.
 */
package com.melranix.lib.common.compose.widget;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Stable
public interface SnackbarVisuals {

    @NonNull
    String getMessage();

    @Nullable
    ImageVector getIcon();

    @NonNull
    SnackbarDuration getDuration();
}
