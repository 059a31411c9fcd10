package com.galdatec.settings.settings.ui.fragment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detect tap gesture for settings card items.
 * 
 * @param onClick Callback invoked when the card item is tapped
 */
private suspend fun PointerInputScope.CardItemTapGesture(
    onClick: () -> Unit
) {
    // Suspends for as long as the pointer input scope is active, handling each tap in turn.
    detectTapGestures(onTap = CardItemTapWrapper(onClick))
}
