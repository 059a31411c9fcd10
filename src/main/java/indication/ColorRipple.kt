/*
 * A Compose indication that paints a solid fill behind a component and switches color while the
 * component is pressed. The factory makes one node per interaction source. The node listens to
 * that source for as long as it stays attached and redraws after every interaction.
 */
package indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.launch

/**
 * The click indication of a list row: the row is filled with color, and with pressedColor while
 * it is pressed.
 */
class ColorRipple(private val color: Color, private val pressedColor: Color) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        ColorRippleNode(interactionSource, color, pressedColor)

    /**
     * Equality over both colors lets Compose recognize a new factory as the same indication and
     * keep the existing node.
     */
    override fun equals(other: Any?): Boolean =
        other is ColorRipple && other.color == color && other.pressedColor == pressedColor

    /**
     * The hash combines both colors, so it stays consistent with equals.
     */
    override fun hashCode(): Int = 31 * color.hashCode() + pressedColor.hashCode()
}

private class ColorRippleNode(
    private val interactionSource: InteractionSource,
    private val color: Color,
    private val pressedColor: Color,
) : Modifier.Node(), DrawModifierNode {
    private var pressed = false

    override fun onAttach() {
        // coroutineScope belongs to the node and is cancelled when the node detaches, which ends
        // the collection.
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> pressed = true
                    is PressInteraction.Release, is PressInteraction.Cancel -> pressed = false
                }
                // A redraw follows every interaction, including those that leave pressed
                // unchanged.
                invalidateDraw()
            }
        }
    }

    override fun ContentDrawScope.draw() {
        // The fill is drawn first, so the content is painted on top of it.
        drawRect(if (pressed) pressedColor else color)
        drawContent()
    }
}
