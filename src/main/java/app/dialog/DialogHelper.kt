/*
 * Routes toast and loading-dialog requests through a replaceable UiConfig, falling back to a
 * built-in one that holds the current loading dialog in a weak reference, so a new show replaces
 * the old dialog and a later dismiss can reach it.
 */
package app.dialog

import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference
import app.common.dialog.LoadingDialog
import app.widget.util.ToastUtils2

object DialogHelper {

    private val defaultUi: DefaultUiConfig = DefaultUiConfig()
    var uiConfig: UiConfig = defaultUi
    private var dialogRef: WeakReference<LoadingDialog>? = null
    var errorCallback: app.dialog.DialogHelper.ErrorCallback? = null

    /**
     * Both fields are overwritten, so calling this without a callback clears any earlier one.
     */
    fun configure(uiConfig: UiConfig, errorCallback: app.dialog.DialogHelper.ErrorCallback? = null) {
        this.uiConfig = uiConfig
        this.errorCallback = errorCallback
    }

    interface UiConfig {
        fun showToast(context: Context, text: String)

        fun show(context: Context)

        fun dismiss()
    }

    fun interface ErrorCallback {
        fun onError(throwable: Throwable)
    }

    private class DefaultUiConfig : UiConfig {
        override fun showToast(context: Context, text: String) {
            ToastUtils2.show(context, text)
        }

        override fun show(context: Context) {
            // Closing the previous dialog first keeps it from staying on screen once dialogRef
            // points at the new one.
            dismiss()
            dialogRef = WeakReference(
                LoadingDialog.create(context).dialog
            )
            dialogRef?.get()?.show()
        }

        override fun dismiss() {
            try {
                dialogRef?.get()?.dismiss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
