/*
 * Maps two connection states to the lowercase strings held in status.
 */
package com.galdatec.pet.databus.model

enum class ConnectStatus(val status: String) {
    ONLINE("online"),
    OFFLINE("offline")
}
