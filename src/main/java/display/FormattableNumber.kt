/*
 * Renders an integer as a label, zero-padded to two digits unless padded is false, so 7 gives "07"
 * or "7".
 */
package display

import java.text.DecimalFormat

class FormattableNumber(var value: Int, var padded: Boolean = true) : Labeled {
    override fun getLabel(): String = if (padded) DecimalFormat("00").format(value) else "$value"

    override fun toString(): String {
        return getLabel()
    }
}
