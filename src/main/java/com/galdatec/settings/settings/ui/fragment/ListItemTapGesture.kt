package com.galdatec.settings.settings.ui.fragment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detect tap gesture for list items.
 * 
 * @param onClick Callback invoked when the list item is tapped
 */
private suspend fun PointerInputScope.ListItemTapGesture(
    onClick: () -> Unit
) {
    // Suspends while the pointer input scope is active, dispatching every tap to onClick.
    detectTapGestures(onTap = ListItemTapWrapper(onClick))
}
