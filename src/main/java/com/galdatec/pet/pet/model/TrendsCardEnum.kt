/*
 * Defines the three trends cards, each with a numeric type and a visibility flag (true for all
 * three), and maps each card to its display text and back through the same three string resources.
 */
package com.galdatec.pet.pet.model

import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

enum class TrendsCardEnum(val type: Int, val visible: Boolean) {

    CARD_FOOD_INTAKE_AMOUNT(1, true),

    CARD_FOOD_INTAKE_SPEED(2, true),

    CARD_WEIGHT(3, true);

    companion object {
        fun getTrendsCardCopywriter(trendsCard: TrendsCardEnum) = when (trendsCard) {
            CARD_FOOD_INTAKE_AMOUNT -> ResourceUtils.getString(R.string.pet_home_trends_03)
            CARD_FOOD_INTAKE_SPEED -> ResourceUtils.getString(R.string.pet_home_trends_04)
            CARD_WEIGHT -> ResourceUtils.getString(R.string.pet_home_trends_07)
        }

        /**
         * Reverse of getTrendsCardCopywriter: the text must exactly equal one of the three
         * resource strings as read now, otherwise null is returned.
         */
        fun getTrendsCardEnumItem(copyWriter: String): TrendsCardEnum? {
            return when (copyWriter) {
                ResourceUtils.getString(R.string.pet_home_trends_03) -> CARD_FOOD_INTAKE_AMOUNT
                ResourceUtils.getString(R.string.pet_home_trends_04) -> CARD_FOOD_INTAKE_SPEED
                ResourceUtils.getString(R.string.pet_home_trends_07) -> CARD_WEIGHT
                else -> null
            }
        }
    }
}
