/*
 * Three meal levels with ordinals following declaration order: BELOW, MEETING, OVER.
 */
package com.galdatec.pet.device.model.feeder

enum class MealState {
    BELOW,
    MEETING,
    OVER
}
