/*
 * Passes a starting volume into a GrainSelectView and reports that view's volume back through a
 * callback when the apply button is pressed. setVolume raises the value to at least 1000 and
 * stores it before the sheet is shown. The view handler then copies it into the view, and the
 * apply button reports the view's volume with mode 0 and the clicked view before dismissing. The
 * setters return the dialog so they can chain after create.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.device.R
import com.galdatec.pet.device.view.GrainSelectView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class GrainSelectDialog : BaseBottomSheetDialog<GrainSelectDialog>() {

    /**
     * Starts at 0, and the handler hands that to the view unchanged if setVolume is never called.
     */
    private var volume = 0f

    private var onUseClick: ((volume: Float, mode: Int, view: View) -> Unit)? = null

    /**
     * Set Volume (at least 1000)
     *
     * @param volume Volume
     */
    fun setVolume(volume: Float): GrainSelectDialog {
        // For example, 500f becomes 1000f while 1500f stays 1500f. Only a lower bound is applied.
        val avoidZero = if (volume < 1000f) {
            1000f
        } else volume
        this.volume = avoidZero
        return this
    }

    /**
     * Set button onclick
     * @param onUseClick onclick
     * @return BottomSheetDialog
     */
    fun setOnUseClick(onUseClick: (volume: Float, mode: Int, view: View) -> Unit): GrainSelectDialog {
        this.onUseClick = onUseClick
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.device_dialog_grain_select
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                val grainSelectView: GrainSelectView =
                    holder.getView(R.id.view_grain_select)
                grainSelectView.volume = volume
                val applyButton: AppCompatButton = holder.getView(R.id.bt_update)
                applyButton.setOnClickListener {
                    // The mode is always 0. The volume is read from the view at click time, not
                    // from the stored field.
                    onUseClick?.invoke(grainSelectView.volume, 0, it)
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    companion object {

        /**
         * Create grain select dialog
         */
        fun create(fragmentManager: FragmentManager): GrainSelectDialog {
            return GrainSelectDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }
}
