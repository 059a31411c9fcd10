/*
 * Holds a new password with a code; both fields are read-only.
 */
package com.galdatec.pet.account.model

data class ChangePasswordRequest (
    val newPassword: String,
    val code: String,
)
