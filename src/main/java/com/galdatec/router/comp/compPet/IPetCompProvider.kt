/*
 * Declares the pet component's contract: a Fragment to embed, refresh and clear calls for pet
 * data, and navigation to pet screens and records, obtained as an ARouter provider that is also a
 * PermissionRequester.
 */
package com.galdatec.router.comp.compPet

import android.content.Context
import androidx.fragment.app.Fragment
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider
import pet.FromSource
import pet.PageFrom

interface IPetCompProvider : IProvider, PermissionRequester {
    /**
     * Plain Int constants shared with callers; VALUE_NONE is -1, the others are 1 to 5 and 100 to
     * 400.
     */
    companion object {
        const val VALUE_NONE    = -1
        const val VALUE_ONE     = 1
        const val VALUE_TWO     = 2
        const val VALUE_THREE   = 3
        const val VALUE_FOUR    = 4
        const val VALUE_FIVE    = 5
        const val VALUE_100     = 100
        const val VALUE_200     = 200
        const val VALUE_300     = 300
        const val VALUE_400     = 400
    }
    fun refreshPets()
    fun getPetFragment(): Fragment
    fun getCurrentPetId(): Int
    fun refreshPetInfo()
    fun clearPets()
    fun setFeedingEnabled(enabled: Boolean)
    fun startAssignPet(deviceId: String, fromAction: Int)
    fun gotoPetList()
    fun openPetDetail(petId: Int?, deviceId: String?, pageFrom: PageFrom)
    fun intentToDrinkingGoal(petId: Int, deviceId: String? = null)
    fun intentToVet(context: Context, petId: Int? = null)
    fun intentToAddPet(deviceId: String? = null)
    fun recordFoodIntake(petId: Int, deviceId: String, petFoodMeCalKg: Int?)
    /**
     * pageFrom is a String here, whereas openPetDetail takes the PageFrom type.
     */
    fun recordWeight(from: FromSource, petId: Int, deviceId: String, pageFrom: String, singleWeightG: Int?)
    fun intentToCustomDrinkingGoal(petId: Int, deviceId: String? = null)
}
