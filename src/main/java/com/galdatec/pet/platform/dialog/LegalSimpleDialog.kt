/*
 * Asks the user to agree or disagree with legal terms, showing only the first LegalDetail of a
 * GetUserLegalPopupMenuResponse while its answer covers every entry in that response. setResponse
 * stores the response and, once a view exists, rebinds it through a handler from
 * createViewHandler. The handler takes the title, content and tags from the first detail, but
 * takes both button labels from the response itself. Agree hands the bill ids of all details to
 * LegalActionListener.onAgree, and disagree calls onDisagree. Neither button dismisses the dialog
 * in this class.
 */
package com.galdatec.pet.platform.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.platform.model.GetUserLegalPopupMenuResponse
import com.galdatec.pet.platform.model.LegalDetail
import com.melranix.platform.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.widget.dialog.base.setText
import listeners.LegalActionListener
import utils.bindTags

class LegalSimpleDialog : BaseDialog<LegalSimpleDialog>() {

    /**
     * Null until setResponse is called, and the source for both the visible detail and the
     * reported bill ids.
     */
    private var response: GetUserLegalPopupMenuResponse? = null
    private var listener: LegalActionListener? = null

    companion object {

        const val WIDTH_RATIO = 0.78F

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): LegalSimpleDialog =
            newInstanceWithOwner(fragmentManager, null)

        @JvmStatic
        fun newInstanceWithOwner(
            fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner?
        ): LegalSimpleDialog {
            return LegalSimpleDialog().apply {
                setLifecycleOwner(lifecycleOwner)
                showDialog(fragmentManager)
                setWidthRatio(WIDTH_RATIO)
                setOutCancel(false)
                setCancelable(false)
                setDimEnabled(true)
                setAnimStyle(0)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.platform_dialog_legal_simple

    override fun getCustomView(): View? = null

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // If the response is missing or its detail list is empty, the handler binds
                // nothing and wires no buttons.
                val detail = getFirstDetail(response)
                detail?.let { currentDetail ->
                    holder.setText(R.id.tv_title, currentDetail.title)
                    holder.setText(R.id.tv_content, currentDetail.document)
                    // The button labels come from the response, not from the detail, unlike in
                    // LegalDetailDialog.
                    holder.setText(R.id.bt_agree, response?.agreeButton ?: "")
                    holder.setText(R.id.bt_disagree, response?.disagreeButton ?: "")
                    holder.getView<TextView>(R.id.tv_content).bindTags(
                        currentDetail.tags,
                        listener
                    )
                    holder.getView<AppCompatButton>(R.id.bt_agree)
                        .setOnClickListener {
                            // Consent covers every detail, not just the one shown; for example,
                            // details with bill ids 3 and 7 produce onAgree([3, 7]).
                            listener?.onAgree(getBillIds())
                        }
                    holder.getView<AppCompatButton>(R.id.bt_disagree)
                        .setOnClickListener {
                            // The dialog stays open, so the listener is expected to close it or
                            // react itself.
                            listener?.onDisagree()
                        }
                }
            }
        }
    }

    /**
     * Builds a new list on each call, in legalDetailList order, and returns an empty list when no
     * response is set.
     */
    private fun getBillIds(): MutableList<Int> {
        val billIds = mutableListOf<Int>()
        response?.legalDetailList?.forEach { detail ->
            billIds.add(detail.billId)
        }
        return billIds
    }

    /**
     * Returns element 0, or null when the source is null or has no details.
     */
    private fun getFirstDetail(source: GetUserLegalPopupMenuResponse?): LegalDetail? {
        if (source != null && source.legalDetailList.isNotEmpty()) {
            return source.legalDetailList[0]
        }
        return null
    }

    fun setListener(custom: LegalActionListener) {
        listener = custom
    }

    fun setResponse(data: GetUserLegalPopupMenuResponse) {
        response = data
        // Rebinding happens only when the view already exists; before that, the stored response
        // waits for the handler.
        view?.let { createViewHandler().handle(ViewHolder.create(it), this) }
    }

}
