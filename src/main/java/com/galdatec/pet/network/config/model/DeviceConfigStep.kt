/*
 * Numbers configuration stages, from 0 at start to 4 when done.
 */
package com.galdatec.pet.network.config.model

enum class DeviceConfigStep(var step: Int) {
    CONFIG_STEP_START(0),
    CONFIG_STATUS_STEP1(1),
    CONFIG_STATUS_STEP2(2),
    CONFIG_STATUS_STEP3(3),
    CONFIG_STATUS_DONE(4)
}
