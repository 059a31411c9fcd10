/*
 * Shows a loading dialog whose style and progress layout are fixed when it is built. create
 * returns a builder that makes the dialog with no background dim. The builder's chained calls all
 * adjust that one dialog, which the caller then takes through dialog and shows.
 */
package app.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.melranix.common.framework.R

class LoadingDialog @JvmOverloads constructor(context: Context, style: Int = R.style.common_framework_customDialog) : AppCompatDialog(context, style) {
    init {
        setContentView(R.layout.common_framework_dialog_progress_lottie)
    }

    fun hideSystemUi() {
        val decorView = this.getWindow()!!.getDecorView()
        // Immersive sticky full screen: the bars are hidden, the layout stays stable beneath them,
        // and a swipe only reveals them briefly.
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.setSystemUiVisibility(flags)
    }

    class DialogBuilder(context: Context) {
        val dialog: LoadingDialog
            get() {
                return mDialog
            }
        private val mDialog: LoadingDialog

        init {
            mDialog = LoadingDialog(context)
            // Zero dim keeps the screen behind the dialog undarkened.
            mDialog.getWindow()!!.setDimAmount(0f)
        }

        fun disableCancelable(): DialogBuilder {
            mDialog.setCancelable(false)
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): DialogBuilder {
            mDialog.setOnDismissListener(listener)
            return this
        }
    }

    companion object {
        const val MIN_SDK_VERSION: Int = 19

        fun create(context: Context): DialogBuilder {
            return DialogBuilder(context)
        }
    }
}
