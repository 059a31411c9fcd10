/*
 * A view model for the feedback success screen that only adds a fixed tag string to the base
 * class.
 */
package com.galdatec.settings.feedback.ui.viewmodel

import android.app.Application

import com.melranix.common.framework.mvvm.BaseViewModel

class FeedbackSuccessViewModel(application: Application) : BaseViewModel(application) {
    private val TAG = "FeedbackSuccessViewModel"

    fun getTag(): String {
        return TAG
    }
}
