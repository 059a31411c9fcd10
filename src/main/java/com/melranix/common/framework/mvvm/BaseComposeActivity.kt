/*
 * Base activity that hosts Compose content and routes its view model's UI event streams to
 * DialogHelper.uiConfig, toasts, handleMessage, finish() and error handling. onCreate runs its
 * steps in a fixed order: the onBeforeObserve hook, then the observers, then the Compose content,
 * then onViewReady. The view model is created lazily on first access, which happens inside
 * observeLiveData unless a subclass reads it earlier in onBeforeObserve.
 */
package com.melranix.common.framework.mvvm

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHelper

abstract class BaseComposeActivity<VM : BaseViewModel> : AppCompatActivity() {
    val viewModel: VM by lazy {
        createViewModel(this)
    }

    abstract fun createViewModel(activity: FragmentActivity): VM

    @Composable
    abstract fun RenderContent()

    open fun onBeforeObserve() {}

    open fun onViewReady() {}

    /**
     * Override to return true for errors the screen consumes; returning false passes the error on
     * to DialogHelper.errorCallback.
     */
    open fun handleError(event: Throwable): Boolean {
        return false
    }

    open fun handleMessage(msg: UiMessage) {
    }

    fun hideLoading() {
        DialogHelper.uiConfig.dismiss()
    }

    fun observeLiveData() {
        // Any loading-text value, null included, triggers launchNavigation, and the text itself is
        // never passed on.
        viewModel.getUiEvents().getLoadingText().observe(this) { _: String? -> launchNavigation() }
        viewModel.getUiEvents().getDismissSignal().observe(this) { _: Void? -> hideLoading() }
        viewModel.getUiEvents().getToastText().observe(this) { msg -> DialogHelper.uiConfig.showToast(this, msg) }
        viewModel.getUiEvents().getMessageEvent().observe(this) { handleMessage(it) }
        viewModel.getUiEvents().getFinishSignal().observe(this) { _: Void? -> finish() }
        viewModel.getUiEvents().getErrorLiveData().observe(this) { event ->
            // Errors not handled by the screen go to the global callback, if one is set
            if (!handleError(event)) {
                DialogHelper.errorCallback?.onError(event)
            }
        }
    }

    fun launchNavigation() {
        DialogHelper.uiConfig.show(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBeforeObserve()
        observeLiveData()
        setContent {
            RenderContent()
        }
        onViewReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here closes whatever launchNavigation showed when the activity goes away.
        hideLoading()
    }
}
