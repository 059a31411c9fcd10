/*
 * Base fragment that connects an MVI view model to the view lifecycle. The superclass inflates the
 * constructor's layout, and onViewCreated runs the subclass's initViews before bindVM. bindVM
 * starts four coroutines on the view's lifecycleScope. Three of them collect state, side effects
 * and view events only while the view is at least STARTED, and resubscribe each time it restarts.
 * The fourth forwards intents to the view model.
 */
package com.melranix.common.framework.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.dialog.DialogHelper
import kotlinx.coroutines.launch

abstract class BaseMviFragment<I : MviIntent, S : MviState, E : MviSideEffect, VM : BaseMviViewModel<I, S, E>> :
    Fragment, MviView<I, S, E> {

    /**
     * Fragment's default onCreateView inflates this layout, and returns null when the id is 0; the
     * non-null assertion in onCreateView turns that null into an exception.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    abstract val viewBinding: ViewBinding
    abstract val viewModel: VM

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    @CallSuper
    @Suppress("UnstableApiUsage")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first so that the first render or event already finds them initialised.
        initViews(view, savedInstanceState)
        bindVM()
    }

    abstract fun initViews(view: View, savedInstanceState: Bundle?)

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun onError(event: Throwable) {}

    /**
     * Needs an existing view, since viewLifecycleOwner throws otherwise; every call launches
     * another set of four collectors.
     */
    fun bindVM() {
        // 监听状态
        viewLifecycleOwner.lifecycleScope.launch(MviCoroutineContext()) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    render(it)
                }
            }
        }
        // 监听副作用
        viewLifecycleOwner.lifecycleScope.launch(MviCoroutineContext()) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect {
                    sendEffect(it)
                }
            }
        }
        // 监听信号
        viewLifecycleOwner.lifecycleScope.launch(MviCoroutineContext()) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect {
                    // Context is read once per event and is null while detached; loading and toast
                    // events are then dropped.
                    val ctx = context
                    when (it) {
                        is ViewEvent.ShowLoading -> {
                            if (ctx != null) {
                                DialogHelper.uiConfig.show(ctx)
                            }
                        }
                        is ViewEvent.HideLoading -> {
                            // Checks context again rather than ctx, so a dismiss follows the
                            // current attachment state.
                            if (context != null) DialogHelper.uiConfig.dismiss()
                        }
                        is ViewEvent.ShowError -> {
                            // Errors without a throwable are ignored and never reach onError.
                            it.throwableOrNull?.let { t ->
                                onError(t)
                            }
                        }
                        is ViewEvent.Finish -> {
                            activity?.finish()
                        }

                        is ViewEvent.ShowToast -> {
                            // A resource id of 0 makes getString throw
                            // Resources.NotFoundException.
                            if (ctx!= null) DialogHelper.uiConfig.showToast(ctx, ctx.getString(it.resIdOrZero))
                        }

                        is ViewEvent.NavigateBack -> {
                            // requireActivity throws IllegalStateException if the fragment is no
                            // longer attached.
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }
        }
        // 监听意图
        viewLifecycleOwner.lifecycleScope.launch(MviCoroutineContext()) {
            // Unlike the other collectors, intents are forwarded whether or not the fragment is
            // started, until the view's lifecycleScope is cancelled.
            intents.collect {
                viewModel.handleIntent(it)
            }
        }
    }
}
