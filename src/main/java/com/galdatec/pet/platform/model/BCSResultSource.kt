package com.galdatec.pet.platform.model

// BCS结果返回来源
enum class BCSResultSource(val source: String) {
    /**
     * The source string is the value carried in BCSResult.source, not the enum name.
     */
    PET("pet"), // 宠物列表
    CALCULATOR("calculator") // 计算器
}
