/*
 * Shows a list of Wi-Fi networks in a RecyclerView, with an optional header view at adapter
 * position 0 and an optional footer view at the last position. setWifiList copies in the networks
 * and refreshes everything, while setFooterView sends finer change events. getItemCount and
 * getItemViewType lay out the rows, and onBindViewHolder maps each row back to a list index. The
 * list is split into two sections at the first entry whose headerName differs from the
 * platform_network_wifi_list_02 string, and each row's rounded background depends on where it sits
 * in its section. Rows also get a signal icon from rssi, a lock icon chosen by auth type, and a
 * click callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.netconfig.binding.WifiListItemBinding
import com.galdatec.pet.network.config.model.NetworkConfigWifiInfo
import com.galdatec.pet.network.config.model.WiFiAuthType
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.util.ResourceUtil
import android.net.wifi.WifiManager

/**
 * Adapter for displaying Wi-Fi list with grouped headers and styled items.
 *
 * Supports top, middle, bottom, and single-item styles,
 * and includes special brand-aware background handling.
 */
class WifiListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The TYPE_ values are view types returned by getItemViewType, and the STYLE_ values are what
     * the style methods return to pick a background drawable.
     */
    companion object WifiListCompanion {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
        const val TYPE_ITEM_SINGLE = 3

        const val POSITION_TOP = 0
        const val POSITION_MIDDLE = 1
        const val POSITION_BOTTOM = 2

        const val STYLE_TOP = 0
        const val STYLE_MIDDLE = 1
        const val STYLE_SINGLE = 2
        const val STYLE_BOTTOM = 3
    }

    /**
     * When non-null, the header takes position 0 and shifts every network down by one adapter
     * position.
     */
    var headerView: View? = null
    private var footerView: View? = null
    /**
     * setWifiList copies the caller's entries into this list, so later adds or removes on the
     * caller's list do not reach the adapter.
     */
    private val wifiList: MutableList<NetworkConfigWifiInfo> = ArrayList()

    private var listener: OnWifiItemClickListener? = null

    fun getOnItemClickListener(): OnWifiItemClickListener? {
        return listener
    }

    fun setOnItemClickListener(listener: OnWifiItemClickListener?) {
        this.listener = listener
    }

    fun setWifiList(wifiList: List<NetworkConfigWifiInfo>) {
        this.wifiList.clear()
        this.wifiList.addAll(wifiList)
        notifyDataSetChanged()
    }

    /**
     * For example, 5 networks plus both a header and a footer gives 7 rows.
     */
    override fun getItemCount(): Int =
        wifiList.size + (if (headerView != null) 1 else 0) + (if (footerView != null) 1 else 0)

    /**
     * With a header, a footer and 5 networks, position 0 is the header, position 6 is the footer,
     * and positions 1 to 5 are networks.
     */
    override fun getItemViewType(position: Int): Int = when {
        headerView != null && position == 0 -> TYPE_HEADER
        footerView != null && position == itemCount - 1 -> TYPE_FOOTER
        else -> TYPE_ITEM
    }

    /**
     * The `!!` calls rely on getItemViewType only returning a header or footer type while that
     * view is set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> {
                PlaceholderViewHolder(headerView!!)
            }

            TYPE_FOOTER -> {
                PlaceholderViewHolder(footerView!!)
            }

            else -> {
                val binding =
                    DataBindingUtil.inflate<WifiListItemBinding>(
                        LayoutInflater.from(parent.context),
                        com.galdatec.pet.network.config.R.layout.network_config_adapter_wifi_list_item,
                        parent,
                        false
                    )
                WifiViewHolder(binding)
            }
        }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) return

        // A set header takes position 0, so the list index is one behind the adapter position.
        val index = if (headerView != null) position - 1 else position
        // For example, adapter position 3 with a header binds wifiList[2].
        val wifiInfo = wifiList[index]
        val wifiHolder = viewHolder as WifiViewHolder

        wifiHolder.binding.itemTv.text = wifiInfo.ssid

        // Determine UI styles based on header info and section style
        val positionStyle = getPositionStyleForItem(index)
        // Entries whose headerName equals this string get the brand-styled drawables. All other
        // entries get the other_03/gray ones.
        val shouldUseCustomStyle = wifiInfo.headerName == ResourceUtil.getString(R.string.platform_network_wifi_list_02)

        when (positionStyle) {
            STYLE_TOP -> wifiHolder.itemView.setBackgroundResource(
                if (shouldUseCustomStyle) R.drawable.resource_shape_galdatec_brand_01_b_radius15_top else R.drawable.resource_shape_galdatec_other_03_c_radius15_top
            )

            STYLE_MIDDLE -> wifiHolder.itemView.setBackgroundResource(
                if (shouldUseCustomStyle) R.drawable.resource_shape_galdatec_background_yellow_01 else R.drawable.resource_shape_galdatec_click_gray_01
            )

            STYLE_SINGLE -> wifiHolder.itemView.setBackgroundResource(
                if (shouldUseCustomStyle) R.drawable.resource_shape_galdatec_brand_01_b_radius15 else R.drawable.resource_shape_galdatec_other_03_c_radius15
            )

            STYLE_BOTTOM -> wifiHolder.itemView.setBackgroundResource(
                if (shouldUseCustomStyle) R.drawable.resource_shape_galdatec_brand_01_b_radius15_bottom else R.drawable.resource_shape_galdatec_other_03_c_radius15_bottom
            )
        }

        wifiHolder.binding.itemIv.setImageResource(getSignalIcon(wifiInfo.rssi))
        // The lock icon is hidden for open ("0") and enterprise auth types, shown for every other
        // auth value.
        wifiHolder.binding.pwdIv.visibility =
            if (wifiInfo.auth == WiFiAuthType.WIFI_TYPE_WEP.type ||
                wifiInfo.auth == WiFiAuthType.WIFI_TYPE_ENTERPRISE.type
            )
                View.GONE else View.VISIBLE

        // wifiInfo is captured when the row is bound. The view click is tracked even when no
        // listener is set.
        viewHolder.itemView.setOnClickListener { view ->
            listener?.onItemClick(view, wifiInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * For example, with 5 networks and no header: replacing a footer changes position 5; removing
     * one leaves itemCount at 5 and removes position 5; adding one makes itemCount 6 and inserts
     * at 5.
     */
    fun setFooterView(view: View?) {
        val hadFooter = footerView != null
        footerView = view
        // itemCount already counts the new footer at this point, so a footer sits at the last
        // position; a removed one sat just past it.
        when {
            hadFooter && view != null -> notifyItemChanged(itemCount - 1)
            hadFooter -> notifyItemRemoved(itemCount)
            view != null -> notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can reach itemTv, itemIv and pwdIv.
     */
    inner class WifiViewHolder(binding: WifiListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: WifiListItemBinding

        init {
            this.binding = binding
        }
    }

    inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Returns the position style of an item based on section start/end positions.
     */
    fun getPositionStyle(position: Int, sectionStart: Int): Int {
        /**
         * Indexes below sectionStart form the first section, with size sectionStart; all other
         * indexes form the second section. For 5 networks with sectionStart 2, the styles for
         * indexes 0 to 4 are TOP, BOTTOM, TOP, MIDDLE, BOTTOM. With sectionStart 4, index 4 is
         * alone in its section and is styled SINGLE.
         */
        if (position < 0 || position >= sectionStart) {
            val sectionEnd = wifiList.size - sectionStart
            return when (sectionEnd) {
                1 -> STYLE_SINGLE
                else -> if (position == sectionStart) STYLE_TOP else if (position == wifiList.size - 1) STYLE_BOTTOM else STYLE_MIDDLE
            }
        } else {
            return when (sectionStart) {
                1 -> STYLE_SINGLE
                else -> if (position == 0) STYLE_TOP else if (position == sectionStart - 1) STYLE_BOTTOM else STYLE_MIDDLE
            }
        }
    }

    /**
     * Returns the item style, splitting the list at the first non-brand item.
     */
    fun getPositionStyleForItem(position: Int): Int {
        // The result is -1 when every entry matches the string, and 0 when the first entry does
        // not. In both cases the list is styled as one section.
        val sectionStart = wifiList.firstOrNull {
            it.headerName != ResourceUtil.getString(R.string.platform_network_wifi_list_02)
        }?.let(wifiList::indexOf) ?: -1
        return if (sectionStart > 0) {
            getPositionStyle(position, sectionStart)
        } else {
            getSingleSectionStyle(position)
        }
    }

    /**
     * Returns the item style for a single-section list.
     */
    fun getSingleSectionStyle(position: Int): Int {
        // A one-item list is styled SINGLE. For 3 items, the styles are TOP, MIDDLE, BOTTOM.
        return when (wifiList.size) {
            1 -> STYLE_SINGLE
            else -> if (position == 0) STYLE_TOP else if (position == wifiList.size - 1) STYLE_BOTTOM else STYLE_MIDDLE
        }
    }

    /**
     * Returns the drawable resource for the Wi-Fi signal strength.
     */
    fun getSignalIcon(rssiLevel: Int): Int {
        // calculateSignalLevel maps rssi to a level from 0 to 2 for 3 levels. Each level picks an
        // icon, and any other value falls back to the weakest icon.
        return when (WifiManager.calculateSignalLevel(rssiLevel, 3)) {
            0 -> R.drawable.icon_wifi_1_20
            1 -> R.drawable.icon_wifi_2_20
            2 -> R.drawable.icon_wifi_3_20
            else -> R.drawable.icon_wifi_1_20
        }
    }

    /**
     * Set through setOnItemClickListener. It receives the entry that was bound to the clicked row.
     */
    interface OnWifiItemClickListener {
        /**
         * Callback when a Wi-Fi item is clicked.
         *
         * @param view     The clicked view.
         * @param wifiInfo The corresponding [NetworkConfigWifiInfo].
         */
        fun onItemClick(view: View, wifiInfo: NetworkConfigWifiInfo)
    }
}
