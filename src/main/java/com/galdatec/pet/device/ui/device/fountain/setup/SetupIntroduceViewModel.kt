/*
 * Holds only a tag and backs the intro screen's data binding.
 */
package com.galdatec.pet.device.ui.device.fountain.setup

import android.app.Application
import com.melranix.common.framework.mvvm.BaseViewModel

class SetupIntroduceViewModel(application: Application) : BaseViewModel(application) {
    val tag = "SetupIntroduceViewModel"




}
