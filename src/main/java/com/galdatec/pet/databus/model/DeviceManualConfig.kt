/*
 * Holds one device specification entry, and can build its URL with a lang query parameter.
 */
package com.galdatec.pet.databus.model

data class DeviceManualConfig(
    val configModule: String,
    val deviceRegion: String,
    val hasSpecification: Boolean,
    val url: String?,
    val language: String,
    val deviceImg: String,
    val modelName: String,
    val deviceModel: String
){
    /**
     * String templates print null as "null", so url "a" with lang null gives "a?lang=null".
     */
    fun getUrlByLanguage(lang: String?):String{
        return "$url?lang=$lang"
    }
}
