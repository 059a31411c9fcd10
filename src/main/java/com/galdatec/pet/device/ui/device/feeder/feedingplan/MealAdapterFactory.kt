/*
 * Singleton function that builds a new RepeatDateAdapter on every invocation.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import com.galdatec.pet.device.ui.device.adapter.RepeatDateAdapter

object MealAdapterFactory : () -> RepeatDateAdapter {
    override fun invoke(): RepeatDateAdapter {
        return RepeatDateAdapter()
    }

}
