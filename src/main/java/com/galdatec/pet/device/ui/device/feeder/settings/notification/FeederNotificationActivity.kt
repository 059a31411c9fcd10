/*
 * Builds a feeder notification settings list of switch rows, grouped into feed, food alert,
 * maintenance and device status sections and closed by a footer spacer. Each SwitchBean's toggle
 * listener hands the view model a copy of its current feederMsgNotify with one flag replaced, plus
 * the new state and the switch key. registerItemTypes fills the list. The take-food, feed,
 * abnormal-take-food and offline switches are always shown; every other switch appears only when
 * its flag in FeederMsgNotify().getAccessFeederNotify() is exactly true. In onReady,
 * notifyLiveData drives single switch updates, and each enabledLiveData emission forces off every
 * switch whose stored flag is false.
 */
package com.galdatec.pet.device.ui.device.feeder.settings.notification

import app.settings.BaseSettingItem
import device.setting.model.BlankItemModel
import device.setting.model.TextItemModel
import device.setting.viewbinder.BlankItemBinder
import device.setting.viewbinder.SwitchItemBinder
import device.setting.viewbinder.TextItemBinder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.galdatec.pet.device.model.feeder.FeederMsgNotify
import com.galdatec.pet.device.setting.base.BaseSettingActivity
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import app.bubble.popup.BubblePopup
import app.switches.SwitchBean

/**
 * The view model type comes from the BaseSettingActivity parameter and is supplied through
 * createViewModel; viewModel is only read inside listeners and lifecycle callbacks, not while
 * fields are being built.
 */
class FeederNotificationActivity : BaseSettingActivity<FeederNotificationViewModel>() {

