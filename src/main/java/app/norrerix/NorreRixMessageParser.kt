/*
 * Turns device replies into NorreRixMessage objects, either from a raw frame or from an already
 * split BleCommand. parse reads a fixed 10-byte header, decrypts the remaining bytes with the
 * shared KeyManager.keyConfig and reads them as UTF-8 JSON. parseCommand builds the headers from
 * the command's fields and decrypts only when it is given a cipher. Both methods fall back to
 * OP_CANCEL_CONFIG for an unknown opcode and to an empty JSONObject when the body is absent,
 * cannot be decrypted or cannot be parsed.
 */
package app.norrerix

import app.logging.LogHelper
import app.ble2.BleCommand
import app.util3.BleByteUtils
import com.galdatec.pet.network.config.business.keymanager.AesCipher
import com.galdatec.pet.network.config.business.keymanager.KeyManager
import com.galdatec.pet.network.config.business.wifibtconfig.model.BusinessHeader
import com.galdatec.pet.network.config.business.wifibtconfig.model.OpCode
import com.galdatec.pet.network.config.business.wifibtconfig.model.ProtocolHeader
import com.galdatec.pet.network.config.business.wifibtconfig.model.NorreRixMessage
import com.galdatec.pet.network.config.business.wifibtconfig.model.toOpCode
import org.json.JSONObject

internal class NorreRixMessageParser {

    companion object {
        const val TAG = "NorreRixMessageParser"
    }

    /**
     * Returns null only for a null frame or one shorter than 10 bytes. Any later failure still
     * returns a message, with an empty JSON body.
     */
    fun parse(bytes: ByteArray?): NorreRixMessage? {
        // 检查字节数组是否有效
        if (bytes == null || bytes.size < 10) {
            return null
        }

        // 提取协议头
        val protocolHeader = ProtocolHeader(
            bytes[0].toInt() and 0xFF,
            bytes[1].toInt() and 0xFF,
            bytes[2].toInt() and 0xFF,
            BleByteUtils.combineBytes(bytes[3], bytes[4]) // payloadLength
        )

        // 提取业务头
        val businessHeader = BusinessHeader(
            bytes[6].toInt() and 0xFF,
            BleByteUtils.combineBytes(
                bytes[7],
                bytes[8]
            ).toOpCode() ?: OpCode.OP_CANCEL_CONFIG,  // opCode
            bytes[9].toInt() and 0xFF
        )

        // 提取JSON数据部分
        var dataJSONObj = JSONObject()

        // The body is read only when the declared length is above 4. For example, a declared
        // length of 4 yields empty JSON even if bytes follow index 9.
        if (protocolHeader.payloadLength > 4) {
            // 获取JSON数据的字节数组
            val dataBuffer = bytes.copyOfRange(10, bytes.size)

            // If decryption returns null, the message keeps the empty JSONObject.
            val decryptData = KeyManager.keyConfig.decrypt(dataBuffer)

            if (decryptData != null) {
                try {
                    // 解析JSON数据
                    dataJSONObj = JSONObject(String(decryptData, Charsets.UTF_8))
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogHelper.logVerboseOther(TAG, "设备回复JSON数据解析报错")
                }
            }
        }

        // 创建并返回WifiBleMessage对象
        return NorreRixMessage(protocolHeader, businessHeader, dataJSONObj)
    }

    /**
     * Decryption runs only when isDecrypted is exactly false, so null is treated like true and the
     * payload is used as stored. The first two protocol header fields are fixed to 0.
     */
    fun parseCommand(command: BleCommand, keyManager: AesCipher? = null, isDecrypted: Boolean? = false): NorreRixMessage {
        // 提取协议头
        val protocolHeader = ProtocolHeader(0x00, 0x00, command.protocolVersion, command.payloadLength)

        // 提取业务头
        val businessHeader = BusinessHeader(
            command.businessType,
            command.opCode.toOpCode() ?: OpCode.OP_CANCEL_CONFIG,  // opCode
            command.sequence
        )

        var payload: ByteArray? = command.payloadData
        if (keyManager != null && isDecrypted == false) {
            payload = keyManager.decrypt(command.payloadData)
        }

        // 提取JSON数据部分
        var dataJSONObj = JSONObject()

        // payload is null here when the cipher returned null, and the message then carries an
        // empty JSON body.
        if (payload != null) {
            try {
                dataJSONObj = JSONObject(String(payload, Charsets.UTF_8))
            } catch (e: Exception) {
                e.printStackTrace()
                LogHelper.logDebugOther(TAG, "设备回复JSON数据解析报错")
            }
        }

        // 创建并返回WifiBleMessage对象
        return NorreRixMessage(protocolHeader, businessHeader, dataJSONObj)
    }
}
