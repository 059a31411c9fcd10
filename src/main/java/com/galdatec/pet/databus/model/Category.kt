/*
 * Groups a category code and display name with its supported models.
 */
package com.galdatec.pet.databus.model

data class Category(
    val category: String, // 品类
    val categoryName: String,// 品类名称
    val modelList: List<SupportedModelV2> // 机型列表
)
