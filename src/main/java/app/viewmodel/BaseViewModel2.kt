/*
 * Holds shared state for view models built outside Jetpack: four repositories from ApiFactory, a
 * Gson instance and a set of Rx subscriptions. Subclasses handle results through handleData and
 * handleNetError. They tie subscriptions to this object with disposeOnCleared, and the owner calls
 * onClear to cancel them.
 */
package app.viewmodel

import api.ApiFactory
import com.google.gson.Gson
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.databus.repository.AppConfigRepository
import com.galdatec.pet.databus.repository.BusPetRepository
import com.galdatec.pet.databus.repository.DeviceRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseViewModel2<T,R> {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    /**
     * Each view model instance asks ApiFactory for its repositories when it is constructed.
     */
    val accountRepository: AccountRepository = ApiFactory.create(AccountRepository::class.java)

    val busPetRepository: BusPetRepository = ApiFactory.create(BusPetRepository::class.java)

    val deviceRepository: DeviceRepository = ApiFactory.create(DeviceRepository::class.java)

    val appConfigRepository: AppConfigRepository = ApiFactory.create(AppConfigRepository::class.java)


    val gson = Gson()


    abstract fun handleData(data: T, result: R)

    abstract fun handleNetError(throwable:Throwable)


    /**
     * A member extension, so only code inside a subclass can call it on a Disposable.
     */
    fun Disposable.disposeOnCleared() {
        compositeDisposable.add(this)
    }


    fun onClear() {
        // clear disposes every added subscription but keeps the container open, so later
        // disposeOnCleared calls still work.
        compositeDisposable.clear()
    }
}
