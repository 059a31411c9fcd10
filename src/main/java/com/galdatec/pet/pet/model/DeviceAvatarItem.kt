/*
 * Describes one device entry: its type and id are fixed, while name, icon, selection and pet link
 * can change.
 */
package com.galdatec.pet.pet.model

data class DeviceAvatarItem(
    val deviceItemType: Int = DEVICE_TYPE_NORMAL,// 项目类型，默认正常设备
    val deviceId: String? = null,   // 设备ID
    var deviceName: String? = null, // 设备名称
    var deviceIcon: String? = null, // 设备图标
    var isSelect: Boolean = false,  // 是否选中
    var petId: Int?=null
) {
    companion object {
        /**
         * Default for deviceItemType, so items built without a type get 1.
         */
        const val DEVICE_TYPE_NORMAL = 1    // 默认设备正常样式
    }
}
