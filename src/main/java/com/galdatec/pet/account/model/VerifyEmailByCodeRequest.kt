/*
 * Email code verification request carrying only the code and bizType, no email.
 */
package com.galdatec.pet.account.model

data class VerifyEmailByCodeRequest(
    val code: String,
    val bizType: String
)
