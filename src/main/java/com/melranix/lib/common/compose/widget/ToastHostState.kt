/*
 * Shows toasts one at a time as Compose state: showMessage wraps its arguments in visuals and
 * calls showToast, which holds a mutex, publishes a request in currentToast and suspends until
 * that request is dismissed or the caller is cancelled. The UI reads currentToast to draw the
 * toast and calls dismiss on it, which lets the waiting caller return and the next waiting caller
 * proceed.
 */
package com.melranix.lib.common.compose.widget

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

@Stable
@Deprecated("建议使用SDK提供的Toast")
class ToastHostState {

    /**
     * Held for the whole time a toast is visible, so concurrent callers wait and at most one
     * request is in currentToast at once.
     */
    private val mutex = Mutex()

    var currentToast: SnackbarData? by mutableStateOf(null)
        private set

    suspend fun showToast(visuals: SnackbarVisuals) {
        mutex.withLock {
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    currentToast = ToastRequest(
                        visuals,
                        continuation
                    )
                }
            } finally {
                // Runs on dismissal and on cancellation alike, so a cancelled caller does not
                // leave its toast in state.
                currentToast = null
            }
        }
    }

    private class ToastRequest(
        private val visuals: SnackbarVisuals,
        val continuation: CancellableContinuation<Unit>
    ) : SnackbarData {
        override fun getVisuals(): SnackbarVisuals = visuals

        override fun dismiss() {
            // The isActive check turns a repeated dismiss, or one after cancellation, into a no-op
            // instead of an IllegalStateException from resuming twice.
            if (continuation.isActive) continuation.resume(Unit)
        }

        /**
         * Equality includes the continuation, so two calls with identical visuals still give
         * unequal requests, and mutableStateOf, which compares structurally by default, registers
         * the new toast as a change.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as ToastRequest
            if (visuals != other.visuals) return false
            if (continuation != other.continuation) return false
            return true
        }

        override fun hashCode(): Int {
            return visuals.hashCode() * 31 + continuation.hashCode()
        }
    }

    /**
     * Duration defaults to Short and is only carried in the visuals; this class does not time the
     * toast itself.
     */
    suspend fun showMessage(
        message: String,
        icon: ImageVector? = null,
        duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        showToast(
            ToastData(
                message = message,
                icon = icon,
                duration = duration
            )
        )
    }

    private class ToastData(
        private val message: String,
        private val icon: ImageVector? = null,
        private val duration: SnackbarDuration
    ) : SnackbarVisuals {
        override fun getMessage(): String = message

        override fun getIcon(): ImageVector? = icon

        override fun getDuration(): SnackbarDuration = duration

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as ToastData
            if (message != other.message) return false
            if (icon != other.icon) return false
            return duration == other.duration
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            // A null icon contributes 0 to the hash, matching equals treating two null icons as
            // equal.
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + duration.hashCode()
            return result
        }
    }
}
