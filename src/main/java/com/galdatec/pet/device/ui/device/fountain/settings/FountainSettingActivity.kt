/*
 * Builds and drives the settings screen for the current water fountain device as a list of setting
 * rows shown through a MultiTypeAdapter. Each row is built once as a field, with its click, toggle
 * or help-icon handlers attached, and each handler reads the current fountain from DeviceManager
 * when it runs. registerItemTypes lays the rows out in order and maps each row class to a view
 * binder. onReady then observes the view model and swaps, inserts or removes rows by key as pet,
 * icon, sleep-mode and attraction results arrive, while onResume asks for fresh pet and attraction
 * data.
 */
package com.galdatec.pet.device.ui.device.fountain.settings

import app.settings.BaseSettingItem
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
import androidx.lifecycle.ViewModelProvider
import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum
import com.drakeet.multitype.MultiTypeAdapter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.model.fountain.FountainFunctionType
import com.galdatec.pet.device.setting.base.BaseSettingActivity
import com.galdatec.pet.device.ui.device.fountain.schedule.ScheduleListActivity
import com.galdatec.pet.device.ui.device.fountain.settings.notification.FountainNotificationActivity
import com.galdatec.pet.device.ui.device.setting.deviceinfo.DeviceInfoActivity
import com.galdatec.pet.device.ui.device.setting.wifisetting.WifiSettingActivity
import com.galdatec.pet.device.utils.RepeatDateUtil
import com.galdatec.pet.device.view.dialog.SleepModeDialog
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.pet.widget.dialog.PetTakeImagesAndVideoDialog
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import java.io.File
import app.bubble.popup.BubblePopup
import app.switches.ActionItem
import app.switches.ButtonItem
import app.switches.EditableSettingItem
import app.switches.SpacerItem
import app.switches.SwitchBean
import app.ui.style.CornerType
import state.UiState
import app.route3.CompProviders

/**
 * Each row is a field, and a row's key is how the observers in onReady find it again, so
 * replacements are made with copy() of the same field.
 */
class FountainSettingActivity : BaseSettingActivity<FountainSettingViewModel>() {
    init {
        // Access the pet list live data before the setting items are built
        DataBusManager.getPetInfoDataBus().petListLiveData
    }

