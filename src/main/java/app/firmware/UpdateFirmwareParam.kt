package app.firmware

import androidx.fragment.app.FragmentActivity

/**
 * 更新固件参数
 */
data class UpdateFirmwareParam(
    var deviceId: String,
    var updateFromEnum: UpdateFromEnum,
    var toastBottomDistance: Int? = null,
    var fragmentActivity: FragmentActivity? = null
)
