/*
 * Supplies a UrlHandler whose canHandle rejects every scheme URL it is given.
 */
package firmware.update.provider

import android.content.Context

import app.route3.SchemeUrl
import app.route3.UrlHandler

class DefaultSchemeHandler : UrlHandler() {
    override fun canHandle(context: Context, url: SchemeUrl): Boolean {
        return false
    }
}
