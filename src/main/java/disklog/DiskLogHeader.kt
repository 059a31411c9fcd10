/*
 * Its one method returns the header already turned into a string.
 */
package disklog

/** The first line of a disk log file, as JSON. */
interface DiskLogHeader {
    fun toJson(): String
}
