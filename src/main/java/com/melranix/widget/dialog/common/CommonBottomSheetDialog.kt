/*
 * Bottom sheet that lists SheetItem titles in a RecyclerView, with a cancel button. withItems
 * stores the items and the click callback, and the view handler reads them when it binds the
 * layout, so they must be set before that happens. Tapping an item reports its position and view,
 * then dismisses the sheet.
 */
package com.melranix.widget.dialog.common

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranix.widget.R
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class CommonBottomSheetDialog : BaseBottomSheetDialog<CommonBottomSheetDialog>() {

    companion object {

        /**
         * Shows the sheet at once and returns it, so a withItems chained on the result runs after
         * showDialog is called.
         */
        fun show(fragmentManager: FragmentManager): CommonBottomSheetDialog {
            return CommonBottomSheetDialog().also {
                it.showDialog(fragmentManager)
            }
        }
    }

    private var sheetItems: List<SheetItem>? = null
        private set

    private var onClickSheet: ((Int, View) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.widget_dialog_common_bottom_sheet

    override fun getCustomView(): View? = null

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                val rvSheet = holder.getView<RecyclerView>(R.id.rv_sheet)
                val tvCancel = holder.getView<TextView>(R.id.tv_cancel)

                val adapter = SheetAdapter()
                rvSheet.layoutManager = LinearLayoutManager(rvSheet.context)
                rvSheet.adapter = adapter
                // If withItems was never called, sheetItems is null and is passed straight to the
                // adapter.
                adapter.setList(sheetItems)

                // Debounced through ClickUtils, so quick repeated taps on cancel are ignored.
                ClickUtils.applyGlobalDebouncing(tvCancel) {
                    dismiss()
                }
                // The callback runs before dismiss and receives the adapter position and the
                // tapped item view.
                adapter.setOnItemClickListener { _, view, position ->
                    onClickSheet?.invoke(position, view)
                    dismiss()
                }
            }
        }
    }

    fun withItems(
        sheetItems: List<SheetItem>,
        onClickSheet: (position: Int, view: View) -> Unit
    ): CommonBottomSheetDialog {
        this.sheetItems = sheetItems
        this.onClickSheet = onClickSheet
        return this
    }

    inner class SheetAdapter : BaseQuickAdapter<SheetItem, BaseViewHolder>(
        R.layout.widget_item_dialog_sheet
    ) {
        override fun convert(holder: BaseViewHolder, item: SheetItem) {
            holder.getView<AppCompatTextView>(R.id.tv_sheet).also {
                it.text = item.title
                // colorRes is a color resource id, resolved against the text view's context.
                it.setTextColor(ContextCompat.getColor(it.context, item.colorRes))
            }
        }
    }

}
