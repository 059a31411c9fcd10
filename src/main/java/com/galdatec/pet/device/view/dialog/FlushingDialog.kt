/*
 * Bottom sheet offering a manual and a scheduled flushing choice, with a countdown text that is
 * visible only in manual mode. The factory stores manualMode before any view exists. When the view
 * handler runs, it caches the button and text views, wires their clicks to the ActionListener, and
 * calls applyMode so the stored mode is drawn. applyMode can be called again later to switch the
 * look, and setCountDownText updates the countdown. Both write through nullable view fields, so
 * neither has any visible effect until the handler has run, although applyMode still stores the
 * mode.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.device.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

/**
 * Flushing mode dialog
 */
class FlushingDialog : BaseBottomSheetDialog<FlushingDialog>() {

    private var manualButton: AppCompatButton? = null

    private var scheduleButton: AppCompatButton? = null

    private var countDownText: AppCompatTextView? = null

    /**
     * While this is null, clicks are only sent to the analytics tracker, and the schedule button
     * still dismisses the sheet.
     */
    private var listener: ActionListener? = null

    /**
     * Is manual mode
     */
    private var manualMode = false

    /**
     * Set Count Down Text
     *
     * @param text count down text
     */
    fun setCountDownText(text: String) {
        // Has no effect while the view is unbound. The text stays hidden unless manual mode is
        // applied.
        this.countDownText?.text = text
    }

    /**
     * Set Action Listener
     *
     * @param listener ActionListener
     */
    fun setActionListener(listener: ActionListener): FlushingDialog {
        this.listener = listener
        // Returns the dialog so the call can chain after create.
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.device_dialog_flushing
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {

            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                countDownText = holder.getView(R.id.tv_count_down)
                manualButton = holder.getView(R.id.bt_manual)
                scheduleButton = holder.getView(R.id.bt_schedule)
                manualButton?.setOnClickListener {
                    // In manual mode a press is not forwarded to the listener and the sheet stays
                    // open, but the click is still tracked.
                    if (!manualMode) {
                        listener?.onManualClick(it)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                scheduleButton?.setOnClickListener {
                    listener?.onScheduleClick(it)
                    // Unlike the manual button, this one closes the sheet after notifying the
                    // listener.
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // Draws the mode set by create, or by an earlier applyMode call.
                applyMode(manualMode)
            }
        }
    }

    /**
     * Stores the mode first so the manual click guard sees it, then restyles the button and shows
     * or hides the countdown.
     */
    fun applyMode(manualMode: Boolean) {
        this.manualMode = manualMode
        // Each branch sets visibility, background and text colour as side effects, and its last
        // expression, a string resource, becomes the button text.
        manualButton?.text = if (manualMode) {
            countDownText?.visibility = View.VISIBLE
            manualButton?.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_gradient_galdatec_brand_04_a_galdatec_brand_01_a_radius15)
            manualButton?.setTextColor(ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_02_c))
            ResourceUtils.getString(com.galdatec.resource.R.string.fountain_flushingMode_manual_03)
        } else {
            countDownText?.visibility = View.GONE
            manualButton?.setBackgroundResource(com.galdatec.resource.R.drawable.resource_selector_galdatec_brand_02_a_radius15)
            manualButton?.setTextColor(ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_02_a))
            ResourceUtils.getString(com.galdatec.resource.R.string.fountain_flushingMode_manual_02)
        }
    }

    /**
     * Flushing mode dialog's ActionListener
     */
    interface ActionListener {
        /**
         * Called when the manual button is clicked outside manual mode
         */
        fun onManualClick(view: View)

        /**
         * Called when the schedule button is clicked
         */
        fun onScheduleClick(view: View)
    }

    companion object {

        /**
         * Create flushing dialog
         */
        fun create(fragmentManager: FragmentManager, manualMode: Boolean): FlushingDialog {
            return FlushingDialog().apply {
                // Only stored here; it is drawn later, when the view handler calls applyMode.
                this.manualMode = manualMode
                setFragmentManager(fragmentManager)
            }
        }
    }
}
