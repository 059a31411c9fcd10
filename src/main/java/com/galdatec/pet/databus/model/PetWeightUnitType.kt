/*
 * Lists the two weight units, each with its raw string form.
 */
package com.galdatec.pet.databus.model

enum class PetWeightUnitType(val raw: String) {
    /**
     * 英磅
     */
    PET_WEIGHT_UNIT_LB("lb"),

    /**
     * 公斤
     */
    PET_WEIGHT_UNIT_KG("kg");

    companion object {
        /**
         * Exact match only. "kg" gives PET_WEIGHT_UNIT_KG, while "KG" or any other string gives
         * null.
         */
        fun fromString(raw: String): PetWeightUnitType? {
            return values().find { it.raw == raw }
        }
    }
}
