/*
 * Sets an EditText's background drawable: show applies the error background, hide the normal one,
 * and reset the focus one. Each call replaces whatever background was set before.
 */
package input

import android.widget.EditText
import com.galdatec.pet.account.R

/**
 * The three looks of an account form field: in error, at rest, and being typed in.
 */
object EditTextState {
    fun show(editText: EditText) = editText.setBackgroundResource(R.drawable.pet_account_edittext_error_bg)

    fun hide(editText: EditText) = editText.setBackgroundResource(R.drawable.pet_account_edittext_normal_bg)

    fun reset(editText: EditText) = editText.setBackgroundResource(R.drawable.pet_account_edittext_focus_bg)
}
