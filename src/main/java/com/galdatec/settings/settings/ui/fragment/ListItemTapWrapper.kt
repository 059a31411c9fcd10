package com.galdatec.settings.settings.ui.fragment

import androidx.compose.ui.geometry.Offset

/**
 * Wrapper to adapt onClick callback to detectTapGestures signature.
 * The onTap callback requires (Offset) -> Unit but we ignore the offset.
 */
internal class ListItemTapWrapper(
    private val onClick: () -> Unit
) : Function1<Offset, Unit> {
    /**
     * The tap offset is ignored, so each tap on an item just runs onClick.
     */
    override fun invoke(offset: Offset) {
        onClick()
    }
}
