/*
 * A RecyclerView adapter that draws one chart per `PetChartModel` in a fixed list. Each row is
 * inflated through data binding. On bind, the binding is recovered from the row view and the chart
 * is rebuilt by `PetGraphsChartFactory`, using the model's date type and the optional Y-axis
 * function.
 */
package com.galdatec.pet.pet.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.chart.PieSlice
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.ui.chart.PetChartModel
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.melranix.widget.calendar.DateType
import app.databinding3.DataGraphsChartItemBinding

class ChartAdapter(
    val petChartData: List<PetChartModel>,
) :
    RecyclerView.Adapter<ChartAdapter.ChartViewHolder>() {

    // 自定义Y轴数据的计算逻辑
    var yAxisDataFunction: ((List<PieSlice>) -> Pair<List<String>, Float>)? = null

    inner class ChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = petChartData.size

    private fun inflateBinding(parent: ViewGroup): DataGraphsChartItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        // `attachToRoot` is false because RecyclerView attaches the row itself.
        return DataBindingUtil.inflate(
            inflater,
            R.layout.pet_item_data_graphs_chart,
            parent,
            false
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder {
        val binding = inflateBinding(parent)
        return ChartViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        // `getBinding` is null if the view was not inflated through data binding; binding is then
        // skipped.
        val binding = DataBindingUtil.getBinding<DataGraphsChartItemBinding>(holder.itemView)

        binding?.let {
            val chartModel = petChartData[position]
            PetGraphsChartFactory.setupPetChart(
                binding.chartView.context,
                binding.chartView, DateType.fromType(chartModel.dateType), chartModel, yAxisDataFunction
            )
            // Forces a redraw after the chart has been reconfigured.
            binding.chartView.invalidate()
        }
    }

    /**
     * Has the same effect as assigning `yAxisDataFunction` directly; it only affects rows bound
     * afterwards.
     */
    fun setYAxisDataFunc(yAxisDataFunc: (List<PieSlice>) -> Pair<List<String>, Float>) {
        yAxisDataFunction = yAxisDataFunc
    }
}
