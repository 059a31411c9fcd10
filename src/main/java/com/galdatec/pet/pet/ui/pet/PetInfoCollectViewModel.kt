/*
 * Supplies breed data to the picker. getBrandList first asks petRepository.loadCategories(). Only
 * when that returns empty does it fetch the PET app config through the data bus and then call
 * loadCategories again. Loading is shown until either path ends. filterBreeds searches the cached
 * category map and publishes its matches on brandLiveData.
 */
package com.galdatec.pet.pet.ui.pet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.pet.pet.base.BasePetVM

class PetInfoCollectViewModel(app: Application) : BasePetVM(app) {

    val intLiveData = MutableLiveData<Int>()

    val brandLiveData = MutableLiveData<List<CategoryItem>>()

    fun getBrandList() {
        showLoading()

        // A non-empty result means the categories are already available, so no config request is
        // made.
        if (petRepository.loadCategories().isNotEmpty()){
            dismissLoading()
            return
        }

        //查询app配置
        val appConfigByCategoryParam =
            DataBusManager.getAppConfigDataBus().getAppConfigByCategoryParam(AppConfigCategoryEnum.PET)

        // The success callback ignores the emitted value and only calls loadCategories again.
        // Failures hide loading and go to postError.
        val disposable = appConfigByCategoryParam.subscribe({
            //宠物配置成功后，获取品牌列表
            petRepository.loadCategories()
            dismissLoading()
        }, {
            dismissLoading()
            postError(it)
        })
        disposable.addDisposable()
    }

    fun filterBreeds(keyWord: String, category: String) {
        val filteredList = mutableListOf<CategoryItem>()
        // A blank keyword produces an empty list rather than the full one. For example, "ret"
        // matches the translation "Golden Retriever" because case is ignored.
        if (keyWord.isNotEmpty()) {
            petRepository.categoryLiveData.value?.get(category)?.let { bestBreeds ->
                bestBreeds.filterTo(filteredList) { it.translation.contains(keyWord, ignoreCase = true) }
            }
        }
        // setValue notifies active observers synchronously, which the Cancel handler relies on. It
        // must be called on the main thread.
        brandLiveData.value = filteredList
    }

    companion object {
        const val BREED = "breed"
        const val PET = "pet"
        const val CATEGORY_NAME = "categoryName"
        const val CATEGORY_DETAIL = "categoryDetail"
        const val TRANSLATION = "translation"
    }
}
