/*
 * Base view model for an MVI screen. Intents enter through handleIntent into a shared flow, which
 * subclasses read through getIntents. Side effects and generic UI events go out through two
 * unlimited channels, sent on the main dispatcher. Each channel is read through getEffects or
 * getSignals, and clearing the model closes both channels.
 */
package com.melranix.common.framework.mvi

import android.app.Application
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor
import com.melranix.common.framework.mvi.MviViewModel
import com.melranix.common.framework.mvi.ViewEvent
import com.melranix.common.framework.mvi.MviIntent
import com.melranix.common.framework.mvi.MviSideEffect
import com.melranix.common.framework.mvi.MviState
import dispatchers.AppCoroutineDispatchers

abstract class BaseMviViewModel<I : MviIntent, S : MviState, E : MviSideEffect>(
    application: Application,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) : AndroidViewModel(application), MviViewModel<I, S, E> {

    companion object {
        private const val BUFFER_SIZE = 64
    }

    /**
     * Both channels are unlimited, so sending never suspends while they are open, and unread items
     * wait until collected. receiveAsFlow hands each item to exactly one collector.
     */
    private val eventChannel: Channel<E> = Channel(Channel.UNLIMITED)
    /**
     * Replay is zero, so an intent emitted with no collectors is dropped. With collectors, up to
     * 64 intents buffer before emit suspends.
     */
    private val intents: MutableSharedFlow<I> = MutableSharedFlow(extraBufferCapacity = BUFFER_SIZE)
    private val uiEventChannel = Channel<ViewEvent>(Channel.UNLIMITED)

    override suspend fun handleIntent(intent: I) {
        intents.emit(intent)
    }

    override fun getSignals(): Flow<ViewEvent> {
        return uiEventChannel.receiveAsFlow()
    }

    override fun getEffects(): Flow<E> {
        return eventChannel.receiveAsFlow()
    }

    fun getIntents(): SharedFlow<I> = intents

    suspend fun showLoading() {
        sendUiEvent(ViewEvent.ShowLoading)
    }
    suspend fun hideLoading() {
        sendUiEvent(ViewEvent.HideLoading)
    }
    suspend fun showError(error: Throwable) {
        sendUiEvent(ViewEvent.ShowError(error))
    }
    suspend fun navigateBack() {
        sendUiEvent(ViewEvent.NavigateBack)
    }
    suspend fun onRetry() {
        sendUiEvent(ViewEvent.Retry)
    }
    suspend fun showToast(@StringRes resId: Int) {
        sendUiEvent(ViewEvent.ShowToast(resId))
    }

    /**
     * 向UI层发送 side effect
     */
    suspend fun sendEvent(event: E) {
        // Compares the current interceptor with the main dispatcher by identity, and switches
        // context only when they differ.
        if (kotlin.coroutines.coroutineContext[ContinuationInterceptor] === appCoroutineDispatchers.main()) {
            eventChannel.send(event)
        } else {
            withContext(appCoroutineDispatchers.main()) {
                eventChannel.send(event)
            }
        }
    }

    suspend fun sendUiEvent(event: ViewEvent) {
        // Uses the same main-dispatcher routing as sendEvent, but for shared UI events rather than
        // screen effects.
        if (kotlin.coroutines.coroutineContext[ContinuationInterceptor] === appCoroutineDispatchers.main()) {
            uiEventChannel.send(event)
        } else {
            withContext(appCoroutineDispatchers.main()) {
                uiEventChannel.send(event)
            }
        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Collectors finish once buffered items drain, and any send after this throws.
        eventChannel.close()
        uiEventChannel.close()
    }

    fun <T> Flow<T>.toSharedFlow(): SharedFlow<T> {
        // Shares upstream in viewModelScope only while subscribed and with no replay, so late
        // subscribers miss earlier values.
        return this.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    }

    fun <T> Flow<T>.toStateFlow(): StateFlow<T?> {
        // Holds null until upstream emits, which is why the type is nullable, and stops collecting
        // as soon as no subscribers remain.
        return this.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }
    
}
