/*
 * Wraps BaseBleManager requests as RxJava sources and manages notification listeners. Each write
 * helper builds a request inside Single, Completable or Observable create. Nothing is sent until
 * subscription, and each subscription starts a fresh request. The request's result and failure
 * callbacks are bridged to the emitter, with failures turned into a Throwable by toError.
 * Notification helpers wrap caller lambdas in listeners keyed by the lambda's hashCode, optionally
 * tying removal to a LifecycleOwner, while the last helpers encode a command through protocolSpec
 * to find the id that request callbacks are filed under.
 */
package com.melranix.base.ble.device

import android.bluetooth.le.AdvertiseSettings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ble.DataCallback
import app.ble2.BleCommand
import ble.device.BaseBleManager
import ble.device.BleSdkClient
import ble.device.CharacteristicUtils
import com.melranix.base.ble.request.common.BleAdvertiseRequest
import com.melranix.base.ble.request.common.CommonBleRequest
import com.melranix.base.ble.request.common.CommonBoolBleRequest
import com.melranix.base.ble.request.common.CommonCountBleRequest
import com.melranix.base.ble.request.common.CommonTimeoutBleRequest
import core.ByteNotifyListener
import core.InitializeCallback
import core.UuidNotifyListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import request.ObservableDataCallback

/**
 * Emits the raw response bytes of one request, or an error whose message toError builds from the
 * failure code and text.
 */
fun BaseBleManager.writeCommand(command: BleCommand): Single<ByteArray> =
    Single.create { emitter ->
        CommonBleRequest(this, command)
            .setResultCallback {
                // The disposal check stops a late answer from reaching a subscriber that already
                // left; RxJava drops onSuccess on a disposed emitter but would route onError to
                // RxJavaPlugins as undeliverable.
                if (!emitter.isDisposed) emitter.onSuccess(it)
            }
            .setFailureCallback { errorCode, message ->
                if (!emitter.isDisposed) emitter.onError(toError(errorCode, message))
            }
            .start()
    }

/**
 * Like writeCommand, but the reply is decoded through parseCommandOrDefault, so an unparseable
 * reply yields a default BleCommand rather than an error.
 */
fun BaseBleManager.writeCommandMap(command: BleCommand): Single<BleCommand> =
    Single.create { emitter ->
        CommonBleRequest(this, command)
            .setResultCallback {
                if (!emitter.isDisposed) emitter.onSuccess(parseCommandOrDefault(it))
            }
            .setFailureCallback { errorCode, message ->
                if (!emitter.isDisposed) emitter.onError(toError(errorCode, message))
            }
            .start()
    }

/**
 * Completes when the CommonBoolBleRequest reports a result; the result value itself is ignored.
 */
fun BaseBleManager.writeCommandNR(command: BleCommand): Completable =
    Completable.create { emitter ->
        CommonBoolBleRequest(this, command)
            .setResultCallback {
                if (!emitter.isDisposed) emitter.onComplete()
            }
            .setFailureCallback { errorCode, message ->
                if (!emitter.isDisposed) emitter.onError(toError(errorCode, message))
            }
            .start()
    }

/**
 * Emits each notification the request receives as onNext and completes when the request's result
 * callback fires; condition is passed to CommonTimeoutBleRequest as its completionCondition.
 */
fun BaseBleManager.writeCommandUCC(
    command: BleCommand,
    condition: () -> Boolean,
): Observable<ByteArray> =
    Observable.create { emitter ->
        CommonTimeoutBleRequest(this, command, completionCondition = condition)
            .onNotification { _, data ->
                if (!emitter.isDisposed) emitter.onNext(data)
            }
            .setResultCallback {
                // The result value is dropped here, so only notifications carry data to
                // subscribers.
                if (!emitter.isDisposed) emitter.onComplete()
            }
            .setFailureCallback { errorCode, message ->
                if (!emitter.isDisposed) emitter.onError(toError(errorCode, message))
            }
            .start()
    }

/**
 * Single-answer form of the same request type, passing maxRetries positionally instead of a
 * completion condition.
 */
fun BaseBleManager.writeCommandUCC(
    command: BleCommand,
    maxRetries: Int,
): Single<ByteArray> =
    Single.create { emitter ->
        CommonTimeoutBleRequest(this, command, maxRetries)
            .setResultCallback {
                if (!emitter.isDisposed) emitter.onSuccess(it)
            }
            .setFailureCallback { errorCode, message ->
                if (!emitter.isDisposed) emitter.onError(toError(errorCode, message))
            }
            .start()
    }

