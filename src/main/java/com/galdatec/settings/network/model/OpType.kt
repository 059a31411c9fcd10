/*
 * Four operation types, each paired with the fixed string held in value.
 */
package com.galdatec.settings.network.model

enum class OpType(val value: String) {
    SYSTEM("system"),
    COMMUNITY("community"),
    DEVICE("device"),
    DO_NOT_DISTURB("donotDisturb")
}
