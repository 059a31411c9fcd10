/*
 * Holds an optional pet food brand and ME value. Both default to null, so either one may be left
 * out.
 */
package com.galdatec.pet.databus.model

data class PetFoodConfig(
    //宠粮品牌
    val petFoodBrand: String? = null,
    //宠粮ME值
    val petFoodME: Int? =null
)
