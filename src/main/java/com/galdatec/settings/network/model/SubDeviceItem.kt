package com.galdatec.settings.network.model

/**
 * Equality and hashing compare all three fields, so identical subId with different subName differ.
 */
data class SubDeviceItem(
    /**
     * 硬件品类
     */
    val categoryId: Int,

    /**
     * 硬件子品类
     */
    val subId: Int, //子型号 id
    /**
     * 产品型号
     */
    val subName: String  //子型号名
)
