package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import com.melranix.common.framework.mvvm.BaseViewModel

/**
 * The delete page only hands over to the email verification, where the account is deleted.
 */
class DeleteAccountViewModel(application: Application) : BaseViewModel(application)
