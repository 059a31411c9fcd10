package com.galdatec.pet.network.config.business.wifibtconfig.business

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ble2.BleGattCallback
import app.ble2.DeviceDelegate
import app.bytes.GattWrapper
import app.norrerix.NorreRixMessageParser
import app.util3.BleByteUtils
import ble.BleCodec
import ble.device.BaseBleManager
import ble.device.BleSdkClient
import com.galdatec.pet.network.config.business.keymanager.KeyManager
import com.galdatec.pet.network.config.business.wifibtconfig.model.BLE_PROTOCOL_VERSION
import com.galdatec.pet.network.config.business.wifibtconfig.model.MESSAGE_MIN_LENGTH
import com.galdatec.pet.network.config.business.wifibtconfig.model.NorreRixMessage
import com.galdatec.pet.network.config.business.wifibtconfig.model.OpCode
import com.galdatec.pet.network.config.model.WiFiConfigRequest
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import no.nordicsemi.android.ble.data.Data
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The phone side of Wi-Fi onboarding over BLE. Each message is one frame: protocol header
 * [0xA5, flag, sequence, length low, length high, 0], business header [version, op code low,
 * op code high, status] and the JSON body encrypted with the current key of [KeyManager]; the
 * length counts the business header and the body. The device answers each request with the same
 * op code and reports the progress of a configuration on its own.
 */
internal class NorreRixConfigClient(private val device: BaseBleManager) {

    private val parser = NorreRixMessageParser()
    private val messages = PublishSubject.create<NorreRixMessage>()
    private var sequence = 0
    private var deviceInfo = JSONObject()

    /** Connects to the scanned device with this client's protocol on it. */
    fun connect(): Single<BaseBleManager> = Single.create { emitter ->
        KeyManager.INSTANCE.reset()
        device.setProtocol(Protocol())
        BleSdkClient.getInstance().createConnectRequest(device)
            .done { emitter.onSuccess(device) }
            .fail { _, status -> emitter.tryOnError(IOException("BLE connect failed: $status")) }
            .enqueue()
    }

    /**
     * Key exchange: the device gets this phone's RSA public key and answers with a session AES
     * key and IV encrypted with it, along with its identity.
     */
    fun handshake(): Completable =
        request(OpCode.OP_KEY_EXCHANGE, JSONObject().put("publicKey", KeyManager.keyState.publicKeyPem))
            .doOnSuccess { message ->
                val payload = message.payload ?: JSONObject()
                val key = KeyManager.keyState.decrypt(Base64.decode(payload.optString("key"), Base64.NO_WRAP))
                val iv = KeyManager.keyState.decrypt(Base64.decode(payload.optString("iv"), Base64.NO_WRAP))
                if (key == null || iv == null) throw IOException("key exchange failed")
                KeyManager.INSTANCE.setKeys(key, iv)
                deviceInfo = payload
            }
            .ignoreElement()

    /** Devices from configKeyVersion 1 on take a session key from the cloud before they are configured. */
    fun supportsConfigKeyV1(): Boolean = deviceInfo.optInt("configKeyVersion") >= 1

    fun getDeviceId(): String = deviceInfo.optString("deviceId")

    fun getVersionCode(): Int = deviceInfo.optInt("versionCode")

    fun getDeviceCode(): String = deviceInfo.optString("deviceCode")

    fun sendSessionKey(sessionKey: String): Completable =
        request(OpCode.OP_HIGH_SECURITY_KEY_EXCHANGE, JSONObject().put("sessionKey", sessionKey)).ignoreElement()

    fun queryNetworkStatus(): Single<NorreRixMessage> = request(OpCode.OP_QUERY_INFO, JSONObject())

    fun queryWifiList(page: Int, index: Int): Single<NorreRixMessage> =
        request(OpCode.OP_QUERY_WIFI_LIST, JSONObject().put("page", page).put("index", index))

    fun sendWifiConfig(request: WiFiConfigRequest): Single<NorreRixMessage> =
        request(OpCode.OP_SEND_CONFIG_INFO, JSONObject(Gson().toJson(request)))

