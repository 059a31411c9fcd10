/*
 * Maps integer codes 1 to 3 to enum constants, and fromInt returns null for any other code.
 */
package com.galdatec.pet.databus.model

enum class LogicDeviceType(val raw: Int) {
    CID(1),
    MAC(2),
    GROUPID(3);

    companion object {
        fun fromInt(raw: Int): LogicDeviceType? = LogicDeviceType.values().firstOrNull { it.raw == raw }
    }
}
