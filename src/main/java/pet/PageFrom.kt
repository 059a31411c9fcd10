/*
 * Each page's code is fixed in its constant, so the extra is a plain int.
 */
package pet

/** The page that opened the food calculator, passed on as its code in an intent extra. */
enum class PageFrom(val code: Int) {
    CALCULATOR_INTRODUCE(1),
    FOOD_MANAGEMENT(2)
}
