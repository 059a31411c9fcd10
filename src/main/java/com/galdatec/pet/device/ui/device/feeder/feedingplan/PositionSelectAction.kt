/*
 * No-argument callback that passes a fixed position to selectPosition on the activity's view
 * model.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

class PositionSelectAction(
        private val activity: AddOrEditFeedingPlanActivity,
        private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.selectPosition(
                position
        )
    }
}
