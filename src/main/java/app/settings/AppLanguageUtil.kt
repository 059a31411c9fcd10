package app.settings

import android.content.Context
import android.os.LocaleList
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.storage.UserInfoStorage
import com.melranix.util.AppLanguage
import java.util.Locale

/**
 * Applies the current app language to the default locale and to the resources of a context.
 */
object AppLanguageUtil {
    /**
     * Updates both the given context's resources and the application resources, so strings loaded
     * through either one follow the resolved language.
     */
    fun applyLocale(context: Context) {
        val locale = resolveLocale()
        val resources = context.resources
        val appResources = context.applicationContext.resources
        val displayMetrics = resources.displayMetrics
        val config = resources.configuration
        config.setLocale(locale)
        val localeList = LocaleList(locale)
        // Sets both the LocaleList default and the Locale default, so code that reads either one
        // sees the same language.
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        context.applicationContext.createConfigurationContext(config)
        Locale.setDefault(locale)
        resources.updateConfiguration(config, displayMetrics)
        appResources.updateConfiguration(config, displayMetrics)
    }

    /**
     * Takes the account language, then the stored language, then the system language if the app
     * supports it, and falls back to English.
     */
    fun resolveLocale(): Locale {
        val accountInfo = DataBusManager.getAccountInfoDataBus().getAccountInfo()
        val languageTag = accountInfo?.acceptLanguage
            ?: UserInfoStorage.getLanguage()
            ?: AppLanguage.values().firstOrNull {
                // Compares only the language part, so a system locale of "de-AT" matches a
                // supported "de" entry.
                it.code == Locale.getDefault().language
            }?.code
            ?: Locale.ENGLISH.language
        // The tag is parsed as a language tag, so a stored value with a region such as "en-US"
        // becomes a locale with separate language and region parts.
        return Locale.forLanguageTag(languageTag)
    }
}
