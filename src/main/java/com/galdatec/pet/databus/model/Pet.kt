package com.galdatec.pet.databus.model

/**
 * One pet of the signed-in account, as getPetList returns it; the fields other than petId are
 * updated in place when the pet is edited.
 */
data class Pet(
    val petId: Int,
    var petName: String? = null,
    var gender: String? = null,
    var birthday: String? = null,
    var breed: String? = null,
    var species: String? = null,
    var weightInG: Int? = null,
    var petAvatarIcon: String? = null,
    var sterilization: String? = null,
    var status: String? = null,
    var breedSize: String? = null,
    var bcs: Int? = null,
    val deviceIdList: List<String>? = null,
    val todayFoodIntakeInG: Int? = null,
    val todayWaterIntakeInML: Int? = null,
    val targetFoodIntakeInG: Int? = null,
    val targetDrinkInML: Int? = null,
    val todayFoodIntakeTimes: Int? = null,
    val todayWaterIntakeTimes: Int? = null,
    val targetWeightInG: Int? = null,
    val initialWeightInG: Int? = null,
)
