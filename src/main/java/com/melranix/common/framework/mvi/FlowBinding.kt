package com.melranix.common.framework.mvi

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.CheckResult
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the text after each edit, null becoming an empty string. The watcher is removed when the
 * collector cancels, so each collection attaches its own watcher.
 */
inline fun EditText.afterTextChanged(): Flow<String> = callbackFlow {
    assertMainThread()
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // An edit is dropped if the channel buffer is full rather than blocking the UI thread.
            trySend(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

/**
 * Throws IllegalStateException naming the current thread when called off the main looper.
 */
fun assertMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Expected to be called on the main thread but was " + Thread.currentThread().name
    }
}

@CheckResult
inline fun View.clicks(): Flow<View> = callbackFlow {
    assertMainThread()
    setOnClickListener {
        // Like text changes, a click is dropped if the buffer is full rather than blocking the
        // UI thread.
        trySend(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    awaitClose {
        // Clears any listener on the view, including one set after this flow started.
        setOnClickListener(null)
    }
}
