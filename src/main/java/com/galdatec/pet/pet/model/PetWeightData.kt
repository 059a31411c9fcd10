/*
 * One weight log row, typed by WeightLogAdapter.LogType, whose weight, id, avatar and nickname
 * default to null.
 */
package com.galdatec.pet.pet.model

import com.galdatec.pet.pet.ui.weight.WeightLogAdapter

data class PetWeightData(
    var itemType: WeightLogAdapter.LogType,
    var time: String,
    val timestamp: Long,
    val weightInG: Int? = null,
    val weightId: Int? = null,
    var avatarIcon: String? = null,
    var nickName: String? = null
    )
