package com.galdatec.pet.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.annotation.NonNull;

public final class AppTypography {

    @NonNull
    public static final Typography typography;

    static {
        // Normal weight, 16sp size, 24sp line height and 0.5sp letter spacing on the default
        // system font.
        SystemFontFamily fontFamily = FontFamily.Companion.getDefault();
        FontWeight fontWeight = FontWeight.Companion.getNormal();
        long fontSize = TextUnitKt.getSp(16);
        long lineHeight = TextUnitKt.getSp(24);
        long letterSpacing = TextUnitKt.getSp(0.5);
        // Only bodyLarge is customised; all other styles keep their defaults.
        TextStyle bodyLarge = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing,
                null, null, null, 0L, null, null, null, null, lineHeight, null, null, null, null, null, 4128601,
                null);
        // 32255 is a defaults mask that leaves every slot except bodyLarge at its default. It has
        // to match the argument positions.
        typography = new Typography(null, null, null, null, null, null, null, null, null, bodyLarge, null, null,
                null, null, null, 32255, null);
    }

    @NonNull
    public static final Typography getTypography() {
        return typography;
    }

}
