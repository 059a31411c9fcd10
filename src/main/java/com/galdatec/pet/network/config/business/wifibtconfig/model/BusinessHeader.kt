package com.galdatec.pet.network.config.business.wifibtconfig.model

/**
 * 业务消息头
 * 
 * 业务消息头包含业务消息的基本信息，包括版本号、操作码和状态码。
 * 这些信息用于标识消息的类型、处理结果和版本。
 * 
 * @property version 版本号
 * @property opCode 操作码，使用 OpCode 枚举标识操作类型
 * @property statusCode 状态码，表示操作的执行结果
 * 
 */
internal data class BusinessHeader(
    val version: Int,           // 版本号
    val opCode: OpCode,         // 操作码
    val statusCode: Int         // 状态码
)
