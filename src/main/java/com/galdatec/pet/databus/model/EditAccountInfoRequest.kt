/*
 * Holds the account fields to edit; each one is nullable and defaults to null.
 */
package com.galdatec.pet.databus.model

data class EditAccountInfoRequest(
    var avatarIcon:String? = null,
    var nickname:String? = null,
    var timeZone: String? = null,
    var acceptLanguage: String? = null,
    var countryCode: String? = null
    ){}
