/*
 * Handles scheme URLs whose path starts with "/platform" by opening the "url" query parameter,
 * either in the in-app web view or through an ACTION_VIEW intent. canHandle both decides and acts:
 * it returns true only after launching something. Display options for the web view are read from
 * the target URL's own query string.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galdatec.pet.platform.web.PetWebViewActivity
import com.blankj.utilcode.util.ActivityUtils
import app.route3.SchemeUrl
import app.route3.UrlHandler

class PlatformSchemeHandler : UrlHandler() {

    companion object {
        const val PATH_PREFIX = "/platform"
        const val PATH_WEB = "web"
        const val PATH_OPEN_URL = "openUrl"
        const val PARAM_URL = "url"
        const val PARAM_TITLE = "title"
        const val PARAM_SHOW_TITLE_LAYOUT = "showTitleLayout"
        const val PARAM_SHOW_RIGHT_CLOSE_BTN = "showRightCloseBtn"
    }

    override fun canHandle(context: Context, url: SchemeUrl): Boolean {
        val uri = Uri.parse(url.schemeUrl)
        val path = uri.path

        // A URL with no path passes this check, but both branches below need a path, so it still
        // ends in false.
        if (path != null && !path.startsWith(PATH_PREFIX)) {
            return false
        }

        when {
            // This is a substring test checked before openUrl, so any path containing "web", such
            // as "/platform/webview", opens the in-app web view.
            path?.contains(PATH_WEB) == true -> {
                val webUrl = uri.getQueryParameter(PARAM_URL) ?: return false
                openWebView(context, webUrl)
                return true
            }
            path?.contains(PATH_OPEN_URL) == true -> {
                val externalUrl = uri.getQueryParameter(PARAM_URL) ?: return false
                openExternal(context, externalUrl)
                return true
            }
        }

        return false
    }

    private fun openExternal(context: Context, url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ActivityUtils.startActivity(browserIntent)
    }

    private fun openWebView(context: Context, url: String) {
        // These options come from the target URL, not the scheme URL. The target above gives title
        // "Hi". For the booleans, "false" or "0" means false, any other value means true, and an
        // absent key falls back to false.
        val title = Uri.parse(url).getQueryParameter(PARAM_TITLE)
        val showTitleLayout = Uri.parse(url).getBooleanQueryParameter(PARAM_SHOW_TITLE_LAYOUT, false)
        val showRightCloseButton = Uri.parse(url).getBooleanQueryParameter(PARAM_SHOW_RIGHT_CLOSE_BTN, false)

        PetWebViewActivity.start(
            context,
            url,
            showTitleLayout = showTitleLayout,
            title = title,
            showRightCloseButton = showRightCloseButton
        )
    }
}
