package com.galdatec.pet.network.config.business.wifibtconfig.model

/**
 * 操作码定义
 * 
 * 操作码用于标识配网通信协议中的各种操作类型，每个操作码对应一种特定的功能。
 * 
 * @property code 操作码的数值
 * 
 */
enum class OpCode(val code: Int) {
    /** 密钥协商操作码（0x8000） */
    OP_KEY_EXCHANGE(0x8000),
    
    /** 查询设备信息操作码（0x8010） */
    OP_QUERY_INFO(0x8010),
    
    /** 查询WiFi列表操作码（0x8011） */
    OP_QUERY_WIFI_LIST(0x8011),
    
    /** 发送配置信息操作码（0x8012） */
    OP_SEND_CONFIG_INFO(0x8012),
    
    /** 配网结果上报操作码（0x8013） */
    OP_CONFIG_RESULT_REPORT(0x8013),
    
    /** 连接信息上报操作码（0x8014） */
    OP_CONNECT_INFO_REPORT(0x8014),
    
    /** 连接失败上报操作码（0x8015） */
    OP_CONNECT_FAIL_REPORT(0x8015),
    
    /** 取消配网操作码（0x8016） */
    OP_CANCEL_CONFIG(0x8016),
    
    /** 查询配网日志操作码（0x8017） */
    OP_QUERY_CONFIG_LOG(0x8017),
    
    /** 高安密钥协商操作码（0x4201） */
    OP_HIGH_SECURITY_KEY_EXCHANGE(0x4201),
    
    /** 高安密钥 Verify 操作码（0x4202） */
    OP_HIGH_SECURITY_KEY_VERIFY(0x4202),
    
    /** 高安密钥更新操作码（0x4203） */
    OP_HIGH_SECURITY_KEY_UPDATE(0x4203),
    
    /** 未知操作码（0x1111） - 表示无法识别的操作码 */
    OP_UNKNOWN(0x1111)
}
