/*
 * Carries a required logicDeviceType; cid, mac and groupId may each be null.
 */
package com.galdatec.pet.databus.model

data class DeviceOperate (

    //对单个设备操作
    val logicDeviceType : Int,
    val cid : String?,
    val mac : String?,


    //对分组控制
    val groupId: Int?
)
