/*
 * Maps percentage bands to levels; the bands adjoin without gaps, for example LOW 1–20, then
 * MEDIUM 21–40.
 */
package com.galdatec.pet.device.model

enum class PowerLevel constructor(val leftThreshold: Int, val rightThreshold: Int) {
    EMPTY(0, 0),
    LOW(1, 20),
    MEDIUM(21, 40),
    HIGH(41, 60),
    HIGHER(61, 80),
    FULL(81, 100)
}
