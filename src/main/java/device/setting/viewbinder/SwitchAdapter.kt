/*
 * Adapter for the nested switch list, where each SwitchBean becomes a row with a title, a switch
 * and a tappable subtitle icon. onCreateViewHolder inflates the sub-switch item layout into a
 * QuickViewHolder, and onBindViewHolder looks up the views by id on that holder. The switch state
 * is set without the listener before a new listener is attached. Later user toggles go to the
 * bean's toggle listener, together with its switch key and the button.
 */
package device.setting.viewbinder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.device.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.CommonSwitchButton
import app.switches.SwitchBean
import com.chad.library.adapter4.viewholder.QuickViewHolder as ItemViewHolder

class SwitchAdapter : BaseQuickAdapter<SwitchBean, ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: SwitchBean?) {
        // A null item leaves the row untouched, so the row keeps whatever the previous bind put
        // into it.
        item?.let { switchBean ->
            // 查找视图
            (holder.getView(R.id.tv_title) as AppCompatTextView).text = switchBean.title
            val switchButton = holder.getView(R.id.switchButton) as CommonSwitchButton

            // 初始化开关状态
            switchButton.setCheckedWithoutListener(switchBean.enabled)

            // 设置开关监听器
            switchButton.onCheckedChangeListener = object : CommonSwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    button: CommonSwitchButton?,
                    isChecked: Boolean,
                ) {
                    switchBean.getToggleListener()?.invoke(isChecked, switchBean.getSwitchKey(), button as View)
                }
            }

            // 查找副标题图标视图并设置图标资源
            val iconSubtitle = holder.getView(R.id.iv_sub_icon) as AppCompatImageView
            // count is used as a drawable resource for the subtitle icon. When it is null, the
            // image is cleared.
            switchBean.count?.let {
                iconSubtitle.setImageResource(it)
            } ?: iconSubtitle.setImageDrawable(null)

            // 设置图标点击监听器
            iconSubtitle.let { imageView ->
                imageView.setOnClickListener {
                    // The action listener receives the tapped icon and the topmost view of the
                    // whole hierarchy the icon belongs to, not just this row.
                    switchBean.getActionListener()?.invoke(it, imageView.rootView)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(R.layout.device_item_sub_switch, parent)
    }
}
