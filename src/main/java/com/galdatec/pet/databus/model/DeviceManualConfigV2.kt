/*
 * Holds one device specification with its config module list, model image and display name, and
 * can build a language-tagged URL.
 */
package com.galdatec.pet.databus.model

import app.settings.AppLanguageUtil

data class DeviceManualConfigV2(
    val configModuleList: List<String>,
    val hasSpecification: Boolean,
    val url: String?,
    val modelImg: String,
    val modelName: String,
    val modelDisplay: String
) {
    /**
     * The default lang is the language of AppLanguageUtil.resolveLocale(), read again on each
     * call; a null url yields "null?lang=…".
     */
    fun getUrlByLanguage(lang: String = AppLanguageUtil.resolveLocale().language):String{
        return "$url?lang=$lang"
    }
}
