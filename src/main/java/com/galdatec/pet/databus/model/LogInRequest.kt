/*
 * Holds login email and a mutable password that can be hashed.
 */
package com.galdatec.pet.databus.model

import app.settings.sha256

data class LogInRequest(
    var email: String,
    var password: String
) {
    /**
     * Replaces password with its SHA-256 form in place, so a second call hashes the hash.
     */
    fun sha256Password() {
        password = password.sha256()
    }

}
