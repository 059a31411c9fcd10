/*
 * Shows one row per year, with the year as title and a grid of that year's months driven by its
 * own CalendarMonthDetailAdapter. A single selected month is kept across all years. A click in any
 * grid clears the old month's flag, flags the new one, posts it to selectedLiveData and rebinds
 * every row. selectModel only records a selection, without notifying or posting.
 */
package com.melranix.widget.calendar.month

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.YearMonthsModel
import widget.databinding.CalendarMonthInfoBinding

@SuppressLint("NotifyDataSetChanged")
class CalendarMonthAdapter(val monthModels: List<YearMonthsModel>) :
    RecyclerView.Adapter<CalendarMonthAdapter.MonthViewHolder>() {
    companion object {
        /**
         * Four columns, so a full year of 12 months takes three grid rows.
         */
        const val SPAN_COUNT = 4
    }

    inner class MonthViewHolder(item: View) : RecyclerView.ViewHolder(item)

    private var selectedModel: MonthModel? = null
    private var calendarViewConfig: CalendarViewConfig? = null

    /**
     * Filled only by grid clicks through postValue, so observers get the update on the main
     * thread.
     */
    val selectedLiveData = MutableLiveData<MonthModel>()


    fun setCalendarViewConfig(calendarViewConfigIn: CalendarViewConfig) {
        this.calendarViewConfig = calendarViewConfigIn
    }

    override fun getItemCount(): Int {
        return monthModels.size
    }

    fun selectModel(model: MonthModel) {
        selectedModel = model
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding = DataBindingUtil.inflate<CalendarMonthInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_month_info,
            parent,
            false
        )
        return MonthViewHolder(binding.root)
    }

    override fun onBindViewHolder(
        holder: MonthViewHolder,
        position: Int
    ) {
        val binding: CalendarMonthInfoBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            val monthsModel = monthModels[position]
            binding.titleText.text = monthsModel.year.toString()
            // A new nested adapter is built on every bind, so a style set later reaches a year's
            // grid only when that row is bound again.
            val monthDetailAdapter = CalendarMonthDetailAdapter(monthsModel.months)
            this.calendarViewConfig?.let {
                monthDetailAdapter.setCalendarViewConfig(it)
            }
            binding.recyclerView.adapter = monthDetailAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, SPAN_COUNT)
            monthDetailAdapter.setItemClickListener {
                // Unflagging the old month first stops the earlier choice from still drawing as
                // selected; it may sit in another year's grid, which is why every row is rebound
                // below.
                selectedModel?.selected = false
                it.selected = true
                selectedModel = it
                selectedLiveData.postValue(selectedModel)
                notifyDataSetChanged()
            }
        }
    }
}
