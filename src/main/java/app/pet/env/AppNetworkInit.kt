/*
 * Registers a DialogHelper error callback that turns any throwable into a CloudError, marks it
 * verifyFailed, and toasts its message through the application context.
 */
package app.pet.env

import android.app.Application
import app.cloud.CloudError
import app.dialog.DialogHelper
import app.widget.util.ToastUtils2

object AppNetworkInit {
    fun install(application: Application) {
        DialogHelper.configure(
            DialogHelper.uiConfig,
            DialogHelper.ErrorCallback { error ->
                val err = CloudError.fromThrowable(error)
                err.verifyFailed = true
                ToastUtils2.show(application, err.message)
            }
        )
    }
}
