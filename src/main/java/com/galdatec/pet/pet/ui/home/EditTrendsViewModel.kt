/*
 * Saves a new trend-card order, sets the repository's change flag to true, then closes the screen.
 */
package com.galdatec.pet.pet.ui.home

import android.app.Application
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.TrendsCardSort
import pet.storage.EditTrendsSortStorage

class EditTrendsViewModel(application: Application) : BasePetVM(application) {
    fun submitSortList(sortList: List<TrendsCardSort>) {
        // The order is stored before the flag is set.
        EditTrendsSortStorage.saveTrendsSortList(sortList.toMutableList())
        petRepository.trendsSortChanged().value = true
        finishView()
    }
}
