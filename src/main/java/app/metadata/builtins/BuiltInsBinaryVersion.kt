/*
 * Holds a version made of integer parts. The companion keeps an empty version and version 1.0.7,
 * and reads one from a stream.
 */
package app.metadata.builtins

import app.range.IndexRange
import java.io.DataInputStream
import java.io.InputStream
import yh.a_2

class BuiltInsBinaryVersion(vararg numbers: Int) : a_2(*numbers) {
    override fun h(): Boolean {
        return f(h)
    }

    companion object {
        @JvmField
        val i: BuiltInsBinaryVersion = BuiltInsBinaryVersion()

        @JvmField
        val h: BuiltInsBinaryVersion = BuiltInsBinaryVersion(1, 0, 7)

        // Reads a count followed by that many version numbers
        fun a(stream: InputStream): BuiltInsBinaryVersion {
            // Both the count and each part are read as big-endian four-byte ints.
            val dataInput = DataInputStream(stream)
            return BuiltInsBinaryVersion(*IndexRange(1, dataInput.readInt()).map { dataInput.readInt() }.toIntArray())
        }
    }
}
