/*
 * Food weight units, each paired with its raw string.
 */
package com.galdatec.pet.databus.model

enum class FoodWeightUnitType(val raw:String){
    FOOD_WEIGHT_UNIT_OZ("oz"),
    FOOD_WEIGHT_UNIT_G("g");

    companion object{
        /**
         * Exact, case-sensitive match on raw; any other string gives null.
         */
        fun fromString(raw:String):FoodWeightUnitType?{
            return values().find { it.raw == raw }
        }
    }
}
