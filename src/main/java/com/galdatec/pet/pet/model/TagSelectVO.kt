package com.galdatec.pet.pet.model

/**
 * Selectable tag for the UI; selected starts false.
 */
data class TagSelectVO(
    var selected: Boolean = false,  // 是否被选择 默认false
    val tag: String,   // 标签类型
    val tagTranslation: String,  // 标签名称

)
