/*
 * Shows a download's progress as a bar and a percentage, and on failure swaps the loading layout
 * for a failure layout and then closes itself after a delay. The companion factories hand the
 * fragment manager and an optional lifecycle owner to the base dialog. The view handler caches the
 * layout's views in nullable fields and resets progress to zero, and updateProgress writes through
 * those fields. A call made before the handler runs therefore changes nothing on screen, though a
 * null call still starts the dismiss timer.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.device.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class DownloadDialog : BaseDialog<DownloadDialog>() {

    companion object {

        /**
         * Used both as the delay before the failure timer's first tick and as the period between
         * ticks.
         */
        const val DISMISS_DELAY_MS = 2000L

        /**
         * Create download dialog
         */
        fun create(fragmentManager: FragmentManager): DownloadDialog {
            // Passes null on to setLifecycleOwner.
            return createWithOwner(fragmentManager, lifecycleOwner = null)
        }

        /**
         * Create download dialog
         */
        fun createWithOwner(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner?
        ): DownloadDialog {
            // Configures the new instance before it is returned, so the caller only has to show
            // it.
            return DownloadDialog().apply {
                setLifecycleOwner(lifecycleOwner)
                setFragmentManager(fragmentManager)
                setOutCancel(true)
            }
        }
    }

    /**
     * progressBar
     */
    private var progressBar: ProgressBar? = null

    /**
     * Progress Text
     */
    private var progressText: TextView? = null

    /**
     * Fail layout
     */
    private var failLayout: LinearLayout? = null

    /**
     * Loading layout
     */
    private var loadingLayout: LinearLayout? = null

    /**
     * Timer that dismisses the dialog after a failure
     */
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.device_dialog_download
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                loadingLayout = holder.getView(R.id.ll_loading)
                failLayout = holder.getView(R.id.ll_fail)
                progressText = holder.getView(R.id.tv_progress)
                progressBar = holder.getView(R.id.progressBar)
                // Each bind starts from 0, giving an empty bar and the text "0%".
                updateProgress(0)
            }
        }
    }

    /**
     * updateProgress (if progress null, fail=true and the dialog dismisses itself after a delay)
     */
    fun updateProgress(progress: Int? = null) {
        if (progress != null) {
            // A value of 42 sets the bar to 42 and the text to "42%". No range check is made here,
            // so the ProgressBar clamps the value to its own max.
            progressBar?.progress = progress
            progressText?.text = progress.toString() + "%"
        } else {
            loadingLayout?.visibility = View.GONE
            failLayout?.visibility = View.VISIBLE
            // The first tick comes after 2000 ms and then every 2000 ms. That first tick disposes
            // the subscription through this field and then dismisses, so later ticks never reach
            // the dialog.
            disposable = Observable.interval(DISMISS_DELAY_MS, DISMISS_DELAY_MS, TimeUnit.MILLISECONDS)
                .subscribe {
                    disposable?.dispose()
                    dismiss()
                }
        }
    }
}
