package app.widget.util

import android.content.Context
import app.toast.SimpleToast

/**
 * Shows a short message in the app's own toast (SimpleToast).
 */
object ToastUtils2 {

    fun show(context: Context, text: CharSequence?) {
        SimpleToast(context).apply { this.text = text?.toString() ?: "" }.show()
    }
}
