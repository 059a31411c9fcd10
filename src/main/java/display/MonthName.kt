/*
 * Turns a month number into a short name through one shared companion table, which any instance
 * can overwrite.
 */
package display

class MonthName(var month: Int) : Labeled {
    companion object {
        val monthNames: MutableMap<Int, String> = mutableMapOf<Int, String>().apply {
            this[1] = "Jan"
            this[2] = "Feb"
            this[3] = "Mar"
            this[4] = "Apr"
            this[5] = "May"
            this[6] = "June"
            this[7] = "July"
            this[8] = "Aug"
            this[9] = "Sep"
            this[10] = "Oct"
            this[11] = "Nov"
            this[12] = "Dec"
        }
    }

    /**
     * Clears and refills the shared table, so every MonthName changes, and months missing from the
     * custom map then give null.
     */
    constructor(month: Int, customMonthStrMap: Map<Int, String>): this(month) {
        monthNames.clear()
        monthNames.putAll(customMonthStrMap)
    }

    override fun getLabel(): String? = monthNames[month]

    override fun toString(): String {
        // Throws when the month has no entry, for example 13.
        return getLabel()!!
    }
}