    /**
     * The listener gets the new state and this row's key. copy() keeps every other flag as the
     * view model last stored it, so only takeFoodNotify changes in the object sent to
     * setPetFeederMsgNotify.
     */
    private val takeFoodItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_02), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(takeFoodNotify = on), on, key)
            }

    /**
     * Unlike the plain rows, this one passes a help icon and an action listener that opens a
     * bubble tooltip at the tapped view. It is listed in foodAlertItems from the start, so it
     * always heads the food alert section.
     */
    private val abnormalTakeFoodItem: SwitchBean =
        SwitchBean(
            ResourceUtils.getString(R.string.device_settings_notificationList01_05),
            R.drawable.icon_help_16,
            true
        )
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(abnormalTakeFoodNotify = on), on, key)

            }
            .setActionListener { view, _ ->
                showTooltipPopup(
                    view,
                    ResourceUtils.getString(R.string.device_settings_abnormalEatingTip_00)
                )
            }

    /**
     * Always shown; feedItems lists it second, after takeFoodItem.
     */
    private val feedItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_03), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(feedNotify = on), on, key)

            }

    /**
     * Added to the food alert section only when scantyFoodNotify is true in the access flags.
     */
    private val scantyFoodItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_09), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(scantyFoodNotify = on), on, key)

            }

    private val lackFoodItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_10), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(lackFoodNotify = on), on, key)

            }

    private val cleanFoodPassagesItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_12), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(cleanFoodPassagesNotify = on), on, key)

            }

    private val replaceDesiccantItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_13), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(replaceDesiccantNotify = on), on, key)

            }

    /**
     * Same help-icon and tooltip pattern as abnormalTakeFoodItem, with the food-jammed tip text.
     */
    private val jamFoodItem: SwitchBean =
        SwitchBean(
            ResourceUtils.getString(R.string.device_settings_notificationList01_08),
            R.drawable.icon_help_16,
            true
        )
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(jamFoodNotify = on), on, key)

            }
            .setActionListener { view, _ ->
                showTooltipPopup(
                    view,
                    ResourceUtils.getString(R.string.device_settings_foodJammedTip_00)
                )
            }

    /**
     * Same tooltip pattern, using the food buildup tip text.
     */
    private val blockFoodItem: SwitchBean =
        SwitchBean(
            ResourceUtils.getString(R.string.device_settings_notificationList01_07),
            R.drawable.icon_help_16,
            true
        )
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(blockFoodNotify = on), on, key)

            }
            .setActionListener { view, _ ->
                showTooltipPopup(
                    view,
                    ResourceUtils.getString(R.string.device_settings_massiveFoodBuildupTip_00)
                )
            }


    private val bowlConnAbnormalItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_06), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(bowlConnAbnormalNotify = on), on, key)

            }

    private val bowlNotPlacedItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_15), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(bowlNotPlacedNotify = on), on, key)

            }

    private val lowBatteryItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_16), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(lowBatteryNotify = on), on, key)

            }

    private val outageItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_17), null, true)
            .setToggleListener{ on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(outageNotify = on), on, key)

            }

    /**
     * The only device status switch added without an access check; addDeviceStatusItems always
     * appends it last.
     */
    private val offlineItem: SwitchBean =
        SwitchBean(ResourceUtils.getString(R.string.device_settings_notificationList01_18), null, true)
            .setToggleListener { on, key, _ ->
                viewModel.setPetFeederMsgNotify(viewModel.feederMsgNotify.copy(offlineNotify = on), on, key)
            }

    /**
     * Initial list order is display order. These lists are fields that the add* builders append
     * to, so each builder is meant to run once per activity instance, or rows would repeat.
     */
    private val feedItems = mutableListOf<BaseSettingItem>(takeFoodItem, feedItem)
    private val foodAlertItems = mutableListOf<BaseSettingItem>(abnormalTakeFoodItem)
    private val maintenanceItems = mutableListOf<BaseSettingItem>()
    private val deviceStatusItems = mutableListOf<BaseSettingItem>()


    /**
     * A new BubblePopup is built for every tap, with this activity as its context, and anchored to
     * the view passed by the action listener.
     */
    private fun showTooltipPopup(view: View, text: String) {
        BubblePopup(this)
            .setText(text)
            .showAt(view)
    }

    /**
     * Only an explicit false acts: the switch is turned off with animation. null and true leave
     * the row alone. Example: feedNotify = false turns the feed switch off; feedNotify = null
     * changes nothing.
     */
    private fun onSwitchStatusChanged(switchStatus: Boolean?, switchKey: String) {
        if (switchStatus != null && !switchStatus) {
            notifySwitchItem(false, switchKey, true)
        }
    }

    /**
     * The activity argument is ignored; the view model is scoped to this activity through
     * ViewModelProvider(this).
     */
    override fun createViewModel(activity: FragmentActivity): FeederNotificationViewModel {
        return ViewModelProvider(this).get(FeederNotificationViewModel::class.java)
    }

    /**
     * Order after the header: abnormal take-food (already in the list), then bowl connection,
     * block, jam, scanty and lack. Each is appended only when its access flag is true. A null or
     * false flag hides the row.
     */
    private fun addFoodAlertItems() {
        addSectionHeader(
            HEADER_SPACING,
            ResourceUtils.getString(R.string.device_settings_notificationList01_04)
        )
        if (FeederMsgNotify().getAccessFeederNotify().bowlConnAbnormalNotify == true) {
            foodAlertItems.add(bowlConnAbnormalItem)
        }
        if (FeederMsgNotify().getAccessFeederNotify().blockFoodNotify == true) {
            foodAlertItems.add(blockFoodItem)
        }
        if (FeederMsgNotify().getAccessFeederNotify().jamFoodNotify == true) {
            foodAlertItems.add(jamFoodItem)
        }
        if (FeederMsgNotify().getAccessFeederNotify().scantyFoodNotify == true) {
            foodAlertItems.add(scantyFoodItem)
        }
        // lackFoodItem is added under its own accessFeederNotify condition, like scantyFoodItem just
        // above.
        if (FeederMsgNotify().getAccessFeederNotify().lackFoodNotify == true) {
            foodAlertItems.add(lackFoodItem)
        }
        // applyCorners runs on the finished list, before addItems hands it over.
        viewModel.applyCorners(foodAlertItems)
        addItems(foodAlertItems)
    }

    /**
     * The header is always added, because offlineItem guarantees at least one row in this section.
     */
    private fun addDeviceStatusItems() {
        addSectionHeader(
            HEADER_SPACING_LARGE,
            ResourceUtils.getString(R.string.device_settings_notificationList01_14)
        )
        if (FeederMsgNotify().getAccessFeederNotify().bowlNotPlacedNotify == true) {
            deviceStatusItems.add(bowlNotPlacedItem)
        }
        if (FeederMsgNotify().getAccessFeederNotify().lowBatteryNotify == true) {
            deviceStatusItems.add(lowBatteryItem)
        }
        if (FeederMsgNotify().getAccessFeederNotify().outageNotify == true) {
            deviceStatusItems.add(outageItem)
        }
        deviceStatusItems.add(offlineItem)
        viewModel.applyCorners(deviceStatusItems)
        addItems(deviceStatusItems)
    }

    /**
     * The header and rows are added only if at least one maintenance switch passes its check.
     * Example: if both flags are null or false, nothing is added, and the device status header
     * follows the food alert rows directly.
     */
    private fun addMaintenanceItems() {
        if (FeederMsgNotify().getAccessFeederNotify().cleanFoodPassagesNotify == true) {
            maintenanceItems.add(cleanFoodPassagesItem)
        }
        if (FeederMsgNotify().getAccessFeederNotify().replaceDesiccantNotify == true) {
            maintenanceItems.add(replaceDesiccantItem)
        }
        if (maintenanceItems.isNotEmpty()) {
            addSectionHeader(
                HEADER_SPACING_LARGE,
                ResourceUtils.getString(R.string.device_settings_notificationList01_11)
            )
            viewModel.applyCorners(maintenanceItems)
            addItems(maintenanceItems)
        }
    }

    /**
     * Has no access checks: header, corners, then the two switches from feedItems.
     */
    private fun addFeedItems() {
        addSectionHeader(
            HEADER_SPACING,
            ResourceUtils.getString(R.string.device_settings_notificationList01_01)
        )
        viewModel.applyCorners(feedItems)
        addItems(feedItems)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The settings are requested here, and the observers in onReady react to the results. Rows
        // start with the state given to their SwitchBean constructors.
        viewModel.fetchFeederMsgNotify()
        setTitleText(ResourceUtils.getString(R.string.device_settings_notificationList01_00))
    }

    /**
     * Each header is three rows: a spacer of the given height, the title, then an ITEM_SPACING
     * spacer. Example: HEADER_SPACING gives a 20f spacer, the title, then a 10f spacer.
     */
    private fun addSectionHeader(height: Float, title: String) {
        addItem(BlankItemModel(height))
        addItem(TextItemModel(title))
        addItem(BlankItemModel(ITEM_SPACING))
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    override fun onReady() {
        super.onReady()
        viewModel.notifyLiveData.observe(this) {
            // Null values from notifyLiveData are skipped, so no switch is touched.
            it ?: return@observe
            notifySwitchItem(it.enabled, it.switchKey, it.animate)
        }

        // The emitted value is ignored. Each emission rereads feederMsgNotify and checks all 14
        // switches, including ones that the access checks left off the list.
        viewModel.enabledLiveData.observe(this) {
            onSwitchStatusChanged(viewModel.feederMsgNotify.feedNotify, feedItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.takeFoodNotify, takeFoodItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.scantyFoodNotify, scantyFoodItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.lackFoodNotify, lackFoodItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.jamFoodNotify, jamFoodItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.blockFoodNotify, blockFoodItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.cleanFoodPassagesNotify, cleanFoodPassagesItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.lowBatteryNotify, lowBatteryItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.outageNotify, outageItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.replaceDesiccantNotify, replaceDesiccantItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.bowlConnAbnormalNotify, bowlConnAbnormalItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.bowlNotPlacedNotify, bowlNotPlacedItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.offlineNotify, offlineItem.getSwitchKey())
            onSwitchStatusChanged(viewModel.feederMsgNotify.abnormalTakeFoodNotify, abnormalTakeFoodItem.getSwitchKey())
        }
    }

    /**
     * Section order here is screen order: feed, food alert, maintenance, device status, then a 60f
     * footer spacer.
     */
    override fun registerItemTypes(adapter: MultiTypeAdapter) {
        addFeedItems()
        addFoodAlertItems()
        addMaintenanceItems()
        addDeviceStatusItems()
        addItem(BlankItemModel(FOOTER_SPACING))

        // Every item type added above must be registered with a binder before the adapter binds
        // it. SwitchBean, BlankItemModel and TextItemModel cover everything this screen adds.
        adapter.register(SwitchBean::class.java, SwitchItemBinder())
        adapter.register(BlankItemModel::class.java, BlankItemBinder())
        adapter.register(TextItemModel::class.java, TextItemBinder())
    }

    companion object {
        /**
         * Spacing values are passed straight to BlankItemModel. HEADER_SPACING is used for the first
         * two sections and HEADER_SPACING_LARGE for the later ones.
         */
        const val ITEM_SPACING = 10f
        const val FOOTER_SPACING = 60f
        const val HEADER_SPACING = 20f
        const val HEADER_SPACING_LARGE = 30f

        /**
         * Starts the screen with a plain intent carrying no extras; the data comes from the view
         * model's fetch in initData.
         */
        fun start(context: Context) {
            val intent = Intent(context, FeederNotificationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
