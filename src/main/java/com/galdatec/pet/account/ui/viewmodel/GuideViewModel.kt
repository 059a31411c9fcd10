package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import com.melranix.common.framework.mvvm.BaseViewModel

/**
 * The guide screen holds no state of its own; its buttons only open other screens.
 */
class GuideViewModel(application: Application) : BaseViewModel(application)
