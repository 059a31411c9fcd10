/*
 * Fills the shared general setting row for a SpacerItem with its title, tip text, corner
 * background and two optional icons. Taps on the whole row go to the item's click listener. Taps
 * on the right image go to its long-click listener, together with the row's root view. When
 * textSize is set, it is used as a fraction of the row width to cap the title width. The width is
 * read now if the row is already laid out; otherwise it is read on the row's next layout.
 */
package device.setting.viewbinder

import android.view.View
import androidx.core.view.ViewCompat
import app.databinding.SettingItemGeneralBinding
import app.switches.SpacerItem
import com.galdatec.pet.device.setting.base.SettingItemAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GeneralItemBinder : SettingItemAdapter<SpacerItem>() {

    override fun bindItem(binding: SettingItemGeneralBinding?, item: SpacerItem) {
        binding?.apply {
            titleText.text = item.title
            valueText.text = item.titleTip
            rootLayout.setBackgroundResource(item.corner.backgroundRes)
            // leftIconRes goes to imageRight. When it is null, the image is cleared.
            item.leftIconRes?.let { imageRight.setImageResource(it) } ?: imageRight.setImageDrawable(null)
            imageRight.setOnClickListener {
                item.getOnLongClickListener()?.invoke(it, binding.root)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            rootLayout.setOnClickListener { view ->
                item.getOnClickListener()?.invoke(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Both branches set visibility, so a reused row does not keep the previous item's
            // icon.
            if (item.rightIconRes == null) {
                imageLeft.visibility = View.GONE
            } else {
                imageLeft.visibility = View.VISIBLE
                imageLeft.setImageResource(item.rightIconRes)
            }
            item.textSize?.let {
                // 按条目宽度的比例限制标题最大宽度，未完成布局时等下一次布局
                rootLayout.run {
                    // A pending layout request means the width may still change, so that case
                    // waits as well. For example, a row 1000 px wide with textSize 0.6 gives the
                    // title a maxWidth of 600 px.
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        binding.titleText.maxWidth = (width * item.textSize).toInt()
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                // The listener removes itself on its first call, so each
                                // registration applies the width only once.
                                view.removeOnLayoutChangeListener(this)
                                binding.titleText.maxWidth = (view.width * item.textSize).toInt()
                            }
                        })
                    }
                }
            }
        }
    }
}
