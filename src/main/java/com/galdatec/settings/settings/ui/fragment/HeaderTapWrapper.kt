package com.galdatec.settings.settings.ui.fragment

import androidx.compose.ui.geometry.Offset

/**
 * Wrapper to adapt onClick callback to detectTapGestures signature.
 * The onTap callback requires (Offset) -> Unit but we ignore the offset.
 */
internal class HeaderTapWrapper(
    private val onClick: () -> Unit
) : Function1<Offset, Unit> {
    /**
     * The offset is ignored, so a tap anywhere in the header has the same effect.
     */
    override fun invoke(offset: Offset) {
        onClick()
    }
}
