/*
 * A view model for the feedback tip screen. Closing it calls the base class's finishView.
 */
package com.galdatec.settings.feedback.ui.viewmodel

import android.app.Application

import com.melranix.common.framework.mvvm.BaseViewModel

class FeedbackTipViewModel(application: Application) : BaseViewModel(application) {

    /**
     * close the feedback tip view
     */
    fun onCloseClicked() {
        finishView()
    }
}
