/*
 * Builds a feeder's settings screen as a list of typed rows shown through a MultiTypeAdapter:
 * device name and image, assigned pet, feature switches, the sleep window, and links to voice,
 * notifications, manual, device info, Wi-Fi, firmware and reset. Each row's starting value is read
 * from the current Feeder in DeviceManager when the row object is built. Taps and toggles call
 * FeederSettingViewModel, and the LiveData streams observed in onReady write the results back into
 * the list. Those updates find rows by key with replaceItemByKey, insertItem and removeItem, so a
 * changed copy of a row takes the place of the old one. deviceItem and sleepTimeItem are vars that
 * are replaced with copies, so a later handler always reads the newest copy.
 */
package com.galdatec.pet.device.ui.device.feeder.settings

import device.setting.model.BlankItemModel
import device.setting.viewbinder.BlankItemBinder
import device.setting.viewbinder.DeleteItemBinder
import device.setting.viewbinder.DetailItemBinder
import device.setting.viewbinder.GeneralItemBinder
import device.setting.viewbinder.IconItemBinder
import device.setting.viewbinder.SwitchItemBinder
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederFunctionType
import com.galdatec.pet.device.model.feeder.FeederStatus
import com.galdatec.pet.device.setting.base.BaseSettingActivity
import com.galdatec.pet.device.ui.device.feeder.settings.notification.FeederNotificationActivity
import com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceSettingsActivity
import com.galdatec.pet.device.ui.device.setting.deviceinfo.DeviceInfoActivity
import com.galdatec.pet.device.ui.device.setting.wifisetting.WifiSettingActivity
import com.galdatec.pet.device.utils.DialogUtil
import time.TimeFormatUtil
import com.galdatec.pet.device.view.dialog.SleepModeDialog
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.pet.widget.dialog.PetTakeImagesAndVideoDialog
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import app.route3.CompProviders
import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum
import app.bubble.popup.BubblePopup
import settingbinder.ArrowItemViewBinder
import app.switches.ActionItem
import settingitem.ArrowItem
import app.switches.ButtonItem
import app.switches.EditableSettingItem
import app.switches.SwitchBean
import app.ui.style.CornerType
import app.switches.SpacerItem
import app.analytics.DeviceConfigEvent
import app.tracking.SensorsTracker
import java.io.File

/**
 * Settings screen for the current Feeder; the type argument gives the base class its viewModel,
 * which createViewModel supplies.
 */
class FeederSettingActivity : BaseSettingActivity<FeederSettingViewModel>() {

