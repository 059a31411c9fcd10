package com.galdatec.pet.databus.model

import crypto.sha256Hex

data class LogInRequest(
    var email: String,
    var password: String
) {
    /**
     * This replaces the password in place, so calling it twice hashes the hash.
     */
    fun sha256Password() {
        password = password.sha256Hex()
    }

}
