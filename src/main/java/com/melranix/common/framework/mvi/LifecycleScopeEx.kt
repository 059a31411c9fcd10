package com.melranix.common.framework.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [block] in the lifecycle scope; failures go to [onError] when one is given.
 */
inline fun LifecycleOwner.launchWithUI(
    noinline block: suspend CoroutineScope.() -> Unit,
    noinline onError: (suspend CoroutineScope.(Throwable) -> Unit)? = null
) {
    // The handler gets the same scope the job is launched in, so onError runs in that scope.
    val parentScope = this.lifecycleScope
    // Exceptions from block reach DefaultExceptionHandler instead of the default uncaught handler;
    // the job ends when the lifecycle is destroyed.
    parentScope.launch(context = DefaultExceptionHandler(parentScope, onError)) {
        block()
    }
}

/**
 * Launches [block] in the view model scope; failures go to [onError] when one is given.
 */
inline fun ViewModel.launchWithVM(
    noinline block: suspend CoroutineScope.() -> Unit,
    noinline onError: (suspend CoroutineScope.(Throwable) -> Unit)? = null
) {
    // Same as launchWithUI, but the job is cancelled when the view model is cleared.
    val parentScope = this.viewModelScope
    parentScope.launch(context = DefaultExceptionHandler(parentScope, onError)) {
        block()
    }
}

/**
 * The same launch as [ViewModel.launchWithVM], for callers that name the view model and the error
 * handler. Its JVM name differs, as its JVM signature would be the extension's.
 */
@JvmName("launchWithVMOf")
inline fun launchWithVM(
    viewModel: ViewModel,
    noinline block: suspend CoroutineScope.() -> Unit,
    noinline error: (suspend CoroutineScope.(Throwable) -> Unit)? = null
) = viewModel.launchWithVM(block, error)
