/*
 * Step listener that can be given a fragment and an optional view model to bind against.
 */
package com.galdatec.firmware.process.step

import androidx.fragment.app.Fragment
import com.galdatec.firmware.process.base.StepListener
import com.melranix.common.framework.mvvm.BaseViewModel

interface FragmentAwareStep : StepListener {
    fun bindView(fragment: Fragment, viewModel: BaseViewModel?)
}
