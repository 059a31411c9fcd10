package com.galdatec.pet.network.config.business.wifibtconfig.model

/** 协议版本号（0xA5） */
internal const val BLE_PROTOCOL_VERSION = 0xA5

/** 消息最小长度 */
internal const val MESSAGE_MIN_LENGTH = 10

/**
 * 将操作码数值转换为 OpCode
 * 
 * @receiver Int 需要转换的操作码数值
 * @return OpCode? 对应的 OpCode 枚举值，如果不存在则返回 null
 */
internal fun Int.toOpCode(): OpCode? {
    // Linear scan over all constants; returns null for unlisted codes rather than OP_UNKNOWN, so
    // callers map that case themselves.
    return OpCode.values().find { it.code == this }
}
