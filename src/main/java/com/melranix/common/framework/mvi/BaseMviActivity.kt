/*
 * Base activity for an MVI screen: onCreate first sets up views through initView and then calls
 * bindVM to wire them to the view model. State values go to render, side effects go to sendEffect,
 * and signal events open or close dialogs, show toasts, finish, go back or report errors. The
 * view's intents flow the other way into the view model's handleIntent. Subclasses supply the
 * binding, the view model and the view setup.
 */
package com.melranix.common.framework.mvi

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.dialog.DialogHelper
import kotlinx.coroutines.launch

abstract class BaseMviActivity<I : MviIntent, S : MviState, E : MviSideEffect, VM : MviViewModel<I, S, E>>(
    @LayoutRes contentLayoutId: Int
) : AppCompatActivity(contentLayoutId), MviView<I, S, E> {

    abstract fun createViewBinding(): ViewBinding

    abstract fun getViewModel(): VM

    /**
     * The default ignores errors. Subclasses override this to react to ViewEvent.Error signals
     * that carry a throwable.
     */
    open fun onError(event: Throwable) {}

    abstract fun initView(savedInstanceState: Bundle?)

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs before bindVM, so view setup done there is in place before the first
        // render call.
        initView(savedInstanceState)
        bindVM()
    }

    // Collects state, effects and signals while STARTED and forwards intents to the view model
    fun bindVM() {
        val stateFlow = getViewModel().state
        // repeatOnLifecycle stops collecting when the activity drops below STARTED and restarts
        // collection each time it is started again.
        lifecycleScope.launch(MviCoroutineContext()) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { render(it) }
            }
        }
        val effectFlow = getViewModel().effects
        lifecycleScope.launch(MviCoroutineContext()) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectFlow.collect { sendEffect(it) }
            }
        }
        val signalFlow = getViewModel().signals
        lifecycleScope.launch(MviCoroutineContext()) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                signalFlow.collect { event ->
                    when (event) {
                        is ViewEvent.Show ->{
                            DialogHelper.uiConfig.show(this@BaseMviActivity)
                        }
                        is ViewEvent.Dismiss->{
                            DialogHelper.uiConfig.dismiss()
                        }
                        is ViewEvent.Finish -> {
                            finish()
                        }
                        is ViewEvent.Toast ->{
                            DialogHelper.uiConfig.showToast(this@BaseMviActivity, getString(event.resId))
                        }
                        is ViewEvent.Back -> {
                            onBackPressed()
                        }
                        is ViewEvent.Error ->{
                            // Error events with no throwable are dropped, so onError is only
                            // called with a non-null value.
                            event.throwableOrNull?.let { onError(it) }
                        }
                    }
                }
            }
        }
        // Unlike the three flows above, intent collection is not tied to repeatOnLifecycle. It
        // runs from bindVM until lifecycleScope is cancelled when the activity is destroyed.
        lifecycleScope.launch(MviCoroutineContext()) {
            intents.collect { getViewModel().handleIntent(it) }
        }
    }
}
