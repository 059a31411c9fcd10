// Stand-in for the pictures of device models that the app's cloud hands out, which can't be had:
// a plain placeholder picture for each kind of device (a solid 48x48 image, one colour for
// feeders and another for fountains), served on the stand-in's own server; a device of that kind
// gets its address as deviceImg and deviceDefaultImg.
package cloud

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val PICTURES = "/pet/deviceImages/"

/** The colour (0xRRGGBB) of each kind's picture, by secondaryCategory. */
private val PICTURE_COLOURS = mapOf("feeder" to 0x7F4C00, "fountain" to 0x00587F)

/** The address of the picture of a device of kind (its secondaryCategory), or "" for a kind without one. */
fun devicePictureUrl(kind: String): String = if (kind in PICTURE_COLOURS) "${CloudStandIn.url}$PICTURES$kind.bmp" else ""

internal fun devicePictureEndpoints() = with(CloudStandIn) {
    for ((kind, colour) in PICTURE_COLOURS) {
        val picture = solidBmp(colour)
        route("$PICTURES$kind.bmp") { StaticFile(RawBytes(picture)) }
    }
}

/**
 * A solid size x size picture of rgb, as a 24-bit BMP. The server writes its answers as JSON text,
 * so the picture is made of bytes below 0x80 only (each colour channel at most 0x7F), which pass
 * through that text unchanged.
 */
private fun solidBmp(rgb: Int, size: Int = 48): ByteArray {
    val row = (size * 3 + 3) / 4 * 4
    val pixels = row * size
    val bmp = ByteBuffer.allocate(54 + pixels).order(ByteOrder.LITTLE_ENDIAN)
    // file header: "BM", file size, reserved, offset of the pixels
    bmp.put('B'.code.toByte()).put('M'.code.toByte()).putInt(54 + pixels).putInt(0).putInt(54)
    // BITMAPINFOHEADER: its size, width, height, one plane, 24 bits a pixel, no compression, pixel bytes, no resolution or palette
    bmp.putInt(40).putInt(size).putInt(size).putShort(1).putShort(24).putInt(0).putInt(pixels).putInt(0).putInt(0).putInt(0).putInt(0)
    repeat(size) {
        repeat(size) { bmp.put((rgb and 0xFF).toByte()).put((rgb shr 8 and 0xFF).toByte()).put((rgb shr 16 and 0xFF).toByte()) }
        repeat(row - size * 3) { bmp.put(0) }
    }
    return bmp.array().also { bytes -> require(bytes.all { it >= 0 }) { "a picture byte of 0x80 or more would not pass as text" } }
}

/** Bytes below 0x80 that the server's JSON writer puts out as they are, with no quotes or escapes. */
@JsonAdapter(RawBytes.Writer::class)
internal class RawBytes(val bytes: ByteArray) {
    class Writer : TypeAdapter<RawBytes>() {
        override fun write(out: JsonWriter, value: RawBytes) {
            val text = String(value.bytes, Charsets.US_ASCII)
            // The server also copies each answer into its envelope as a JSON tree, which takes no
            // raw text: there the picture is a plain string. What is sent is the text as it is.
            try { out.jsonValue(text) } catch (e: UnsupportedOperationException) { out.value(text) }
        }

        override fun read(reader: JsonReader): RawBytes = throw UnsupportedOperationException("pictures are only sent")
    }
}
