/*
 * A bottom-sheet single-choice list of either pets or devices, laid out as a wrapping flexbox
 * grid. The list always begins with a placeholder entry at index 0, followed by the entries
 * returned by DataBusManager. On save, the entry at the adapter's selected position is reported to
 * ItemSelectListener as an id string, a name and the position, and then the sheet is dismissed.
 * selectedPosition, selectionType and listener are read when the views are bound, so they must be
 * set before that.
 */
package com.galdatec.pet.device.view.dialog

import pet.device.ui.PetDeviceSelectAdapter
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.device.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class BottomRecycleDialog : BaseBottomSheetDialog<BottomRecycleDialog>() {

    /**
     * This is an index into the list where 0 is the placeholder. Only values above 0 are copied
     * into the adapter, so 0 leaves the adapter's own default.
     */
    var selectedPosition: Int = 0
    /**
     * Only the exact string "device" selects the device list. Every other value shows pets.
     */
    var selectionType: String = "pet"
    var listener: ItemSelectListener? = null

    override fun getLayoutId(): Int {
        return R.layout.device_dialog_pets_select
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(
                holder: ViewHolder,
                dialog: BaseBottomSheetDialog<*>
            ) {
                val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                val adapter = PetDeviceSelectAdapter()
                if (selectedPosition > 0) {
                    adapter.selectedPosition = selectedPosition
                }
                if (selectionType=="device") {

                    // Index 0 is a placeholder Device built from a resource string, empty strings
                    // and 0, placed ahead of the local devices.
                    val deviceList : MutableList<Any> = mutableListOf(Device(
                        ResourceUtils.getString(com.galdatec.resource.R.string.home_home_logPage_03),
                        "", "", "", "", "", "", 0
                    ))
                    holder.getView<TextView>(R.id.tv_title).text=ResourceUtils.getString(com.galdatec.resource.R.string.home_home_logDeviceSelection_00)
                    deviceList.addAll(DataBusManager.getDeviceInfoDataBus().getLocalDeviceList())
                    adapter.items = deviceList
                } else {
                    // The pet placeholder has id -1, so choosing it reports "-1" as the id.
                    val petList : MutableList<Any> =  mutableListOf(Pet(-1, ResourceUtils.getString(com.galdatec.resource.R.string.home_home_logPage_02)))
                    holder.getView<TextView>(R.id.tv_title).text=ResourceUtils.getString(com.galdatec.resource.R.string.home_home_logPetSelection_00)
                    petList.addAll(DataBusManager.getPetInfoDataBus().getPetList())
                    adapter.items = petList
                }
                // Items flow left to right in rows and wrap onto new rows, aligned to the start.
                val layoutManager = FlexboxLayoutManager(this@BottomRecycleDialog.requireContext())
                layoutManager.flexWrap = FlexWrap.WRAP // 设置换行
                layoutManager.flexDirection = FlexDirection.ROW // 设置方向为横向
                layoutManager.justifyContent = JustifyContent.FLEX_START // 设置内容对齐方式
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                // The selected position must be within the list, or the lookup throws. An item
                // that is neither a Device nor a Pet reports nothing, but the sheet still
                // dismisses.
                holder.getView<Button>(R.id.bt_save).setOnClickListener { v: View? ->
                    when (val item = adapter.items[adapter.selectedPosition]) {
                        is Device -> {
                            listener?.onItemSelected(item.deviceId,item.deviceName, adapter.selectedPosition)
                        }

                        is Pet -> {
                            // The numeric pet id is sent as a string. A null pet name falls back
                            // to the same string used for the placeholder.
                            listener?.onItemSelected(item.petId.toString(),item.petName ?: ResourceUtils.getString(com.galdatec.resource.R.string.home_home_logPage_02), adapter.selectedPosition)
                        }
                    }
                    dismiss()
                }
            }
        }
    }

    /**
     * The id is a string for both pets and devices. The position can be fed back as
     * selectedPosition to preselect the same entry next time.
     */
    fun interface ItemSelectListener {
        /**
         * 确定回调
         *
         * @param id           选中宠物或者设备id
         * @param name         当前选中名字
         */
        fun onItemSelected(id: String, name:String, selectedPosition: Int)
    }
}
