/*
 * Builds a scrolling list of notification switches for the current fountain and keeps each switch
 * in step with FountainNotificationViewModel. During setup, registerItemTypes appends section
 * headers and switch rows to the base class's item list. It picks rows by whether the current
 * device is online and by the flags from FountainMsgNotify().getAccessFountainNotify(), then
 * registers a binder for each row model. Each row is a lazily built SwitchBean whose toggle
 * listener sends the view model a copy of its notify object with one field changed. After onReady,
 * two LiveData observers push state from the view model back into the rows.
 */
package com.galdatec.pet.device.ui.device.fountain.settings.notification

import device.setting.model.BlankItemModel
import device.setting.model.TextItemModel
import device.setting.viewbinder.BlankItemBinder
import device.setting.viewbinder.TextItemBinder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bubble.popup.BubblePopup
import app.switches.SwitchBean
import com.drakeet.multitype.MultiTypeAdapter
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.fountain.FountainMsgNotify
import com.galdatec.pet.device.setting.base.BaseSettingActivity
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import app.settings.BaseSettingItem
import device.setting.viewbinder.SwitchItemBinder

/*
 * This activity is used to set notification of all the alerts and setting.
 */
class FountainNotificationActivity : BaseSettingActivity<FountainNotificationViewModel>() {

