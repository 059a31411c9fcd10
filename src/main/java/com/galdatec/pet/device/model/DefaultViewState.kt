/*
 * Screen states for no network, no data, an offline device, or normal display.
 */
package com.galdatec.pet.device.model

/**
 * @Description: 默认界面状态
 */
enum class DefaultViewState {
    NO_NETWORK,
    NO_DATA,
    DEVICE_OFFLINE,
    NORMAL
}
