/*
 * Binds a list of YearModel entries to grid cells that show the year number with enabled, selected
 * and marked styling, and tracks a single selection. The list is read but not copied, so its owner
 * must call a notify method after changing it. A click clears the flag on the previously selected
 * model, flags the clicked one, posts it on selectedYearLiveData and rebinds all items;
 * setSelectedYear seeds that previous-selection pointer without posting. Colors and the selected
 * background come from the optional CalendarViewConfig set through setStyleConfig.
 */
package com.melranix.widget.calendar.year

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.widget.util.ifBothNotNull
import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateUtils
import com.melranix.widget.calendar.YearModel
import widget.databinding.CalendarMonthShowBinding

class YearAdapter(private val yearModels: List<YearModel>) :
    RecyclerView.Adapter<YearAdapter.YearViewHolder>() {

    private val selectedYearLiveData = MutableLiveData<YearModel>()
    /**
     * Points at the model whose yearSelected flag the next click must clear.
     */
    private var selectedYear: YearModel? = null
    private var styleConfig: CalendarViewConfig? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
        val binding: CalendarMonthShowBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_month_show, parent,
            false
        )
        val itemView = binding.root
        return YearViewHolder(itemView)
    }

    /**
     * 设置日历的配置
     *
     * @param styleConfig CalendarViewConfig
     */
    fun setStyleConfig(styleConfig: CalendarViewConfig) {
        this.styleConfig = styleConfig
        // Full rebind so that visible cells pick up the new colors.
        notifyDataSetChanged()
    }

    private fun textColor(textView: TextView, root: View) {
        // Clears any selection background a recycled cell kept from defaultStyle.
        textView.background = null
        val defaultTextColor = styleConfig?.timeNormalTextColor
        val disableTextColor = styleConfig?.timeDisabledTextColor
        // The color follows root.isEnabled, so onBindViewHolder must set the enabled state before
        // calling this.
        defaultTextColor.ifBothNotNull(disableTextColor) { normalColor: Int, unableColor: Int ->
            textView.setTextColor(
                if (root.isEnabled) normalColor else unableColor
            )
        }
    }

    private fun defaultStyle(textView: TextView) {
        // With no style config the background is cleared and the text color is left unchanged.
        textView.background = styleConfig?.yearSelPointBg
        styleConfig?.timeSelTextColor?.let { textView.setTextColor(it) }
    }

    override fun getItemCount(): Int {
        return yearModels.size
    }

    /**
     * item点击事件
     *
     * @param binding        CalendarMonthShowBinding
     * @param position       Int
     */
    private fun bindItemClick(binding: CalendarMonthShowBinding, position: Int) {
        // The listener reads the position from the tag at click time, so a recycled view rebound
        // to a new position selects the right model.
        binding.root.tag = position
        binding.root.setOnClickListener {
            val tag = it.tag
            if (tag is Int) {
                // 把之前选择到置为非
                selectedYear?.yearSelected = false

                val clickedYearModel = yearModels[tag]
                clickedYearModel.yearSelected = true
                selectedYear = clickedYearModel
                // 回调给view选择的数据
                selectedYearLiveData.postValue(clickedYearModel)
            }
            // Rebinds every cell so both the old and the new selection redraw.
            YearAdapter@ notifyDataSetChanged()
        }
    }

    fun getSelectedYearModel(): MutableLiveData<YearModel> {
        return selectedYearLiveData
    }

    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        val binding: CalendarMonthShowBinding? =
            DataBindingUtil.getBinding<CalendarMonthShowBinding>(holder.itemView)
        if (binding != null) {
            val yearModel = yearModels[position]
            binding.monthTv.text = StringBuffer().append(yearModel.year).toString()

            // A year counts as enabled only if it is not after the current year and its own config
            // flag allows it.
            binding.root.isEnabled =
                DateUtils.isNotAfterCurrentYear(yearModel) && yearModel.yearEnabled

            // Selected years take the selection style even when they are disabled.
            if (yearModel.yearSelected) { // 这个是点击的样式
                defaultStyle(binding.monthTv)
            } else {    // 如果yearModel.isSelection() 已经选中就不用判断isEnable
                textColor(binding.monthTv, binding.root)
            }
            bindItemClick(binding, position)
            binding.dataView.visibility = if (yearModel.marked) View.VISIBLE else View.GONE
        }
    }

    fun setSelectedYear(yearModel: YearModel) {
        // Only sets the pointer; no flag change, post or notify happens here.
        selectedYear = yearModel
    }

    inner class YearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
