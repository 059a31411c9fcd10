/*
 * A language entry; because selected is a constructor property, it counts in equals.
 */
package app.settings.model

data class LanguageInfo(
    val displayLanguage: String,
    val countryCode: String,
    var selected: Boolean = false,
)
