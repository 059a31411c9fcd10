/*
 * Shows trend cards, each with a title taken from `TrendsCardEnum` and a switch that writes its
 * visibility straight into the `TrendsCardSort` object. Reordering works on a separate `sortList`,
 * which is filled from the current items the first time a move or submit finds it empty.
 * `moveItem` changes that list and animates the move, and `submitSortList` makes it the adapter's
 * data.
 */
package pet.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.TrendsSortItemBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.TrendsCardEnum
import com.galdatec.pet.pet.model.TrendsCardSort
import com.melranix.widget.CommonSwitchButton
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 编辑趋势榜单顺序 适配器
 */
class TrendsSortAdapter : BaseQuickAdapter<TrendsCardSort, QuickViewHolder>() {

    /**
     * 当前榜单顺序
     */
    private var sortList = mutableListOf<TrendsCardSort>()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_item_edit_trends_sort, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: TrendsCardSort?
    ) {
        val binding = DataBindingUtil.bind<TrendsSortItemBinding>(holder.itemView)
        // A null item leaves the bound view showing its previous content.
        item ?: return
        binding?.tvSortTitle?.setText(TrendsCardEnum.getTrendsCardCopywriter(item.cardType))

        binding?.switchSort?.setCheckedWithoutListener(item.visible)
        // The listener is replaced on every bind, so a recycled switch writes only to the card it
        // currently shows.
        binding?.switchSort?.setOnCheckedChangeListener(SortVisibilityListener(item))

    }

    class SortVisibilityListener(private val sort: TrendsCardSort) :
        CommonSwitchButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CommonSwitchButton?, isChecked: Boolean) {
            // The card is changed in place with no notify call; the change is seen through the
            // shared objects in `items` and `sortList`.
            sort.visible = isChecked
        }
    }

    /**
     * Example: for [A,B,C], `moveItem(0,2)` removes A to give [B,C], then inserts it at 2 to give
     * [B,C,A]. Both positions must be valid for `sortList`.
     */
    fun moveItem(oldPosition: Int, newPosition: Int) {
        if (sortList.isEmpty()) {
            sortList.addAll(items)
        }
        val item = sortList[oldPosition]
        sortList.removeAt(oldPosition)
        sortList.add(newPosition, item)
        notifyItemMoved(oldPosition, newPosition)
    }

    fun submitSortList() {
        if (sortList.isEmpty()) {
            sortList.addAll(items)
        }
        submitList(sortList)
    }

    fun getSortList() = sortList

    /**
     * The given list is stored as is, so a non-empty list here skips the seeding from `items`.
     */
    fun setSortList(sortList: MutableList<TrendsCardSort>) {
        this.sortList = sortList
    }
}
