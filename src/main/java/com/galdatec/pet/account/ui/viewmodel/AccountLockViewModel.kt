package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import com.melranix.common.framework.mvvm.BaseViewModel

/**
 * Bound by the account lock layout, which reads nothing from it.
 */
class AccountLockViewModel(application: Application) : BaseViewModel(application)
