/*
 * The chained setters only store values; onStart, which runs whenever the dialog starts, turns
 * them into window attributes, background, dimming and keyboard mode. showDialog picks the path: a
 * negative priority shows the fragment directly, and otherwise a DialogConfig is built and handed
 * to DialogManager, which onDismiss removes again. The showing flag is set on show and cleared on
 * dismiss, which blocks a second show of the same instance.
 */
package com.melranix.widget.dialog.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Base of the app's centred dialogs. A subclass gives its content by getLayoutId() or
 * getCustomView() and binds it in createViewHandler(); the setters record the window's look and
 * return the dialog for chaining, and showDialog() shows it once. With a priority set, the dialog
 * is queued through DialogManager instead of being shown at once.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseDialog<T : BaseDialog<T>> : DialogFragment() {

    private var owner: LifecycleOwner? = null
    private var manager: FragmentManager? = null
    private var config: DialogConfig? = null
    /**
     * -1 means no queueing; 0 or more becomes the config's mode.
     */
    private var priority = -1
    private var widthRatio = 0f
    private var heightRatio = 0f
    private var gravity = Gravity.CENTER
    /**
     * Pixels taken off each side of the width, only when widthRatio is set.
     */
    private var margin = 0
    private var dimAmount = 0.5f
    private var dimEnabled = true
    private var outCancel = true
    private var animStyle = 0
    private var windowAlpha = 1f
    private var backgroundRes = 0
    private var showing = false
    private var focusViewId = 0
    private var autoShowKeyboard = false
    private var adjustResize = false

    open fun getLayoutId(): Int = 0

    open fun getCustomView(): View? = null

    open fun createViewHandler(): ViewHandlerListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the title area while keeping the theme already set.
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getCustomView() ?: inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewHandler()?.handle(ViewHolder.create(view), this)
    }

    override fun onStart() {
        super.onStart()
        // With no dialog window, nothing below is applied.
        val window = dialog?.window ?: return
        if (isCancelable) dialog?.setCanceledOnTouchOutside(outCancel)
        // Without a background resource the window goes transparent, so only the content's own
        // background shows.
        if (backgroundRes != 0) window.setBackgroundDrawableResource(backgroundRes)
        else window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = resources.displayMetrics
        val params = window.attributes
        // Example: a 1080 px screen, a ratio of 0.8 and a margin of 40 give 864 - 80 = 784 px.
        params.width = if (widthRatio > 0) (metrics.widthPixels * widthRatio).toInt() - 2 * margin
        else WindowManager.LayoutParams.WRAP_CONTENT
        params.height = if (heightRatio > 0) (metrics.heightPixels * heightRatio).toInt()
        else WindowManager.LayoutParams.WRAP_CONTENT
        // Gravity 0 leaves the window's own gravity in place.
        if (gravity != 0) params.gravity = gravity
        // Turning dim off forces 0, whatever dimAmount holds.
        params.dimAmount = if (dimEnabled) dimAmount else 0f
        if (animStyle != 0) params.windowAnimations = animStyle
        params.alpha = windowAlpha
        // Setting the attributes back is what makes the window pick up the edits.
        window.attributes = params
        if (adjustResize) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (autoShowKeyboard && focusViewId != 0) {
            // Focus is requested only if the view is found in the content.
            view?.findViewById<View>(focusViewId)?.requestFocus()
            // setSoftInputMode replaces the whole mode, so adjust-resize is OR-ed in again;
            // without it, showing the keyboard would drop the resize set above.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                if (adjustResize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else 0)
        }
    }

    /**
     * The owner is used only on the queued path, where the dialog itself stands in when none is
     * given.
     */
    open fun setLifecycleOwner(owner: LifecycleOwner?): T { this.owner = owner; return this as T }

    fun setFragmentManager(manager: FragmentManager): T { this.manager = manager; return this as T }

    fun setPriority(priority: Int): T { this.priority = priority; return this as T }

    fun setWidthRatio(ratio: Float): T { widthRatio = ratio; return this as T }

    fun setHeightRatio(ratio: Float): T { heightRatio = ratio; return this as T }

    fun setGravity(gravity: Int): T { this.gravity = gravity; return this as T }

    fun setMargin(margin: Int): T { this.margin = margin; return this as T }

    fun setDimAmount(amount: Float): T { dimAmount = amount; return this as T }

    fun setDimEnabled(enabled: Boolean): T { dimEnabled = enabled; return this as T }

    /** Whether a touch outside the dialog closes it; setCancelable governs the back key. */
    fun setOutCancel(cancel: Boolean): T { outCancel = cancel; return this as T }

    fun setAnimStyle(style: Int): T { animStyle = style; return this as T }

    fun setWindowAlpha(alpha: Float): T { windowAlpha = alpha; return this as T }

    fun setBackgroundResource(resId: Int): T { backgroundRes = resId; return this as T }

    /** The view that takes focus when the dialog shows. */
    fun setFocusViewId(id: Int): T { focusViewId = id; return this as T }

    /** Whether the soft keyboard opens for the focus view when the dialog shows. */
    fun setAutoShowKeyboard(show: Boolean): T { autoShowKeyboard = show; return this as T }

    /** Whether the window shrinks to make room for the soft keyboard. */
    fun setAdjustResize(resize: Boolean): T { adjustResize = resize; return this as T }

    /** The manager that the dialog was shown with or given, if any. */
    fun getHostManager(): FragmentManager? = manager

    /** Shows the dialog once; later calls while it shows do nothing. */
    open fun showDialog(manager: FragmentManager? = this.manager): T {
        this.manager = manager
        // With state saved, the call returns quietly and showing stays false, so a later call can
        // try again.
        if (showing || manager == null || manager.isStateSaved) return this as T
        showing = true
        val tag = javaClass.simpleName
        if (priority < 0) {
            show(manager, tag)
        } else {
            // The config is kept so that onDismiss can remove it from DialogManager.
            config = DialogConfig.create(this, manager, owner ?: this, tag).also {
                it.mode = priority
                DialogManager.instance.showDialog(it)
            }
        }
        return this as T
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        // Removing and clearing the config lets a later show build a fresh one.
        config?.let { DialogManager.instance.removeConfig(it) }
        config = null
    }
}
