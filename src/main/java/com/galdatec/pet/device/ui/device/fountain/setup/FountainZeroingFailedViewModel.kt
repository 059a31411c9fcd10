/*
 * Gives the failure screen a view model to bind under BR.zeroingFailedViewModel; it holds only a
 * fixed tag string.
 */
package com.galdatec.pet.device.ui.device.fountain.setup

import android.app.Application
import com.melranix.common.framework.mvvm.BaseViewModel

class FountainZeroingFailedViewModel(application: Application): BaseViewModel(application){
    val tag: String = "FountainBaseZeroingFailedViewModel"
}
