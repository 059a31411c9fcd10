/*
 * Holds a dialog's action listener and lifecycle owner, with a mode, cancel and outside-touch
 * flags, and a random id set at construction. create wraps a DialogFragment and its
 * FragmentManager in a private listener. On confirm it dismisses the fragment. On cancel it
 * removes the fragment in a transaction, then shows it again under the given tag. Both actions log
 * a failure instead of throwing it.
 */
package com.melranix.widget.dialog.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.exception.validateThrowable
import app.logging.LogHelper
import java.util.UUID

class DialogConfig(
    val window: DialogActionListener, val lifecycleOwner: LifecycleOwner
) : Cloneable {

    var mode = 0
    var cancelable: Boolean = false
    var dismissOnOutsideTouch: Boolean = false
    var uuid : String = ""

    companion object {
        const val TAG = "DialogConfig"
        fun create(
            dialogFragment: DialogFragment, fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner, tag: String,
        ): DialogConfig {
            val dialogWindow = FragmentDialogWindow(fragmentManager, dialogFragment, tag)
            return DialogConfig(dialogWindow, lifecycleOwner)
        }

        private class FragmentDialogWindow(
            private val manager: FragmentManager, private val fragment: DialogFragment,
            private val tag: String
        ) : DialogActionListener {

            override fun onConfirm() {
                try {
                    fragment.dismiss()
                } catch (e: IllegalStateException) {
                    e.validateThrowable()
                    LogHelper.logErrorOther(TAG, "dismissDialog error:${e.message}")
                }
            }

            override fun onCancel() {
                // commit() is asynchronous, so the removal is only queued before show adds the
                // same instance back.
                try {
                    // remove
                    manager.beginTransaction().remove(fragment).commit()
                    // show
                    fragment.show(manager, tag)
                } catch (e: Exception) {
                    e.validateThrowable()
                    LogHelper.logErrorOther(TAG, "show error: 同一实例使用不同的tag, ${e.message}")
                }
            }
        }
    }

    init {
        uuid = UUID.randomUUID().toString()
    }

    /**
     * Object.clone copies fields without running init, so the copy keeps the original uuid and
     * shares the listener and owner.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): DialogConfig {
        return super.clone() as DialogConfig
    }
}
