/*
 * Binds an ActionItem to a row with a title and a rounded image loaded from the item's url, with
 * iconRes passed to the loader. onCreateViewHolder inflates the icon layout and records the
 * inflated view's context, which bindItem needs in order to start the image load. onBindViewHolder
 * passes the holder's binding to bindItem. The row background follows the item's corner setting.
 * On a tap, the item's click listener runs before analytics records the click.
 */
package device.setting.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceSettingIconItemBinding
import app.switches.ActionItem
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.common.util.ImageUtils

class IconItemBinder : ItemViewBinder<ActionItem, IconItemBinder.IconViewHolder>() {
    /**
     * This is set only in onCreateViewHolder. While it is still null, bindItem skips the image
     * load but still fills in the title, background and click handler.
     */
    var context: Context? = null

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: DeviceSettingIconItemBinding? = DataBindingUtil.bind(itemView)
    }

    private fun bindItem(binding: DeviceSettingIconItemBinding?, item: ActionItem) {
        binding?.apply {
            textTitle.text = item.title
            context?.let {
                // item.radius is passed through SizeUtils.b. item.iconRes is the last argument, with
                // the target view and url before it.
                ImageUtils.loadRoundedPxWithPlaceholder(
                    it,
                    item.url,
                    binding.iconFirst,
                    SizeUtils.dp2px(item.radius),
                    item.iconRes,
                )
            }
            layoutRoot.setBackgroundResource(item.corner.backgroundRes)
            layoutRoot.setOnClickListener {
                item.getOnClickListener()?.invoke(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun onBindViewHolder(holder: IconViewHolder, item: ActionItem) {
        bindItem(holder.binding, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): IconViewHolder {
        val view = inflater.inflate(
            com.galdatec.pet.device.R.layout.device_setting_item_icon,
            parent,
            false,
        )
        context = view.context
        return IconViewHolder(view)
    }
}
