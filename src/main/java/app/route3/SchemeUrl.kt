/*
 * Value handed along the UrlHandler chain; each field may be null.
 */
package app.route3

data class SchemeUrl(
    val schemeUrl: String?,
    val pageSource: String?,
    val detailSource: String?
)
