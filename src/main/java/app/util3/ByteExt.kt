package app.util3

/**
 * Byte helpers of the V3 frame: numbers are little-endian, and a frame is
 * [0xA5, control, sequence, length lo, length hi, checksum, ...] with length = frame size - 6.
 */

private const val SYNC = 0xA5
private const val CHECKSUM_INDEX = 5
private const val HEADER = 6

/** Byte [index] of [value], 0 being the lowest. */
fun byteAt(value: Int, index: Int): Byte = (value shr (8 * index)).toByte()

/** The number whose low byte is [low] and high byte [high]. */
fun combineBytes(low: Byte, high: Byte): Int = (low.toInt() and 0xFF) or ((high.toInt() and 0xFF) shl 8)

/** A frame's length field. */
fun readLength(low: Byte, high: Byte): Int = combineBytes(low, high)

fun Byte.toUnsignedInt(): Int = toInt() and 0xFF

/** The low byte of the sum of every byte of the frame but the checksum itself. */
fun ByteArray.computeChecksum(): Int {
    var sum = 0
    for (i in indices) if (i != CHECKSUM_INDEX) sum += this[i].toInt() and 0xFF
    return sum and 0xFF
}

/** A whole frame: the sync byte, a length that matches, and a checksum that matches. */
fun ByteArray.isValidPacket(): Boolean =
    size >= HEADER && (this[0].toInt() and 0xFF) == SYNC &&
        readLength(this[3], this[4]) == size - HEADER &&
        (this[CHECKSUM_INDEX].toInt() and 0xFF) == computeChecksum()

/** This byte as the low byte and [high] as the high byte of a number. */
fun Byte.compareAscWith(high: Byte): Int = combineBytes(this, high)

/** This byte as the high byte and [low] as the low byte of a number. */
fun Byte.compareDescWith(low: Byte): Int = combineBytes(low, this)
