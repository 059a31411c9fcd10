/*
 * Gives view models one-shot UI signals and a shared CompositeDisposable. Helper methods push
 * values into the UiEvents streams for a view to observe. The Rx extensions add each subscription
 * to disposables as it subscribes, so onCleared disposes all of them at once.
 */
package com.melranix.common.framework.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    private val uiEvents = UiEvents()

    fun getUiEvents() = uiEvents

    /**
     * Errors use plain MutableLiveData, so a new observer gets the last error again; every other
     * stream is a SingleLiveEvent and delivers each value only once.
     */
    inner class UiEvents {
        private val errorLiveData = MutableLiveData<Throwable>()
        private val loadingText = SingleLiveEvent<String>()
        private val dismissSignal = SingleLiveEvent<Void>()
        private val finishSignal = SingleLiveEvent<Void>()
        private val messageEvent = SingleLiveEvent<UiMessage>()
        private val toastText = SingleLiveEvent<String>()
        fun getErrorLiveData() = errorLiveData
        fun getDismissSignal() = dismissSignal
        fun getFinishSignal() = finishSignal
        fun getMessageEvent() = messageEvent
        fun getLoadingText() = loadingText
        fun getToastText() = toastText
    }

    @JvmField
    var disposables = CompositeDisposable()

    fun showToast(msg: String) {
        // Assigning value must happen on the main thread, whereas postError uses postValue and so
        // can be called from any thread.
        getUiEvents().getToastText().value = msg
    }

    fun postError(throwable: Throwable) {
        getUiEvents().getErrorLiveData().postValue(throwable)
    }

    @JvmOverloads
    fun postMessageEvent(
        code: Int = 0,
        msg: String = "",
        arg1: Int = 0,
        arg2: Int = 0,
        obj: Any? = null
    ) {
        getUiEvents().getMessageEvent().value = UiMessage(code, msg, arg1, arg2, obj)
    }

    fun postMessage(message: UiMessage) {
        getUiEvents().getMessageEvent().value = message
    }

    fun showLoading(text: String? = null) {
        // Null or empty text emits null, so observers never receive an empty string.
        if (text.isNullOrEmpty()) getUiEvents().getLoadingText().call()
        else getUiEvents().getLoadingText().value = text
    }

    fun finishView() {
        getUiEvents().getFinishSignal().call()
    }

    fun dismissLoading() {
        getUiEvents().getDismissSignal().call()
    }

    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        // A disposed composite also disposes anything added to it later.
        disposables.dispose()
        disposables.clear()
    }

    fun <T : Any> Observable<T>.subscribeSafely(onNext: (T) -> Unit): Disposable =
        this.trackOnSubscribe().subscribe({ onNext.invoke(it) }) { postError(it) }

    fun Completable.subscribeCompletable(): Completable {
        // This only registers tracking, so nothing runs until the caller subscribes.
        return this.doOnSubscribe { trackDisposable(it) }
    }

    fun <T : Any> Observable<T>.trackOnSubscribe(): Observable<T> {
        return doOnSubscribe { trackDisposable(it) }
    }

    private fun trackDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
