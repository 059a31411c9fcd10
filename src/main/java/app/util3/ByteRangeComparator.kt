/*
 * Compares the bytes at two indices through compareAscWith or compareDescWith, but returns 0
 * outright when the array holds fewer than count bytes.
 */
package app.util3

object ByteRangeComparator {
    fun compareAsc(array: ByteArray, count: Int, firstIndex: Int, secondIndex: Int): Int {
        if (array.size < count) return 0
        return array[firstIndex].compareAscWith(array[secondIndex])
    }

    fun compareDesc(array: ByteArray, count: Int, firstIndex: Int, secondIndex: Int): Int {
        if (array.size < count) return 0
        return array[firstIndex].compareDescWith(array[secondIndex])
    }
}
