package com.melranix.common.framework.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.dialog.DialogHelper

abstract class BaseMvvmFragment<VB : ViewDataBinding, VM : BaseViewModel> : BaseFragment() {

    /**
     * Created on first access, in bindViewModel, so createViewModel runs after the view exists,
     * and the same instance is kept across view recreation.
     */
    protected val viewModel: VM by lazy { createViewModel(this) }

    private var variableId = 0
    var binding: VB? = null

    protected abstract fun getLayoutId(): Int

    protected abstract fun createViewModel(fragment: Fragment): VM

    protected abstract fun getVariableId(): Int

    /**
     * Hook for logic before binding is attached.
     */
    protected open fun onBeforeBinding() {}

    /**
     * Initialize data or view state once the view model is available.
     */
    protected open fun initData(savedInstanceState: Bundle?) {}

    /**
     * Hook called after the view model is bound and its events are observed.
     */
    protected open fun onAfterBinding() {}

    /**
     * Called last in onViewCreated.
     */
    protected open fun onReady() {}

    /**
     * Handle UI events emitted by the view model.
     */
    protected open fun handleEvent(msg: UiMessage) {}

    /**
     * Handle errors emitted by the view model.
     *
     * @return `true` if the event was handled, otherwise the default error handler will run.
     */
    protected open fun handleError(event: Throwable): Boolean = false

    /**
     * Show a loading indicator if the Fragment context is available.
     */
    protected fun showLoading() {
        context?.let { DialogHelper.uiConfig.show(it) }
    }

    /**
     * Dismiss a visible loading indicator.
     */
    protected fun dismissLoading() {
        // After detach there is no context and the dismiss call is skipped, so a loading indicator
        // shown earlier is not dismissed here.
        if (context != null) {
            DialogHelper.uiConfig.dismiss()
        }
    }

    private fun bindViewModel() {
        binding?.setLifecycleOwner(this)
        variableId = getVariableId()
        // Throws if called before onCreateView has inflated the layout or after it returned null;
        // onViewCreated is the only caller, so binding is set by then.
        binding!!.setVariable(variableId, viewModel)
    }

    private fun observeUiState() {
        // Observers use viewLifecycleOwner, not the fragment, so they detach in onDestroyView and
        // are not stacked again each time the view is recreated.
        viewModel.getUiEvents().getLoadingText().observe(viewLifecycleOwner) { _: String? ->
            showLoading()
        }
        viewModel.getUiEvents().getDismissSignal().observe(viewLifecycleOwner) { _: Void? ->
            dismissLoading()
        }
        viewModel.getUiEvents().getToastText().observe(viewLifecycleOwner) {
            context?.let { ctx -> DialogHelper.uiConfig.showToast(ctx, it) }
        }
        viewModel.getUiEvents().getMessageEvent().observe(viewLifecycleOwner) {
            handleEvent(it)
        }
        viewModel.getUiEvents().getFinishSignal().observe(viewLifecycleOwner) { _: Void? ->
            activity?.finish()
        }
        viewModel.getUiEvents().getErrorLiveData().observe(viewLifecycleOwner) {
            if (!handleError(it)) {
                DialogHelper.errorCallback?.onError(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view or binding exists; binding stays null
        // at this point.
        onBeforeBinding()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding reference is kept after unbind, so it still points at the destroyed view
        // until the next onCreateView replaces it.
        binding?.unbind()
        dismissLoading()
    }

    /**
     * Order matters: the binding variable is set before initData, and observers attach after
     * initData, so subclasses can prepare state first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        initData(savedInstanceState)
        observeUiState()
        onAfterBinding()
        onReady()
    }
}
