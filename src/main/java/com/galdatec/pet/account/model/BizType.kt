package com.galdatec.pet.account.model

/**
 * 业务类型
 * REGISTER = 注册，RESET_PASSWORD = 找回密码，CHANGE_ACCOUNT = 换绑邮箱，DELETE_USER = 注销
 */
enum class BizType(val raw: String) {
    /**
     * The raw string is what goes on the wire, so renaming a constant is safe but changing its raw
     * value is not.
     */
    REGISTER("register"),
    RESET_PASSWORD("resetPassword"),
    CHANGE_ACCOUNT("changeAccount"),
    DELETE_USER("deleteUser")
}
