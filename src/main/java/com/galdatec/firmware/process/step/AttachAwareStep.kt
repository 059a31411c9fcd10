/*
 * Adds to StepListener a hook that takes a fragment and a possibly null view model, which the step
 * classes call from bindView.
 */
package com.galdatec.firmware.process.step

import androidx.fragment.app.Fragment
import com.galdatec.firmware.process.base.StepListener
import com.melranix.common.framework.mvvm.BaseViewModel

interface AttachAwareStep : StepListener {

    fun bindFragment(fragment: Fragment, viewModel: BaseViewModel?)

}
