/*
 * Chooses one Material 3 colour scheme from the dark flag, the dynamic-colour flag and the API
 * level, sets the status bar to match, and wraps content in MaterialTheme with that scheme. The
 * fixed schemes are built once at file load from ThemePalette, while the dynamic ones are rebuilt
 * from the current Context each time the theme composes.
 */
package com.galdatec.compose.widget.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Both schemes take the same three palette colours; only the remaining Material defaults differ
 * between dark and light.
 */
private val DarkColorScheme =darkColorScheme(
    primary = Color(ThemePalette.primary.toULong()),
    secondary = Color(ThemePalette.secondary.toULong()),
    tertiary = Color(ThemePalette.shadow.toULong())
)

private val LightColorScheme = lightColorScheme(
    primary = Color(ThemePalette.primary.toULong()),
    secondary = Color(ThemePalette.secondary.toULong()),
    tertiary = Color(ThemePalette.shadow.toULong())
)

@Composable
fun ComposeApplicationTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // The first true branch wins, so on a capable device dynamic colour overrides the fixed
    // schemes, and darkTheme only picks its dark or light variant.
    val colorScheme = when {
        // Dynamic schemes need API 31 (Android 12), so older devices fall through to the fixed
        // palette even when dynamicColor is true.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        // This branch is reached only when dynamicColor is false or the device is below API 31.
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    // Status bar is transparent in dark mode and white in light mode; dark icons are always
    // requested because the dark argument keeps its default.
    if (darkTheme){
        SystemBarStatus(Color.Transparent)
    }else{
        SystemBarStatus(Color.White)
    }
    // Typography comes from AppTypography no matter which colour scheme is picked.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.getTypography(),
        content = content
    )
}

/**
 * [dark]是否使用深色状态栏图标
 */
@Composable
fun SystemBarStatus(
    color: Color = Color.Transparent,
    dark: Boolean = true
) {
    // The controller is remembered across recompositions, but the colour is set again on every
    // recomposition of this function.
    val systemUiController = rememberSystemUiController()
    // Colour and icon tint go in one call, so every call overwrites both values set by any earlier
    // call.
    systemUiController.setStatusBarColor(
        color = color,
        darkIcons = dark
    )
}
