package com.melranix.common.framework.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHelper

abstract class BaseMvvmActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * The first access inflates the layout and sets it as the content view, so it must not be
     * touched before super.onCreate.
     */
    protected val binding: VB by lazy {
        DataBindingUtil.setContentView(this, getLayoutId())
    }

    protected val viewModel: VM by lazy { createViewModel(this) }

    private var variableId = 0

    protected abstract fun getLayoutId(): Int

    protected abstract fun createViewModel(activity: androidx.fragment.app.FragmentActivity): VM

    protected abstract fun getVariableId(): Int

    /**
     * Hook for logic that should run before binding is attached.
     */
    protected open fun onBeforeBinding() {}

    /**
     * Initialize data or views once the view model is bound.
     */
    protected open fun initData(savedInstanceState: Bundle?) {}

    /**
     * Hook called after the view model is bound and its events are observed.
     */
    protected open fun onAfterBinding() {}

    /**
     * Called last in onCreate.
     */
    protected open fun onReady() {}

    /**
     * Handle UI events emitted by the view model.
     */
    protected open fun handleEvent(msg: UiMessage) {}

    /**
     * Handle errors emitted by the view model.
     *
     * @return `true` when the event was handled, otherwise the default error handler will run.
     */
    protected open fun handleError(event: Throwable): Boolean = false

    /**
     * Display a loading indicator.
     */
    protected fun showLoading() {
        DialogHelper.uiConfig.show(this)
    }

    /**
     * Dismiss a visible loading indicator.
     */
    protected fun dismissLoading() {
        DialogHelper.uiConfig.dismiss()
    }

    private fun bindViewModel() {
        binding.setLifecycleOwner(this)
        variableId = getVariableId()
        // Reading viewModel here calls createViewModel for the first time, after the content view
        // is set.
        binding.setVariable(variableId, viewModel)
    }

    private fun observeUiState() {
        viewModel.getUiEvents().getLoadingText().observe(this) { _: String? ->
            showLoading()
        }
        viewModel.getUiEvents().getDismissSignal().observe(this) { _: Void? ->
            dismissLoading()
        }
        viewModel.getUiEvents().getToastText().observe(this) {
            DialogHelper.uiConfig.showToast(this, it)
        }
        viewModel.getUiEvents().getMessageEvent().observe(this) {
            handleEvent(it)
        }
        viewModel.getUiEvents().getFinishSignal().observe(this) { _: Void? ->
            finish()
        }
        viewModel.getUiEvents().getErrorLiveData().observe(this) {
            // A false return from handleError passes the error to the global callback, and nothing
            // happens if that callback is null.
            if (!handleError(it)) {
                DialogHelper.errorCallback?.onError(it)
            }
        }
    }

    /**
     * onBeforeBinding runs before the layout is inflated. initData runs after the view model is
     * bound but before events are observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBeforeBinding()
        bindViewModel()
        initData(savedInstanceState)
        observeUiState()
        onAfterBinding()
        onReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding after super.onDestroy releases binding listeners. Any loading indicator is
        // then dismissed so it does not outlive the activity.
        binding.unbind()
        dismissLoading()
    }
}
