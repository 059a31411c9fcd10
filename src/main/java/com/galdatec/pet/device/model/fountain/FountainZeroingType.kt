/*
 * Maps integer zeroing codes to enum constants by scanning entries for a matching raw value.
 */
package com.galdatec.pet.device.model.fountain

enum class FountainZeroingType(val raw: Int) {
    BASE_ZEROING(0),
    TANK_ZEROING(1);

    companion object {
        fun match(raw: Int): FountainZeroingType? {
            for (value in entries) {
                if (value.raw == raw) {
                    return value
                }
            }
            // Any code without a constant yields null, for example match(2).
            return null
        }
    }
}
