/*
 * Binds suggestion items into rows showing each item's content text and, depending on its type, a
 * go-setting button with a right arrow. The host supplies goSettingAction, and the button calls it
 * only for feeding-time and feeding-amount suggestions. Notify-open suggestions hide both
 * controls.
 */
package com.galdatec.pet.pet.ui.report

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.SuggestionItem
import com.galdatec.pet.pet.model.SuggestionType
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Report suggestion list adapter
 */
class ReportSuggestionAdapter :
    BaseQuickAdapter<SuggestionItem, QuickViewHolder>() {
    /**
     * Stays null until the host assigns it, and while it is null a button click does nothing.
     */
    var goSettingAction: (() -> Unit)? = null

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SuggestionItem?) {
        item?.let {
            holder.getView<TextView>(R.id.tv_tips).text = it.content
            val goSettingBtn: TextView = holder.getView(R.id.tv_go_setting)
            val rightArrow: ImageView = holder.getView(R.id.img_right)

            // Rows are recycled, so both branches set visibility explicitly, or a row hidden for
            // one item could stay hidden for the next.
            if (it.type == SuggestionType.FEEDING_PLAN_ACTION_NOTIFY_OPEN_SUGGEST.value) {
                goSettingBtn.visibility = View.GONE
                rightArrow.visibility = View.GONE
            } else {
                goSettingBtn.visibility = View.VISIBLE
                rightArrow.visibility = View.VISIBLE
                // Other types still show the button and arrow, but a click only fires
                // goSettingAction for the two feeding-plan types.
                goSettingBtn.setOnClickListener { view ->
                    if (it.type == SuggestionType.FEEDING_PLAN_TIME_SUGGEST.value || it.type == SuggestionType.FEEDING_PLAN_AMOUNT_SUGGEST.value) {
                        goSettingAction?.invoke()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(
        R.layout.pet_item_report_suggestion,
        parent
    )
}
