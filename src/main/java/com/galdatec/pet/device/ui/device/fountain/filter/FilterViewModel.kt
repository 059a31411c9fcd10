/*
 * Keeps the filter info for FilterActivity in filterInfoLiveData and uses FountainRepository to
 * load it and to store a new remaining-day count. Each call shows loading first, dismisses it on
 * either outcome and passes failures to postError.
 */
package com.galdatec.pet.device.ui.device.fountain.filter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.device.model.fountain.FilterInfo
import com.galdatec.pet.device.repository.FountainRepository
import com.melranix.common.framework.mvvm.BaseViewModel

class FilterViewModel(application: Application) :
    BaseViewModel(application) {

    val tag: String = "FilterViewModel"

    private val filterRepository: FountainRepository = ApiFactory.create(FountainRepository::class.java)

    val filterInfoLiveData = MutableLiveData<FilterInfo>()

    fun loadFilterInfo() {
        showLoading()
        disposables.add(
            filterRepository.getFountainFilterInfo().subscribe(
                {
                    dismissLoading()
                    filterInfoLiveData.value = it
                },
                {
                    dismissLoading()
                    postError(it)
                }
            )
        )
    }

    fun updateRemainTime(remainTime: Int) {
        showLoading()
        disposables.add(
            filterRepository.updateFountainFilterInfo(FilterInfo(remainTime)).subscribe(
                {
                    dismissLoading()
                    // Only remainDay is replaced, and the other fields keep what was last loaded.
                    filterInfoLiveData.value = filterInfoLiveData.value?.copy(remainDay = remainTime)
                },
                {
                    dismissLoading()
                    postError(it)
                }
            )

        )
    }

}
