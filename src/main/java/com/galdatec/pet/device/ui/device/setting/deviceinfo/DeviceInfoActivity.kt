/*
 * Shows read-only device details in three titled sections: time zone, Wi-Fi signal, and firmware
 * with MAC address. Each value is read once, as the activity's properties are built, from the
 * account data bus and from DeviceManager's current device. A missing value falls back to "--".
 * registerItemTypes appends the rows in display order through addItem and addTitledItem, then
 * registers a binder for each of the three item model classes. initData swaps in the formatted
 * time-zone row before delegating to the base class.
 */
package com.galdatec.pet.device.ui.device.setting.deviceinfo

import device.setting.model.BlankItemModel
import device.setting.model.TextItemModel
import device.setting.viewbinder.BlankItemBinder
import device.setting.viewbinder.GeneralItemBinder
import device.setting.viewbinder.TextItemBinder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.setting.base.BaseSettingActivity
import com.galdatec.pet.device.setting.base.BaseSettingViewModel
import com.galdatec.pet.device.utils.DateUtils
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import app.ui.style.CornerType
import app.switches.SpacerItem
import java.text.DecimalFormat

class DeviceInfoActivity : BaseSettingActivity<BaseSettingViewModel>() {

    companion object {
        const val SECTION_SPACE_LARGE = 30.0f
        const val TITLE_BOTTOM_SPACE = 10.0f
        const val SECTION_SPACE_SMALL = 20.0f
        const val DECIMAL_PATTERN = "#######.##"
        const val WIFI_ICON_ALPHA = 0.6f

        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceInfoActivity::class.java))
        }

    }

    /**
     * Placeholder text shown wherever a value is absent or cannot be read.
     */
    private val placeholder = "--"
    /**
     * The property initializers run when the activity is constructed, so these values are
     * snapshots and are not refreshed while the screen is open.
     */
    private val timeZone =
        DataBusManager.getAccountInfoDataBus().getAccountInfo()?.timeZone ?: placeholder
    private val wifiName =
        DeviceManager.getCurrentDevice()?.getDeviceInfoFromProp("wifiName") as? String ?: placeholder
    /**
     * If the property is missing or is not a Double, the safe cast leaves wifiRssi null, and the
     * signal row then shows the placeholder.
     */
    private val wifiRssi = DeviceManager.getCurrentDevice()?.getDeviceInfoFromProp("wifiRssi") as? Double
    private val wifiMac =
        DeviceManager.getCurrentDevice()?.getDeviceInfoFromProp("wifiMac") as? String ?: placeholder
    /**
     * The TOP and BOTTOM corner types give a pair of rows rounded outer corners, and ALL rounds a
     * single row.
     */
    private val timeZoneItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_deviceInfo_02),
        titleTip = timeZone,
        corner = CornerType.TOP,
    )
    private var timeZoneSettingItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_deviceInfo_03),
        corner = CornerType.BOTTOM,
    )
    private val wifiSignalItem = SpacerItem(
        title = wifiName,
        titleTip = if (wifiRssi == null || DeviceManager.getCurrentDevice()?.isDeviceOffline() == true) placeholder else
            "${DecimalFormat(DECIMAL_PATTERN).format(wifiRssi.toLong())} dBm",
        leftIconRes = R.drawable.icon_wifi_4_20,
        corner = CornerType.ALL,
    )
    private val firmwareItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_deviceInfo_07),
        titleTip = getFirmwareVersion(),
        corner = CornerType.TOP,
    )
    private val wifiMacItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_deviceInfo_08),
        titleTip = wifiMac,
        corner = CornerType.BOTTOM,
    )

    override fun initData(savedInstanceState: Bundle?) {
        // The row is reassigned here before super.initData runs, and a null result from
        // formatDateInZone falls back to "--".
        timeZoneSettingItem = timeZoneSettingItem.copy(titleTip = DateUtils.formatDateInZone(this, timeZone, "") ?: placeholder)
        super.initData(savedInstanceState)
        setTitleText(getString(R.string.device_settings_deviceInfo_00))
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {
        // The order of these calls is the on-screen order of the rows.
        addTitledItem(SECTION_SPACE_SMALL, getString(R.string.device_settings_deviceInfo_01))
        addItem(timeZoneItem)
        addItem(timeZoneSettingItem)
        addTitledItem(SECTION_SPACE_LARGE, getString(R.string.device_settings_deviceInfo_04))
        addItem(wifiSignalItem)
        addTitledItem(SECTION_SPACE_LARGE, getString(R.string.device_settings_deviceInfo_06))
        addItem(firmwareItem)
        addItem(wifiMacItem)
        // Each item class must be registered with a binder, or the adapter cannot render rows of
        // that class.
        adapter.register(SpacerItem::class.java, GeneralItemBinder())
        adapter.register(BlankItemModel::class.java, BlankItemBinder())
        adapter.register(TextItemModel::class.java, TextItemBinder())
    }

    override fun createViewModel(owner: FragmentActivity): BaseSettingViewModel {
        return ViewModelProvider(this)[BaseSettingViewModel::class.java]
    }

    private fun getFirmwareVersion(): String {
        // A null device or firmware list gives "--", and the code then expects the list to hold at
        // least two entries.
        val firmwareList = DeviceManager.getCurrentDevice()?.firmwareList ?: return placeholder
        // For example, ["1.2.0", "3"] gives "1.2.0(3)", ["1.2.0", ""] gives "1.2.0", and an empty
        // first entry gives "--".
        return if (firmwareList[0].isNotEmpty()) {
            firmwareList[0] + if (firmwareList[1].isNotEmpty()) "(${firmwareList[1]})" else ""
        } else placeholder
    }

    // Section title with spacing above and a fixed space below
    private fun addTitledItem(topSpace: Float, title: String) {
        // Each section header is a spacer of the given height, the title text, and then a fixed
        // 10-unit spacer.
        addItem(BlankItemModel(topSpace))
        addItem(TextItemModel(title))
        addItem(BlankItemModel(TITLE_BOTTOM_SPACE))
    }
}