    /** The reports that the device sends while it joins the Wi-Fi, until the owner is destroyed. */
    fun observeConnectStatus(owner: LifecycleOwner): Observable<NorreRixMessage> {
        val end = PublishSubject.create<Unit>()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) end.onNext(Unit)
        })
        return messages.filter {
            it.businessHeader?.opCode == OpCode.OP_CONFIG_RESULT_REPORT ||
                it.businessHeader?.opCode == OpCode.OP_CONNECT_INFO_REPORT
        }.takeUntil(end)
    }

    /** Sends one request and waits for the device's answer with the same op code; a status other than 0 fails. */
    private fun request(opCode: OpCode, body: JSONObject): Single<NorreRixMessage> =
        messages.filter { it.businessHeader?.opCode == opCode }
            .firstOrError()
            .doOnSubscribe { device.writeData(Data(encode(opCode, body))).enqueue() }
            .timeout(REPLY_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .flatMap {
                val status = it.businessHeader?.statusCode ?: 0
                if (status == 0) Single.just(it) else Single.error(IOException("${opCode.name} refused: $status"))
            }

    private fun encode(opCode: OpCode, body: JSONObject): ByteArray {
        val encrypted = KeyManager.keyConfig.encrypt(body.toString().toByteArray(Charsets.UTF_8)) ?: ByteArray(0)
        val length = BUSINESS_HEADER_LENGTH + encrypted.size
        sequence = (sequence + 1) and 0xFF
        return byteArrayOf(
            BLE_PROTOCOL_VERSION.toByte(), 0, sequence.toByte(), length.toByte(), (length shr 8).toByte(), 0,
            KeyManager.VERSION.toByte(), opCode.code.toByte(), (opCode.code shr 8).toByte(), 0
        ) + encrypted
    }

    /** Finds the write and notify characteristics of the device and hands whole frames to [messages]. */
    private inner class Protocol : DeviceDelegate, BleCodec {
        private val gattHandler = object : BleGattCallback() {
            private fun find(gatt: BluetoothGatt, property: Int) = gatt.services
                .flatMap { it.characteristics }.firstOrNull { it.properties and property != 0 }

            override fun isServiceSupported(gatt: BluetoothGatt): Boolean =
                find(gatt, BluetoothGattCharacteristic.PROPERTY_WRITE) != null &&
                    find(gatt, BluetoothGattCharacteristic.PROPERTY_NOTIFY) != null

            override fun getWriteCharacteristic(bleManager: BaseBleManager) =
                gatt?.let { find(it, BluetoothGattCharacteristic.PROPERTY_WRITE) }

            override fun getNotifyCharacteristic(bleManager: BaseBleManager) =
                gatt?.let { find(it, BluetoothGattCharacteristic.PROPERTY_NOTIFY) }

            override fun onReady(bleManager: BaseBleManager) {
                getNotifyCharacteristic(bleManager)?.let { bleManager.gattCallback.enableNotificationsRequest(it).enqueue() }
            }

            override fun onDataReceived(bleManager: BaseBleManager, byteArray: ByteArray) {
                parser.parse(byteArray)?.let { messages.onNext(it) }
            }
        }

        /** Joins notifications into frames by the length in the protocol header. */
        private val receiver = object : GattWrapper {
            private val buffer = ByteArrayOutputStream()

            override fun process(data: ByteArray, callback: Function2<in ByteArray, in Boolean, Unit>) {
                buffer.write(data)
                val bytes = buffer.toByteArray()
                if (bytes.size < MESSAGE_MIN_LENGTH) return
                val total = FRAME_HEADER_LENGTH + BleByteUtils.combineBytes(bytes[3], bytes[4])
                if (bytes.size < total) return
                buffer.reset()
                callback.invoke(bytes.copyOfRange(0, total), true)
            }

            override fun reset() = buffer.reset()
        }

        override fun getResponseKey(data: ByteArray): Int = getCommandId(data)

        override fun getCommandId(data: ByteArray): Int =
            if (data.size < MESSAGE_MIN_LENGTH) 0 else BleByteUtils.combineBytes(data[7], data[8])

        override fun getCodec(): BleCodec = this

        override fun getGattHandler(): BleGattCallback = gattHandler

        override fun getPacketReceiver(): GattWrapper = receiver

        override fun isValidPacket(data: ByteArray): Boolean = parser.parse(data) != null

        override fun encodeCommand(command: app.ble2.BleCommand): Data = Data(command.payloadData ?: ByteArray(0))
    }

    companion object {
        const val REPLY_TIMEOUT_SECONDS = 10L
        private const val FRAME_HEADER_LENGTH = 6
        private const val BUSINESS_HEADER_LENGTH = 4
    }
}
