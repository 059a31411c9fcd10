/*
 * Registered with ARouter at the given path as the platform component provider. Every method
 * delegates straight to a platform manager, the web view activity or PlatformSchemeHandler, and
 * the provider keeps no state. init does nothing.
 */
package app.route

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdatec.pet.platform.manager.AnnouncementManager
import com.galdatec.pet.platform.manager.AppReviewManager
import com.galdatec.pet.platform.manager.AppUpgradeManager
import com.galdatec.pet.platform.manager.LegalManager
import com.galdatec.pet.platform.web.PetWebViewActivity
import com.galdatec.router.comp.compPlatform.IPlatformCompProvider
import app.route3.SchemeUrl
import app.route3.UrlHandler

@Route(path = "/platform/mainProvider")
class PlatformProvider : IPlatformCompProvider {
    override fun init(context: Context?) {
    }

    override fun refreshPage() {
        // A page refresh only triggers the upgrade check.
        AppUpgradeManager.check()
    }

    override fun requestPermission(context: Context, schemeUrl: SchemeUrl): UrlHandler {
        val handler = PlatformSchemeHandler()
        // canHandle may already open a web page or browser as a side effect. Its boolean result is
        // discarded, and a fresh handler is returned whether or not the URL matched.
        handler.canHandle(context, schemeUrl)
        return handler
    }

    override fun onSettingsChanged() {
        // A settings change triggers an announcement fetch.
        AnnouncementManager.fetchAnnouncements()
    }

    override fun openHelpPage() {
        // Opening help runs the review check and prompt, not a help page.
        AppReviewManager.checkAndShow()
    }

    override fun gotoPetWebPageForResult(
        activity: Activity,
        url: String,
        showTitleLayout: Boolean?,
        title: String?,
        showRightCloseButton: Boolean?,
        requestCode: Int?
    ) {
        // The nullable options and requestCode are passed through unchanged, and
        // PetWebViewActivity decides how null values are treated.
        PetWebViewActivity.start(
            activity,
            url,
            showTitleLayout,
            title,
            showRightCloseButton,
            requestCode
        )
    }

    override fun closePage() {
        // Closing a page triggers the legal popup fetch.
        LegalManager.fetchLegalPopup()
    }

    override fun gotoPetWebPage(
        context: Context,
        url: String,
        showTitleLayout: Boolean?,
        title: String?,
        showRightCloseButton: Boolean?
    ) {
        PetWebViewActivity.start(context, url, showTitleLayout, title, showRightCloseButton)
    }
}
