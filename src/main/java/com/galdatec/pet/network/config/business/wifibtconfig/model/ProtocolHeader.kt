package com.galdatec.pet.network.config.business.wifibtconfig.model

/**
 * 协议消息头
 * 
 * 协议消息头包含消息的基本信息，用于消息的识别、分段和重组。
 * 
 * @property protocolVersion 协议版本号
 * @property flag 标志位，用于标识消息类型
 * @property sequenceId 包序号，用于消息分包和重组
 * @property payloadLength 消息长度
 * 
 */
internal data class ProtocolHeader(
    val protocolVersion: Int,   // 协议版本号
    val flag: Int,              // 标志位
    val sequenceId: Int,        // 包序号
    val payloadLength: Int      // 消息长度
)
