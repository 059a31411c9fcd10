@file:JvmName("TextStyles")

package com.galdatec.pet.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The text styles of the compose screens, handed out through AppTypography.

fun textStyle(size: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = (size + size / 2).sp)

/** A normal-weight style of size sp with the given line height and letter spacing (sp), on fontFamily. */
fun bodyStyle(size: Int, lineHeight: Int, letterSpacing: Double, fontFamily: FontFamily? = null) =
    TextStyle(fontSize = size.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily,
        letterSpacing = letterSpacing.sp, lineHeight = lineHeight.sp)

/** Material 3's default typography with bodyLarge replaced. */
fun typographyWithBodyLarge(bodyLarge: TextStyle) = Typography(bodyLarge = bodyLarge)
