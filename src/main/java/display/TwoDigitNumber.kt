/*
 * Formats an integer with DecimalFormat("00"), so 5 becomes "05" and 123 stays "123".
 */
package display

import java.text.DecimalFormat

class TwoDigitNumber(var value: Int) : Labeled {
    override fun getLabel(): String = DecimalFormat("00").format(value)

    override fun toString(): String {
        return getLabel()
    }
}
