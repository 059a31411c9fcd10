/*
 * Holds a language's display name and code, read through getName and getCode, plus a mutable
 * selected flag for choice lists.
 */
package com.melranix.util

/**
 * 语言选择Bean
 */
@Deprecated(
    message = "Use melranix-lib-util com.melranix.utils.LanguageBean instead",
    ReplaceWith("com.melranix.utils.LanguageBean")
)
data class LanguageBean(private val languageName: String,
                        private val languageCode: String,
                        var selected: Boolean) {
    
    fun getName(): String = languageName
    
    fun getCode(): String = languageCode
}
