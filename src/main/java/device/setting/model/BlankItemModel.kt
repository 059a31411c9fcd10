/*
 * A data class, so two gaps of equal height compare equal; the default is 12 dp.
 */
package device.setting.model

import app.settings.BaseSettingItem

/** A blank gap of a settings list, height in dp. */
data class BlankItemModel(val height: Float = DEFAULT_HEIGHT_DP) : BaseSettingItem() {
    companion object {
        const val DEFAULT_HEIGHT_DP = 12f
    }
}
