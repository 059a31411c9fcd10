/*
 * Gives compose sizes two ways: Dimens wraps plain dp and sp, while adaptDp scales a design size
 * by screen width. For example, 36 on a screen 411 dp wide gives 36 × 411 / 360 = 41.1 dp.
 */
package theme

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the compose screens, in the design's dp and sp. */
object Dimens {
    fun dp(value: Int): Dp = value.dp

    fun dp(value: Float): Dp = value.dp

    fun sp(value: Int): TextUnit = value.sp
}

/** Width of the screen design in dp; adapted sizes keep their share of it on any screen. */
private const val DESIGN_WIDTH_DP = 360f

/** This design size scaled to the screen's width. */
val Int.adaptDp: Dp
    get() = (this * Resources.getSystem().configuration.screenWidthDp / DESIGN_WIDTH_DP).dp

fun Int.toAdaptDp(): Dp = adaptDp
