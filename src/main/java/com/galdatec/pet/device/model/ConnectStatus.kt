/*
 * Device connectivity states, each mapped to its lowercase status string.
 */
package com.galdatec.pet.device.model

enum class ConnectStatus(val status: String) {
    ONLINE("online"),
    OFFLINE("offline")
}
