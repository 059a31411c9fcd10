/*
 * Shows a firmware update prompt as an indefinite Snackbar whose default content is replaced by a
 * custom inflated layout on a transparent background. The constructor builds and wires everything.
 * show() displays the prompt and starts a ten-second timer that dismisses it. dismissToast() hides
 * it early and cancels that timer. Dismissals reach the Snackbar callback, which forwards them to
 * ToastAction.onDismiss.
 */
package com.galdatec.firmware.widget

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.galdatec.firmware.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 升级toast
 */
class FirmwareUpdateToast(
    containerLayout: ViewGroup,
    toastAction: ToastAction,
    val extraBottomMargin: Int? = null,
) {

    /**
     * Host callbacks: onActionClick runs only when the tip is tapped, just before the toast
     * closes, while onDismiss runs from the Snackbar callback.
     */
    interface ToastAction {
        fun onActionClick()

        fun onDismiss()
    }

    private val snackbar: Snackbar?
    private var timerDisposable: Disposable? = null

    init {
        // LENGTH_INDEFINITE means the Snackbar never hides by itself, so closing depends on the
        // timer started in show() or on a tap.
        snackbar = Snackbar.make(containerLayout, "", Snackbar.LENGTH_INDEFINITE)
        val snackBarLayout = snackbar?.view as ViewGroup
        snackBarLayout.setBackgroundColor(Color.TRANSPARENT)

        val inflater = LayoutInflater.from(containerLayout.context)
        val updateToast = inflater.inflate(
                R.layout.firmware_update_snackbar, 
                containerLayout,
            false
        )

        updateToast.findViewById<TextView>(R.id.snackbar_update_firmware_tip).setOnClickListener {
            toastAction.onActionClick()
            dismissToast()
        }
        updateToast.findViewById<RelativeLayout>(R.id.firmware_toast_cancel).setOnClickListener {
            dismissToast()
        }
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The bottom margin adds extraBottomMargin to the converted dp value without converting
        // it, so it is taken as pixels: at density 2, 60 px plus 20 gives 80 px.
        lp.setMargins(
            SizeUtils.dp2px(SIDE_MARGIN_DP), 0,
            SizeUtils.dp2px(SIDE_MARGIN_DP),
            SizeUtils.dp2px(BOTTOM_MARGIN_DP) + (extraBottomMargin ?: 0)
        )
        lp.gravity = Gravity.BOTTOM

        snackBarLayout.layoutParams = lp
        // Clearing the default children first leaves the inflated layout as the only content.
        snackBarLayout.removeAllViews()
        snackBarLayout.addView(updateToast, 0)
        snackbar?.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                toastAction.onDismiss()
            }

            override fun onShown(transientBottomBar: Snackbar?) {
                super.onShown(transientBottomBar)
                // This undoes the INVISIBLE set in show(), keeping the view hidden until the
                // Snackbar reports it shown.
                snackbar?.view?.visibility = View.VISIBLE
            }
        })

    }

    fun dismissToast() {
        if (snackbar?.isShown == true) snackbar?.dismiss()
        // Disposing stops a pending timer from dismissing the toast again later.
        timerDisposable?.dispose()
    }

    fun isShowing(): Boolean {
        return snackbar?.isShown ?: false
    }

    fun show() {
        snackbar?.let {
            it.view.visibility = View.INVISIBLE
            it.show()
        }
        timerDisposable = Observable.timer(AUTO_DISMISS_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The isShown check skips dismiss when the user already closed the toast before
                // the ten seconds ran out.
                if (snackbar?.isShown == true) snackbar?.dismiss()
            }
    }

    companion object {
        const val SIDE_MARGIN_DP = 10f
        const val BOTTOM_MARGIN_DP = 30f
        const val AUTO_DISMISS_SECONDS = 10L
    }
}