    /**
     * The activity parameter is unused; the view model is scoped to this activity through
     * ViewModelProvider(this).
     */
    override fun createViewModel(activity: FragmentActivity): FountainNotificationViewModel {
        return ViewModelProvider(this)[FountainNotificationViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Asks the view model to load the notify state; the enabledLiveData observer set up in
        // onReady later reads viewModel.notify to set the rows.
        viewModel.loadNotify()
        setTitleText(ResourceUtils.getString(R.string.fountain_settings_notification_00))
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {
        // The safe call makes a missing device count as not online: if getCurrentDevice() is null,
        // null == false is false, so the take-water, drink and filter sections are all skipped.
        if (DeviceManager.getCurrentDevice()?.isDeviceOffline() == false) {
            updateTakeWaterSection()
            updateDrinkSection()
            updateFilterSection()
        }
        // The device section is added in every case and always comes after the others, so an
        // offline device still shows this header and the offline row.
        updateDeviceSection()
        // The bottom spacer is appended last, after every section, so it ends the list.
        addItem(BlankItemModel(BOTTOM_SPACE))
        // Every model class appended above (SwitchBean, BlankItemModel, TextItemModel) gets a
        // binder here; a row of any other class would need its own register call.
        adapter.run {
            register(SwitchBean::class.java, SwitchItemBinder())
            register(BlankItemModel::class.java, BlankItemBinder())
            register(TextItemModel::class.java, TextItemBinder())
        }
    }

    override fun onReady() {
        super.onReady()
        viewModel.run {
            // Each emission describes one row: its checked state, its switch key and its loading
            // flag, which are forwarded unchanged to notifySwitchItem.
            stateLiveData.observe(this@FountainNotificationActivity, Observer {
                notifySwitchItem(it.isChecked, it.switchKey, it.isLoading)
            })

            // The emitted value is ignored; the observer reads every flag in viewModel.notify.
            // Reading getSwitchKey() also builds the lazy SwitchBean of rows that were never added
            // to the list.
            enabledLiveData.observe(this@FountainNotificationActivity, Observer {
                onSwitchChanged(notify.takeWaterNotify, takeWaterItem.getSwitchKey())
                onSwitchChanged(notify.drinkTargetNotMetNotify, drinkTargetItem.getSwitchKey())
                onSwitchChanged(notify.abnormalDrinkNotify, abnormalDrinkItem.getSwitchKey())
                onSwitchChanged(notify.attractionModeNotify, attractionModeItem.getSwitchKey())
                onSwitchChanged(notify.cleanPrefilterNotify, cleanPrefilterItem.getSwitchKey())
                onSwitchChanged(notify.cleanWaterTankNotify, cleanWaterTankItem.getSwitchKey())
                onSwitchChanged(notify.replaceFilterNotify, replaceFilterItem.getSwitchKey())
                onSwitchChanged(notify.installReminderNotify, installReminderItem.getSwitchKey())
                onSwitchChanged(notify.lowWaterNotify, lowWaterItem.getSwitchKey())
                onSwitchChanged(notify.lackWaterNotify, lackWaterItem.getSwitchKey())
                onSwitchChanged(notify.noWaterTankDetectedNotify, noWaterTankItem.getSwitchKey())
                onSwitchChanged(notify.lowBatteryNotify, lowBatteryItem.getSwitchKey())
                onSwitchChanged(notify.powerAdapterDisconnectedNotify, powerAdapterItem.getSwitchKey())
                onSwitchChanged(notify.offlineNotify, offlineItem.getSwitchKey())
                onSwitchChanged(notify.flushingOnNotify, flushingOnItem.getSwitchKey())
                onSwitchChanged(notify.flushingOffNotify, flushingOffItem.getSwitchKey())
            })
        }
    }

    /**
     * 更新开关
     */
    private fun onSwitchChanged(switchStatus: Boolean?, switchKey: String) {
        // Only an explicit false changes a row: it is unchecked, with true passed in the position
        // the state observer uses for isLoading. True and null leave the row as it is, e.g.
        // lowWaterNotify = false updates lowWaterItem, while lowWaterNotify = null does nothing.
        switchStatus?.let {
            if (!it) {
                notifySwitchItem(false, switchKey, true)
            }
        }
    }

    // region takeWaterSection
    private val takeWaterItems: MutableList<BaseSettingItem> by lazy {
        // A fixed one-row list; updateTakeWaterSection adds nothing to it.
        mutableListOf(takeWaterItem)
    }
    private val takeWaterItem: SwitchBean by lazy {
        // The toggle listener copies the view model's current notify and changes only
        // takeWaterNotify, so the update carries every other flag as last loaded. It also passes
        // the new state and the row's switch key so the view model can report back on that row.
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_02), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(takeWaterNotify = on), on, switchKey)
                }
    }

    /**
     * Adds the header with the 20f spacer, sets corners on the single row, then appends it.
     */
    private fun updateTakeWaterSection() {
        addSectionHeader(HEADER_SPACE, ResourceUtils.getString(R.string.fountain_settings_notification_01))
        viewModel.applyCorners(takeWaterItems)
        addItems(takeWaterItems)
    }
    // endregion

    // region drinkSection
    private val drinkItems: MutableList<BaseSettingItem> by lazy {
        // Starts with the two drink rows; attractionModeItem is appended only in
        // updateDrinkSection.
        mutableListOf(drinkTargetItem, abnormalDrinkItem)
    }
    private val drinkTargetItem: SwitchBean by lazy {
        // The help icon row also has an action listener that opens a bubble tip anchored at the
        // tapped view.
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_04), R.drawable.icon_help_16, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(drinkTargetNotMetNotify = on), on, switchKey)
                }
                .setActionListener { view, _ ->
                    showTip(view, ResourceUtils.getString(R.string.fountain_settings_notifiction_tips_00))
                }
    }
    private val abnormalDrinkItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_05), R.drawable.icon_help_16, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(abnormalDrinkNotify = on), on, switchKey)
                }
                .setActionListener { view, _ ->
                    showTip(view, ResourceUtils.getString(R.string.fountain_settings_notifiction_tips_01))
                }
    }
    /**
     * Not in drinkItems from the start; it is added only when the access flag allows it, but the
     * enabledLiveData observer still touches it.
     */
    private val attractionModeItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_20), R.drawable.icon_help_16, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(attractionModeNotify = on), on, switchKey)
                }
                .setActionListener { view, _ ->
                    showTip(view, ResourceUtils.getString(R.string.fountain_settings_notifiction_tips_04))
                }
    }

    /**
     * drinkItems keeps what is added, so this method runs at most once per activity; a second call
     * would append attractionModeItem again.
     */
    private fun updateDrinkSection() {
        addSectionHeader(HEADER_SPACE, ResourceUtils.getString(R.string.fountain_settings_notification_03))
        // The comparison with true treats a null flag as not allowed, so only an explicit true
        // shows the attraction mode row.
        if (FountainMsgNotify().getAccessFountainNotify().attractionModeNotify == true) {
            drinkItems.add(attractionModeItem)
        }
        // applyCorners gets the list only after the optional row has been appended, and the rows
        // are then added in that order.
        viewModel.applyCorners(drinkItems)
        addItems(drinkItems)

    }
    // endregion

    // region filterSection
    private val filterItems: MutableList<BaseSettingItem> by lazy {
        mutableListOf<BaseSettingItem>()
    }

    private val cleanPrefilterItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_07), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(cleanPrefilterNotify = on), on, switchKey)
                }
    }
    private val cleanWaterTankItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_08), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(cleanWaterTankNotify = on), on, switchKey)
                }
    }
    private val replaceFilterItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_09), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(replaceFilterNotify = on), on, switchKey)
                }
    }
    private val installReminderItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_10), R.drawable.icon_help_16, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(installReminderNotify = on), on, switchKey)
                }
                .setActionListener { view, _ ->
                    showTip(view, ResourceUtils.getString(R.string.fountain_settings_notifiction_tips_02))
                }
    }

    /**
     * Each allowed filter row is appended in a fixed order: prefilter, water tank, filter, install
     * reminder. A new FountainMsgNotify is created for each check.
     */
    private fun updateFilterSection() {
        if (FountainMsgNotify().getAccessFountainNotify().cleanPrefilterNotify == true) {
            filterItems.add(cleanPrefilterItem)
        }
        if (FountainMsgNotify().getAccessFountainNotify().cleanWaterTankNotify == true) {
            filterItems.add(cleanWaterTankItem)
        }
        if (FountainMsgNotify().getAccessFountainNotify().replaceFilterNotify == true) {
            filterItems.add(replaceFilterItem)
        }
        if (FountainMsgNotify().getAccessFountainNotify().installReminderNotify == true) {
            filterItems.add(installReminderItem)
        }

        // The header is added only when at least one row passed. For example, if only
        // replaceFilterNotify is true, the list gets a 30f spacer, the title, a 10f spacer and one
        // row; if none pass, the whole section is left out.
        if (filterItems.isNotEmpty()) {
            addSectionHeader(FILTER_HEADER_SPACE, ResourceUtils.getString(R.string.fountain_settings_notification_06))
            viewModel.applyCorners(filterItems)
            addItems(filterItems)
        }
    }
    // endregion

    // region deviceSection
    private val deviceItems: MutableList<BaseSettingItem> by lazy {
        mutableListOf<BaseSettingItem>()
    }
    private val flushingOnItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_21), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(flushingOnNotify = on), on, switchKey)
                }
    }
    private val flushingOffItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_22), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(flushingOffNotify = on), on, switchKey)
                }
    }
    private val lowWaterItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_12), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(lowWaterNotify = on), on, switchKey)
                }
    }
    private val lackWaterItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_13), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(lackWaterNotify = on), on, switchKey)
                }
    }
    private val noWaterTankItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_14), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(noWaterTankDetectedNotify = on), on, switchKey)
                }
    }
    private val lowBatteryItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_15), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(lowBatteryNotify = on), on, switchKey)
                }
    }
    private val powerAdapterItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_16), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(powerAdapterDisconnectedNotify = on), on, switchKey)
                }
    }
    private val offlineItem: SwitchBean by lazy {
        SwitchBean(ResourceUtils.getString(R.string.fountain_settings_notification_17), null, true)
                .setToggleListener { on, switchKey, _ ->
                    viewModel.updateNotify(viewModel.notify.copy(offlineNotify = on), on, switchKey)
                }
    }

    /**
     * Unlike the filter section, this header is always added, even if only the offline row
     * follows.
     */
    private fun updateDeviceSection() {
        addSectionHeader(HEADER_SPACE, ResourceUtils.getString(R.string.fountain_settings_notification_11))
        // With no current device, the block is skipped and only the offline row is added.
        DeviceManager.getCurrentDevice()?.let {
            // For an online device, the two flushing rows are always added, and the five remaining
            // rows each depend on an explicit true access flag.
            if (it.isDeviceOffline() == false) {
                deviceItems.add(flushingOnItem)
                deviceItems.add(flushingOffItem)
                if (FountainMsgNotify().getAccessFountainNotify().lowWaterNotify == true) {
                    deviceItems.add(lowWaterItem)
                }
                if (FountainMsgNotify().getAccessFountainNotify().lackWaterNotify == true) {
                    deviceItems.add(lackWaterItem)
                }
                if (FountainMsgNotify().getAccessFountainNotify().noWaterTankDetectedNotify == true) {
                    deviceItems.add(noWaterTankItem)
                }
                if (FountainMsgNotify().getAccessFountainNotify().lowBatteryNotify == true) {
                    deviceItems.add(lowBatteryItem)
                }
                if (FountainMsgNotify().getAccessFountainNotify().powerAdapterDisconnectedNotify == true) {
                    deviceItems.add(powerAdapterItem)
                }
            }
        }
        // The offline row is appended after every other device row, online or not. For an offline
        // device the section is the header plus this one row.
        deviceItems.add(offlineItem)
        // Corners are applied to the final list, just before it is appended.
        viewModel.applyCorners(deviceItems)
        addItems(deviceItems)
    }
    // endregion

    private fun addSectionHeader(header: Float, title: String) {
        // Each header is three items: a spacer of the given height, the title text, then a fixed
        // FOOTER_SPACE spacer of 10f.
        addItem(BlankItemModel(header))
        addItem(TextItemModel(title))
        addItem(BlankItemModel(FOOTER_SPACE))
    }

    private fun showTip(view: View, text: String) {
        // A new popup is created for each tap, anchored at the view passed from the action
        // listener.
        BubblePopup(this).setText(text).showAt(view)
    }

    companion object {

        /**
         * Spacer heights passed to BlankItemModel; the filter section's top gap is 30f, taller
         * than the 20f used for the other headers.
         */
        const val FILTER_HEADER_SPACE = 30f
        const val BOTTOM_SPACE = 60f
        const val HEADER_SPACE = 20f
        const val FOOTER_SPACE = 10f
        /**
         * The only entry point shown here; it needs no extras, because the activity reads the
         * device from DeviceManager.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FountainNotificationActivity::class.java))
        }
    }

}
