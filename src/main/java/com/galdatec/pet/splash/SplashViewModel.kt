/*
 * Runs the splash-screen master key check on RxJava streams. Each status that MasterKeyManager
 * reports goes into statusLiveData as its raw Int. checkMasterKeyLost2 first deletes the database
 * files, then clears the cached key through initMasterKey and runs the same check. Each
 * subscription is passed to addDisposable.
 */
package com.galdatec.pet.splash

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.galdatec.key.MasterKeyManager
import com.galdatec.key.MasterKeyStatusListener
import com.galdatec.key.model.MasterKeyStatus
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import storage.StorageFileType
import storage.StorageFileManager
import java.io.File

class SplashViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        const val TAG = "SplashRoutingViewModel"
    }

    /**
     * postValue is used because the listener is called from work running off the main thread.
     */
    val statusLiveData: MutableLiveData<Int> = MutableLiveData()

    fun checkMasterKey(context: Context) {
        // The single dummy item only triggers the map, so ensureMasterKey runs on the io
        // scheduler.
        Observable.just(0)
            .subscribeOn(Schedulers.io())
            .map {
                MasterKeyManager.ensureMasterKey(
                    context,
                    object : MasterKeyStatusListener {
                        override fun onStatusChanged(status: MasterKeyStatus) {
                            statusLiveData.postValue(status.raw)
                        }
                    })
            }
            .subscribe()
            .apply {
                addDisposable()
            }
    }

    // Deletes all database files, then rebuilds the master key whatever the outcome
    fun checkMasterKeyLost2(context: Context) {
        val allFile = StorageFileManager.listFiles(
            StorageFileType.STORAGE_FILE_TYPE_DATABASE
        )
        // With no database files there is nothing to delete, so the key is rebuilt at once.
        if (allFile.isEmpty()) {
            initMasterKey(context)
            return
        }
        Observable.fromArray(allFile)
            .map(Function<List<File>, Boolean> {
                // ANDs every deletion result. Kotlin's and does not short-circuit, so every file
                // is still tried. For example, if three files are deleted and the second fails,
                // status goes true, false, false, and the third file is still deleted.
                var status = true
                var i = 0
                while (i < it.size) {
                    status = status and FileUtils.delete(
                        it[i]
                    )
                    i++
                }
                status
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Boolean> {

                @Throws(Exception::class)
                override fun accept(aBoolean: Boolean) {
                    "checkMasterKeyLost() status = $aBoolean"
                    // Both success and error call initMasterKey, so the key is rebuilt even after
                    // a failed deletion.
                    initMasterKey(context)
                }
            }, object : Consumer<Throwable> {

                @Throws(Exception::class)
                override fun accept(throwable: Throwable) {
                    "checkMasterKeyLost() ${throwable.message}"
                    initMasterKey(context)
                }
            }).apply {
                addDisposable()
            }
    }

    private fun initMasterKey(context: Context) {
        // The cache is cleared before checkMasterKey runs the ensure step.
        MasterKeyManager.clearMasterKeyCache(context)
        checkMasterKey(context)
    }
}
