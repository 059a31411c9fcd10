package com.galdatec.compose.widget.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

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
        // The mask 32255 clears only bit 9, so every other slot takes its default.
        typography = new Typography(null, null, null, null, null, null, null, null, null, new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, null, null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, null, null, null, null, 4128633, null), null, null, null, null, null, 32255, null);
    }
}
