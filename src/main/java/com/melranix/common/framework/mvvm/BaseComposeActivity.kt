package com.melranix.common.framework.mvvm

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import config.FrameworkConfig

/**
 * Base for Compose screens driven by a BaseViewModel; onCreate wires hooks in the order
 * onBeforeObserve, observers, content, onViewReady.
 */
abstract class BaseComposeActivity<VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Created on first access, so overrides may read it from onBeforeObserve onward.
     */
    val viewModel: VM by lazy {
        createViewModel(this)
    }

    abstract fun createViewModel(activity: FragmentActivity): VM

    @Composable
    abstract fun RenderContent()

    open fun onBeforeObserve() {}

    open fun onViewReady() {}

    /**
     * Return true to consume the error; false passes it to the global dialog callback.
     */
    open fun handleError(event: Throwable): Boolean {
        return false
    }

    open fun handleMessage(msg: UiMessage) {
    }

    fun hideLoading() {
        FrameworkConfig.uiConfig.dismissLoading()
    }

    /**
     * Observers use the activity as owner, so they stop delivering after onDestroy.
     */
    fun observeLiveData() {
        viewModel.uiEvents.navigate.observe(this) { launchNavigation() }
        viewModel.uiEvents.hideLoading.observe(this) { hideLoading() }
        viewModel.uiEvents.toast.observe(this) { msg -> FrameworkConfig.uiConfig.showToast(this, msg) }
        viewModel.uiEvents.message.observe(this) { handleMessage(it) }
        viewModel.uiEvents.finish.observe(this) { finish() }
        viewModel.uiEvents.error.observe(this) { event ->
            // Errors not handled by the screen go to the global callback, if one is set
            if (!handleError(event)) {
                FrameworkConfig.dialogCallback?.onError(event)
            }
        }
    }

    fun launchNavigation() {
        FrameworkConfig.uiConfig.launchNavigation(this)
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

    /**
     * Dismisses any loading indicator still showing so it does not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }
}