    /**
     * Declared as var because onBeforeBinding replaces it with a copy that carries the
     * default-name tip. Whichever instance is current when registerItemTypes runs is the one added
     * to the list. The value falls back to an empty string when no fountain is current.
     */
    private var nameItem = EditableSettingItem(
        ResourceUtils.getString(R.string.device_settings_settings_01),
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceInfo?.deviceName ?: "",
        iconRes = R.drawable.icon_arrow_right_1_16,
        corner = CornerType.TOP
    )
    /**
     * The URL tries the custom device image, then the default image, then an empty string. The
     * picker allows one image and no video. A picked file is uploaded, while picking the default
     * photo only switches the icon to that URL, without an upload.
     */
    private val imageItem = ActionItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_02),
        url = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceInfo?.deviceImg
            ?: DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceInfo?.deviceDefaultImg ?: "",
        corner = CornerType.BOTTOM
    ).setOnClickListener { view: View ->
        PetTakeImagesAndVideoDialog.openWithUi(
            supportFragmentManager,
            PetTakeImagesAndVideoDialog.TakeImageAndVideoParams(
                defaultURL = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceInfo?.deviceDefaultImg ?: "",
                maxSelectableCountImage = 1,
                maxSelectableCountVideo = 0
            ),
            object : PetTakeImagesAndVideoDialog.TakeImageAndVideoCallback {
                public override fun onSingleFileSelected(file: File) {
                    viewModel.upLoadDeviceIcon(file.path)
                }

                public override fun onMultiFilesSelected(fileList: List<File>) {
                    viewModel.upLoadDeviceIcon(fileList[0].absolutePath)
                }

                public override fun onDefaultPhotoSelected(imagesUrl: String) {
                    viewModel.changeDeviceIcon(imagesUrl)
                }

                public override fun onVideoFilesSelected(videoFileList: List<PetTakeImagesAndVideoDialog.VideoFile>) = Unit
                public override fun onViewShown(view: View, isVideoModel: Boolean) = Unit
                public override fun onError(throwable: Throwable) = Unit
            }
        ).showDialog()
    }
    /**
     * deviceId is an empty string when no fountain is current. With an empty pet list the user
     * gets a dialog whose positive button opens add-pet for this device. Otherwise assignment
     * starts with REQUEST_CODE_PET. onResume reloads the pet afterwards.
     */
    private val petItem = ActionItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_03),
        corner = CornerType.ALL,
        iconRes = R.drawable.icon_pet_default_avatar_40
    ).setOnClickListener { view: View ->
        val deviceId = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceId ?: ""
        // Without any pet the user is asked to add one first
        if (DataBusManager.getPetInfoDataBus().getPetList().isEmpty()) {
            PetSelectDialog.FACTORY.create(
                supportFragmentManager,
                this, false
            ).setContentText(
                ResourceUtils.getString(R.string.device_settings_addPetAlert_00),
                ResourceUtils.getString(R.string.device_settings_addPetAlert_01),
                ResourceUtils.getString(R.string.device_settings_addPetAlert_03),
                ResourceUtils.getString(R.string.device_settings_addPetAlert_02),
                false
            ).setPositiveListener {
                CompProviders.getPetProvider()?.intentToAddPet(deviceId)
            }.showDialog()
        } else {
            CompProviders.getPetProvider()?.startAssignPet(deviceId, REQUEST_CODE_PET)
        }
    }
    /**
     * Starts as enabled; the real state arrives through viewModel.uiState after
     * getAutoAttractionStatus in onResume. The count argument carries the help icon, and tapping
     * it shows an explanatory bubble anchored on that icon.
     */
    private val autoAttractionItem = SwitchBean(
        title = ResourceUtils.getString(R.string.fountain_settings_main_00),
        count = R.drawable.icon_help_16,
        enabled = true,
        corner = CornerType.TOP
    ).setActionListener { iconImg: View, view: View ->
        BubblePopup(this).setText(ResourceUtils.getString(R.string.fountain_settings_main_04)).showAt(iconImg)
    }.setToggleListener { state: Boolean, itemKey: String, view: View ->
        viewModel.setAutoAttractionStatus(state)
    }
    /**
     * The initial state comes from the cached device status and is false when none is known. A
     * toggle sends enable 1 or 0 together with the current start and end seconds, or the defaults
     * when none are known. The cached device is updated only on success, so later reads of
     * sleepMode see the new value.
     */
    private val sleepModeItem = SwitchBean(
        title = ResourceUtils.getString(R.string.fountain_settings_main_01),
        count = R.drawable.icon_help_16,
        enabled = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.sleepMode?.enabled ?: false,
        corner = CornerType.NOR
    ).setActionListener { iconImg: View, view: View ->
        BubblePopup(this).setText(ResourceUtils.getString(R.string.fountain_settings_main_05)).showAt(iconImg)
    }.setToggleListener { state: Boolean, itemKey: String, view: View ->
        val request = SleepModeResponse(
            if (state) 1 else 0,
            DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.sleepMode?.startClkSec
                ?: DEFAULT_SLEEP_START_SEC,
            DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.sleepMode?.endClkSec
                ?: DEFAULT_SLEEP_END_SEC
        )
        viewModel.setPetSleepMode(request) { isSuccess: Boolean, _: Throwable? ->
            if (isSuccess) DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                ?.updateSleepMode(request)
        }
    }
    /**
     * A var because onBeforeBinding and the sleepModeResponse observer replace it with copies
     * holding the formatted time range. It is shown only while sleep mode is on.
     */
    private var sleepTimeItem = SpacerItem(
        title = "· " + ResourceUtils.getString(R.string.fountain_settings_main_03),
        rightIconRes = R.drawable.icon_arrow_right_1_16
    )
    /**
     * A tap opens the schedule list; a long press shows the help bubble on the left icon.
     */
    private val scheduleItem = SpacerItem(
        title = ResourceUtils.getString(R.string.fountain_settings_main_02),
        leftIconRes = R.drawable.icon_help_16,
        rightIconRes = R.drawable.icon_arrow_right_1_16,
        corner = CornerType.BOTTOM
    ).setOnClickListener { view: View ->
        ScheduleListActivity.start(this@FountainSettingActivity)
    }.setOnLongClickListener { iconImg: View, view: View ->
        BubblePopup(this).setText(ResourceUtils.getString(R.string.fountain_settings_main_06)).showAt(iconImg)
    }
    private val notificationItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_09),
        rightIconRes = R.drawable.icon_arrow_right_1_16
    ).setOnClickListener { view: View ->
        FountainNotificationActivity.start(this@FountainSettingActivity)
    }
    /**
     * Does nothing when the fountain has no config model or no manual URL resolves for it. The web
     * page is titled with the device name.
     */
    private val manualItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_10),
        rightIconRes = R.drawable.icon_arrow_right_1_16
    ).setOnClickListener { view: View ->
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.configModel?.let { configModel ->
            DataBusManager.getAppConfigDataBus().getOnlineManualUrl(configModel)?.let {
                CompProviders.getPlatformProvider()?.gotoPetWebPage(
                    this@FountainSettingActivity,
                    it,
                    true,
                    DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceInfo?.deviceName ?: "",
                    false
                )
            }
        }
    }
    private val deviceInfoItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_11),
        rightIconRes = R.drawable.icon_arrow_right_1_16
    ).setOnClickListener { view: View ->
        DeviceInfoActivity.start(this@FountainSettingActivity)
    }
    private val wifiItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_12),
        rightIconRes = R.drawable.icon_arrow_right_1_16
    ).setOnClickListener { view: View ->
        WifiSettingActivity.start(this@FountainSettingActivity)
    }
    /**
     * No update starts when no fountain is current. The request is tagged as coming from this
     * settings row.
     */
    private val firmwareItem = SpacerItem(
        title = ResourceUtils.getString(R.string.device_settings_settings_14),
        rightIconRes = R.drawable.icon_arrow_right_1_16
    ).setOnClickListener { view: View ->
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceId?.let { deviceId ->
            CompProviders.getFirmwareUpdateProvider()
                ?.startUpdate(
                    UpdateFirmwareParam(
                        deviceId,
                        UpdateFromEnum.FROM_SETTING_ITEM
                    )
                )
        }
    }

    /**
     * Deletion is handed to the view model together with the fragment manager and this activity.
     */
    private val removeDeviceItem = ButtonItem(ResourceUtils.getString(R.string.device_settings_settings_13)).setOnClickListener { view: View ->
        viewModel.deleteDevice(
            supportFragmentManager,
            this@FountainSettingActivity
        )
    }

    // Items that are only shown while the device is online
    private val functionItems: MutableList<BaseSettingItem> = mutableListOf()
    /**
     * Rows of the second group; which ones appear depends on whether a manual URL exists.
     */
    private val generalItems: MutableList<BaseSettingItem> = mutableListOf()

    /**
     * The activity argument is not used. The model is scoped to this activity through
     * ViewModelProvider, so it outlives configuration changes.
     */
    public override fun createViewModel(activity: FragmentActivity): FountainSettingViewModel {
        return ViewModelProvider(this).get(FountainSettingViewModel::class.java)
    }

    /**
     * Returns null when no fountain is current, it has no config model, or no manual URL is found
     * for that config.
     */
    private fun getManualUrl(): String? {
        return DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.let {
            it.configModel?.let { configModel -> DataBusManager.getAppConfigDataBus().getOnlineManualUrl(configModel) }
        }
    }

    /**
     * Function rows are added only when the device reports isDeviceOffline == false. With no
     * current fountain that comparison is false too, so the group stays empty and no blank spacer
     * is added. A time row is included only if sleep mode is already enabled; later toggles add or
     * remove it in the sleepModeState observer.
     */
    private fun buildOfflineItems() {
        if (DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.isDeviceOffline == false) {
            addItem(BlankItemModel())
            DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.let {
                if (it.isSupportFunction(FountainFunctionType.AttractionMode.type)) functionItems.add(autoAttractionItem)
                if (it.isSupportFunction(FountainFunctionType.SleepMode.type)) {
                    functionItems.add(sleepModeItem)
                    if (DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.sleepMode?.enabled == true) functionItems.add(sleepTimeItem)
                }
            }
            functionItems.add(scheduleItem)
        }
        // applyCorners is given the finished list, whose length varies with the supported
        // functions. For example, a fountain with sleep mode on yields attraction, sleep, time and
        // schedule rows.
        viewModel.applyCorners(functionItems)
        addItems(functionItems)
    }

    private fun buildOnlineItems() {
        addItem(BlankItemModel())
        generalItems.add(notificationItem)
        // The manual row is added only if a URL resolves now; its click handler resolves the URL
        // again when tapped.
        getManualUrl()?.let { generalItems.add(manualItem) }
        generalItems.add(deviceInfoItem)
        generalItems.add(wifiItem)
        generalItems.add(firmwareItem)
        viewModel.applyCorners(generalItems)
        addItems(generalItems)
    }

    private fun registerItemBinders(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(EditableSettingItem::class.java, DetailItemBinder())
        multiTypeAdapter.register(ActionItem::class.java, IconItemBinder())
        multiTypeAdapter.register(BlankItemModel::class.java, BlankItemBinder())
        multiTypeAdapter.register(SwitchBean::class.java, SwitchItemBinder())
        multiTypeAdapter.register(SpacerItem::class.java, GeneralItemBinder())
        multiTypeAdapter.register(ButtonItem::class.java, DeleteItemBinder())
    }

    /**
     * Sets the name row's tip and builds the sleep time row. Its tip reads "start-end", each part
     * formatted by RepeatDateUtil from clock seconds, and it falls back to the default seconds
     * when the device has none.
     */
    override fun onBeforeBinding() {
        super.onBeforeBinding()
        nameItem = nameItem.copy(nameTip = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.settingsDefaultName ?: "")
        val startClkSec = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.sleepMode?.startClkSec
            ?: DEFAULT_SLEEP_START_SEC
        val endClkSec = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.sleepMode?.endClkSec
            ?: DEFAULT_SLEEP_END_SEC
        // The dialog is preset from device state read at click time, not from the values captured
        // above. Saving always sends enable 1, substitutes the defaults for any null time, and
        // updates the cached device only on success.
        sleepTimeItem = sleepTimeItem.copy(
            titleTip = RepeatDateUtil.formatTime(this, startClkSec) + "-" + RepeatDateUtil.formatTime(this, endClkSec),
            onClickListener = {
                SleepModeDialog.newInstance(supportFragmentManager)
                    .setTime(
                        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.sleepMode?.startClkSec
                            ?: DEFAULT_SLEEP_START_SEC,
                        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceStatus?.sleepMode?.endClkSec
                            ?: DEFAULT_SLEEP_END_SEC
                    )
                    .setOnSaveClickListener { startClkSec: Int?, endClkSec: Int?, view: View ->
                        val request = SleepModeResponse(1, startClkSec ?: DEFAULT_SLEEP_START_SEC, endClkSec ?: DEFAULT_SLEEP_END_SEC)
                        viewModel.setPetSleepMode(request) { isSuccess: Boolean, _: Throwable? ->
                            if (isSuccess) DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                                ?.updateSleepMode(request)
                        }
                    }.showDialog()
            }
        )
    }

    public override fun onReady() {
        super.onReady()
        // An avatar URL replaces the pet row with a copy showing it. A nickname is passed to
        // updatePetName under the name row's key.
        viewModel.petLiveData.observe(this) { response: GetPetByDeviceIdResponse ->
            response.avatarIcon?.let {
                replaceItemByKey(petItem.getKey(), petItem.copy(url = it))
            }
            response.nickName?.let {
                updatePetName(nameItem.getKey(), it)
            }
        }
        viewModel.iconUrl.observe(this) { imageUrl: String ->
            replaceItemByKey(imageItem.getKey(), imageItem.copy(url = imageUrl))
        }
        // The screen closes when loadingState emits true.
        viewModel.loadingState.observe(this) { isSuccess: Boolean ->
            if (isSuccess) finish()
        }
        // The switch always reflects the state, loading included; row changes wait until loading
        // ends. When on and the time row is absent, it is inserted right after the switch: a
        // switch at index 9 puts the row at 10. The return inside run leaves the observer whether
        // or not the switch was found. When off, the first matching time row is removed.
        viewModel.sleepModeState.observe(this) { uiState: UiState ->
            notifySwitchItem(uiState.isChecked, sleepModeItem.getSwitchKey(), uiState.isLoading)
            if (uiState.isLoading) return@observe
            // Show or hide the sleep time row right below the sleep mode switch
            if (uiState.isChecked && findIndicesByKey(sleepTimeItem.getKey()).isEmpty()) {
                findIndicesByKey(sleepModeItem.getSwitchKey()).run {
                    if (this.isNotEmpty()) insertItem(this.get(0) + 1, sleepTimeItem)
                    return@observe
                }
            }
            if (!uiState.isChecked) {
                findIndicesByKey(sleepTimeItem.getKey()).run {
                    if (this.isNotEmpty()) removeItem(this.get(0))
                }
            }
        }
        // Responses with enable other than 1 leave the time row untouched. Otherwise the tip is
        // rebuilt from the response's seconds and the row is replaced under the same key.
        viewModel.sleepModeResponse.observe(this) { response: SleepModeResponse ->
            if (response.enable == 1) {
                sleepTimeItem = sleepTimeItem.copy(
                    titleTip = RepeatDateUtil.formatTime(this@FountainSettingActivity, response.startClkSec) + "-" + RepeatDateUtil.formatTime(this@FountainSettingActivity, response.endClkSec)
                )
                replaceItemByKey(sleepTimeItem.getKey(), sleepTimeItem)
            }
        }
        // Drives only the auto attraction switch, including its loading look.
        viewModel.uiState.observe(this) { uiState: UiState ->
            notifySwitchItem(uiState.isChecked, autoAttractionItem.getSwitchKey(), uiState.isLoading)
        }
    }

    /**
     * Row order: spacer, name, image, spacer, pet, function group, general group, large spacer,
     * remove button, small spacer. Binders are registered last, one per row class.
     */
    public override fun registerItemTypes(multiTypeAdapter: MultiTypeAdapter) {
        addItem(BlankItemModel())
        addItem(nameItem)
        addItem(imageItem)
        addItem(BlankItemModel())
        addItem(petItem)
        buildOfflineItems()
        buildOnlineItems()
        addItem(BlankItemModel(SPACE_LARGE))
        addItem(removeDeviceItem)
        addItem(BlankItemModel(SPACE_SMALL))
        registerItemBinders(multiTypeAdapter)
    }

    /**
     * Runs on every return to the screen, so a pet assigned or added elsewhere and the attraction
     * state are reloaded.
     */
    public override fun onResume() {
        super.onResume()
        viewModel.getPetByDeviceId()
        viewModel.getAutoAttractionStatus()
    }

    companion object {
        /**
         * Request code passed to startAssignPet.
         */
        const val REQUEST_CODE_PET: Int = 100
        /**
         * Start second used whenever the device has no sleep window; paired with
         * DEFAULT_SLEEP_END_SEC.
         */
        const val DEFAULT_SLEEP_START_SEC: Int = 72000
        /**
         * Height given to the blank row above the remove button.
         */
        const val SPACE_LARGE: Float = 25f
        const val DEFAULT_SLEEP_END_SEC: Int = 21600
        /**
         * Height given to the blank row after the remove button.
         */
        const val SPACE_SMALL: Float = 16f

        /**
         * Opens this screen; it reads the device from DeviceManager, not from the intent, so a
         * fountain must already be current.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FountainSettingActivity::class.java))
        }
    }
}
