/*
 * Pairs each numeric verify type with the purpose sent to the cloud, and looks the purpose up from
 * the number.
 */
package com.galdatec.pet.account.model

/**
 * Why an email code is asked for; type is the verifyType that the screens pass along, and bizType
 * the purpose the cloud is told.
 */
enum class VerifyEmailType(val type: Int, val bizType: BizType) {
    VERIFY_TYPE_SIGN_UP(0, BizType.REGISTER),
    VERIFY_TYPE_FORGOT_PASSWORD(2, BizType.RESET_PASSWORD),
    VERIFY_TYPE_MODIFY_EMAIL(3, BizType.CHANGE_ACCOUNT),
    VERIFY_TYPE_CHANGE_EMAIL(4, BizType.CHANGE_ACCOUNT),
    VERIFY_TYPE_CHANGE_PASSWORD(6, BizType.RESET_PASSWORD),
    VERIFY_TYPE_DELETE_ACCOUNT(7, BizType.DELETE_USER);

    companion object {
        /**
         * No entry has 1 or 5, so those and any other unknown number give sign-up's purpose; 3 and
         * 4 both give CHANGE_ACCOUNT's raw value.
         */
        fun toBizType(type: Int): String = (entries.firstOrNull { it.type == type } ?: VERIFY_TYPE_SIGN_UP).bizType.raw
    }
}
