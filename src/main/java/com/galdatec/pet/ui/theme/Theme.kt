/*
 * Picks a Material 3 color scheme and wraps content in MaterialTheme with AppTypography. On
 * Android 12 and later it uses the device's dynamic colors; otherwise it uses one of two fixed
 * schemes built from ThemeColors. Outside edit mode it also paints the status bar with the
 * scheme's primary color and sets its icon appearance after each composition.
 */
package com.galdatec.pet.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Each ThemeColors value is converted to ULong and passed to Color, and slots not listed keep the
 * darkColorScheme defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Color(ThemeColors.background.toULong()),
    secondary = Color(ThemeColors.onBackground.toULong()),
    tertiary = Color(ThemeColors.surface.toULong())
)

private val LightColorScheme = lightColorScheme(
    primary = Color(ThemeColors.primary.toULong()),
    secondary = Color(ThemeColors.onPrimary.toULong()),
    tertiary = Color(ThemeColors.secondary.toULong())
)

@Composable
fun GaldatecTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // Branch order matters: when dynamicColor is true on API 31 or above, darkTheme only chooses
    // between the two dynamic schemes and the fixed schemes are never used.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Skipped in edit mode, such as layout previews, because the block below casts the view's
    // context to Activity.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the status bar follows the scheme
        // chosen by the latest recomposition.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            // The light-status-bar appearance flag is set from the inverse of darkTheme.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.typography,
        content = content,
    )
}
