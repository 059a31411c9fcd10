/*
 * Fragment counterpart of the Compose base activity: it renders Compose content in a ComposeView
 * and routes the view model's UI event streams to dialogs, toasts, handleMessage, the host
 * activity's finish and error handling. onBeforeObserve runs in onCreate, before any view exists,
 * while the observers and onViewReady run in onViewCreated. Observation is therefore tied to the
 * view's lifecycle and starts again each time the view is recreated. The lifecycle overrides also
 * report pause, resume, hidden changes, visibility hints and view creation to FragmentTrackHelper.
 */
package com.melranix.common.framework.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.dialog.DialogHelper

abstract class BaseComposeFragment<VM : BaseViewModel> : Fragment() {
    val viewModel: VM by lazy {
        createViewModel(this)
    }

    abstract fun createViewModel(fragment: Fragment): VM

    @Composable
    abstract fun RenderContent()

    open fun onBeforeObserve() {}

    open fun onViewReady() {}

    open fun handleError(event: Throwable): Boolean {
        return false
    }

    open fun handleMessage(msg: UiMessage) {
    }

    fun observeLiveData() {
        // Observers are bound to viewLifecycleOwner, so they are removed at onDestroyView, and a
        // recreated view does not collect duplicate observers.
        viewModel.getUiEvents().getLoadingText().observe(viewLifecycleOwner) { _: String? -> launchNavigation() }
        viewModel.getUiEvents().getDismissSignal().observe(viewLifecycleOwner) { _: Void? -> hideLoading() }
        viewModel.getUiEvents().getToastText().observe(viewLifecycleOwner) {
            // context is null while the fragment is detached, and the toast is then dropped.
            context?.let { ctx ->
                DialogHelper.uiConfig.showToast(ctx, it)
            }
        }
        viewModel.getUiEvents().getMessageEvent().observe(viewLifecycleOwner) { handleMessage(it) }
        // This finishes the whole host activity, and it does nothing while the fragment is
        // detached.
        viewModel.getUiEvents().getFinishSignal().observe(viewLifecycleOwner) { _: Void? -> activity?.finish() }
        viewModel.getUiEvents().getErrorLiveData().observe(viewLifecycleOwner) {
            // Errors not handled by the screen go to the global callback, if one is set
            if (!handleError(it)) {
                DialogHelper.errorCallback?.onError(it)
            }
        }
    }

    fun launchNavigation() {
        context?.let { ctx ->
            DialogHelper.uiConfig.show(ctx)
        }
    }

    fun hideLoading() {
        // The dismiss is skipped while the fragment has no context.
        if (context != null) {
            DialogHelper.uiConfig.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBeforeObserve()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RenderContent()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoading()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here rather than in onCreate because viewLifecycleOwner exists
        // only once a view has been created.
        observeLiveData()
        onViewReady()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