/**
 * Emits the list of responses that the CommonCountBleRequest collects for expectedCount.
 */
fun BaseBleManager.writeCommandUCR(
    command: BleCommand,
    expectedCount: Int,
): Single<List<ByteArray>> =
    Single.create { emitter ->
        CommonCountBleRequest(this, command, expectedCount = expectedCount)
            .setResultCallback {
                if (!emitter.isDisposed) emitter.onSuccess(it)
            }
            .setFailureCallback { errorCode, message ->
                if (!emitter.isDisposed) emitter.onError(toError(errorCode, message))
            }
            .start()
    }

/**
 * Like writeCommandUCR, but each element is parsed; the output keeps the input's size and order,
 * with unparseable entries as default BleCommand.
 */
fun BaseBleManager.writeCommandUCRMap(
    command: BleCommand,
    expectedCount: Int,
): Single<List<BleCommand>> =
    Single.create { emitter ->
        CommonCountBleRequest(this, command, expectedCount = expectedCount)
            .setResultCallback { array ->
                val responses = array.map { parseCommandOrDefault(it) }
                // Parsing runs before the disposal check, so it happens even when no subscriber
                // remains.
                if (!emitter.isDisposed) emitter.onSuccess(responses)
            }
            .setFailureCallback { errorCode, message ->
                if (!emitter.isDisposed) emitter.onError(toError(errorCode, message))
            }
            .start()
    }

/**
 * Starts an advertising request with the context held by the BleSdkClient singleton and completes
 * on its result callback.
 */
fun BaseBleManager.advertise(
    advertiseSettings: AdvertiseSettings,
    command: BleCommand,
): Completable =
    Completable.create { emitter ->
        BleAdvertiseRequest(
            BleSdkClient.getInstance().context,
            advertiseSettings,
            this,
            command,
        )
            .setResultCallback {
                if (!emitter.isDisposed) emitter.onComplete()
            }
            .setFailureCallback { errorCode, message ->
                if (!emitter.isDisposed) emitter.onError(toError(errorCode, message))
            }.start()
    }

/**
 * Reads the characteristic found by uuid in the current gatt, emits its value, then completes when
 * the read is done.
 */
fun BaseBleManager.readCharacteristic(uuid: String): Observable<ByteArray> =
    Observable.create { emitter ->
        val gatt = callback.gatt

        // Without a gatt the read fails at once with code 0, giving the message "0: read
        // characteristic fail".
        if (gatt == null) {
            if (!emitter.isDisposed) emitter.onError(toError(0, "read characteristic fail"))
            // Returning here keeps the read request from being built on a null gatt.
            return@create
        }
        readCharacteristicRequest(CharacteristicUtils.findCharacteristic(gatt, uuid)).with { _, data ->
            if (!emitter.isDisposed) {
                // A null value is emitted as an empty array, so subscribers never receive null.
                emitter.onNext(data.value ?: ByteArray(0))
            }
        }.done {
            if (!emitter.isDisposed) emitter.onComplete()
        }.fail { _, status ->
            if (!emitter.isDisposed) emitter.onError(toError(status, "read characteristic fail"))
        }.enqueue()
    }

/**
 * Adapts a plain lambda to InitializeCallback and hands it to setStateListener.
 */
fun BaseBleManager.setInitializeCallback(initialize: () -> Unit) {
    setStateListener(object : InitializeCallback {
        override fun initialize() {
            initialize.invoke()
        }
    })
}

/**
 * Each notification's bytes pass through parseCommandOrDefault before reaching notifyBlock along
 * with the uuid.
 */
fun BaseBleManager.registerUuidCommandNotifyListener(
    owner: LifecycleOwner? = null,
    notifyBlock: (String, BleCommand) -> Unit,
) {
    // The lambda's hashCode is the key, so registering the same block object again while it is
    // still keyed adds nothing.
    if (!hasKeyedListener(notifyBlock.hashCode())) {
        val listener =
            object : UuidNotifyListener {
                override fun onNotify(uuid: String, byteArray: ByteArray) {
                    notifyBlock.invoke(uuid, parseCommandOrDefault(byteArray))
                }
            }
        // The listener goes both under the key, which the duplicate check reads, and into the data
        // listener set; both entries are removed together.
        addKeyedListener(notifyBlock.hashCode(), listener)
        addDataListener(listener)
        // With an owner, both entries are dropped at ON_DESTROY; with owner null, nothing in this
        // function ever removes them.
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeKeyedListener(notifyBlock.hashCode(), listener)
                    removeDataListener(listener)
                }
            }
        })
    }
}

