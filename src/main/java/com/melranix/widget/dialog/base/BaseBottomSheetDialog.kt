/*
 * The chained setters only record values; they take effect in onStart, which runs each time the
 * sheet is shown, once the dialog and its window exist. Content comes from onCreateView, and
 * onViewCreated then hands it to the subclass's handler. The showing flag is set in showDialog and
 * cleared in onDismiss, which keeps one instance from being shown twice at once.
 */
package com.melranix.widget.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets. A subclass gives its content by getLayoutId() or
 * getCustomView() and binds it in createViewHandler(); the setters return the sheet for chaining
 * and showDialog() shows it once.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseBottomSheetDialog<T : BaseBottomSheetDialog<T>> : BottomSheetDialogFragment() {

    /**
     * Remembered so that showDialog() with no argument reuses the last manager.
     */
    private var manager: FragmentManager? = null
    /**
     * 0 or less leaves the sheet at its own height.
     */
    private var heightRatio = 0f
    private var animStyle = 0
    private var showing = false
    private var outCancel = true
    private var draggable = true
    private var dismissListener: android.content.DialogInterface.OnDismissListener? = null

    open fun getLayoutId(): Int = 0

    open fun getCustomView(): View? = null

    open fun createViewHandler(): BottomSheetViewHandlerListener? = null

    /**
     * A custom view wins; otherwise the layout id is inflated, so a subclass must override one of
     * the two.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getCustomView() ?: inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler, if there is one, gets the root wrapped by ViewHolder.create and this sheet.
        createViewHandler()?.handle(ViewHolder.create(view), this)
    }

    override fun onStart() {
        super.onStart()
        // Nothing is applied unless the dialog is a BottomSheetDialog.
        val sheet = dialog as? BottomSheetDialog ?: return
        if (animStyle != 0) sheet.window?.setWindowAnimations(animStyle)
        // The sheet opens fully, at the given share of the screen's height when one is set.
        if (heightRatio > 0) {
            // Example: a 2000 px screen and a ratio of 0.6 give a 1200 px sheet.
            view?.layoutParams?.height = (resources.displayMetrics.heightPixels * heightRatio).toInt()
        }
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Skipping the collapsed state means a drag down hides the sheet instead of stopping at
        // the peek height.
        sheet.behavior.skipCollapsed = true
        sheet.behavior.isDraggable = draggable
        // Applied only when the sheet is cancelable, so a sheet made non-cancelable is not closed
        // by an outside touch.
        if (isCancelable) sheet.setCanceledOnTouchOutside(outCancel)
    }

    /** Closes the sheet when the owner is destroyed. */
    fun setLifecycleOwner(owner: LifecycleOwner?): T {
        // The isAdded check keeps the observer from dismissing a sheet that is no longer attached.
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && isAdded) dismissAllowingStateLoss()
        })
        return this as T
    }

    fun setFragmentManager(manager: FragmentManager): T { this.manager = manager; return this as T }

    fun setHeightRatio(ratio: Float): T { heightRatio = ratio; return this as T }

    fun setAnimStyle(style: Int): T { animStyle = style; return this as T }

    /** Whether a touch outside the sheet closes it; setCancelable governs the back key. */
    fun setOutCancel(cancel: Boolean): T { outCancel = cancel; return this as T }

    /** Whether the sheet can be dragged down. */
    fun setDraggable(draggable: Boolean): T { this.draggable = draggable; return this as T }

    /** Told each time the sheet closes. */
    fun setDismissListener(listener: android.content.DialogInterface.OnDismissListener?): T { dismissListener = listener; return this as T }

    /** The manager that the sheet was shown with or given, if any. */
    fun getHostManager(): FragmentManager? = manager

    /** Shows the sheet once; later calls while it shows do nothing. */
    fun showDialog(manager: FragmentManager? = this.manager): T {
        this.manager = manager
        // With state saved, the call returns quietly and showing stays false, so a later call can
        // still show the sheet.
        if (showing || manager == null || manager.isStateSaved) return this as T
        showing = true
        show(manager, javaClass.simpleName)
        return this as T
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets this instance be shown again.
        showing = false
        dismissListener?.onDismiss(dialog)
    }
}
