/*
 * Picks the exposure class for a config from its exposureType and the kind of its targetView.
 * PERCENT_EXPOSURE gives RecyclerViewExposure for a RecyclerView and CommonViewExposure otherwise.
 * BOTTOM_EXPOSURE on a RecyclerView gives BottomRecyclerViewExposure, and every other case,
 * including any other type, falls to BottomCommonViewExposure.
 */
package com.galdatec.probe.ext.exposure

import com.galdatec.probe.ext.ExposureConfig
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.probe.ext.ExposureType

object ExposureFactory {

    fun createExposure(
        config: ExposureConfig,
        callback: (String) -> Unit
    ): ViewExposure<*> {
        return if (ExposureType.PERCENT_EXPOSURE == config.exposureType && config.targetView is RecyclerView) {
            RecyclerViewExposure(config, config.targetView, callback)
        } else if (ExposureType.PERCENT_EXPOSURE == config.exposureType) {
            CommonViewExposure(config,  config.targetView, callback)
        } else if (ExposureType.BOTTOM_EXPOSURE == config.exposureType && config.targetView is RecyclerView) {
            BottomRecyclerViewExposure(config, config.targetView, callback)
        }   else {
            BottomCommonViewExposure(config, config.targetView, callback)
        }
    }
}
