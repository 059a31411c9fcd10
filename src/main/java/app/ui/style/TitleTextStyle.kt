/*
 * Holds the color, size, line limit and overflow for title text, defaulting to unlimited lines
 * with clipping.
 */
package app.ui.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

data class TitleTextStyle(
    val textColor: Color,
    val fontSize: TextUnit,
    val maxLines: Int = Int.MAX_VALUE,
    val overflow: TextOverflow = TextOverflow.Clip
)
