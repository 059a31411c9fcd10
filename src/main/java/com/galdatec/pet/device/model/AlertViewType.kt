/*
 * Lists the two view kinds an alert item can take.
 */
package com.galdatec.pet.device.model

/**
 * @Description: 报警项view类型
 */
enum class AlertViewType {
    DEVICE_TYPE,
    MANUAL_TYPE
}
