/*
 * Email code verification request that, unlike VerifyEmailByCodeRequest, names the email itself.
 */
package com.galdatec.pet.account.model

data class VerifyEmailByCodeNoAuthRequest(
    val code: String,
    val bizType: String,
    val email: String
)
