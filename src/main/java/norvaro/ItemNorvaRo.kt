/*
 * Supplies a Compose indication that fills the component's whole area with one colour while
 * pressed and another otherwise, then draws the content above it. rememberUpdatedInstance collects
 * the pressed state from the interaction source and passes that State object to the remembered
 * instance. Because the instance reads the State only in drawIndication, a press changes the
 * colour when the component is next drawn.
 */
package norvaro

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ItemNorvaRo(private val color: Color, private val pressedColor: Color) :
    Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        val isPressed = interactionSource.collectIsPressedAsState()

        // One instance per interaction source and colors. It reads the pressed state at draw time,
        // so a press needs no new instance.
        return remember(interactionSource, color, pressedColor) {
            NorvaRoInstance(color, pressedColor, isPressed)
        }
    }

    private class NorvaRoInstance(
        val defaultColor: Color,
        val pressedColor: Color,
        val isPressed: State<Boolean>
    ) :
        IndicationInstance {
        /**
         * The background rectangle is painted before drawContent so the component's content stays
         * on top. Both colours cover the full size of the drawn area.
         */
        override fun ContentDrawScope.drawIndication() {

            if (isPressed.value) {
                drawRect(pressedColor, size = size)
            } else {
                drawRect(defaultColor, size = size)
            }
            drawContent()
        }
    }
}
