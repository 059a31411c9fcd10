/*
 * Holds one lazily created instance of each data bus for the app. Each getter creates its bus on
 * the first call, first preparing the storage or cache that bus relies on, and returns the same
 * instance afterwards. init stores the Application and prepares the account repository cache.
 * getAppConfigDataBus passes the Application on only once init has run.
 */
package com.galdatec.pet.databus

import android.app.Application
import com.galdatec.pet.databus.handler.AccountInfoDataBus
import com.galdatec.pet.databus.handler.AppConfigDataBus
import com.galdatec.pet.databus.handler.DeviceConfigDataBus
import com.galdatec.pet.databus.handler.DeviceInfoDataBus
import com.galdatec.pet.databus.handler.PetInfoDataBus
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.databus.storage.DeviceStorage
import com.galdatec.pet.databus.storage.PetInfoStorage
import api.ApiFactory

object DataBusManager {
    private lateinit var application: Application

    private var accountInfoDataBus: AccountInfoDataBus? = null

    private var petInfoDataBus: PetInfoDataBus? = null

    private var deviceInfoDataBus: DeviceInfoDataBus? = null

    private var appConfigDataBus: AppConfigDataBus? = null

    private var deviceConfigDataBus: DeviceConfigDataBus? = null

    /**
     * Only the account bus is told to clear; every bus instance stays cached.
     */
    fun clear() {
        accountInfoDataBus?.onClear()
    }

    fun getAccountInfoDataBus(): AccountInfoDataBus {
        if (accountInfoDataBus == null) {
            // The new bus is assigned to the field before initRepositoryCache runs, so the field
            // is set even if that call throws.
            AccountInfoDataBus().also { accountInfoDataBus = it }.initRepositoryCache()
        }
        return accountInfoDataBus!!
    }

    fun getAppConfigDataBus(): AppConfigDataBus {
        if (appConfigDataBus == null) appConfigDataBus = AppConfigDataBus()
        // setContext runs on every call made after init, not only when the bus is created.
        if (::application.isInitialized) appConfigDataBus!!.setContext(application)
        return appConfigDataBus!!
    }

    fun getDeviceConfigDataBus(): DeviceConfigDataBus {
        if (deviceConfigDataBus == null) deviceConfigDataBus = DeviceConfigDataBus()
        return deviceConfigDataBus!!
    }

    fun getDeviceInfoDataBus(): DeviceInfoDataBus {
        if (deviceInfoDataBus == null) {
            DeviceStorage.initStorage()
            deviceInfoDataBus = DeviceInfoDataBus()
        }
        return deviceInfoDataBus!!
    }

    fun getPetInfoDataBus(): PetInfoDataBus {
        if (petInfoDataBus == null) {
            PetInfoStorage.initStorage()
            petInfoDataBus = PetInfoDataBus()
        }
        return petInfoDataBus!!
    }

    fun init(application: Application) {
        this@DataBusManager.application = application
        ApiFactory.create(AccountRepository::class.java).initCache()
    }

    fun initAccountCache() {
        if (accountInfoDataBus == null) getAccountInfoDataBus()
        // On the first call the getter above has already run initRepositoryCache, so it runs twice
        // then; later calls run it once.
        accountInfoDataBus?.initRepositoryCache()
    }

}
