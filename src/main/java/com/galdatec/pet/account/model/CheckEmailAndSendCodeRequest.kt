package com.galdatec.pet.account.model

/**
 * 检查邮箱并发送验证码（需登录）
 */
data class CheckEmailAndSendCodeRequest(
    var email: String,
    var bizType: String,
    var code: String
)
