/*
 * A RecyclerView adapter that draws one intake-speed chart per `HeartDataModel` in a fixed list.
 * Rows are inflated through data binding and recovered from the row view on bind. Each bind sets
 * the left-axis unit label, resolves the item's date type, builds the chart through
 * `PetGraphsChartFactory`, styles its tip, and then redraws.
 */
package com.galdatec.pet.pet.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.ui.chart.HeartDataModel
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.calendar.DateType
import app.databinding3.SpeedGraphsChartBinding

class IntakeSpeedAdapter(
    val petChartData: List<HeartDataModel>,
) :
    RecyclerView.Adapter<IntakeSpeedAdapter.IntakeSpeedViewHolder>() {

    inner class IntakeSpeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = petChartData.size

    private fun inflateBinding(parent: ViewGroup): SpeedGraphsChartBinding {
        val inflater = LayoutInflater.from(parent.context)
        return DataBindingUtil.inflate(
            inflater,
            R.layout.pet_item_data_speed_graphs_chart,
            parent,
            false
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntakeSpeedViewHolder {
        val binding = inflateBinding(parent)
        return IntakeSpeedViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: IntakeSpeedViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<SpeedGraphsChartBinding>(holder.itemView)
        // The whole bind is skipped when the row view carries no binding.
        binding?.let {
            val item = petChartData[position]
            // The axis colour and unit text are looked up again on every bind rather than cached.
            val leftAxisColor: Int = ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_04_aa)
            val leftAxisValuesfield: String = binding.intakeSpeedView.context.getString(com.galdatec.resource.R.string.pet_home_home_20)
            binding.intakeSpeedView.setYLeftAxisUnit(leftAxisValuesfield)
            val dateType = DateType.fromType(item.type)
            // `candleData` is copied into a new mutable list, so the factory never changes the
            // model's own list.
            PetGraphsChartFactory.setupIntakeSpeedChart(
                dateType,
                item.startWeek,
                item.extraMax,
                leftAxisColor,
                binding.intakeSpeedView,
                item.candleData.toMutableList(),
                true,
                item.avgData
            )
            // The tip is styled after the chart is set up; the chart is then invalidated so the
            // changes are drawn.
            PetGraphsChartFactory.styleChartTip(binding.intakeSpeedView.chartTip)
            binding.intakeSpeedView.invalidate()
        }
    }
}
