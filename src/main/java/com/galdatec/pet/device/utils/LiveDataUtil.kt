/*
 * removeObservers(owner) drops every observer this owner has on the LiveData, so repeated calls
 * never stack up callbacks that would each fire on one change.
 */
package com.galdatec.pet.device.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** LiveData helpers of the device models. */
object LiveDataUtil {
    /** Observes liveData with observer as the owner's only observer of it: earlier ones are removed. */
    fun <T> observeSingle(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.removeObservers(owner)
        liveData.observe(owner, observer)
    }
}
