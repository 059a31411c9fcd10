/*
 * Asks the user to confirm deleting a pet, keeping the confirm button disabled during a countdown.
 * When the view handler runs, it starts an RxJava timer that ticks once a second on the io
 * scheduler and updates the button label on the main thread. On completion the timer enables the
 * button and gives it its click handler. Confirming disposes the timer, dismisses and then calls
 * the confirm listener; cancelling or any other dismissal also disposes the timer, so no later
 * tick touches the button.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.pet.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.LogHelper
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DeletePetDialog : BaseDialog<DeletePetDialog>() {

    /**
     * Holds the countdown subscription so that either button, and onDismiss, can stop it.
     */
    private var disposable: Disposable? = null

    private var confirmListener: (() -> Unit)? = null

    fun setConfirmListener(listener: () -> Unit): DeletePetDialog {
        confirmListener = listener
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_dialog_delete_pet
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // Disabled first so it cannot be tapped before the countdown finishes, and it has
                // no click listener until then.
                val btnPositive = (holder.getView(R.id.btn_positive) as Button).apply {
                    isEnabled = false
                }

                // Count down six seconds before the deletion can be confirmed
                disposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                        // intervalRange emits 0 through 5 with no initial delay, so the label
                        // reads 5s, 4s, 3s, 2s, 1s, 0s, one second apart.
                        btnPositive.text =
                            ResourceUtils.formatString(
                                com.galdatec.resource.R.string.pet_addpet_deletepet_02,
                                "${5 - it}s"
                            )
                    }.doOnComplete {
                        // Runs after the sixth tick, about five seconds in, and replaces the
                        // countdown label with the normal confirm text.
                        btnPositive.apply {
                            isEnabled = true
                            text = getString(com.galdatec.resource.R.string.account_common_dialog_00)
                        }.setOnClickListener {
                            // The timer is already complete here, but disposing keeps this path in
                            // line with cancel; dismissal comes before the listener runs.
                            disposable?.dispose()
                            dismiss()
                            confirmListener?.invoke()
                        }
                    }.subscribe({
                        // Ticks are handled in doOnNext, so the subscriber only logs. On an error
                        // the completion step never runs, and the button stays disabled.
                        LogHelper.logVerboseOther(TAG, "on next")
                    }, { error ->
                        LogHelper.logVerboseOther(TAG, "error info:$error")
                    })

                (holder.getView(R.id.btn_negative) as Button).setOnClickListener {
                    disposable?.dispose()
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers dismissals that don't go through either button, such as cancelling the dialog, so
        // the timer stops whatever way it closes.
        disposable?.dispose()
    }

    companion object {

        const val TAG = "DeletePetDialog"

        /**
         * Passed to setHeightRatio in newInstance.
         */
        const val HEIGHT_RATIO = 0.76f

        /**
         * Sets the lifecycle owner, height ratio, cancelable flag, outside-touch cancelling and
         * gravity on a new dialog, and shows it through the given FragmentManager.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner?,
            cancelable: Boolean = true
        ): DeletePetDialog {
            val dialog = DeletePetDialog()
            dialog.setLifecycleOwner(lifecycleOwner)
            dialog.showDialog(fragmentManager)
            dialog.setHeightRatio(HEIGHT_RATIO)
            dialog.isCancelable = cancelable
            dialog.setOutCancel(true)
            dialog.setGravity(Gravity.NO_GRAVITY)
            dialog.showDialog(fragmentManager)
            return dialog
        }
    }
}
