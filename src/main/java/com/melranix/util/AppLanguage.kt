/*
 * Maps a fixed set of app languages, each with a display name, a bare language code and a pos
 * index, to and from codes and the system locale, and stores one Locale in the user_save_info
 * storage. The lookups chain together: fromSystemLocale feeds the default locale's language into
 * fromCode, and each OrDefault variant replaces a null result with the caller's fallback.
 * saveLocale and getSavedLocale are a pair that must keep the same file name, key and Gson
 * mapping.
 */
package com.melranix.util

import app.storage2.StorageManager
import com.google.gson.Gson
import java.util.Locale

/**
 *定义语言标准
 */
@Deprecated("Use melranix-lib-util com.melranix.utils.AppLanguage instead", ReplaceWith("com.melranix.utils.AppLanguage"))
enum class AppLanguage(
    val languageName: String,
    val code: String,
    val pos: Int
) {
    /**
     * The pos values run 0 to 22 in declaration order, so they match each entry's ordinal.
     */
    EN("English", "en", 0),
    DE("Deutsch", "de", 1),
    FR("Français", "fr", 2),
    IT("Italiano", "it", 3),
    ES("Español", "es", 4),
    JA("日本語", "ja", 5),
    NL("Nederlands", "nl", 6),
    VI("Tiếng Việt", "vi", 7),
    TH("ไทย", "th", 8),
    UK("Українська", "uk", 9),
    RU("Русский", "ru", 10),
    NB("Norsk", "nb", 11),
    SV("Svenska", "sv", 12),
    DA("Dansk", "da", 13),
    PT("Português", "pt", 14),
    TR("Türkçe", "tr", 15),
    FI("Suomi", "fi", 16),
    PL("Polski", "pl", 17),
    HU("Magyar", "hu", 18),
    CS("čeština", "cs", 19),
    RO("Română", "ro", 20),
    GA("Gaeilge", "ga", 21),
    BG("български", "bg", 22);

    companion object {

        const val USER_SAVE_INFO_NAME = "user_save_info"
        const val ORIGINAL_LOCALE_KEY = "originalLocal"

        @JvmStatic
        fun fromCode(code: String?): AppLanguage? {
            // Matches on the bare language code only. A tag such as "en-US", an unlisted code, or
            // null returns null.
            return values().find { it.code == code }
        }

        @JvmStatic
        fun fromCodeOrDefault(code: String?, default: AppLanguage): AppLanguage {
            // Example: "pt" gives PT, while "pt-BR" or null gives the default passed in.
            return fromCode(code) ?: default
        }

        @JvmStatic
        fun fromSystemLocale(): AppLanguage? {
            val sysLocale = Locale.getDefault()
            // Only the language part of the default locale is used, so region and script are
            // ignored.
            val sysLanguage = sysLocale.language
            return fromCode(sysLanguage)
        }

        @JvmStatic
        fun fromSystemLocaleOrDefault(default: AppLanguage): AppLanguage {
            return fromSystemLocale() ?: default
        }

        @JvmStatic
        fun getSavedLocale(): Locale {
            // A fresh Gson and a fresh storage handle are made on every call, so nothing is cached
            // between reads and writes.
            val gson = Gson()
            // Both reads and writes use the same storage file and key, so a saved locale is read
            // back from exactly where saveLocale put it.
            val storage = StorageManager.createStorage(USER_SAVE_INFO_NAME, false)
            val localeJson = storage.getString(ORIGINAL_LOCALE_KEY, "")
            // When the stored value parses to nothing, the current system default locale is
            // returned, so the result is never null.
            return gson.fromJson(localeJson, Locale::class.java) ?: Locale.getDefault()
        }

        @JvmStatic
        fun saveLocale(originalLocal: Locale) {
            val gson = Gson()
            val storage = StorageManager.createStorage(USER_SAVE_INFO_NAME, false)
            // The whole Locale is stored as Gson JSON, and getSavedLocale parses it back with the
            // same mapping.
            storage.putString(ORIGINAL_LOCALE_KEY, gson.toJson(originalLocal))
        }
    }
}
