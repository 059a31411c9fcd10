package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import com.melranix.common.framework.mvvm.BaseViewModel

/**
 * Bound by the account and security layout, which reads nothing from it.
 */
class AccountAndSecurityViewModel(application: Application) : BaseViewModel(application)
