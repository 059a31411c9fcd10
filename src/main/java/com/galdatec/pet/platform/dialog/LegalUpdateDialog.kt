/*
 * Lists every legal document of a GetUserLegalPopupMenuResponse in a full-screen dialog and
 * collects one agree or disagree answer for all of them. setResponse stores the response and
 * copies its OK button text onto each detail, then rebinds the view if one exists. The handler
 * fills the header texts, feeds the detail list to a single LegalDetailAdapter and wires the
 * buttons. Tapping a row opens a LegalDetailDialog on this dialog's child fragment manager with
 * the same listener and the tapped detail. Agree reports every bill id to
 * LegalActionListener.onAgree, and disagree calls onDisagree.
 */
package com.galdatec.pet.platform.dialog

import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.platform.model.GetUserLegalPopupMenuResponse
import com.melranix.platform.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.widget.dialog.base.setText
import adapters.LegalDetailAdapter
import listeners.LegalActionListener

class LegalUpdateDialog : BaseDialog<LegalUpdateDialog>() {

    private var response: GetUserLegalPopupMenuResponse? = null
    private var listener: LegalActionListener? = null
    /**
     * One adapter serves the dialog's whole life and is reattached and refilled on each rebind.
     */
    private val adapter = LegalDetailAdapter()

    companion object {
        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): LegalUpdateDialog =
            newInstanceWithOwner(fragmentManager, null)

        @JvmStatic
        fun newInstanceWithOwner(
            fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner?
        ): LegalUpdateDialog {
            return LegalUpdateDialog().apply {
                setLifecycleOwner(lifecycleOwner)
                showDialog(fragmentManager)
                // The width ratio is 1 here, and onStart then also sets the window to full width
                // and height.
                setWidthRatio(1F)
                setOutCancel(false)
                setCancelable(false)
                setDimEnabled(true)
                setAnimStyle(0)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.platform_dialog_legal_update

    override fun getCustomView(): View? = null

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window is resized to MATCH_PARENT in both directions each
        // time the dialog becomes visible.
        getDialog()?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // Without a response, nothing is bound and the buttons get no click handlers.
                response?.let { currentResponse ->
                    holder.setText(R.id.tv_title, currentResponse.title)
                    holder.setText(R.id.tv_head, currentResponse.headDocument)
                    holder.setText(R.id.bt_agree, currentResponse.agreeButton)
                    holder.setText(R.id.bt_disagree, currentResponse.disagreeButton)
                    val recyclerView = holder.getView<RecyclerView>(R.id.rv_legal)
                    recyclerView.adapter = adapter
                    // A new LinearLayoutManager is created on each rebind, stacking the details
                    // vertically.
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    adapter.submitList(currentResponse.legalDetailList)
                    // The row position indexes legalDetailList directly, which is valid because
                    // that same list was just submitted to the adapter.
                    adapter.setOnItemClickListener { _, _, position ->
                        LegalDetailDialog.newInstance(childFragmentManager).apply {
                            // The outer listener is forwarded so that tag taps inside the detail
                            // text reach the same handler.
                            setListener(this@LegalUpdateDialog.listener)
                            setDetail(currentResponse.legalDetailList[position])
                        }
                    }
                    holder.getView<AppCompatButton>(R.id.bt_agree)
                        .setOnClickListener {
                            // The answer covers all listed details, even those the user never
                            // opened.
                            listener?.onAgree(getBillIds())
                        }
                    holder.getView<AppCompatButton>(R.id.bt_disagree)
                        .setOnClickListener {
                            listener?.onDisagree()
                        }
                }
            }
        }
    }

    /**
     * Collects billId from every detail in list order and returns an empty list when no response
     * is set.
     */
    private fun getBillIds(): MutableList<Int> {
        val billIds = mutableListOf<Int>()
        response?.legalDetailList?.forEach { detail ->
            billIds.add(detail.billId)
        }
        return billIds
    }

    fun setListener(custom: LegalActionListener) {
        listener = custom
    }

    fun setResponse(data: GetUserLegalPopupMenuResponse) {
        response = data
        // Each detail dialog shows the response's OK button text
        response?.legalDetailList?.forEach { detail ->
            detail.okButton = data.okButton
        }
        // Before the view exists, the stored response is only kept; once it exists, the view is
        // rebound immediately with a new handler.
        view?.let { createViewHandler().handle(ViewHolder.create(it), this) }
    }

}
