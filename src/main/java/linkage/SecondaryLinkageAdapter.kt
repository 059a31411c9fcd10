/*
 * Supplies layouts, header binding and click handling for a grid of MenuSection.MenuItem values.
 * It exposes layout ids, the header view id and the span size as properties, binds header text and
 * item clicks, and forwards each item click to a listener registered through setItemBindListener.
 */
package linkage

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.R
import config.ILinkageSecondaryAdapterConfig
import app.widget.holder.CompactViewHolder
import app.widget.holder.GridViewHolder
import app.widget.holder.WideViewHolder
import app.menu.MenuSection

/**
 * 二级联动适配器，负责二级联动数据的显示
 *
 */
class SecondaryLinkageAdapter : ILinkageSecondaryAdapterConfig<MenuSection.MenuItem> {

    companion object {
        const val SPAN_SIZE = 2
    }

    private var context: Context? = null
    private var mItemBindListener: ItemBindListener? = null

    override fun setContext(context: Context) {
        this.context = context
    }

    override val layoutId: Int
        get() = R.layout.default_adapter_linkage_secondary

    override fun bindFooter(holder: CompactViewHolder, item: MenuSection.MenuItem) {
    }

    override val footerLayoutId: Int
        get() = R.layout.default_adapter_linkage_secondary_footer

    override fun bindHeader(holder: WideViewHolder, isExpanded: Boolean, item: MenuSection.MenuItem) {
        // The header layout must hold a TextView with this id; any other view type makes the cast
        // throw ClassCastException.
        val tv = holder.getView(R.id.secondary_header) as TextView
        tv.setText(item.group)
    }

    override fun bindItem(holder: GridViewHolder, item: MenuSection.MenuItem) {
        // The listener is read at click time, so one set after binding still receives clicks; with
        // none set only the analytics tracking call runs.
        holder.itemView.setOnClickListener { view: View? ->
            mItemBindListener?.onItemBind(holder, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    override val headerViewId: Int
        get() = R.id.secondary_header

    override val headerLayoutId: Int
        get() = R.layout.default_adapter_linkage_secondary_header

    override val gridLayoutId: Int
        get() = R.layout.default_adapter_linkage_secondary_grid

    override val spanSize: Int
        get() = SPAN_SIZE

    fun setItemBindListener(itemBindListener: ItemBindListener) {
        mItemBindListener = itemBindListener
    }

    interface ItemBindListener {
        fun onItemBind(holder: GridViewHolder, items: MenuSection.MenuItem)
    }
}