/**
 * Same registration as above, but notifyBlock receives the raw bytes unparsed.
 */
fun BaseBleManager.registerUuidNotifyListener(
    owner: LifecycleOwner? = null,
    notifyBlock: (String, ByteArray) -> Unit,
) {
    if (!hasKeyedListener(notifyBlock.hashCode())) {
        val listener =
            object : UuidNotifyListener {
                override fun onNotify(uuid: String, byteArray: ByteArray) {
                    notifyBlock.invoke(uuid, byteArray)
                }
            }
        addKeyedListener(notifyBlock.hashCode(), listener)
        addDataListener(listener)
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeKeyedListener(notifyBlock.hashCode(), listener)
                    removeDataListener(listener)
                }
            }
        })
    }
}

/**
 * Uuid-less form using the raw listener set; the duplicate check and lifecycle removal use the
 * same hashCode key.
 */
fun BaseBleManager.registerNotifyListener(
    owner: LifecycleOwner? = null,
    notifyBlock: (ByteArray) -> Unit,
) {
    if (!hasRawListener(notifyBlock.hashCode())) {
        val listener =
            object : ByteNotifyListener {
                override fun onNotify(byteArray: ByteArray) {
                    notifyBlock.invoke(byteArray)
                }
            }
        addKeyedRawListener(notifyBlock.hashCode(), listener)
        addRawListener(listener)
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeKeyedRawListener(notifyBlock.hashCode(), listener)
                    removeRawListener(listener)
                }
            }
        })
    }
}

/**
 * Derives the command id by encoding command and parsing the bytes, then cancels the first
 * callback filed under that id.
 */
fun BaseBleManager.cancelRequestCallback(command: BleCommand) {
    // If protocolSpec is null or encoding yields no value, an empty array is parsed instead.
    val byteArray = protocolSpec?.encodeCommand(command)?.value ?: ByteArray(0)
    val commandId = parseCommandId(byteArray)
    // Only an ObservableDataCallback is cancelled; a callback of any other type, or none at all,
    // makes this a no-op.
    val callback = getFirstRequestCallback(commandId) as? ObservableDataCallback<*>
    callback?.cancel()
}

/**
 * Removes the oldest callback under the command's id without cancelling it, unlike
 * cancelRequestCallback.
 */
fun BaseBleManager.clearFirstRequestCallback(command: BleCommand) {
    val byteArray = protocolSpec?.encodeCommand(command)?.value ?: ByteArray(0)
    val commandId = parseCommandId(byteArray)
    removeFirstRequestCallback(commandId)
}

/**
 * Files callback under the id derived as in cancelRequestCallback; the body only registers it and
 * issues no write.
 */
fun BaseBleManager.writeCommandWithCallback(
    command: BleCommand,
    callback: DataCallback,
) {
    val byteArray = protocolSpec?.encodeCommand(command)?.value ?: ByteArray(0)
    val commandId = parseCommandId(byteArray)
    addRequestCallback(commandId, callback)
}

/**
 * Falls back to a default BleCommand when protocolSpec is null or returns null for the bytes.
 */
fun BaseBleManager.parseCommandOrDefault(byteArray: ByteArray): BleCommand =
    protocolSpec?.parseCommand(byteArray) ?: BleCommand()

/**
 * Joins code and message, so code 3 with "busy" gives a Throwable whose message is "3: busy".
 */
private fun BaseBleManager.toError(errorCode: Int, message: String): Throwable =
    Throwable("$errorCode: $message")

/** Files [callback] under the key that the answer to [command] comes back with. */
fun registerRequest(manager: BaseBleManager, command: BleCommand, callback: DataCallback) =
    manager.addRequestCallback(command.key, callback)

/** Takes the oldest request filed for [command] off the device. */
fun cancelRequest(manager: BaseBleManager, command: BleCommand) =
    manager.removeFirstRequestCallback(command.key)
