/*
 * Pairs each connection state with the lowercase string held in status.
 */
package com.galdatec.firmware.model

enum class ConnectStatus (val status: String) {
    ONLINE("online"),
    OFFLINE("offline"),
}
