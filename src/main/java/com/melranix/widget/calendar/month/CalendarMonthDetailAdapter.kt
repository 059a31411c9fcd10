/*
 * Binds a list of MonthModel entries to month cells inflated with data binding, one cell per
 * entry. Each bind picks the month label from the config's monthCopywriter or a short format. It
 * enables the cell only for months that DateUtils.isNotAfterCurrentMonth accepts, styles the cell
 * as selected or normal from CalendarViewConfig, and shows the data marker for marked months.
 * Clicks go to the listener given to setItemClickListener. Setting the config does not notify the
 * adapter, so cells bound earlier keep their look until they are rebound.
 */
package com.melranix.widget.calendar.month

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.widget.util.ifBothNotNull
import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateUtils
import com.melranix.widget.calendar.MonthModel
import widget.databinding.CalendarMonthShowBinding

class CalendarMonthDetailAdapter(private val monthInfoModels: List<MonthModel>) :
    RecyclerView.Adapter<CalendarMonthDetailAdapter.ViewHolder>() {
    /**
     * Null until setCalendarViewConfig is called; while null, labels use the short format,
     * selected cells lose their background and no text colors are set.
     */
    private var calendarViewConfig: CalendarViewConfig? = null
    fun setCalendarViewConfig(calendarViewConfigIn:CalendarViewConfig){
        this.calendarViewConfig = calendarViewConfigIn
    }
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<CalendarMonthShowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_month_show,
            parent,
            false
        )
        /**
         * The holder keeps only the root; onBindViewHolder gets the binding back from it with
         * DataBindingUtil.getBinding.
         */
        return ViewHolder(binding.root)
    }
    private var itemClickListener: ((MonthModel) -> Unit)? = null

    override fun getItemCount(): Int {
        return monthInfoModels.size
    }
    private fun applyCurrentMonthStyle(textView: TextView){
        textView.background = calendarViewConfig?.yearSelPointBg
        calendarViewConfig?.timeSelTextColor?.let{
            textView.setTextColor(it)
        }
    }

    private fun applyTextColor(textView: TextView,root:View) {
        // Clears any selected-state background left on a recycled view.
        textView.background = null
        val normalColor = calendarViewConfig?.timeNormalTextColor
        val disabledColor = calendarViewConfig?.timeDisabledTextColor
        // Colors are applied only when ifBothNotNull hands over both; otherwise the recycled text
        // color stays.
        normalColor.ifBothNotNull(disabledColor){ normal, disabled ->
            textView.setTextColor(if (root.isEnabled) normal else disabled)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding: CalendarMonthShowBinding = DataBindingUtil.getBinding(holder.itemView) ?: return
        val monthModel: MonthModel = monthInfoModels[position]
        /**
         * 月份的显示文案
         */
        calendarViewConfig?.let { calendar ->
            calendar.monthCopywriter?.let { copy ->
                if (copy[monthModel.month]?.isNotEmpty() == true) {
                    binding.monthTv.text = copy[monthModel.month]
                } else {
                    binding.monthTv.text = CalendarDateUtils.formatMonthShort(monthModel)
                }
            }
        } ?:let {
            binding.monthTv.text = CalendarDateUtils.formatMonthShort(monthModel)
        }
        // Set before styling because applyTextColor picks the normal or disabled color from
        // root.isEnabled.
        binding.root.isEnabled = DateUtils.isNotAfterCurrentMonth(monthModel)
        if (monthModel.selected){
            applyCurrentMonthStyle(binding.monthTv)
        } else {
            applyTextColor(binding.monthTv,binding.root)
        }
        bindClickListener(binding, position)
        binding.dataView.visibility = if (!monthModel.marked){
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun bindClickListener(binding: CalendarMonthShowBinding, position: Int) {
        // The position goes in the tag so the click handler reads the index of the latest bind; a
        // tag that is not an Int is ignored, and with no listener set a click does nothing.
        binding.root.tag = position
        binding.root.setOnClickListener { view: View ->
            view.tag?.let {
                if (it is Int) {
                    itemClickListener?.invoke(monthInfoModels[it])
                }
            }
        }
    }
    fun setItemClickListener(block: (MonthModel) -> Unit) {
        itemClickListener = block
    }

}
