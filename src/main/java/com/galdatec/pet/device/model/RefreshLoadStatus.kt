/*
 * Each status carries a Boolean, so callers can test it as a flag.
 */
package com.galdatec.pet.device.model

enum class RefreshLoadStatus(val boolean: Boolean) {
    SUCCESS(true),   //状态成功
    FAILED(false)   //状态失败
}
