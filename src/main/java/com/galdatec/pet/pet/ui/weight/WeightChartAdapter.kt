/*
 * RecyclerView adapter that shows one weight line chart for each PetChartWeightModel in a list
 * fixed at construction. onCreateViewHolder inflates the item through data binding, but the holder
 * keeps only the root view. onBindViewHolder therefore fetches the binding again from itemView. It
 * hands the chart view and the model's week start, bar data, date type, maximum value and target
 * weight to PetGraphsChartFactory.
 */
package com.galdatec.pet.pet.ui.weight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.ui.chart.PetChartWeightModel
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.melranix.widget.calendar.DateType
import app.databinding3.WeightChartItemBinding

class WeightChartAdapter(private val chartData: List<PetChartWeightModel>) : RecyclerView.Adapter<WeightChartAdapter.ChartViewHolder>() {

    /**
     * Holds no binding field; the binding is looked up from itemView in onBindViewHolder.
     */
    inner class ChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

 private fun createBinding(parent: ViewGroup) : WeightChartItemBinding{
     /**
      * attachToParent is false because RecyclerView attaches the item view itself.
      */
     val dataBindingUtil = DataBindingUtil.inflate<WeightChartItemBinding>(
         LayoutInflater.from(parent.context),
         R.layout.pet_item_weight_data_graphs_chart, parent, false
     )
     return dataBindingUtil
 }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder {
        val binding = createBinding(parent)
        return ChartViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        // getBinding returns null for a view without a data binding, and then the item is left
        // unconfigured.
        DataBindingUtil.getBinding<WeightChartItemBinding>(holder.itemView)
            ?.let { binding ->

                val data = chartData[position]

                // 使用 PetGraphsChartFactory 配置图表
                PetGraphsChartFactory.setupLineChart(
                    binding.weightChart,
                    data.startWeek,
                    data.colorBarData.toMutableList(),
                    DateType.fromType(data.dateType),
                    data.dateMaxValue,
                    data.targetWeight,
                    binding.weightChart.context
                )
                // Forces a redraw, so a recycled chart that has been reconfigured shows the new
                // data.
                binding.weightChart.invalidate()

            }
    }

    /**
     * One chart per model; an empty list shows nothing.
     */
    override fun getItemCount(): Int = chartData.size
}
