/*
 * Binds a list of pet avatars, each row showing a circular photo, a name, a selected or unselected
 * background and a horizontal strip of that pet's devices. onBindViewHolder fills the pet row and
 * styles it through updateSelectState, then calls bindDevices, which looks up the pet's device ids
 * in DataBusManager and builds a nested adapter for them. Taps on a pet row and on any of its
 * devices both reach the one callback set by setItemClickListener, always with the pet's adapter
 * position. deviceEmptyView is shared state that each pet bind overwrites with the current row's
 * placeholder view.
 */
package com.galdatec.pet.pet.ui.pet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.PetAvatarItem
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.ImageUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

class PetAvatarAdapter : BaseQuickAdapter<PetAvatarItem, QuickViewHolder>() {
    /**
     * Reassigned on every non-null pet bind before bindDevices runs, so it points at the
     * empty-device placeholder of the row bound most recently.
     */
    var deviceEmptyView: View? = null

    private fun bindDevices(holder: QuickViewHolder, item: PetAvatarItem, position: Int) {
        val rvDevice = holder.getView<RecyclerView>(R.id.rv_device)
        // Each bind installs a fresh horizontal layout manager here and a fresh adapter further
        // down, so a recycled row does not keep the previous pet's device list.
        rvDevice.layoutManager = LinearLayoutManager(rvDevice.context, LinearLayoutManager.HORIZONTAL, false)
        val deviceAdapter = object : BaseQuickAdapter<Device, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.pet_item_pet_device, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, devicePosition: Int, item: Device?) {
                val imgDeviceAvatar = holder.getView<ShapeableImageView>(R.id.img_device_avatar)
                // A null deviceImg still calls loadCircle, with an empty path and the same dog
                // placeholder, so the image view is reloaded on every bind.
                item?.deviceImg?.let {
                    ImageUtils.loadCircle(
                        context,
                        it,
                        imgDeviceAvatar,
                        R.drawable.pet_head_portrait_dog
                    )
                } ?: let {
                    ImageUtils.loadCircle(
                        context,
                        "",
                        imgDeviceAvatar,
                        R.drawable.pet_head_portrait_dog
                    )
                }
                // 点击设备时回调所属宠物的位置
                holder.itemView.setOnClickListener {
                    onDeviceItemClick(position, it)
                }
            }
        }
        // A null deviceIdList is treated as no devices, and the lookup result decides both the
        // strip's contents and whether the placeholder shows.
        val devices = DataBusManager.getDeviceInfoDataBus().getDeviceByIds(item.deviceIdList ?: emptyList())
        deviceAdapter.submitList(devices)
        // Both branches set visibility because the placeholder view is reused across rows: zero
        // devices gives VISIBLE, one or more gives GONE.
        if (devices.isEmpty()) {
            deviceEmptyView?.visibility = View.VISIBLE
        } else {
            deviceEmptyView?.visibility = View.GONE
        }
        rvDevice.adapter = deviceAdapter
    }

    @SensorsDataInstrumented
    private fun onDeviceItemClick(position: Int, view: View) {
        itemClickListener?.invoke(
            view,
            position
        )
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PetAvatarItem?) {
        // A null item leaves the row's views as they are, but the row still gets the click handler
        // below.
        if (item != null) {
            val imgAvatar = holder.getView<ShapeableImageView>(R.id.img_avatar)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val assignParent = holder.getView<View>(R.id.assign_parent)
            val avatarLayoutParams = imgAvatar.layoutParams

            deviceEmptyView = holder.getView<View>(R.id.view_device_empty)

            item.avatarIcon?.let {
                ImageUtils.loadCircle(
                    context,
                    it,
                    imgAvatar,
                    R.drawable.pet_head_portrait_dog
                )
            } ?: let {
                ImageUtils.loadCircle(
                    context,
                    "",
                    imgAvatar,
                    R.drawable.pet_head_portrait_dog
                )
            }
            item.nickname?.let {
                tvName.text = it
            }

            //重置头像大小
            avatarLayoutParams.width = SizeUtils.dp2px(AVATAR_SIZE)
            // Width and height are set on the existing params object without requesting layout;
            // the size is 60 converted by SizeUtils.b.
            avatarLayoutParams.height = SizeUtils.dp2px(AVATAR_SIZE)

            //选中状态
            updateSelectState(item, assignParent, tvName)

            // Runs after deviceEmptyView has been pointed at this row's placeholder, which the
            // visibility toggle in bindDevices depends on.
            bindDevices(holder, item, position)
        }

        // The position is captured at bind time, so the callback receives the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener {
            dispatchItemClick(position, it)
        }
    }

    /**
     * AVATAR_SIZE is in dp; SizeUtils.dp2px turns it into pixels for both avatar dimensions on
     * every bind, resetting any size a recycled view carried.
     */
    companion object {
        //图片大小
        const val AVATAR_SIZE = 60f
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_item_assign_avatar, parent)
    }

    /**
     * Selected rows get the brand background with brand_02_a text, the rest get the other_03_a
     * background with other_03_b text; both branches set both properties so recycled rows drop
     * their old state.
     */
    private fun updateSelectState(
        item: PetAvatarItem,
        assignParent: View,
        tvName: TextView
    ) {
        if (item.isSelect) {
            assignParent.setBackgroundResource(R.drawable.pet_shape_assign_sel_bg)
            tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.galdatec.resource.R.color.galdatec_brand_02_a
                )
            )
        } else {
            assignParent.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_other_03_a_radius25)
            tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.galdatec.resource.R.color.galdatec_other_03_b
                )
            )
        }
    }

    @SensorsDataInstrumented
    private fun dispatchItemClick(
        position: Int,
        view: View
    ) {
        itemClickListener?.invoke(
            view,
            position
        )
    }

    /**
     * Null until setItemClickListener is called; taps do nothing while it is null, and passing
     * null again clears it.
     */
    private var itemClickListener: ((View, Int) -> Unit)? = null

    fun setItemClickListener(listener: ((View, Int) -> Unit)? = null) {
        itemClickListener = listener
    }
}
