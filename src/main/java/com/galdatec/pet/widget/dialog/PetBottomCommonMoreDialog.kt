/*
 * Shows a bottom sheet with one action row for each BottomCommonMoreBean, plus an optional cancel
 * button. When the sheet's view is built, the view handler creates a MoreItemAdapter, gives it the
 * data list and wires the clicks. Tapping a row runs that bean's own click listener and then
 * dismisses the sheet. onStart adds a light dim behind the window, and ShowFactory.show builds an
 * instance and attaches the given FragmentManager.
 */
package com.galdatec.pet.widget.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.widget.R
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.chad.library.adapter4.viewholder.QuickViewHolder

class PetBottomCommonMoreDialog(
    var data: List<BottomCommonMoreBean>,
    var showCancel: Boolean = true
) : BaseBottomSheetDialog<PetBottomCommonMoreDialog>() {
    /**
     * Null until the view handler runs; each run of handle replaces it with a new adapter.
     */
    var adapter: ShowFactory.MoreItemAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.pet_widget_dialog_common_more
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                // Setup RecyclerView
                val rvList = holder.getView<RecyclerView>(R.id.rv_list)
                adapter = ShowFactory.MoreItemAdapter()
                // The row's listener runs before dismiss, so it gets the clicked view while the
                // sheet is still attached. A null item from getItem skips the callback but still
                // dismisses.
                adapter!!.setOnItemClickListener { _, v, i ->
                    adapter!!.getItem(i)?.clickListener?.onClick(v)
                    dismiss()
                }
                rvList.adapter = adapter

                // Setup Cancel Button
                val btnCancel = holder.getView<TextView>(R.id.tv_cancel)
                btnCancel.visibility = if (showCancel) View.VISIBLE else View.GONE

                // Update List
                adapter?.submitList(data)

                // Debouncing ignores rapid repeat taps, so dismiss is not triggered several times
                // in a row.
                ClickUtils.applySingleDebouncing(btnCancel) {
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.let {
            // A value of 0.2 darkens the area behind the sheet by 20%, and FLAG_DIM_BEHIND is
            // needed for dimAmount to have any effect.
            it.attributes.dimAmount = DIM_AMOUNT
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    companion object ShowFactory {
        const val DIM_AMOUNT = 0.200000f

        fun show(
            fragmentManager: FragmentManager,
            data: List<BottomCommonMoreBean>,
            showCancel: Boolean = true
        ): PetBottomCommonMoreDialog {
            // Returns the configured instance so the caller can chain further setup.
            return PetBottomCommonMoreDialog(data, showCancel).apply {
                setFragmentManager(fragmentManager)
            }
        }

        /**
         * Adapter
         * */
        class MoreItemAdapter : BaseQuickAdapter<BottomCommonMoreBean, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.pet_widget_item_bottom_common_more, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: BottomCommonMoreBean?
            ) {
                // Rows with no item are left unbound.
                item ?: return
                val tvText = holder.getView<TextView>(R.id.tv_operation)
                tvText.setText(item.title)
            }

        }
    }

    /**
     * title is the row's label, and clickListener runs when that row is tapped, before the sheet
     * closes.
     */
    data class BottomCommonMoreBean(
        val title: String,
        val clickListener: View.OnClickListener
    )
}
