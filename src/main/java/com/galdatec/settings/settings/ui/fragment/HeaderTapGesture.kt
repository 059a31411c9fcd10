package com.galdatec.settings.settings.ui.fragment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detect tap gesture for header area.
 * 
 * @param onClick Callback invoked when the header is tapped
 */
private suspend fun PointerInputScope.HeaderTapGesture(
    onClick: () -> Unit
) {
    // Only taps are handled here; long press and double tap get no handler.
    detectTapGestures(onTap = HeaderTapWrapper(onClick))
}
