/*
 * Turns a scheme URL whose path starts with "/main" into a MainActivity launch, passing the tab
 * and, for the pet or device tab, that tab's required id as intent extras.
 */
package com.galdatec.pet.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.route3.SchemeUrl
import app.route3.UrlHandler
import com.galdatec.pet.ui.activity.MainActivity

class MainSchemeHandler : UrlHandler() {
    companion object {
        const val BASE_PATH = "/main"
        const val TAB_KEY = "tab"
        const val PET_ID_KEY = "petId"
        const val DEVICE_ID_KEY = "deviceId"
        const val PET_TAB_VALUE = "pet"
        const val DEVICE_TAB_VALUE = "device"
    }

    override fun canHandle(context: Context, schemeUrl: SchemeUrl): Boolean {
        val uri = Uri.parse(schemeUrl.schemeUrl)
        // A null path makes this comparison null rather than false, so a URL without a path passes
        // this check.
        if (uri.path?.startsWith(BASE_PATH) == false) return false
        // Tab values other than pet or device still launch, carrying only the tab extra.
        val tab = uri.getQueryParameter(TAB_KEY) ?: return false
        val bundle = bundleOf(TAB_KEY to tab)
        if (tab == PET_TAB_VALUE) {
            // For example, "?tab=pet&petId=7" yields extras tab=pet and petId=7; a missing petId
            // returns false and nothing is launched.
            val petId = uri.getQueryParameter(PET_ID_KEY) ?: return false
            bundle.putString(PET_ID_KEY, petId)
        } else if (tab == DEVICE_TAB_VALUE) {
            val deviceId = uri.getQueryParameter(DEVICE_ID_KEY) ?: return false
            bundle.putString(DEVICE_ID_KEY, deviceId)
        }
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
        return true
    }
}
