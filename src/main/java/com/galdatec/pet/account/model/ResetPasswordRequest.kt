/*
 * Password reset request carrying the email, its verification code and new password.
 */
package com.galdatec.pet.account.model

data class ResetPasswordRequest(
    val newPassword: String,
    val email: String,
    val code: String
)
