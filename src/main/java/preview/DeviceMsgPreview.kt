package preview

import com.galdatec.settings.network.model.DeviceNotify
import com.galdatec.settings.settings.ui.viewmodel.DeviceMsgSettingsViewModel

/** The device message settings as the preview shows them: two devices, one of them muted. */
fun previewDeviceMsgUiState() = DeviceMsgSettingsViewModel.UiState(
    deviceMsgEnabled = true,
    deviceList = listOf(
        DeviceNotify("preview-1", "Feeder", "", true),
        DeviceNotify("preview-2", "Fountain", "", false),
    )
)
