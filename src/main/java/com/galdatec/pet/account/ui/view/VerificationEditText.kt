/*
 * Edit text whose input connection turns a single-character backward delete into DEL key down and
 * up events, so key handling sees a backspace even when the keyboard sends it as
 * deleteSurroundingText.
 */
package com.galdatec.pet.account.ui.view

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

class VerificationEditText(context: Context) : AppCompatEditText(context) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): DeleteKeyInputConnection {
        return DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true)
    }

    class DeleteKeyInputConnection(target: InputConnection?, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // The up event is sent only if the down event succeeded, and true is returned only
            // when both did; other lengths go straight to the wrapped connection.
            return if (beforeLength == 1 && afterLength == 0) {
                (sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
                    KeyEvent(
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL
                    )
                ))
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            return super.sendKeyEvent(event)
        }
    }

}
