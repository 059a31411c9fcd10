/*
 * Singleton function that returns a new MealAdapter each time it is invoked.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import com.galdatec.pet.device.ui.device.adapter.MealAdapter

object ScheduleAdapterFactory : () -> MealAdapter {
    override fun invoke(): MealAdapter {
        return MealAdapter()
    }

}
