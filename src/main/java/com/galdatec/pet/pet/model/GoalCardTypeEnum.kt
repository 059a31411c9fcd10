/*
 * The two goal kinds a card can show: drinking and eating.
 */
package com.galdatec.pet.pet.model

enum class GoalCardTypeEnum {
    DRINK, EAT
}
