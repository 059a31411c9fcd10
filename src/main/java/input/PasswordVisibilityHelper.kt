/*
 * Switches an EditText between showing and masking its characters by swapping the transformation
 * method.
 */
package input

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

object PasswordVisibilityHelper {
    /** Shows or masks the typed password, keeping the cursor at its end. */
    fun setPasswordVisible(visible: Boolean, editText: EditText) {
        editText.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Changing the transformation method can move the cursor, so the cursor is put back after
        // the last character.
        editText.setSelection(editText.text.length)
    }
}
