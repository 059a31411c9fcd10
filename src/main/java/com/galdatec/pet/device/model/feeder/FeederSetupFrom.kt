/*
 * Lists the flows a feeder setup can be started from, each with the string key held in from.
 */
package com.galdatec.pet.device.model.feeder

enum class FeederSetupFrom(val from: String) {
    SETUP("setup"),
    ADD_DEVICE("add_device"),
    REGISTER("register"),
    FOOD_MANAGEMENT("foodManagement"),
    ZERO_OUT_PUSH("zeroOutPush"),
    ZERO_OUT("zeroOut")
}
