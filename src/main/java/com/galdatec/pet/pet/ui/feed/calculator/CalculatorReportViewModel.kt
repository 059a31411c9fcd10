/*
 * Holds the report's inputs and loads it. Once petId and foodCal are both non-null,
 * loadRecommendFeed subscribes on the io scheduler and shows loading until the request ends. It
 * then publishes the returned pet info to petLiveData, which the activity observes.
 */
package com.galdatec.pet.pet.ui.feed.calculator

import pet.FromSource
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.pet.base.BasePetVM
import com.melranix.util.safeLet
import io.reactivex.rxjava3.schedulers.Schedulers

class CalculatorReportViewModel(application: Application) : BasePetVM(application) {
    var petId: Int? = null
    /**
     * Defaults to the repository value; the activity replaces it only when a calorie extra is
     * passed.
     */
    var foodCal: Int? = petRepository.currentFoodCal() // 喂食热量设置
    val petLiveData = MutableLiveData<Pet>()
    val language = petRepository.currentLanguage()
    // 获取当前登录用户账号角色
    val userRole: FromSource
        get() = petRepository.fromSource


    fun loadRecommendFeed(){
        safeLet(petId, foodCal) { petId, foodCal ->
            showLoading()
            // A language id of 0 is sent as null.
            val languageNew: Int? = if (petRepository.languageId() != 0) petRepository.languageId() else null
            (
                DataBusManager.getPetInfoDataBus().calRecommendFeed(petId, foodCal, languageNew)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        dismissLoading()
                        petLiveData.value = it.petInfo
                    }, {
                        dismissLoading()
                        postError(it)
                    })
            ).addDisposable()
        }
    }
}
