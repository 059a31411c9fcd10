package com.galdatec.pet.pet.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.PetSpecies
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.Abnormal
import com.galdatec.pet.pet.model.GoalCardEnum
import com.galdatec.pet.pet.model.GoalCardTypeEnum
import com.galdatec.pet.pet.model.GoalViewItem
import com.galdatec.pet.pet.model.HabitsModel

/**
 * Holds home screen state for the pet in selectedPetId. Closing an abnormal, the pet name and the
 * goal cards all depend on it being set.
 */
class PetHomeViewModel(application: Application) : BasePetVM(application) {



    var selectedPetId: Int? = null

    var petsAvailable = MutableLiveData<Boolean>()

    val abnormalListLiveData = MutableLiveData<MutableList<Abnormal>>()

    val popupVisible = MutableLiveData<Boolean>()

    val modeLiveData = MutableLiveData(MODE_ALL)

    val habitsLiveData = MutableLiveData<HabitsModel>()

    fun closePetTodayAbnormal(abnormalId: Int) {
        // Without a selected pet nothing is sent and no loading dialog is shown.
        val tempId = selectedPetId ?: return
        showLoading()
        (petRepository.closePetTodayAbnormalNotify(tempId, abnormalId).subscribe({
            // Drop the closed entry locally and republish the list
            abnormalListLiveData.value?.removeIf { it.abnormalId == abnormalId }
            // removeIf changes the list in place, which LiveData cannot detect. Posting the same
            // list again is what notifies observers.
            abnormalListLiveData.postValue(abnormalListLiveData.value)
            dismissLoading()
        }, {
            dismissLoading()
            postError(it)
        })).addDisposable()
    }

    fun getBrandList() {
        // Categories already loaded: show the popup right away
        if (petRepository.loadCategories().isNotEmpty()) {
            popupVisible.value = true
            return
        }
        val disposable = DataBusManager.getAppConfigDataBus().getAppConfigByCategoryParam(AppConfigCategoryEnum.PET)
            .subscribe(
                {
                    petRepository.loadCategories()
                    popupVisible.value = true
                },
                {
                    postError(it)
                }
            )
        (disposable).addDisposable()
    }

    fun getSelectedPetName(): String? {
        return petRepository.petListData.value?.first { it.petId == selectedPetId }?.petName
    }

    fun buildGoalViewItems(): List<GoalViewItem> {
        val petList = petRepository.petListData.value
        val selectedId = selectedPetId
        // An unloaded pet list or no matching pet yields no goal cards.
        val selectedPet = petList?.firstOrNull { it.petId == selectedId } ?: return emptyList()
        val types = GoalCardEnum.matchCardTypeList(selectedPet).toMutableList()
        // Without fountain support the drink goal card is hidden
        if (!DataBusManager.getAppConfigDataBus().isSupportFountain) {
            types.removeIf { it.type == GoalCardTypeEnum.DRINK }
        }
        // Drink cards read the water figures and every other type reads the food figures. A pet
        // without a species counts as OTHER.
        return types.map {
            GoalViewItem(
                petId = selectedPet.petId,
                goal = if (it.type == GoalCardTypeEnum.DRINK) selectedPet.targetDrinkInML else selectedPet.targetFoodIntakeInG,
                intake = if (it.type == GoalCardTypeEnum.DRINK) selectedPet.todayWaterIntakeInML else selectedPet.todayFoodIntakeInG,
                frequency = (if (it.type == GoalCardTypeEnum.DRINK) selectedPet.todayWaterIntakeTimes else selectedPet.todayFoodIntakeTimes),
                petSpecies = selectedPet.species ?: PetSpecies.OTHER.species,
                type = it,
            )
        }
    }

    /**
     * Drink maps to the fountain category and anything else to the feeder category. Returns ""
     * when none of the pet's devices is a local device of that category.
     */
    fun findDeviceIdForGoal(petId: Int, type: GoalCardTypeEnum): String {
        val targetCategory = when (type) {
            GoalCardTypeEnum.DRINK -> SecondaryCategory.FOUNTAIN
            else -> SecondaryCategory.FEEDER
        }

        val ids = findPetById(petId)?.deviceIdList
        val localDeviceList = DataBusManager.getDeviceInfoDataBus().getLocalDeviceList()
        var deviceId = ""
        // Every id is checked, so with several matches the last one in deviceIdList wins.
        ids?.forEach {
            val firstOrNull = localDeviceList.firstOrNull { item ->
                item.secondaryCategory == targetCategory.type && item.deviceId == it
            }
            if (firstOrNull != null) {
                deviceId = firstOrNull.deviceId
            }
        }
        return deviceId
    }


    fun getHabits(petId: Int) {
        (
            petRepository.fetchPetHabits(petId)
                .subscribe({
                    // Set with setValue, so this callback has to run on the main thread.
                    habitsLiveData.value = it
                }, {
                    postError(it)
                })
        ).addDisposable()
    }

    fun getPetInfoList(showLoading: Boolean = true) {
        // The same flag decides the dismissals below, keeping show and dismiss paired.
        if (showLoading) showLoading()
        (
            petRepository.getPetInfoList().subscribe({
                val listValue = petRepository.petListData.value
                // Posts null, not false, while the repository list is still null.
                petsAvailable.postValue(listValue?.isNotEmpty())
                if (showLoading) dismissLoading()
            }, {
                // Fall back to the locally cached pet list
                petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                if (showLoading) dismissLoading()
                postError(it)
            })
        ).addDisposable()
    }



    fun getPetTodayAbnormalList(petId: Int) {
        (petRepository.fetchPetTodayAbnormalList(petId).subscribe({
            abnormalListLiveData.value = it.abnormalList.toMutableList()
        }, {
            postError(it)
        })).addDisposable()
    }

    companion object {
        const val MODE_NONE = 0
        const val MODE_ONE = 1
        const val MODE_ALL = 2
    }

}
