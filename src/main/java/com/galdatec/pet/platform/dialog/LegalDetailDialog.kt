/*
 * Shows one legal document in a dialog that cannot be cancelled, and its agree button is the only
 * way to close it. A caller creates it through the companion factory, then passes in a
 * TagClickListener and a LegalDetail. createViewHandler returns a handler that fills the title,
 * content and button label from the stored detail and binds the content's tags to the stored
 * listener. The listener is read only when the handler runs, so it should be set before setDetail
 * for tag taps to reach it.
 */
package com.galdatec.pet.platform.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.platform.model.HomeDialogLevelEnum
import com.galdatec.pet.platform.model.LegalDetail
import com.melranix.platform.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.widget.dialog.base.setText
import listeners.TagClickListener
import utils.bindTags

class LegalDetailDialog : BaseDialog<LegalDetailDialog>() {

    private var detail: LegalDetail? = null
    private var listener: TagClickListener? = null

    companion object {

        /**
         * Ratio handed to setWidthRatio when the factory configures a new instance.
         */
        const val WIDTH_RATIO = 0.78F

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): LegalDetailDialog =
            newInstanceWithOwner(fragmentManager, null)

        @JvmStatic
        fun newInstanceWithOwner(
            fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner?
        ): LegalDetailDialog {
            // These settings are applied to the new instance after showDialog has been called with
            // the given manager.
            return LegalDetailDialog().apply {
                setLifecycleOwner(lifecycleOwner)
                showDialog(fragmentManager)
                setWidthRatio(WIDTH_RATIO)
                setOutCancel(false)
                setCancelable(false)
                setDimEnabled(true)
                setAnimStyle(0)
                // The priority is the ordinal of USER_TERMS, so it moves if that enum's constants
                // are reordered.
                setPriority(HomeDialogLevelEnum.USER_TERMS.ordinal)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.platform_dialog_legal_detail

    override fun getCustomView(): View? = null

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // While no detail has been set, the handler leaves every view untouched.
                detail?.let { currentDetail ->
                    holder.setText(R.id.tv_title, currentDetail.title)
                    holder.setText(R.id.tv_content, currentDetail.document)
                    holder.setText(R.id.bt_agree, currentDetail.okButton)
                    // Tags in the content text are bound to whatever listener is stored at this
                    // moment, which may be null.
                    holder.getView<TextView>(R.id.tv_content).bindTags(
                        currentDetail.tags,
                        listener
                    )
                    holder.getView<AppCompatButton>(R.id.bt_agree)
                        .setOnClickListener {
                            // Agreeing here only closes this dialog and reports nothing to any
                            // listener.
                            dismiss()
                        }
                }
            }
        }
    }

    fun setListener(custom: TagClickListener?) {
        listener = custom
    }

    fun setDetail(data: LegalDetail) {
        detail = data
        // If the view does not exist yet, only the field changes; otherwise a fresh handler
        // rebinds the current view right away.
        view?.let { createViewHandler().handle(ViewHolder.create(it), this) }
    }

}
