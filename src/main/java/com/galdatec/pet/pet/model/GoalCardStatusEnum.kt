/*
 * Bit values per card state, matched against values built in GoalCardEnum.
 */
package com.galdatec.pet.pet.model

enum class GoalCardStatusEnum(val binary: Int) {
    UNBIND_NO_DEVICE_AVAILABLE(0),
    UNBIND_DEVICE_AVAILABLE(2),

    BIND_NOT_SETUP(1),
    BIND_HAVE_TARGET(7),
    BIND_NO_TARGET(3)
}
