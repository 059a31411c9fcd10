/*
 * Runs a two-step key agreement and authentication with a BLE device over the VS_V3 protocol.
 * startSecurityHandshake picks a random prime modulus, generator and secret exponent, sends
 * command 0x4201 with the timestamp, MAC and public value, and reads the device's public value
 * from the reply. buildKeyExchange turns the shared value plus the MAC into a 16-byte key, and
 * sendAndAwait stores it and sends command 0x4202 with fresh random bytes. The prime, generator
 * and exponent live in object fields, so they hold only one handshake's values at a time, and
 * buildKeyExchange must run after startSecurityHandshake has set them.
 */
package com.melranix.ble.protocol.vsv3

import android.bluetooth.BluetoothGattCharacteristic
import com.melranix.base.ble.device.writeCommandMap
import com.melranix.ble.protocol.vsv3.util.HexUtil
import ble.device.BaseBleManager
import app.ble2.ProtocolType
import io.reactivex.rxjava3.core.Completable
import kotlin.math.sqrt
import kotlin.random.asKotlinRandom
import app.util3.byteAt
import app.util3.combineBytes
import app.util3.toUnsignedInt
import no.nordicsemi.android.ble.WaitForReadRequest
import java.security.SecureRandom
import java.util.TimeZone
import app.logging.LogHelper.logDebugOther
import app.logging.LogHelper.logVerboseNoTag
import app.ble2.BleCommand
import com.blankj.utilcode.util.EncryptUtils

/**
 * VS_V3协议安全管理类
 */
object VsV3SecurityManager {
    private const val TAG = "VsV3SecurityManager"

    /**
     * Set by startSecurityHandshake and read later by buildKeyExchange when the reply arrives.
     */
    private var primeP = 0
    private var primeQ = 0
    private var publicKey = 0
    private var exponent = 0
    private val random = SecureRandom().asKotlinRandom()

    /**
     * An empty payload counts as success, so callers also reject payloads of one byte or fewer.
     */
    private fun hasOkStatus(bytes: ByteArray): Boolean {
        if (bytes.isEmpty()) {
            return true
        }
        return bytes[0].toUnsignedInt() == 0
    }

    private fun randomBytes(size: Int): ByteArray {
        val bytes = ByteArray(size)
        for (index in 0 until size) {
            // Draws one random byte per iteration from the SecureRandom-backed source.
            bytes[index] = random.nextBytes(1).first()
        }
        return bytes
    }

    private fun buildKeyExchange(
        cancelable: WaitForReadRequest,
        remotePublicKey: Int,
        manager: BaseBleManager,
        notifyGattCharacteristic: BluetoothGattCharacteristic

    ): Completable {
        // Shared value is remote^exponent mod primeP, the same modulus used for the local public
        // value.
        val sharedSecret = modPow(remotePublicKey, exponent, primeP)
        val mac = manager.address
        val macBytes = macToBytes(mac)

        // The shared value goes in as decimal text with a trailing comma, e.g. 1234 becomes the
        // ASCII bytes "1234,", followed by the reversed MAC bytes.
        val sharedSecretBytes = "$sharedSecret,".toByteArray()
        // 由共享密钥与MAC字节派生密钥，取前16字节
        val secretKey = EncryptUtils.encryptSHA256(sharedSecretBytes + macBytes)
        val keyPayload = ByteArray(16)
        // Copies the first 16 of the 32 SHA-256 bytes.
        System.arraycopy(secretKey, 0, keyPayload, 0, keyPayload.size)
        return sendAndAwait(cancelable, manager,notifyGattCharacteristic, keyPayload)
    }

    private fun macToBytes(mac: String): ByteArray {
        val macBytesList = ArrayList<Byte>()
        // Each colon-separated octet is parsed separately, so a six-octet address gives six bytes.
        mac.split(":").forEach { hexStr ->
            val byteValue = HexUtil.parseByte(hexStr)
            macBytesList.add(byteValue.toByte())
        }

        // 反转MAC地址字节顺序
        macBytesList.reverse()
        return macBytesList.toByteArray()
    }


    private fun randomPrime(minValue: Int, maxValue: Int): Int {
        var num: Int
        do {
            // maxValue + 1 makes the upper bound inclusive, since nextInt excludes its upper
            // bound.
            num = random.nextInt(minValue, maxValue + 1)
        } while (!isPrime(num))
        return num
    }

    private fun isPrime(number: Int): Boolean {
        if (number <= 1) return false
        val sqrtValue = sqrt(number.toDouble()).toInt()
        // Trial division up to the integer square root; numbers up to 1 are rejected above.
        for (i in 2..sqrtValue) {
            if (number % i == 0) return false
        }
        return true
    }

