package com.galdatec.pet.device.model

/**
 * NONE means no device info was received, distinct from NOT_CONNECTED.
 */
enum class PowerAdapterState {
    NONE,//未获取到设备信息
    NOT_CONNECTED,// 电源未连接(使用电池供电)
    CONNECTED,//电源已连接
}
