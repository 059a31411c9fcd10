/*
 * Carries a pet id and an abnormal id together as one immutable value.
 */
package com.galdatec.pet.pet.model

data class ClosePetTodayAbnormalNotify(
    val petId: Int,
    val abnormalId: Int,
)
