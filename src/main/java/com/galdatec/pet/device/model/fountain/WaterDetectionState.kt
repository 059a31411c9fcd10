package com.galdatec.pet.device.model.fountain

/**
 * Water detection results
 *
 * @property raw Int
 */
enum class WaterDetectionState(val raw: Int) {
    /**
     * Successful
     */
    SUCCESS(0),

    /**
     * No water
     */
    NO_WATER(30),

    /**
     * Tank off
     */
    TANK_OFF(31),

    /**
     * Not started
     */
    NOT_START(100),

    /**
     * Timed out
     */
    TIME_OUT(101),

    /**
     * in progress
     */
    DOING(102);

    companion object {
        /**
         * Does a linear scan of all entries. Any unlisted code, such as 1, returns null instead of
         * throwing.
         */
        fun match(raw: Int): WaterDetectionState? {
            WaterDetectionState.values().forEach {
                if (raw == it.raw) {
                    return it
                }
            }
            return null
        }
    }
}
