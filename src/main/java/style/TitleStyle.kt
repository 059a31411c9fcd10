package style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** How a list title is drawn; the defaults are those of Text, no line limit and clipping. */
data class TitleStyle(
    val color: Color,
    val fontSize: TextUnit,
    val maxLines: Int = Int.MAX_VALUE,
    val overflow: TextOverflow = TextOverflow.Clip,
)
