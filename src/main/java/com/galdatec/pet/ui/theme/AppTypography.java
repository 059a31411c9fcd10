/*
 * Builds the Material 3 Typography used by the compose theme and supplies named text styles for
 * screens, each made by TextStyles.textStyle from a size and a font weight. The typography is
 * fixed once in the static block. The methods call the factory every time they are invoked, while
 * the fields near the end are computed once when the class loads. Several names share the same
 * size and weight, so they render alike.
 */
package com.galdatec.pet.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;

import androidx.annotation.NonNull;

public final class AppTypography {

    @NonNull
    public static final Typography typography;

    static {
        // Fetched once and handed to bodyStyle, so bodyLarge uses the platform default family.
        SystemFontFamily fontFamily = FontFamily.Companion.getDefault();
        // Only bodyLarge is customised; all other styles keep their defaults.
        typography = TextStyles.typographyWithBodyLarge(TextStyles.bodyStyle(16, 24, 0.5, fontFamily));
    }

    @NonNull
    public static final Typography getTypography() {
        return typography;
    }

    // Text styles of the compose screens: size in sp and weight.
    @NonNull
    public static TextStyle headerTextStyle() {
        return TextStyles.textStyle(20, FontWeight.Companion.getBold());
    }

    @NonNull
    public static TextStyle sectionTitleStyle() {
        return TextStyles.textStyle(14, FontWeight.Companion.getSemiBold());
    }

    @NonNull
    public static TextStyle titleStyle() {
        return TextStyles.textStyle(16, FontWeight.Companion.getMedium());
    }

    @NonNull
    public static TextStyle cardTextStyle() {
        return TextStyles.textStyle(14, FontWeight.Companion.getMedium());
    }

    @NonNull
    public static TextStyle itemTextStyle() {
        return TextStyles.textStyle(16, FontWeight.Companion.getNormal());
    }

    /**
     * Same 16 sp normal weight as itemTextStyle; changing one does not change the other.
     */
    @NonNull
    public static TextStyle textStyle() {
        return TextStyles.textStyle(16, FontWeight.Companion.getNormal());
    }

    @NonNull
    public static TextStyle labelStyle() {
        return TextStyles.textStyle(14, FontWeight.Companion.getNormal());
    }

    /**
     * labelStyle, bodyStyle, contentStyle and bodyText all produce 14 sp normal text, and so does
     * the body field.
     */
    @NonNull
    public static TextStyle bodyStyle() {
        return TextStyles.textStyle(14, FontWeight.Companion.getNormal());
    }

    @NonNull
    public static TextStyle contentStyle() {
        return TextStyles.textStyle(14, FontWeight.Companion.getNormal());
    }

    /**
     * A method and a field can both be named bodyText because Java keeps field and method names
     * apart; callers choose between them by writing the call parentheses or leaving them off.
     */
    @NonNull
    public static TextStyle bodyText() {
        return TextStyles.textStyle(14, FontWeight.Companion.getNormal());
    }

    @NonNull
    public static TextStyle subtitleStyle() {
        return TextStyles.textStyle(12, FontWeight.Companion.getNormal());
    }

    @NonNull
    public static TextStyle tagText() {
        return TextStyles.textStyle(12, FontWeight.Companion.getNormal());
    }

    /**
     * Initialised in textual order after the static block above, once per class load, and shared
     * by every reader.
     */
    @NonNull
    public static final TextStyle body = TextStyles.textStyle(14, FontWeight.Companion.getNormal());

    @NonNull
    public static final TextStyle bodyText = TextStyles.textStyle(14, FontWeight.Companion.getNormal());

    @NonNull
    public static final TextStyle body3_medium = TextStyles.textStyle(14, FontWeight.Companion.getMedium());

    @NonNull
    public static final TextStyle bodySmall = TextStyles.textStyle(12, FontWeight.Companion.getNormal());

    @NonNull
    public static final TextStyle buttonMedium = TextStyles.textStyle(16, FontWeight.Companion.getMedium());

    @NonNull
    public static final TextStyle dialogTitle = TextStyles.textStyle(18, FontWeight.Companion.getSemiBold());

    @NonNull
    public static final TextStyle dialogContent = TextStyles.textStyle(16, FontWeight.Companion.getNormal());

    @NonNull
    public static final TextStyle dialogSubContent = TextStyles.textStyle(14, FontWeight.Companion.getNormal());

}
