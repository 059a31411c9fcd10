/*
 * Negating enable puts higher values first, so enable 1 sorts before 0; plans with equal enable
 * fall back to ascending planId.
 */
package com.galdatec.pet.device.utils

import com.galdatec.pet.device.model.feeder.FeedingPlanItem

/** Orders feeding plans: enabled plans first, then in the order they were made (planId). */
class FeedingPlanComparator : Comparator<FeedingPlanItem> {
    override fun compare(a: FeedingPlanItem, b: FeedingPlanItem): Int =
        compareValuesBy(a, b, { -it.enable }, { it.planId })
}