    // --------- 设置数据模型 --------------------------------------------------------------
    private val allPets = DataBusManager.getPetInfoDataBus().getPetListLiveData()
    /**
     * Starts with the device name, or an empty string when there is no current Feeder;
     * onBeforeBinding swaps it for a copy that also has a nameTip, and its key is the target of
     * updatePetName in onReady.
     */
    private var deviceItem: EditableSettingItem = EditableSettingItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_01),
        name = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceInfo?.deviceName ?: "",
        iconRes = R.drawable.icon_arrow_right_1_16,
        corner = CornerType.TOP
    )


    /**
     * The shown URL falls back from the custom image to the default image and then to an empty
     * string. The click opens a picker for one image with cropping, and the choice goes to
     * PetImageCallback.
     */
    private val deviceImageItem: ActionItem = ActionItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_02),
        url = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceInfo?.deviceImg
            ?: DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceInfo?.deviceDefaultImg ?: "",
        corner = CornerType.BOTTOM
    ).setOnClickListener {
        // Shadows the activity property with a local before it is passed into the dialog factory.
        val supportFragmentManager = supportFragmentManager
        val deviceDefaultImg = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceInfo?.deviceDefaultImg ?: ""
        PetTakeImagesAndVideoDialog.openWithUi(
            supportFragmentManager, PetTakeImagesAndVideoDialog.TakeImageAndVideoParams(
                isNeedCrop = true,
                defaultURL = deviceDefaultImg,
                maxSelectableCountImage = 1
            ), PetImageCallback(this@FeederSettingActivity)
        ).showDialog()
    }

    private val petItem: ActionItem = ActionItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_03),
        corner = CornerType.ALL,
        iconRes = R.drawable.icon_pet_default_avatar_40
    ).setOnClickListener {
        // With no pets yet, the user gets a prompt whose positive button runs AddPetAction.
        // Otherwise the assign flow opens for this device id, with MAX_PET_COUNT (100) as its
        // limit.
        if ((DataBusManager.getPetInfoDataBus().getPetList().isEmpty())) {
            PetSelectDialog.FACTORY.create(supportFragmentManager, this@FeederSettingActivity, false).setContentText(
                ResourceUtils.getString(R.string.device_settings_addPetAlert_00),
                ResourceUtils.getString(R.string.device_settings_addPetAlert_01),
                ResourceUtils.getString(R.string.device_settings_addPetAlert_03),
                ResourceUtils.getString(R.string.device_settings_addPetAlert_02),
                false
            ).setPositiveListener(AddPetAction).showDialog()
        } else {
            CompProviders.getPetProvider()?.startAssignPet(
                DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: "", MAX_PET_COUNT
            )
        }
    }
    /**
     * The starting state is false when there is no current Feeder, when its status is not a
     * FeederStatus, or when slowFeedMode is null. After a toggle, the row's later state comes from
     * slowFeedLiveData.
     */
    private val slowFeedItem: SwitchBean = SwitchBean(
        title = ResourceUtils.getString(R.string.device_settings_settings_04),
        count = R.drawable.icon_help_16,
        enabled = ((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.getDeviceStatus() as? FeederStatus)?.slowFeedMode?.enabled
            ?: false),
        corner = CornerType.TOP
    ).setActionListener { view, descView ->
        showTip(view, ResourceUtils.getString(R.string.device_settings_slowFeedingTip_00))
    }.setToggleListener { checked, tag, view ->
        SensorsTracker.trackEvent(
            DeviceConfigEvent(
                "slow_feeding",
                if (checked) "on" else "off", "device_settings_page"
            )
        )
        // The switch state is sent as an integer flag: checked gives enable = 1 and unchecked
        // gives 0.
        viewModel.setPetSlowFeedMode(SwitchRequest(enable = if (checked) 1 else 0))
    }
    /**
     * Balanced feeding reads its starting state from FeederStatus.accurateFeeding.
     * registerItemTypes adds this row only when the device reports the AccurateFeeding function.
     */
    private val balanceFeedingItem: SwitchBean = SwitchBean(
        title = ResourceUtils.getString(R.string.device_settings_settings_16),
        count = R.drawable.icon_help_16,
        enabled = ((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.getDeviceStatus() as? FeederStatus)?.accurateFeeding?.enabled
            ?: false),
        corner = CornerType.NOR
    ).setActionListener { view, descView ->
        SensorsTracker.trackElementClick(
            view,
            "balance_feeding_info_icon",
            "device_settings_page",
        )
        showTip(view, ResourceUtils.getString(R.string.device_settings_balanceFeedingTip_00))
    }.setToggleListener { checked, tag, itemView ->
        SensorsTracker.trackElementClick(
            itemView, "balance_feeding_switch", "device_settings_page", if (checked) "off" else "on"
        )
        // Unlike the other switches, this one passes the Boolean straight to the view model
        // instead of wrapping it in a SwitchRequest.
        viewModel.setAccurateFeedingMode(checked)
    }
    private val intelligentFeedingItem: SwitchBean = SwitchBean(
        title = ResourceUtils.getString(R.string.device_settings_settings_05),
        count = R.drawable.icon_help_16,
        enabled = ((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.getDeviceStatus() as? FeederStatus)?.intelligentFeeding?.enabled
            ?: false),
        corner = CornerType.NOR
    ).setActionListener { view, descView ->
        showTip(view, ResourceUtils.getString(R.string.device_settings_intelligentFeedingTip_00))
    }.setToggleListener { checked, tag, view ->
        viewModel.setIntelligentFeeding(SwitchRequest(enable = if (checked) 1 else 0))
    }

    /**
     * Toggling sleep mode only flips the enable flag and sends the device's current window again.
     * When no window is stored, the default of 72000 to 21600 seconds is sent, which is 20:00 to
     * 06:00.
     */
    private val sleepModeItem: SwitchBean = SwitchBean(
        title = ResourceUtils.getString(R.string.device_settings_settings_06),
        count = R.drawable.icon_help_16,
        enabled = ((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.getDeviceStatus() as? FeederStatus)?.sleepMode?.enabled
            ?: false),
        corner = CornerType.NOR
    ).setActionListener { view, descView ->
        showTip(view, ResourceUtils.getString(R.string.device_settings_sleepModeTip_00))
    }.setToggleListener { checked, tag, view ->
        // 使用已有的时间作为默认值，如果没设置过则默认为 20:00 -> 06:00
        val startClkSec = ((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
            ?.getDeviceStatus() as? FeederStatus)?.sleepMode?.startClkSec
            ?: DEFAULT_SLEEP_START_SEC)
        // Falls back on its own default, apart from the start value, so a status with only one
        // bound set still gives a full request.
        val endClkSec = ((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
            ?.getDeviceStatus() as? FeederStatus)?.sleepMode?.endClkSec ?: DEFAULT_SLEEP_END_SEC)

        val req = SleepModeResponse(
            enable = if (checked) 1 else 0,
            startClkSec = startClkSec,
            endClkSec = endClkSec
        )
        // The same req object goes to the device call and to the callback. On success the callback
        // writes it into the local Feeder status, so later reads see the new flag.
        viewModel.setPetSleepMode(req, SleepModeSaveCallback(req))
    }
    /**
     * The title starts with a middle dot to mark this row as a sub-item. sleepModeState inserts it
     * right below the sleep switch or removes it, and it always uses the same key.
     */
    private var sleepTimeItem: ArrowItem = ArrowItem(
        title = "\u00b7 " + ResourceUtils.getString(R.string.device_settings_settings_07),
        actionArrowRes = R.drawable.icon_arrow_right_1_16,
    )
    private val voiceItem: ArrowItem = ArrowItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_08),
        actionArrowRes = R.drawable.icon_arrow_right_1_16,
        cornerType = CornerType.BOTTOM,
    ).onItemClick {
        // The check compares with false, so a missing Feeder (null) also leads to the offline
        // dialog.
        if (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.isDeviceOffline() == false) {
            VoiceSettingsActivity.start(this)
        } else {
            DialogUtil.showOfflineDialog(supportFragmentManager, this)
        }
    }
    private val notificationItem: ArrowItem = ArrowItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_09),
        actionArrowRes = R.drawable.icon_arrow_right_1_16,
        cornerType = CornerType.TOP,
    ).onItemClick {
        // Opens with no online or support check.
        FeederNotificationActivity.start(this)
    }
    private val manualItem: ArrowItem = ArrowItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_10),
        actionArrowRes = R.drawable.icon_arrow_right_1_16,
        cornerType = CornerType.NOR,
    ).onItemClick {
        // Does nothing when there is no Feeder, no config model, or no manual URL for that model.
        val configModel = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.configModel ?: return@onItemClick
        val userManual =
            DataBusManager.getAppConfigDataBus().getOnlineManualUrl(configModel)
                ?: return@onItemClick
        // Opens the manual in the web page provider, with the device name or an empty string as
        // its title argument.
        CompProviders.getPlatformProvider()?.gotoPetWebPage(
            this,
            userManual,
            true,
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceInfo?.deviceName ?: "",
            false
        )
    }
    private val deviceInfoItem: ArrowItem = ArrowItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_11),
        actionArrowRes = R.drawable.icon_arrow_right_1_16,
        cornerType = CornerType.NOR,
    ).onItemClick {
        DeviceInfoActivity.start(this)
    }

    private val wifiItem: ArrowItem = ArrowItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_12),
        actionArrowRes = R.drawable.icon_arrow_right_1_16,
    ).onItemClick {
        // The Wi-Fi row sets no cornerType, unlike its neighbours.
        WifiSettingActivity.start(this)
    }
    /**
     * FirmwareUpdateAction is a stateless object, so the click holds no reference to the activity.
     */
    private val firmwareItem: ArrowItem = ArrowItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_14),
        actionArrowRes = R.drawable.icon_arrow_right_1_16,
        cornerType = CornerType.BOTTOM,
    ).onItemClick(FirmwareUpdateAction)
    private val resetItem: ButtonItem = ButtonItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_13)
    ).setOnClickListener {
        // Passes this activity and its fragment manager so the view model can show its own dialogs
        // for the delete flow.
        viewModel.deleteDevice(supportFragmentManager, this)
    }

    // --------- 显示提示气泡 --------------------------------------------------------
    private fun showTip(view: View, content: String) {
        // A bubble anchored to the tapped help icon. It is built on each tap, so no popup state is
        // kept between taps.
        BubblePopup(this)
            .setText(content)
            .showAt(view)
    }

    /**
     * The provider is scoped to this activity, so the view model lives through configuration
     * changes. The activity argument is not used.
     */
    override fun createViewModel(activity: FragmentActivity): FeederSettingViewModel{
        return ViewModelProvider(this).get(FeederSettingViewModel::class.java)
    }

    /**
     * Rebuilds deviceItem and sleepTimeItem as copies that hold values computed from the current
     * device. The sleep row's desc is the start and end times formatted one by one and joined by
     * "-". With no stored window that is 72000 and 21600 seconds, that is 20:00 and 06:00.
     */
    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // 设备名
        deviceItem =
            deviceItem.copy(nameTip = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.settingsDefaultName ?: "")
        // 睡眠时间
        val startClkSec =
            (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                ?.getDeviceStatus() as? FeederStatus)?.sleepMode?.startClkSec
                ?: DEFAULT_SLEEP_START_SEC

        val endClkSec = ((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
            ?.getDeviceStatus() as? FeederStatus)?.sleepMode?.endClkSec
            ?: DEFAULT_SLEEP_END_SEC)
        // onActionClick reads the status again when tapped, not the values captured above, so the
        // dialog opens on the window saved most recently.
        sleepTimeItem =
            sleepTimeItem.copy(
                desc = TimeFormatUtil.formatTime(startClkSec.toLong(), this) + "-" +
                    TimeFormatUtil.formatTime(endClkSec.toLong(), this),
                onActionClick = {
                    // 打开弹窗时重新读取当前设备的睡眠时间
                    val currentStartClkSec = (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                        ?.getDeviceStatus() as? FeederStatus)?.sleepMode?.startClkSec
                        ?: DEFAULT_SLEEP_START_SEC
                    val currentEndClkSec = (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                        ?.getDeviceStatus() as? FeederStatus)?.sleepMode?.endClkSec
                        ?: DEFAULT_SLEEP_END_SEC
                    SleepModeDialog.newInstance(supportFragmentManager).setTime(currentStartClkSec, currentEndClkSec)
                        .setOnSaveClickListener(SleepTimePickedAction()).showDialog()
                })

    }

    override fun onReady() {
        // All observers use this activity as lifecycle owner, so they stop at destroy. The switch
        // observers skip null states.
        super.onReady()
        viewModel.slowFeedLiveData.observe(this, FunctionObserver {
            it?.let { state -> notifySwitchItem(state.enabled, slowFeedItem.getSwitchKey(), state.isUpdated) }
        })

        viewModel.smartFeedLiveData.observe(this, FunctionObserver {
            it?.let { state -> notifySwitchItem(state.enabled, intelligentFeedingItem.getSwitchKey(), state.isUpdated) }
        })
        // Sleep mode drives both the switch and the time row. While isLoading is true, only the
        // switch is updated. When checked, the time row is inserted right after the switch if it
        // is missing and the switch is present; for example, a switch at index 9 puts the time row
        // at 10. When unchecked, the time row is removed if it is present.
        viewModel.sleepModeState.observe(this, FunctionObserver {
            notifySwitchItem(it.enabled, sleepModeItem.getSwitchKey(), it.isUpdated)
            if (!it.isLoading) {
                if (it.isChecked) {
                    // Both checks stop a second time row being added and stop an insert at index 0
                    // when the switch row is missing.
                    if (findIndicesByKey(sleepTimeItem.getSwitchKey()).isEmpty() && findIndicesByKey(sleepModeItem.getSwitchKey()).isNotEmpty()) {
                        insertItem(findIndicesByKey(sleepModeItem.getSwitchKey())[0] + 1, sleepTimeItem)
                    }
                } else {
                    if (findIndicesByKey(sleepTimeItem.getSwitchKey()).isNotEmpty()) {
                        removeItem(findIndicesByKey(sleepTimeItem.getSwitchKey())[0])
                    }
                }
            }
        })
        // Only an enabled response updates the time label. A disabled one leaves the last text,
        // which shows again if the row comes back.
        viewModel.sleepModeResponse.observe(this, FunctionObserver {
            if (it.enabled) {
                sleepTimeItem =
                    sleepTimeItem.copy(
                        desc = TimeFormatUtil.formatTime(it.startClkSec.toLong(), this) + "-" +
                            TimeFormatUtil.formatTime(it.endClkSec.toLong(), this)
                    )
                // The copy keeps the same key, so it takes the place of the existing row.
                replaceItemByKey(sleepTimeItem.getSwitchKey(), sleepTimeItem)
            }
        })
        // A null avatar or nickname leaves that row as it is. The nickname goes to the row keyed
        // by deviceItem.
        viewModel.petLiveData.observe(this, FunctionObserver {
            val avatarIcon = it.avatarIcon
            if (avatarIcon != null) {
                replaceItemByKey(petItem.getKey(), petItem.copy(url = avatarIcon))
            }
            val nickName = it.nickName
            if (nickName != null) updatePetName(deviceItem.getKey(), nickName)
        })
        viewModel.iconUrl.observe(this, FunctionObserver {
            // Each new icon URL replaces the image row with a copy of the field's original item,
            // so only the url changes.
            replaceItemByKey(deviceImageItem.getKey(), deviceImageItem.copy(url = it))
        })
        viewModel.loadingState.observe(this, FunctionObserver {
            // A true value closes the screen; false does nothing.
            if (it) finish()
        })
        viewModel.balanceModeLiveData.observe(this, FunctionObserver {
            it?.let { state -> notifySwitchItem(state.enabled, balanceFeedingItem.getSwitchKey(), state.isUpdated) }
        })
    }

    /**
     * Adds the rows in display order. Feature switches are shown only when a current Feeder is
     * known to be online, and each of them apart from intelligent feeding also needs its function
     * flag. The sleep time row starts present only when the stored status has sleep mode on.
     */
    override fun registerItemTypes(adapter: MultiTypeAdapter) {
        // 1. 顶部间隔
        addItem(SpacerItem())

        // 2. 设备信息模块
        addItem(deviceItem)
        addItem(deviceImageItem)

        // 3. 设备组间隔
        addItem(SpacerItem())

        // 4. 宠物信息模块
        addItem(petItem)

        // 5. 宠物组间隔
        addItem(SpacerItem())

        // 6. 功能开关模块
        if (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.isDeviceOffline() == false) {
            // Each support check compares with true, so a missing Feeder hides the row.
            if (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                    ?.isSupportFunction(type = FeederFunctionType.SlowFeedMode.type) == true
            ) {
                addItem(slowFeedItem)
            }
            addItem(intelligentFeedingItem)
            // This check uses getCurrentDevice() without the Feeder type filter, unlike the other
            // checks.
            if (DeviceManager.getCurrentDevice()
                    ?.isSupportFunction(type = FeederFunctionType.AccurateFeeding.type) == true
            ) {
                addItem(balanceFeedingItem)
            }
            if (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                    ?.isSupportFunction(type = FeederFunctionType.SleepMode.type) == true
            ) {
                addItem(sleepModeItem)
                if ((DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                        ?.getDeviceStatus() as? FeederStatus)?.sleepMode?.enabled == true
                ) {
                    // Added right after sleepModeItem, which is where the sleepModeState observer
                    // inserts it later.
                    addItem(sleepTimeItem)
                }
            }
            if (DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                    ?.isSupportFunction(type = FeederFunctionType.Voice.type) == true
            ) {
                addItem(voiceItem)
            }
            // 7. 功能组间隔
            addItem(SpacerItem())
        }
        // The rows from here down show whether the device is online or not.
        addItem(notificationItem)
        // 8. 信息列表模块
        addItem(manualItem)
        addItem(deviceInfoItem)
        addItem(wifiItem)
        addItem(firmwareItem)

        // 9. 底部按钮
        addItem(BlankItemModel(LARGE_SPACING))
        // The reset button sits between two blank spacers of LARGE_SPACING and SMALL_SPACING.
        addItem(resetItem)

        // 注册所有ViewBinder
        registerItemTypes2(adapter)
        // Added after the binders are registered; the binder registry does not depend on list
        // contents.
        addItem(BlankItemModel(SMALL_SPACING))
    }


    // --------- 注册数据模型和对应的ViewBinder -----------------------------------------------
    fun registerItemTypes2(adapter: MultiTypeAdapter) {
        adapter.apply {
            register(EditableSettingItem::class.java, DetailItemBinder())
            register(ActionItem::class.java, IconItemBinder())
            register(SpacerItem::class.java, GeneralItemBinder())
            register(ArrowItem::class.java, ArrowItemViewBinder())
            register(ButtonItem::class.java, DeleteItemBinder())
            register(SwitchBean::class.java, SwitchItemBinder())
            register(BlankItemModel::class.java, BlankItemBinder())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the pet row refreshes after the user comes back from the add or
        // assign pet screens.
        viewModel.getPetByDeviceId()
    }

    // --------- 各类动作回调 -----------------------------------------
    private var AddPetAction: () -> Unit = {
        CompProviders.getPetProvider()?.intentToAddPet(DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId)
    }

    /**
     * Stores the request in the local Feeder status only on success. A failure and its Throwable
     * are ignored, so the local state stays as before.
     */
    private class SleepModeSaveCallback(
        private val req: SleepModeResponse,
    ) : (Boolean, Throwable?) -> Unit {
        override fun invoke(res: Boolean, err: Throwable?) {
            if (res) DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.updateSleepMode(req)
        }
    }

    /**
     * Inner because it needs viewModel. A null start or end cancels the save. A picked window
     * always turns sleep mode on.
     */
    private inner class SleepTimePickedAction : (Int?, Int?, View) -> Unit {
        override fun invoke(start: Int?, end: Int?, view: View) {
            start ?: return
            end ?: return
            val req = SleepModeResponse(
                enable = 1, startClkSec = start, endClkSec = end
            )
            viewModel.setPetSleepMode(req, SleepTimeSaveCallback(req))
        }

    }

    private class SleepTimeSaveCallback(
        private val req: SleepModeResponse,
    ) : (Boolean, Throwable?) -> Unit {
        /**
         * Same success-only write of req into the local Feeder status as SleepModeSaveCallback.
         */
        override fun invoke(res: Boolean, err: Throwable?) {
            if (res) DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.updateSleepMode(req)
        }
    }

    /**
     * With no current Feeder it returns at once. Otherwise it starts the firmware update flow with
     * the setting-item source.
     */
    private object FirmwareUpdateAction : (View) -> Unit {
        override fun invoke(view: View) {
            val deviceId =
                DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: return
            CompProviders.getFirmwareUpdateProvider()?.startUpdate(
                UpdateFirmwareParam(deviceId, UpdateFromEnum.FROM_SETTING_ITEM)
            )
        }
    }

    /**
     * Routes picker results to the view model. A default photo path is set with changeDeviceIcon,
     * and picked files are uploaded. Video, view-shown and error events are ignored.
     */
    private class PetImageCallback(private val activity: FeederSettingActivity) :
        PetTakeImagesAndVideoDialog.TakeImageAndVideoCallback {

        override fun onDefaultPhotoSelected(path: String) {
            activity.viewModel.changeDeviceIcon(path)
        }

        override fun onVideoFilesSelected(fileList: List<PetTakeImagesAndVideoDialog.VideoFile>) {
        }

        override fun onMultiFilesSelected(fileList: List<File>) {
            // Only the first file of a multi selection is uploaded, which fits the single-image
            // limit set when the picker opens.
            activity.viewModel.upLoadDeviceIcon(fileList[0].absolutePath)
        }

        override fun onViewShown(view: View, cameraMode: Boolean) {

        }

        override fun onSingleFileSelected(file: File) {
            // Uses the file's path as given, where the multi-file case uses absolutePath.
            activity.viewModel.upLoadDeviceIcon(file.path)
        }

        override fun onError(throwable: Throwable) {
        }

    }

    /**
     * Adapts a Kotlin lambda to the LiveData Observer interface and passes each value through
     * unchanged.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) :
        Observer<T> {
        override fun onChanged(t: T) {
            function(t)
        }

    }

    companion object {
        /**
         * Starts the screen from any Context with an Intent that has no extras. The screen reads
         * the device from DeviceManager.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FeederSettingActivity::class.java))
        }

        /**
         * The spacing values go to BlankItemModel for the spacer heights at the bottom of the
         * list.
         */
        const val LARGE_SPACING = 25F
        /**
         * Sleep bounds are seconds since midnight: 20 * 3600 = 72000 is 20:00 and 6 * 3600 = 21600
         * is 06:00, so the default window runs past midnight.
         */
        const val DEFAULT_SLEEP_START_SEC = (20 * 3600)
        const val DEFAULT_SLEEP_END_SEC = (6 * 3600)
        const val SMALL_SPACING = 16F
        /**
         * The limit passed to the pet assign flow.
         */
        const val MAX_PET_COUNT = 100
    }
}
