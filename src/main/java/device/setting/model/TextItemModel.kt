/*
 * A data class: titles with equal text, color and size compare equal. The defaults are gray at 13
 * sp.
 */
package device.setting.model

import android.graphics.Color
import app.settings.BaseSettingItem

/** A section title of a settings list; textSize in sp. */
data class TextItemModel(
    val text: String,
    val textColor: Int = Color.GRAY,
    val textSize: Float = DEFAULT_TEXT_SIZE_SP,
) : BaseSettingItem() {
    companion object {
        const val DEFAULT_TEXT_SIZE_SP = 13f
    }
}
