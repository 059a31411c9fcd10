/*
 * A coroutine context element that acts as the CoroutineExceptionHandler of every job it is added
 * to.
 */
package com.melranix.common.framework.mvi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Catches what a job launched by launchWithUI or launchWithVM throws and hands it to onError,
 * run in the scope the job was launched in; without onError the failure is dropped.
 */
class DefaultExceptionHandler(
    private val scope: CoroutineScope,
    private val onError: (suspend CoroutineScope.(Throwable) -> Unit)?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // With no onError, the exception stops here and is not passed on.
        val handler = onError ?: return
        // The handler runs as a new coroutine of scope, so onError may call suspend functions and
        // is cancelled together with scope.
        scope.launch { handler(exception) }
    }
}
