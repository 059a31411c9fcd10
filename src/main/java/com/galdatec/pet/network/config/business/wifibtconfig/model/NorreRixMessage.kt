package com.galdatec.pet.network.config.business.wifibtconfig.model

import org.json.JSONObject

/**
 * 完整的消息对象
 * 
 * 完整的WiFi BLE消息由三部分组成：协议消息头、业务消息头和消息体。
 * 协议消息头是必需的，业务消息头和消息体可能不存在。
 * 
 * @property protocolHeader 协议消息头，包含协议版本、标志位、包序号和消息长度
 * @property businessHeader 业务消息头，可能为 null
 *                          包含版本号、操作码和状态码，用于标识操作类型和处理结果
 * @property payload 消息体，可能为 null
 *                   JSON 格式的业务数据
 * 
 */
internal data class NorreRixMessage(
    val protocolHeader: ProtocolHeader,  // 协议消息头（必需）
    val businessHeader: BusinessHeader?, // 业务消息头（可能为null）
    val payload: JSONObject?              // 消息体（可能为null）
)
