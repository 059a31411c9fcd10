package pet.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.CalculatorReportInfoBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import util.FontUtils
import viewholder.BaseViewHolder

class CalculatorReportAdapter : BaseQuickAdapter<CalculatorReportInfo, BaseViewHolder>() {

    // 存储最大高度，用于对齐 item
    private var maxItemHeight = 0
    private var measured = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(R.layout.pet_item_calculator_report_info, parent)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: CalculatorReportInfo?
    ) {
        item ?: return

        val binding = DataBindingUtil.bind<CalculatorReportInfoBinding>(holder.itemView)
        if (binding != null) {
            FontUtils.setBold(binding.tvName, item.isBold())
            FontUtils.setBoldWithTypeface(binding.tvNameBold, item.isBold())
            binding.tvNameBold.text = item.getLabel()
            binding.tvName.text = item.getLabel()
        }

        // 应用最大高度
        if (maxItemHeight != 0 && measured) {
            binding?.tvName?.height = maxItemHeight
            binding?.tvNameBold?.height = maxItemHeight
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
