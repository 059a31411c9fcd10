/*
 * Multidex application base holding a ready flag, which starts false, and requiring subclasses to
 * supply a main-process check.
 */
package com.melranix.common.framework

import androidx.multidex.MultiDexApplication

abstract class BaseApplication : MultiDexApplication() {

    @JvmField
    var ready: Boolean = false

    override fun onCreate() {
        super.onCreate()
    }

    abstract fun isMainProcess(): Boolean

}