    fun startSecurityHandshake(
        request: WaitForReadRequest,
        bleManager: BaseBleManager,
        notifyGattCharacteristic: BluetoothGattCharacteristic
    ): Completable {

        // Converts the raw offset from milliseconds to half-hour units, e.g. UTC+8: 28800000 ms
        // becomes 28800 s, then 57600, then 16.
        val timezoneOffset = TimeZone.getDefault().rawOffset / 1000 * 2 / 3600
        val currentTimestamp = (System.currentTimeMillis() / 1000).toInt()
        val getVersionBytes = byteArrayOf(
            byteAt(currentTimestamp, 0),
            byteAt(currentTimestamp, 1),
            byteAt(currentTimestamp, 2),
            byteAt(currentTimestamp, 3),
            byteAt(timezoneOffset, 0)
        )
        val macBytes = macToBytes(bleManager.address)
        val macLength: Int = macBytes.size
        // Keeping primeP at most 46340 keeps every product in modPow below Int.MAX_VALUE, because
        // 46340² is 2147395600.
        primeP = randomPrime(40000, 46340)
        primeQ = randomPrime(10, 100)
        // Exponent is drawn from 5 to 20 inclusive.
        exponent = random.nextInt(5, 21)
        // 生成公钥qA并制作payload
        publicKey = modPow(primeQ, exponent, primeP)
        // Only two bytes of each value are sent; primeP and the public value (less than primeP)
        // fit in 16 bits.
        val payloadPrimeP = byteArrayOf(byteAt(primeP, 0), byteAt(primeP, 1))
        val payloadPublicKey = byteArrayOf(byteAt(publicKey, 0), byteAt(publicKey, 1))
        val payload = getVersionBytes + macLength.toByte() + macBytes + payloadPrimeP + primeQ.toByte() + payloadPublicKey


        val command = BleCommand.Builder().secure(true).protocol(ProtocolType.VS_V3)
            .sequence(bleManager.nextRequestId()).subCommand(1).keyType(0).commandId(0x4201)  // 发送密钥
            .payload(payload).build()

        return bleManager.writeCommandMap(command).flatMapCompletable { response ->
            val payloadBytes = response.payload
            if (!hasOkStatus(payloadBytes) || payloadBytes.size <= 1) {
                return@flatMapCompletable Completable.error(Throwable("密钥协商失败"))
            }
            // Byte 1 is a length L. The device's public value is read from the two bytes right
            // after those L bytes, at offsets L+2 and L+3.
            val payloadLength = payloadBytes[1].toUnsignedInt()
            val remotePrimePKey: Int = combineBytes(payloadBytes[payloadLength + 2], payloadBytes[payloadLength + 3])
            logDebugOther(TAG, "密钥协商成功")
            buildKeyExchange(request, remotePrimePKey, bleManager,notifyGattCharacteristic)
        }
    }

    private fun modPow(base: Int, exp: Int, mod: Int): Int {
        if (base < 0 || exp < 0 || mod <= 0) {
            return 0
        }

        var result = 1
        // Square-and-multiply: each loop takes one bit of the exponent, multiplying the result in
        // when the bit is set.
        var b = base % mod
        var e = exp

        while (e > 0) {
            if (e % 2 == 1) {
                result = (result * b) % mod
            }
            b = (b * b) % mod
            e /= 2
        }
        return result
    }

    private fun setInitialization(manager: BaseBleManager, enabled: Boolean) {


        try {
            // Uses reflection to set the private "initialization" flag of the Nordic
            // BleManagerHandler on the manager's callback; any failure is only logged and the
            // handshake continues.
            val field = Class.forName("no.nordicsemi.android.ble.BleManagerHandler")
                .getDeclaredField("initialization")
            field.isAccessible = true
            field.setBoolean(manager.callback, enabled)
        } catch (error: Exception) {
            logVerboseNoTag("setInitialization fail")
        }
    }

    private fun sendAndAwait(
        cancelable: WaitForReadRequest,
        manager: BaseBleManager,
        notifyGattCharacteristic: BluetoothGattCharacteristic,
        keyPayload: ByteArray
    ): Completable {
        val mac = manager.address
        val macBytes = mac.replace(":","").toByteArray()
        // This is the character count of the address with the colons removed, e.g. 12 for
        // "AA:BB:CC:DD:EE:FF".
        val macLength: Int = macBytes.size
        val randomBytes = randomBytes(16)
        var authPayload = ByteArray(0)
        authPayload += macLength.toByte()
        authPayload += macToBytes(manager.address)
        authPayload += randomBytes.size.toByte()
        authPayload += randomBytes
        // Saves the derived key with these random bytes under the device address as K1, before the
        // authentication command is even sent.
        VsV3CryptoManager.storeKeyMaterial(manager.address, KeyType.TYPE_K1.type, keyPayload, randomBytes)

        val command = BleCommand.Builder()
            .secure(true)
            .protocol(ProtocolType.VS_V3)
            .sequence(manager.nextRequestId()).subCommand(1).keyType(1).commandId(0x4202) //发送认证
            .payload(authPayload).build()

        val waitForRead = manager.createWaitForRead(notifyGattCharacteristic)

        // Runs only when merge subscribes. It cancels the caller's pending read, queues the new
        // notification wait, then clears the initialization flag.
        val awaitResponse = Completable.create {
            cancelable.cancel()
            waitForRead.enqueue()
            setInitialization(manager, false)
            it.onComplete()
        }
        // Set at build time, so the flag is already true before either merged source is
        // subscribed.
        setInitialization(manager, true)

        val verifyResponse = manager.writeCommandMap(command).flatMapCompletable { response ->
            val payloadBytes = response.payload
            if (!hasOkStatus(payloadBytes) || payloadBytes.size <= 1) {
                Completable.error(Throwable("密钥验证失败"))
            } else {
                Completable.complete().also { logDebugOther(TAG, "密钥验证成功") }
            }
        }.doOnError { waitForRead.cancel() }
            .doOnDispose { waitForRead.cancel() }
        // Completes only when both the verification reply and the wait setup complete; an error
        // from either fails the whole result.
        return Completable.merge(mutableListOf(verifyResponse, awaitResponse))

    }


}
