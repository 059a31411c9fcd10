/*
 * A bottom sheet that lists "device not found" tips taken from the activity-scoped
 * NetworkConfigUIViewModel. The companion create() shows the sheet and returns it, so
 * setActionCallback can be chained afterwards. When the sheet's views are bound, the try-again
 * button and the close row only dismiss it. The get-support link dismisses it and then calls
 * onGetSupport on whatever callback is set at the moment of the click.
 */
package com.galdatec.pet.network.config.ui.view.dialog

import app.ui.adapter.FaqListAdapter
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class NotFindDeviceFaqDialog : BaseBottomSheetDialog<NotFindDeviceFaqDialog>() {

    /**
     * Read only when the support link is clicked, so a callback set after create() has already
     * shown the sheet still takes effect.
     */
    private var listener: ActionCallback? = null

    override fun getLayoutId(): Int = R.layout.network_config_dialog_not_find_device_faq

    override fun getCustomView(): View? = null

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            public override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                // Without an attached activity nothing is bound, so the list stays empty and none
                // of the click listeners are set.
                val ac = activity?:return
                // The provider is scoped to the activity, so this reads the same
                // NetworkConfigUIViewModel instance that other screens of that activity use,
                // including its noFoundTips.
                val viewModel = ViewModelProvider(ac)[NetworkConfigUIViewModel::class.java]
                val adapter = FaqListAdapter()
                holder.getView<RecyclerView>(R.id.rv_faq).adapter = adapter
                adapter.replaceFaqs(viewModel.noFoundTips)

                holder.getView<AppCompatButton>(R.id.bt_try_again).setOnClickListener {
                    dismiss()
                }
                holder.getView<LinearLayout>(R.id.ll_close).setOnClickListener {
                    dismiss()
                }

                // Assigning paint.flags replaces every existing flag instead of adding one, which
                // is why anti-aliasing is switched back on right after.
                holder.getView<TextView>(R.id.tv_get_support).also {
                    //Add underline
                    it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    //Optimize the edge effect
                    it.paint.isAntiAlias = true
                    it.setOnClickListener {
                        // The sheet is dismissed before the callback runs, so the callback can
                        // open another screen without this sheet still showing.
                        dismiss()
                        listener?.onGetSupport()
                    }
                }
            }
        }
    }


    /**
     * Passing nothing or null clears the callback. Returning this lets the call be chained onto
     * create().
     */
    fun setActionCallback(dialogInterface: ActionCallback? = null): NotFindDeviceFaqDialog {
        this.listener = dialogInterface
        return this
    }


    interface ActionCallback {
        fun onClose()

        fun onGetSupport()
    }

    companion object {
        fun create(fragmentManager: FragmentManager): NotFindDeviceFaqDialog {
            val dialog = NotFindDeviceFaqDialog()
            dialog.showDialog(fragmentManager)
            // Called after showDialog, so the cancel-on-outside setting is applied to a sheet that
            // is already being shown.
            dialog.setOutCancel(true)
            return dialog
        }
    }

}
