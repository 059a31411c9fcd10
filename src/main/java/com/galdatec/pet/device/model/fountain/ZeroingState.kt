package com.galdatec.pet.device.model.fountain

/**
 * Zeroing state
 *
 * @property raw Int
 */
enum class ZeroingState(val raw: Int) {
    /**
     * Successful
     */
    SUCCESS(0),

    /**
     * Base weighing unstable
     */
    BASE_WEIGHTING_UNSTABLE(10),

    /**
     * Tank on
     */
    TANK_ON(11),

    /**
     * Tank weight out of range
     */
    TANK_WEIGH_OUT_RANGE(21),

    /**
     * Tank weighing unstable
     */
    TANK_WEIGHING_UNSTABLE(22),

    /**
     * Tank off
     */
    TANK_OFF(23),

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
         * Does a linear scan of all entries. Codes not listed above return null.
         */
        fun match(raw: Int): ZeroingState? {
            values().forEach {
                if (raw == it.raw) {
                    return it
                }
            }
            return null
        }

        /**
         * NOT_START counts as still running, the same as DOING. Any other code, including unknown
         * ones, returns false.
         */
        fun isDoing(zeroingResult: Int): Boolean {
            return zeroingResult == DOING.raw || zeroingResult == NOT_START.raw
        }
    }
}
