// Stand-in for a feeder or fountain that is being added: a device can't be had, so this plain
// device answers what the app sends it over BLE during Wi-Fi onboarding. It advertises its model,
// answers the key exchange, device-info, Wi-Fi-list and Wi-Fi-config requests, and when the app
// sends it a known network with the right password it joins the cloud stand-in with the config key
// that came with it, over that network. Each new connection starts from the default key, as the
// key exchange is made per connection. A test carries its bytes to and from the phone's Bluetooth.
package device

import cloud.joinWithConfigKey
import com.galdatec.pet.network.config.business.keymanager.AesCipher
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class OnboardingDeviceStandIn(
    val mac: String,
    private val model: Int,
    /** The networks the device sees, by name, with their passwords. */
    private val networks: Map<String, String>,
    val cid: String = "cid-" + mac.replace(":", "").lowercase(),
) {
    private var key = DEFAULT_KEY
    private var iv = DEFAULT_IV
    private val buffer = ByteArrayOutputStream()
    private var sequence = 0
    var sessionKey: String? = null
        private set
    /** The Wi-Fi the device was told to join, once it has been. */
    var joinedSsid: String? = null
        private set

    /** Manufacturer data of its advertisement: [0xA5, model, ready 2, pairing 2, status 1, security 0]. */
    fun manufacturerData() = byteArrayOf(0xA5.toByte(), model.toByte(), 2, 2, 1, 0)

    /** A phone has connected: what an earlier connection negotiated or left half-sent is gone. */
    fun connected() {
        key = DEFAULT_KEY
        iv = DEFAULT_IV
        buffer.reset()
    }

    /** Takes bytes written by the phone; returns the frames the device notifies back. */
    fun receive(bytes: ByteArray): List<ByteArray> {
        buffer.write(bytes)
        val data = buffer.toByteArray()
        if (data.size < 10) return emptyList()
        val total = 6 + ((data[3].toInt() and 0xFF) or ((data[4].toInt() and 0xFF) shl 8))
        if (data.size < total) return emptyList()
        buffer.reset()
        val op = (data[7].toInt() and 0xFF) or ((data[8].toInt() and 0xFF) shl 8)
        val body = if (total > 10) JSONObject(String(aes(Cipher.DECRYPT_MODE, data.copyOfRange(10, total)))) else JSONObject()
        return answer(op, body)
    }

    private fun answer(op: Int, body: JSONObject): List<ByteArray> = when (op) {
        KEY_EXCHANGE -> {
            val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            val pem = body.getString("publicKey").lines().filter { !it.startsWith("-----") }.joinToString("")
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(pem))))
            val newKey = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val newIv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val reply = frame(op, 0, JSONObject()
                .put("key", Base64.getEncoder().encodeToString(rsa.doFinal(newKey)))
                .put("iv", Base64.getEncoder().encodeToString(rsa.doFinal(newIv)))
                .put("deviceId", cid).put("deviceCode", "%02X".format(model)).put("versionCode", 1)
                .put("configKeyVersion", 1))
            key = newKey
            iv = newIv
            listOf(reply)
        }
        HIGH_SECURITY_KEY_EXCHANGE -> {
            sessionKey = body.optString("sessionKey")
            listOf(frame(op, 0, JSONObject()))
        }
        QUERY_INFO -> listOf(frame(op, 0, JSONObject().put("firmVersion", "1.0.0").put("deviceType", "%02X".format(model))
            .put("cid", cid).put("networkStatus", if (joinedSsid == null) 0 else 1).put("accountId", "")
            .put("deviceMac", mac).put("deviceRegion", "US")))
        QUERY_WIFI_LIST -> {
            val list = JSONArray()
            networks.keys.forEachIndexed { i, ssid ->
                list.put(JSONObject().put("SSID", ssid).put("MAC", "02:00:00:00:00:%02X".format(i))
                    .put("AUTH", "3").put("RSSI", -50 - 10 * i))
            }
            listOf(frame(op, 0, JSONObject().put("result", 0).put("totalPage", 1).put("currentPage", 1).put("wifiList", list)))
        }
        SEND_CONFIG_INFO -> {
            val ssid = body.optString("wifiSSID")
            val joined = networks.containsKey(ssid) && networks[ssid] == body.optString("wifiPassword")
            val reports = mutableListOf(frame(op, 0, JSONObject()), report(CONNECT_INFO_REPORT, "step2 wifi"))
            if (joined) {
                joinedSsid = ssid
                reports += report(CONNECT_INFO_REPORT, "step5 cloud")
                joinWithConfigKey(body.optString("configKey"), cid, ssid)
                reports += report(CONNECT_INFO_REPORT, "step6 bound")
                reports += frame(CONFIG_RESULT_REPORT, 0, JSONObject().put("err", 0).put("description", "ok"))
            } else {
                reports += frame(CONFIG_RESULT_REPORT, 0, JSONObject().put("err", 2).put("description", "wifi password wrong"))
            }
            reports
        }
        else -> listOf(frame(op, 1, JSONObject()))
    }

    private fun report(op: Int, step: String) = frame(op, 0, JSONObject().put("step", step))

    private fun frame(op: Int, status: Int, body: JSONObject): ByteArray {
        val payload = aes(Cipher.ENCRYPT_MODE, body.toString().toByteArray())
        val length = 4 + payload.size
        sequence = (sequence + 1) and 0xFF
        return byteArrayOf(0xA5.toByte(), 0, sequence.toByte(), length.toByte(), (length shr 8).toByte(), 0,
            1, op.toByte(), (op shr 8).toByte(), status.toByte()) + payload
    }

    private fun aes(mode: Int, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }

    companion object {
        const val KEY_EXCHANGE = 0x8000
        const val QUERY_INFO = 0x8010
        const val QUERY_WIFI_LIST = 0x8011
        const val SEND_CONFIG_INFO = 0x8012
        const val CONFIG_RESULT_REPORT = 0x8013
        const val CONNECT_INFO_REPORT = 0x8014
        const val HIGH_SECURITY_KEY_EXCHANGE = 0x4201
        /** The key and IV every device starts with, before the key exchange: the app's defaults. */
        private val DEFAULT_KEY = AesCipher.DEFAULT_KEY_BYTES
        private val DEFAULT_IV = AesCipher.DEFAULT_IV_BYTES
    }
}
