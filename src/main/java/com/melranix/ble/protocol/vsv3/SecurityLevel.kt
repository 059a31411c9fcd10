/*
 * Two integer-coded enums for V3 links: the device's security level and a frame's key type. In
 * both, the value 0 means no protection.
 */
package com.melranix.ble.protocol.vsv3

/** How a V3 device protects its payloads, as its advertisement says (DeviceConfig2.securityLevel). */
enum class SecurityLevel(val type: Int) {
    NONE(0),
    ENCRYPTED(1)
}

/** Which key a V3 frame's payload is protected with (its keyType byte). */
enum class KeyType(val type: Int) {
    TYPE_NONE(0),
    TYPE_K1(1)
}
