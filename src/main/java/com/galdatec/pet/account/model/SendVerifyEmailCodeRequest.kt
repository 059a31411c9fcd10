/*
 * Request for an email verification code, tagged with a bizType.
 */
package com.galdatec.pet.account.model

data class SendVerifyEmailCodeRequest(
    val bizType: String
)
