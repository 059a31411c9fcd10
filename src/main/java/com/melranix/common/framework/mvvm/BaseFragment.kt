/*
 * Forwards five fragment callbacks to the analytics SDK's FragmentTrackHelper, each after the
 * superclass call. Page tracking therefore sees view creation, resume, pause, hide changes and the
 * older visibility hint. Subclasses that override any of these must call super, or tracking stops
 * for that callback.
 */
package com.melranix.common.framework.mvvm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Base of the framework's fragments: each lifecycle change that page tracking follows is
 * reported to the analytics fragment hooks, as BaseComposeFragment does.
 */
abstract class BaseFragment : Fragment() {

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * setUserVisibleHint is deprecated in the fragment library; the suppression lets the override
     * build without a warning.
     */
    @Suppress("DEPRECATION")
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
