/*
 * These are plain constants with no payload; the code checks which one it received.
 */
package pet

/** Who opened the food calculator: the usual pet pages, or a feeder's customer setup flow. */
enum class FromSource {
    NORMAL,
    CUSTOMER
}
