/*
 * Five update states, carrying no values beyond their names and order.
 */
package com.galdatec.firmware.model

enum class UpdateStateEnum {
    NORMAL,
    UPDATING,
    FAIL,
    SHOULD_STOP_WORKING,
    SUCCESS
}
