/*
 * Builds six single-digit number fields side by side and keeps focus moving with the input. Every
 * edit ends in onChanged, which joins the boxes and tells the listener. fillCode sets filling so
 * the per-box watchers stay quiet while it writes, then reports once.
 */
package com.galdatec.pet.account.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.galdatec.pet.account.R

/**
 * A row of six one-digit boxes for an emailed code. Typing moves on to the next box, delete goes
 * back; the listener hears each change, the full code once the last box is filled, and when all
 * boxes are empty again.
 */
class VerificationCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnCodeFinishListener {
        fun onCodeChanged(view: View, content: String)

        fun onCodeFinished(view: View, content: String)

        fun onCodeCleared()
    }

    private val boxes = List(CODE_LENGTH) { VerificationEditText(context) }
    private var listener: OnCodeFinishListener? = null
    /**
     * True only inside fillCode; while set, box edits neither move focus nor notify.
     */
    private var filling = false

    init {
        orientation = HORIZONTAL
        boxes.forEachIndexed { index, box ->
            box.gravity = Gravity.CENTER
            box.inputType = InputType.TYPE_CLASS_NUMBER
            // A box holds at most one character, so the filter drops a second typed digit.
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            box.setTextColor(Color.BLACK)
            box.setBackgroundResource(R.drawable.pet_account_bg_verify_code)
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (filling) return
                    // A digit moves focus to the next box, except in the last; clearing a box
                    // leaves focus where it is.
                    if (!s.isNullOrEmpty() && index < CODE_LENGTH - 1) boxes[index + 1].requestFocus()
                    onChanged()
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isNullOrEmpty() && index > 0) {
                    boxes[index - 1].setText("")
                    boxes[index - 1].requestFocus()
                    true
                } else {
                    false
                }
            }
            // Zero width with weight 1 gives the six boxes equal shares of the row.
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener) {
        this.listener = listener
    }

    /** Puts a whole code in the boxes at once, as when it is pasted. */
    fun fillCode(code: CharSequence) {
        filling = true
        // Boxes past the end of a short code are emptied; characters beyond the sixth are ignored.
        boxes.forEachIndexed { index, box -> box.setText(code.getOrNull(index)?.toString() ?: "") }
        filling = false
        onChanged()
    }

    fun setError(error: Boolean) {
        val background = if (error) R.drawable.pet_account_bg_verify_code_err else R.drawable.pet_account_bg_verify_code
        boxes.forEach { it.setBackgroundResource(background) }
    }

    private fun onChanged() {
        val content = boxes.joinToString("") { it.text.toString() }
        listener?.onCodeChanged(this, content)
        // Length counts filled boxes, not positions: it is six only when every box has a digit and
        // zero when all are empty. In between, neither extra call is made.
        when (content.length) {
            0 -> listener?.onCodeCleared()
            CODE_LENGTH -> listener?.onCodeFinished(this, content)
        }
    }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
