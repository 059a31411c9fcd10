/*
 * Registration request whose password field can be overwritten in place with its hashed value.
 */
package com.galdatec.pet.account.model

import input.InputValidator

data class RegisterRequest(
    val email: String,
    val nickname: String,
    var password: String,
    val countryCode: String,
    val code: String,
    val timeZone: String
) {
    /**
     * Replaces password with InputValidator.sha256 of it; a second call hashes the result again.
     */
    fun sha256Password() {
        password = InputValidator.sha256(password)
    }
}
