/*
 * Request holding a pet id plus optional petFoodMeCalKg and portion grams.
 */
package com.galdatec.pet.databus.model

data class CalRecommendFeedRequest (
    /**
     * pet id
     */
    val petId: String,

    val petFoodMeCalKg: Int?,

        /**
         * 每次给猫粮的份量（单位g）
         */
    val portionG: Int?,
)
