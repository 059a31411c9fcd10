/*
 * Integer schedule type codes, with display text looked up by code.
 */
package com.galdatec.pet.device.model

import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

enum class ScheduleType(val type: Int) {
    ATTRACTION(1),
    FLUSHING(2);


    companion object {
        /**
         * Only the FLUSHING code gets a string resource; any other code, including ATTRACTION,
         * yields an empty string.
         */
        fun getScheduleTypeCopywriter(type: Int): String {
            if (type == FLUSHING.type) {
                return ResourceUtils.getString(R.string.fountain_schedule_detail_08)
            }
            return ""
        }
    }
}
