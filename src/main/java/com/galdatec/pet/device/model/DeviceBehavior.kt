/*
 * Device contract that ties typed status and function classes to support and setup checks, plus a
 * poll request whose optional callback receives a Boolean and a nullable Throwable.
 */
package com.galdatec.pet.device.model

interface DeviceBehavior<S, F> where S : BaseDeviceStatus, F : BasePetFunction {
    val deviceStatusClass: Class<S>
    val petFunctionClass: Class<F>
    val settingsDefaultName: String

    fun isSupportDevice(): Boolean
    fun isSupportFunction(type: String): Boolean
    fun isDeviceSetup(): Boolean
    fun pollRequestCallback(callback: ((Boolean, Throwable?) -> Unit)?)
}
