package com.galdatec.settings.settings.ui.fragment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detect tap gesture for the my pets section.
 * 
 * @param onClick Callback invoked when the my pets section is tapped
 */
private suspend fun PointerInputScope.MyPetsTapGesture(
    onClick: () -> Unit
) {
    // Suspends for the life of the pointer input scope and handles taps only.
    detectTapGestures(onTap = MyPetsTapWrapper(onClick))
}
