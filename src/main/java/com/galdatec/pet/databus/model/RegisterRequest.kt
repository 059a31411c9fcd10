/*
 * Carries the sign-up fields as mutable properties, so the password can be replaced in place.
 */
package com.galdatec.pet.databus.model

import app.settings.md5

/**
 *
 * @property email        email
 * @property password     密码 md5 加密
 * @property code         验证码
 * @property countryCode  国家码
 */
data class RegisterRequest(
    var email: String,
    var password: String,
    var code: String,//验证码
    var countryCode: String,//国家码
    var timeZone: String//时区
    ) {
    /**
     * Overwrites password with its md5 form. A second call would hash the hash, so it must run
     * only once per request.
     */
    fun md5Password() {
        this.password = this.password.md5()
    }
}
