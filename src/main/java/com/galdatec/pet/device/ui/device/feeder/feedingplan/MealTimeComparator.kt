/*
 * Sorts meals by schedule time in seconds, and a null schedule or null time sorts first. Every
 * element must be a MealItem.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import com.galdatec.pet.device.model.feeder.MealItem

class MealTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MealItem).schedule?.timeSec, (o2 as MealItem).schedule?.timeSec)
    }
}
