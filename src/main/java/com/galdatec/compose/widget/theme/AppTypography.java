package com.galdatec.compose.widget.theme;

import androidx.compose.material3.Typography;
import com.galdatec.pet.ui.theme.TextStyles;

import androidx.annotation.NonNull;

public final class AppTypography {
    @NonNull
    public static final Typography typography;

    @NonNull
    public static final Typography getTypography() {
        return typography;
    }

    static {
        // Only the tenth style slot is set: 16 sp text, 24 sp line height, 0.5 sp letter spacing.
        // Every other slot takes its default.
        typography = TextStyles.typographyWithBodyLarge(TextStyles.bodyStyle(16, 24, 0.5, null));
    }
}
