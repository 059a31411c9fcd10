package com.galdatec.settings.settings.ui.fragment

import androidx.compose.ui.geometry.Offset

/**
 * Wrapper to adapt onClick callback to detectTapGestures signature.
 * The onTap callback requires (Offset) -> Unit but we ignore the offset.
 */
internal class CardItemTapWrapper(
    private val onClick: () -> Unit
) : Function1<Offset, Unit> {
    /**
     * The tap position is dropped; onClick runs once for each tap that is detected.
     */
    override fun invoke(offset: Offset) {
        onClick()
    }
}
