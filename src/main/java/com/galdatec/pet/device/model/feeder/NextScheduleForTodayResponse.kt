package com.galdatec.pet.device.model.feeder

data class NextScheduleForTodayResponse(
    // 0 today have plan and have next plan
    // 1 today have plan and no next plan
    // 2 today have no plan
    val state: Int,
    val planDetail: ScheduleDetail?

) {
    /**
     * Values that state may take; they match the numbered meanings above.
     */
    companion object {
        const val STATUS_PLAN_HAVE_NEXT = 0
        const val STATUS_PLAN_NO_NEXT = 1
        const val STATUS_NO_PLAN = 2
    }
}
