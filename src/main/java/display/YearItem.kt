/*
 * year can change, and the label and toString always follow its current value.
 */
package display

/**
 * A year on a date wheel, shown as its number.
 */
class YearItem(var year: Int) : Labeled {
    override fun getLabel(): String = year.toString()

    override fun toString(): String {
        return getLabel()
    }
}
