@file:JvmName("TextStyles")

package com.galdatec.pet.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The text styles of the compose screens, handed out through AppTypography.

fun textStyle(size: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = (size + size / 2).sp)
