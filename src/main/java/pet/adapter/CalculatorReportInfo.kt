/*
 * Holds one report row's label, which may be null, and whether it is shown bold.
 */
package pet.adapter

data class CalculatorReportInfo(
    private val text: String?,
    private val isBold: Boolean = false
) {

    fun getLabel() = text

    /**
     * 显示粗体
     */
    fun isBold(): Boolean = isBold
}
