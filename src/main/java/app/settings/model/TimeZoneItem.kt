/*
 * A time-zone entry; isCheck is a constructor property, so it counts in equals.
 */
package app.settings.model

data class TimeZoneItem(
    val offset: String,
    val location: String,
    var isCheck: Boolean = false,
)
