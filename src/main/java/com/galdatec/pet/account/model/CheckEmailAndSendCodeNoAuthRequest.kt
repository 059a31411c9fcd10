package com.galdatec.pet.account.model

/**
 * 检查邮箱并发送验证码，无需 Auth 头
 */
data class CheckEmailAndSendCodeNoAuthRequest(
    var email: String,
    var bizType: String
)
