/*
 * Pairs an integer status code with an optional schedule, which defaults to null; the companion
 * constants name three status codes.
 */
package com.galdatec.pet.device.model.fountain

data class NextScheduleModel(val state: Int, val schedule: ScheduleModel? = null) {
    companion object {
        /**
         * 还有下一个日程
         */
        const val STATUS_SCHEDULE_HAVE_NEXT = 1

        /**
         * 没有下个计划
         */
        const val STATUS_SCHEDULE_NO_NEXT = 0

        /**
         * 没有计划
         */
        const val STATUS_NO_SCHEDULE = 2
    }
}
