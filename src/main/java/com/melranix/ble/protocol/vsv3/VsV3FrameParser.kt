/*
 * Reassembles VS_V3 frames from notification chunks that may split or join frames, then passes
 * each frame to a callback after the crypto transform. process appends the new chunk to the
 * buffered bytes and keeps whatever parseFrames returns as the new buffer, so partial data carries
 * over between calls until reset clears it. A frame starts with 0xA5 and spans the length read
 * from bytes 3 and 4 plus six. Validity is checked on the raw frame before the transform, and the
 * callback receives the transformed bytes together with that flag.
 */
package com.melranix.ble.protocol.vsv3

import ble.BleCodec
import app.bytes.GattWrapper
import app.util3.readLength

class VsV3FrameParser : BaseBleProtocol(),
    GattWrapper {
    private val commandParser: BleCodec = VsV3CommandCodec()

    private var buffer: ByteArray = ByteArray(0)

    override fun process(byteArray: ByteArray, block: (ByteArray, Boolean) -> Unit) {
        buffer = parseFrames(buffer + byteArray, block)
    }

    private fun isCompleteFrame(bytes: ByteArray): Boolean {
        // True only when the buffer holds exactly one frame: no more and no fewer bytes than the
        // declared length plus six.
        return bytes.size >= HEADER_SIZE && readLength(bytes[3], bytes[4]) == bytes.size - 6
    }

    private fun hasPartialFrame(bytes: ByteArray): Boolean {
        // True when the buffer holds more bytes than one declared frame, meaning a whole frame
        // followed by the start of another.
        return bytes.size >= HEADER_SIZE && readLength(bytes[3], bytes[4]) < bytes.size - 6
    }

    private fun decryptPayload(bytes: ByteArray): ByteArray {
        val mac = bleManager?.address ?: ""
        val securityLevel = bleManager?.deviceInfo?.securityLevel ?: SecurityLevel.NONE.type
        return VsV3CryptoManager.transform(mac, securityLevel, bytes)
    }

    private fun frameLength(bytes: ByteArray): Int {
        // The declared frame size is the length field plus the six bytes it does not count.
        return if (bytes.size >= HEADER_SIZE) readLength(bytes[3], bytes[4]) + 6 else 1
    }

    /**
     * Recursive, and the first matching case wins. A buffer starting with 0xA5 that is exactly one
     * frame is emitted and leaves nothing. One holding extra bytes emits its leading frame and
     * recurses on the rest. One too short to be complete is returned unchanged to wait for more
     * data. Anything not starting with 0xA5, including an empty buffer, is dropped. For example,
     * with a declared length of 9 and 20 buffered bytes, 15 bytes are emitted and the remaining 5
     * are kept only if they begin with 0xA5.
     */
    private fun parseFrames(bytes: ByteArray, block: (ByteArray, Boolean) -> Unit): ByteArray {
        return when {
            bytes.isNotEmpty() && (bytes.first().toInt() and 0xFF) == SYNC_BYTE && isCompleteFrame(
                bytes
            ) -> {
                val validPacket = commandParser.isValidPacket(bytes)
                block(decryptPayload(bytes), validPacket)
                parseFrames(ByteArray(0), block)
            }

            bytes.isNotEmpty() && (bytes.first().toInt() and 0xFF) == SYNC_BYTE && hasPartialFrame(
                bytes
            ) -> {
                val frameLength = frameLength(bytes)
                val frameBytes = ByteArray(frameLength)
                System.arraycopy(bytes, 0, frameBytes, 0, frameLength)
                val validPacket = commandParser.isValidPacket(frameBytes)
                block(decryptPayload(frameBytes), validPacket)

                val remaining = ByteArray(bytes.size - frameLength)
                System.arraycopy(bytes, frameLength, remaining, 0, remaining.size)
                parseFrames(remaining, block)
            }

            bytes.isNotEmpty() && (bytes.first().toInt() and 0xFF) == SYNC_BYTE -> bytes
            else -> ByteArray(0)
        }
    }

    override fun reset() {
        // Drops any partially received frame so the next chunk is parsed from scratch.
        buffer = ByteArray(0)
    }

    companion object {
        private const val MAX_BUFFER_SIZE = 520
        private const val HEADER_SIZE = 6
        private const val SYNC_BYTE = 0xA5
    }
}
