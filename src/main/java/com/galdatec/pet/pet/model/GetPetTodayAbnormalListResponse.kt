/*
 * Response that wraps a non-null list of Abnormal entries.
 */
package com.galdatec.pet.pet.model

data class GetPetTodayAbnormalListResponse(
    val abnormalList:List<Abnormal>,
)
