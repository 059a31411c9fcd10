/*
 * Shows report rows whose label is written into both a regular and a bold text view, then makes
 * all rows the same height. Each bind posts a read of the row's laid-out height and keeps the
 * tallest value seen. When the last position is measured for the first time, `measured` is set and
 * the whole list is rebound. From then on, every bind sets both text views to that tallest height.
 */
package pet.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.CalculatorReportInfoBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import util.FontUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

class CalculatorReportAdapter : BaseQuickAdapter<CalculatorReportInfo, QuickViewHolder>() {

    // 存储最大高度，用于对齐 item
    private var maxItemHeight = 0
    /**
     * Becomes true once and is never reset here, so the full refresh on the last item happens only
     * once per adapter instance.
     */
    private var measured = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_item_calculator_report_info, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: CalculatorReportInfo?
    ) {
        item ?: return

        val binding = DataBindingUtil.bind<CalculatorReportInfoBinding>(holder.itemView)
        if (binding != null) {
            FontUtils.setBold(binding.nameText, item.isBold())
            FontUtils.setBoldWithTypeface(binding.nameBoldText, item.isBold())
            binding.nameBoldText.text = item.getLabel()
            binding.nameText.text = item.getLabel()
        }

        // 应用最大高度
        if (maxItemHeight != 0 && measured) {
            // Applied only after the one-time refresh, so rows bound before measuring finishes
            // keep their natural height.
            binding?.nameText?.height = maxItemHeight
            binding?.nameBoldText?.height = maxItemHeight
        }

        // 测量 item 高度
        holder.itemView.post {
            val height = holder.itemView.height
            if (height > maxItemHeight) {
                maxItemHeight = height
            }

            // 最后一个 item 测量完成后，刷新全部，对齐高度
            if (!measured && position == itemCount - 1) {
                measured = true
                notifyDataSetChanged()
            }
        }
    }

}
