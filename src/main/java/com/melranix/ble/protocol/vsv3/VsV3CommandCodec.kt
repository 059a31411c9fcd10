/*
 * Converts between BleCommand objects and raw VS_V3 frames. encodeCommand runs the command through
 * VsV3CryptoManager.transformCommand, then writes an 11-byte header followed by the payload;
 * parseCommand reads the same offsets back. The header holds the sync byte 0xA5, control flags,
 * sequence, two length bytes, checksum, sub-command, two command-id bytes, status and key type.
 * The length field counts the five bytes from sub-command through key type plus the payload, so a
 * whole frame is that value plus six. The bound manager supplies the address and security level
 * that the crypto step uses.
 */
package com.melranix.ble.protocol.vsv3

import ble.BleCodec
import app.util3.ByteRangeComparator
import app.util3.computeChecksum
import app.util3.isValidPacket
import no.nordicsemi.android.ble.data.Data
import app.ble2.BleCommand

class VsV3CommandCodec : BaseBleProtocol(), BleCodec {
    override fun parseCommand(byteArray: ByteArray): BleCommand {
        // Input shorter than the fixed 11-byte header yields a command built with builder defaults
        // instead of an exception.
        if (byteArray.size < 11) {
            return BleCommand.Builder().build()
        }

        val controlByte = byteArray[1].toInt() and 0xFF
        val sequence = byteArray[2].toInt() and 0xFF
        // encodeCommand writes 5 plus the payload size into bytes 3 and 4, so subtracting 5 leaves
        // the payload size; for example, a stored 9 means 4 payload bytes starting at offset 11.
        val payloadLength = ByteRangeComparator.compareAsc(byteArray, byteArray.size, 3, 4) - 5
        val subCommand = byteArray[6].toInt() and 0xFF
        val commandId = ByteRangeComparator.compareAsc(byteArray, byteArray.size, 7, 8)
        val status = byteArray[9].toInt() and 0xFF
        val keyType = byteArray[10].toInt() and 0xFF
        val payload = ByteArray(payloadLength)
        if (payloadLength != 0) {
            System.arraycopy(byteArray, 11, payload, 0, payload.size)
        }

        // Bits 0x10, 0x20 and 0x40 of the control byte map to needReply, secure and multiPacket,
        // the same bits encodeCommand sets.
        return BleCommand.Builder()
            .commandId(commandId)
            .payload(payload)
            .subCommand(subCommand)
            .status(status)
            .needReply(((controlByte and 0x10) != 0))
            .secure((controlByte and 0x20) != 0)
            .multiPacket(((controlByte and 0x40) != 0))
            .sequence(sequence)
            .keyType(keyType)
            .build()
    }

    override fun encodeCommand(command: BleCommand): Data {
        val mac = bleManager?.address ?: ""
        // With no bound manager or no device info, the security level falls back to
        // SecurityLevel.NONE.
        val securityLevel = bleManager?.deviceInfo?.securityLevel ?: SecurityLevel.NONE.type
        val encrypted = VsV3CryptoManager.transformCommand(mac, securityLevel, command)
        val payload = encrypted.payload
        val payloadLength = payload?.size ?: 0
        val commandEnvelopeLength = 5 + payloadLength
        // Mutates the caller's command so its payloadLength reflects the transformed payload, not
        // the original one.
        command.payloadLength = commandEnvelopeLength

        // 0x10 为需回复标志位
        var controlFlags = if (command.needReply) {
            // 19 is 3 with bit 0x10 added, so the two branches differ only in the reply bit.
            19
        } else {
            3
        }
        if (command.secure) {
            controlFlags = controlFlags or 0x20
        }
        if (command.multiPacket) {
            controlFlags = controlFlags or 0x40
        }

        // Six bytes precede the counted envelope (sync, control, sequence, two length bytes,
        // checksum); for example, a 4-byte payload gives an envelope of 9 and a 15-byte frame.
        val frame = ByteArray(commandEnvelopeLength + 6)
        frame[0] = 0xA5.toByte()
        frame[1] = controlFlags.toByte()
        frame[2] = command.sequence.toByte()
        frame[3] = (commandEnvelopeLength and 0xFF).toByte()
        frame[4] = (commandEnvelopeLength shr 8).toByte()
        // The checksum slot stays zero until every other byte is written, so the checksum below is
        // computed with its own slot zeroed.
        frame[5] = 0
        frame[6] = command.subCommand.toByte()
        frame[7] = (command.commandId and 0xFF).toByte()
        frame[8] = (command.commandId shr 8).toByte()
        frame[9] = command.status.toByte()
        frame[10] = encrypted.keyType.toByte()
        if (payload != null && payloadLength != 0) {
            System.arraycopy(payload, 0, frame, 11, payload.size)
        }
        frame[5] = computeChecksum(frame).toByte()

        return Data(frame)
    }

    override fun isValidPacket(byteArray: ByteArray): Boolean {
        return byteArray.isValidPacket()
    }

    private fun computeChecksum(bytes: ByteArray): Int {
        return bytes.computeChecksum()
    }

}
