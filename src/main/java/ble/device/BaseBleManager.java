/*
 * Wraps one BLE peripheral on top of ObservableBleManager. A pluggable DeviceDelegate protocol
 * chooses the write characteristic and interprets incoming data, and incoming data fans out to
 * several listener registries. Notifications enter through GattCallback.onCharacteristicNotified,
 * which copies the value and, unless the delegate's GATT handler consumes it, passes it through
 * the delegate's packet receiver. Each packet the receiver hands back goes to handleResponse and
 * then to the UUID listeners. handleResponse keys the packet with the delegate's response key and
 * serves a pending wait request, then one callback, then every multi-response buffer. A delegate
 * set before connecting is attached during service discovery; one set while connected is attached
 * at once by setProtocol.
 */
package ble.device;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ble.DataCallback;
import protocol.AddressHolder;
import app.ble2.DeviceDelegate;
import app.logging.LogHelper;
import app.util3.BleLogger;
import util.HexFormatter;

import com.melranix.base.ble.request.WaitForBleRequest;

import core.ByteNotifyListener;
import core.DataHandler;
import core.DeviceConfig2;
import core.InitializeCallback;
import core.UuidNotifyListener;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import request.ResponseBuffer;

import ble.BleCodec;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.MtuRequest;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.ReadRssiRequest;
import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.WaitForReadRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.livedata.ObservableBleManager;

/**
 * 设备操作的基类
 */
public class BaseBleManager extends ObservableBleManager {
    public static final String TAG = "BaseBleManager";
    /**
     * Key for a fallback entry in requestCallbacks; handleResponse uses the head of its list only
     * when no callback is registered under the packet's own response key.
     */
    public static final int GLOBAL_KEY = Integer.MAX_VALUE;
    public Context context;
    /**
     * Bound to the main looper; writeMultipleRequests posts its completion checks here, so
     * multi-response callbacks run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 设备地址
     */
    public String address;
    /**
     * 地址的封装类
     */
    public AddressHolder addressHolder;
    /**
     * 设备配置信息
     */
    public DeviceConfig2 deviceInfo;
    /**
     * 协议处理类
     */
    public DeviceDelegate protocol = null;
    /**
     * 设备初始化回调
     */
    public InitializeCallback stateListener = null;
    /**
     * 等待结果的请求列表
     */
    public ConcurrentHashMap<Integer, WaitForBleRequest> pendingRequests = new ConcurrentHashMap<>();
    /**
     * 多重请求列表
     */
    public ConcurrentHashMap<ResponseBuffer, DataCallback> multipleRequests = new ConcurrentHashMap<>();
    /**
     * BLE的数据处理器
     */
    public DataHandler dataHandler = new DataHandler();
    /**
     * 标志所在的BLE设备状态
     */
    public ToggleState flag = new ToggleState();
    /**
     * 发送命令后的回调监听列表
     * <p>
     * key = 命令号<br/>
     * values = 监听观察器列表
     * </p>
     */
    public ConcurrentHashMap<Integer, CopyOnWriteArrayList<DataCallback>> requestCallbacks = new ConcurrentHashMap<>();
    /**
     * 常驻回调监听列表
     */
    public CopyOnWriteArrayList<UuidNotifyListener> dataListeners = new CopyOnWriteArrayList<>();
    /**
     * 常驻回调监听列表(二进制数据)
     */
    public CopyOnWriteArrayList<ByteNotifyListener> rawDataListeners = new CopyOnWriteArrayList<>();
    /**
     * 按命令号注册的二进制回调监听列表
     */
    public ConcurrentHashMap<Integer, ByteNotifyListener> keyedRawListeners = new ConcurrentHashMap<>();
    /**
     * 按命令号注册的回调监听列表
     */
    public ConcurrentHashMap<Integer, UuidNotifyListener> keyedListeners = new ConcurrentHashMap<>();
    /**
     * GATT回调
     */
    public GattCallback gattCallback;
    /**
     * 请求的命令号计数器
     */
    public int requestCounter;

    /**
     * 缺省构造函数
     */
    public BaseBleManager() {
        // This constructor leaves address, addressHolder and deviceInfo null; setAddress and
        // updateDeviceInfo can fill them later.
        super(BleSdkClient.getInstance().getContext());
        context = BleSdkClient.getInstance().getContext();
    }

    /**
     * 常用构造函数
     *
     * @param deviceInfo 设备信息
     */
    public BaseBleManager(@NonNull DeviceConfig2 deviceInfo) {
        super(BleSdkClient.getInstance().getContext());
        // The address is read from the config's device, so a config whose device is null fails
        // here with a NullPointerException.
        address = deviceInfo.device.getAddress();
        this.addressHolder = new AddressHolder(address);
        this.deviceInfo = deviceInfo;
        context = BleSdkClient.getInstance().getContext();
    }

    /**
     * 另一种构造函数实现
     *
     * @param ctx     Context
     * @param address 设备地址
     */
    public BaseBleManager(@NonNull Context ctx, String address) {
        // No DeviceConfig2 is given here, so deviceInfo stays null until updateDeviceInfo is
        // called.
        super(ctx);
        this.address = address;
        this.addressHolder = new AddressHolder(address);
        context = ctx;
    }

    /**
     * 日志回调，只输出WARN级别且包含"Error"的日志
     *
     * @param priority 优先级
     * @param message  日志内容
     */
    @Override
    public void log(int priority, @NonNull String message) {
        // Filters the library's log output: only WARN messages whose text contains "Error" are
        // forwarded; any other priority or message is dropped.
        if (Log.WARN == priority) {
            if (message.contains("Error")) {
                LogHelper.logWarnOther(TAG, message);
            }
        }
    }

    @Override
    public void log(int level, int resId, @Nullable Object... formatArgs) {
        super.log(level, resId, formatArgs);
    }

    /**
     * 获取地址的封装类
     */
    public AddressHolder getAddressHolder() {
        return addressHolder;
    }

    /**
     * 获取一个可被动设置的标志
     */
    public ToggleState getFlag() {
        return flag;
    }

    public DataHandler getDataHandler() {
        return dataHandler;
    }

    /**
     * 获取设备信息
     */
    public DeviceConfig2 getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * 获取协议处理类
     */
    public DeviceDelegate getProtocolInstance() {
        return this.protocol;
    }

    public String getAddress() {
        return address;
    }

    public DataCallback getFirstRequestCallback(int key) {
        List<DataCallback> callbacks = requestCallbacks.get(key);
        // Only the head of the key's list is returned, or null when the key has no list or an
        // empty one; callbacks added later for the same key wait behind it until
        // removeFirstRequestCallback drops the head.
        if (callbacks != null && callbacks.size() > 0) {
            return callbacks.get(0);
        }
        return null;
    }

    public int nextRequestId() {
        // Post-increment: the first call returns 0 and the next returns 1; past Integer.MAX_VALUE
        // the int wraps to Integer.MIN_VALUE.
        return requestCounter++;
    }

    public GattCallback getCallback() {
        return gattCallback;
    }

    public ConcurrentHashMap<Integer, WaitForBleRequest> getPendingRequests() {
        return pendingRequests;
    }

    /**
     * 处理收到的BLE的数据
     *
     * @param rawData 原始数据
     * @param success 是否成功接收数据
     */
    public final void handleResponse(byte[] rawData, @NonNull Boolean success) {
        // Without a protocol no response key can be derived, so the packet reaches no wait
        // request, callback or multi-response buffer.
        if (getProtocolInstance() == null) {
            return;
        }
        // The delegate turns the raw bytes into an int key, which is used for both pendingRequests
        // and requestCallbacks.
        int protocol = getProtocolInstance().getResponseKey(rawData);
        DataCallback callback = getFirstRequestCallback(protocol);
        DataCallback globalCallback = getFirstRequestCallback(GLOBAL_KEY);
        WaitForBleRequest waitRequest = pendingRequests.get(protocol);
        // The wait request is served independently of the callbacks below, so one packet can both
        // complete it and reach a callback; it is not removed from pendingRequests here.
        if (waitRequest != null) {
            waitRequest.deliverResult(rawData);
        }
        // At most one callback gets the packet: the head for the packet's key wins, else the
        // GLOBAL_KEY head. For example, key 258 with nothing registered but a global callback
        // present goes to the global one. Neither callback is removed.
        if (callback != null) {
            callback.onDataReceived(rawData, success);
        } else if (globalCallback != null) {
            globalCallback.onDataReceived(rawData, success);
        } else {
            // %04x prints the key as at least four lowercase hex digits, so 258 is logged as 0102.
            BleLogger.debug(TAG, "找不到命令：" + String.format("%04x", protocol) + "的RequestDataCallback");
        }
        // Every packet, after the callback step, is also offered to all multi-response buffers;
        // unsuccessful packets are dropped there.
        writeMultipleRequests(rawData, success);
    }

    /**
     * 获取协议描述信息
     *
     * @return {@link BleCodec}
     */
    public BleCodec getProtocolSpec() {
        return getProtocolInstance() != null ? getProtocolInstance().getCodec() : null;
    }

    /**
     * 解析出命令号
     */
    public Integer parseCommandId(@NonNull byte[] rawData) {
        // Returns 0 when no protocol is set, so a result of 0 does not by itself show that a
        // protocol parsed the data.
        return getProtocolInstance() != null ? getProtocolInstance().getCommandId(rawData) : 0;
    }

    public Boolean hasRawListener(Integer commandId) {
        return keyedRawListeners.containsKey(commandId);
    }

    public Boolean hasKeyedListener(Integer commandId) {
        return keyedListeners.containsKey(commandId);
    }

    public final void logMessage(String prefix) {
        // Traces at both debug and error level; every outgoing write and incoming notification
        // passes through here.
        BleLogger.debug(TAG, prefix);
        LogHelper.logErrorOther(TAG, prefix);
    }

    /**
     * 请求修改原有MTU值
     *
     * @param mtu 要设置的MTU(23 <= MTU <= 517)
     */
    public MtuRequest requestMtuSafe(@IntRange(from = 23, to = 517) int mtu) {
        // The annotation documents the 23 to 517 range; the value itself is passed on to
        // requestMtu unchecked.
        return requestMtu(mtu);
    }

    /**
     * 通知所有注册的二进制数据的监听器
     *
     * @param rawData 二进制数据
     */
    public final void dispatchRawData(byte[] rawData) {
        // Listeners are called in registration order on the caller's thread; updateDeviceInfo uses
        // this to hand a config payload to them as if it had been received.
        for (int i = 0; i < rawDataListeners.size(); i++) {
            rawDataListeners.get(i).onNotify(rawData);
        }
    }

    /**
     * 通知所有注册的数据的监听器
     *
     * @param uuid    UUID
     * @param rawData 原始数据
     */
    public final void dispatchData(String uuid, byte[] rawData) {
        // Every UUID listener receives every notification, together with the characteristic UUID
        // as a string; keyedListeners are not consulted here.
        for (int i = 0; i < dataListeners.size(); i++) {
            dataListeners.get(i).onNotify(uuid, rawData);
        }
    }

    private void notifyDataListeners(String uuid, byte[] rawData) {
        for (int i = 0; i < dataListeners.size(); i++) {
            dataListeners.get(i).onNotify(uuid, rawData);
        }
    }

    public ReadRequest readCharacteristicRequest(BluetoothGattCharacteristic characteristic) {
        return readCharacteristic(characteristic);
    }

    public ReadRequest readCharacteristicSafe(@Nullable BluetoothGattCharacteristic characteristic) {
        return readCharacteristicRequest(characteristic);
    }

    public ReadRssiRequest readRssiRequest() {
        return readRssi();
    }

    public void removeRawListener(ByteNotifyListener listener) {
        rawDataListeners.remove(listener);
    }

    public void removeKeyedRawListener(Integer commandId, ByteNotifyListener listener) {
        // The two-argument remove only deletes the entry if the command id still maps to this
        // exact listener, so a replacement registered under the same id is kept.
        keyedRawListeners.remove(commandId, listener);
    }

    public void removeMultipleRequest(ResponseBuffer keyInfo) {
        multipleRequests.remove(keyInfo);
    }

    public void removeDataListener(UuidNotifyListener listener) {
        dataListeners.remove(listener);
    }

    public void removeKeyedListener(Integer commandId, UuidNotifyListener listener) {
        keyedListeners.remove(commandId, listener);
    }

    @Override
    public boolean shouldClearCacheWhenDisconnected() {
        // Tells the library to clear the device's cached services when the link drops.
        return true;
    }

    @Override
    public void close() {
        // After the library's own close, closeGatt also closes the BluetoothGatt captured by
        // GattCallback.
        super.close();
        closeGatt();
    }

    public final void releaseGatt() {
        closeGatt();
    }

    /**
     * Hook called by GattCallback after each notification, with the copied raw notification value.
     */
    @Deprecated
    public void onDataReceived(byte[] rawData) {

    }

    public final void applyDefaultMtu() {
        requestDefaultMtu();
    }

    @NonNull
    @Override
    public BleManagerGattCallback getGattCallback() {
        // Each call builds a new GattCallback and overwrites gattCallback, so setProtocol and
        // closeGatt act on the instance from the latest call.
        this.gattCallback = createGattCallback();
        return this.gattCallback;
    }

    /**
     * Subclasses override this to supply their own GattCallback subclass.
     */
    public GattCallback createGattCallback() {
        return new GattCallback();
    }

    public final void requestDefaultMtu() {
        // 23 is the default BLE ATT MTU; overrideMtu records that value in the library without
        // sending an MTU request to the device.
        overrideMtu(23);
    }

    public void setDataHandler(DataHandler handler) {
        this.dataHandler = handler;
    }

    /**
     * 更新设备信息
     *
     * @param info 设备信息
     */
    public void updateDeviceInfo(DeviceConfig2 info) {
        deviceInfo = info;
        // The config is replaced even when payload is null; a non-null payload is pushed to the
        // raw-data listeners.
        if (info.payload != null) {
            dispatchRawData(info.payload);
        }
    }

    /**
     * 设置协议实现类
     *
     * @param protocol {@link DeviceDelegate}
     */
    public void setProtocol(DeviceDelegate protocol) {
        // Null is ignored, so an existing protocol cannot be cleared through this method.
        if (protocol == null) {
            return;
        }
        // change is true when no protocol is set yet or the new one is of a different class. A new
        // instance of the same class is ignored and the old instance kept: with DelegateA
        // installed, another DelegateA changes nothing, while a DelegateB replaces it.
        boolean change = !(this.protocol != null && this.protocol.getClass() == protocol.getClass());
        if (change) {
            this.protocol = protocol;
            // Only while connected and with a GATT already captured is the new protocol attached
            // at once; otherwise isRequiredServiceSupported attaches it on the next connection.
            if ((this.isConnected() || this.isReady())) {
                if (gattCallback.gatt != null) {
                    protocol.getGattHandler().attach(gattCallback.gatt, this);
                    // If the connected device lacks the new protocol's services, a disconnect is
                    // queued; otherwise onReady runs just as initialize would have run it.
                    if (!protocol.getGattHandler().isServiceSupported(gattCallback.gatt)) {
                        disconnect().enqueue();
                    } else {
                        protocol.getGattHandler().onReady(this);
                    }
                }
            }
        }
    }

    public void setStateListener(InitializeCallback stateListener) {
        this.stateListener = stateListener;
    }

    public void setAddress(String address) {
        this.address = address;
        // An existing AddressHolder is kept as it is; only the address field changes.
        if (this.addressHolder == null) {
            this.addressHolder = new AddressHolder(address);
        }
    }

    public final void closeGatt() {
        if (gattCallback != null) {
            if (gattCallback.gatt != null) {
                // Without BLUETOOTH_CONNECT granted the method returns without closing, and
                // gattCallback still holds the BluetoothGatt.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                gattCallback.gatt.close();
            }
        }
    }

    public void cancelRequests() {
        // Cancels the requests waiting in the library's queue.
        cancelQueue();
    }

    public WaitForReadRequest createWaitForRead(BluetoothGattCharacteristic characteristic) {
        return waitForRead(characteristic);
    }

    /**
     * See {@link #writeCharacteristic(BluetoothGattCharacteristic, Data)}
     *
     * @param characteristic 要写入的特性值
     * @param data           要写入的数据
     */
    public WriteRequest writeDataToCharacteristic(BluetoothGattCharacteristic characteristic, Data data) {
        if (data != null) {
            // Each write is traced as hex through logMessage before it is queued.
            logMessage("PhoneToDevice: " + HexFormatter.toHexString(data.getValue(), true));
        }
        // Uses the characteristic's own write type, or the default type when the characteristic is
        // null. split() lets the library cut data longer than one packet into MTU-sized chunks.
        return writeCharacteristic(characteristic, data, characteristic != null ? characteristic.getWriteType() : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).split();
    }

    public WriteRequest writeDataWithType(BluetoothGattCharacteristic characteristic, Data data, int writeType) {
        if (data != null) {
            logMessage("PhoneToDevice: " + HexFormatter.toHexString(data.getValue(), true));
        }
        return writeCharacteristic(characteristic, data, writeType).split();
    }

    public final void writeMultipleRequests(byte[] rawData, boolean success) {
        // Packets that failed to be received never reach the buffers.
        if (!success) {
            return;
        }
        for (Map.Entry<ResponseBuffer, DataCallback> entry : multipleRequests.entrySet()) {
            // The trace is written once per registered buffer, so with three buffers the same
            // packet is logged three times.
            BleLogger.info(TAG, String.format("writeMultipleRequest:%s", HexFormatter.toHex(rawData)));
            ResponseBuffer keyInfo = entry.getKey();
            DataCallback callback = entry.getValue();
            // The packet is pushed on the calling thread, before the posted check runs.
            keyInfo.push(rawData);
            // Completion is checked on the main thread, so the callback always runs there; entries
            // are not removed here and must be removed by the caller.
            handler.post(() -> notifyCompletion(keyInfo, callback));
        }
    }

    public void addKeyedListener(Integer commandId, UuidNotifyListener listener) {
        // put replaces any earlier listener for the command id, so there is one listener per id.
        keyedListeners.put(commandId, listener);
    }

    public void addRawListener(ByteNotifyListener listener) {
        // A listener already present, by equals, is not added twice, so it is notified once per
        // packet.
        if (!rawDataListeners.contains(listener)) {
            rawDataListeners.add(listener);
        }
    }

    public void addKeyedRawListener(Integer commandId, ByteNotifyListener listener) {
        keyedRawListeners.put(commandId, listener);
    }

    public void addMultipleRequest(ResponseBuffer keyInfo, DataCallback callback) {
        multipleRequests.put(keyInfo, callback);
    }

    /**
     * See {@link #writeCharacteristic(BluetoothGattCharacteristic, Data)}
     *
     * @param data    要写入的数据内容
     */
    public WriteRequest writeData(Data data) {
        // With a protocol, the target is the characteristic its GATT handler picks, written with
        // that characteristic's write type. Without a protocol the characteristic stays null and
        // the write goes to the library with no hex trace.
        BluetoothGattCharacteristic characteristic = null;
        if (getProtocolInstance() != null) {
            characteristic = getProtocolInstance().getGattHandler().getWriteCharacteristic(this);
            if (data != null) {
                logMessage("PhoneToDevice: " + HexFormatter.toHexString(data.getValue(), true));
            }
            return writeCharacteristic(characteristic, data, characteristic != null ? characteristic.getWriteType() : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).split();
        } else {
            return writeCharacteristic(characteristic, data).split();
        }
    }

    public void addDataListener(UuidNotifyListener listener) {
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void addRequestCallback(int key, DataCallback callback) {
        // The first callback for a key creates a new copy-on-write list and later ones append to
        // it, so the head stays the earliest registration.
        List<DataCallback> callbacks = requestCallbacks.get(key);
        if (callbacks != null) {
            callbacks.add(callback);
        } else {
            CopyOnWriteArrayList<DataCallback> newCallbacks = new CopyOnWriteArrayList<>();
            requestCallbacks.put(key, newCallbacks);
            newCallbacks.add(callback);
        }
    }

    /**
     * Dropping the head makes the next callback registered for that key the one handleResponse
     * serves.
     */
    public void removeFirstRequestCallback(int key) {
        List<DataCallback> callbacks = requestCallbacks.get(key);
        if (callbacks != null && callbacks.size() > 0) {
            callbacks.remove(0);
        }
    }

    public void removeRequestCallback(DataCallback callback) {
        // The callback is removed from the list of every key; lists left empty stay in the map.
        Set<Integer> keys = requestCallbacks.keySet();
        for (Integer key : keys) {
            List<DataCallback> callbacks = requestCallbacks.get(key);
            if (callbacks != null && callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
    }

    /**
     * The callback gets null data; the collected responses stay inside the buffer.
     */
    public static void notifyCompletion(ResponseBuffer keyInfo, DataCallback callback) {
        // The buffer judges completeness from its own chunks. The callback then fires with null
        // data and true, and it fires again for each later packet while the entry stays registered
        // and the check still passes.
        if (keyInfo.isComplete(keyInfo.getChunks())) {
            callback.onDataReceived(null, true);
        }
    }

    /**
     * Library callback that also keeps the BluetoothGatt seen during service checks, which
     * setProtocol and closeGatt rely on.
     */
    public class GattCallback extends BleManagerGattCallback {
        public BluetoothGatt gatt;

        public WriteRequest disableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return disableNotifications(characteristic);
        }

        public WriteRequest enableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return enableNotifications(characteristic);
        }

        public BluetoothGatt getGatt() {
            return gatt;
        }

        public ValueChangedCallback setNotificationCallbackRequest(BluetoothGattCharacteristic characteristic) {
            return setNotificationCallback(characteristic);
        }

        @Override
        public void initialize() {
            // Order on each connection: the MTU record is reset to 23, then the state listener
            // runs, then the protocol's onReady.
            applyDefaultMtu();
            if (BaseBleManager.this.stateListener != null) {
                BaseBleManager.this.stateListener.initialize();
            }
            if (getProtocolInstance() != null) {
                getProtocolInstance().getGattHandler().onReady(BaseBleManager.this);
            }
        }

        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // The gatt is stored before any protocol check, so it is kept even when the check
            // fails; with no protocol set, every device is accepted.
            this.gatt = gatt;
            boolean supported = true;
            if (protocol != null) {
                protocol.getGattHandler().attach(gatt, BaseBleManager.this);
                supported = protocol.getGattHandler().isServiceSupported(gatt);
            }
            return supported;
        }

        @Override
        public boolean isOptionalServiceSupported(@NonNull BluetoothGatt gatt) {
            // Also captures the gatt here, so it is set even when only this check runs.
            this.gatt = gatt;
            return super.isOptionalServiceSupported(gatt);
        }

        @Override
        public void onCharacteristicNotified(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicNotified(gatt, characteristic);
            // The trace runs before the null check, so toHex is given the value even when it is
            // null.
            logMessage(String.format("onCharacteristicNotified:%s, uuid:%s", HexFormatter.toHex(characteristic.getValue()), characteristic.getUuid().toString()));
            if (characteristic.getValue() == null) {
                return;
            }
            // The copy gives listeners an array of their own rather than the characteristic's
            // value buffer.
            int length = characteristic.getValue().length;
            byte[] rawData = new byte[length];
            System.arraycopy(characteristic.getValue(), 0, rawData, 0, length);
            if (getProtocolInstance() != null) {
                // When the GATT handler consumes the notification, the raw copy goes only to the
                // UUID listeners and the hook, bypassing the packet receiver and handleResponse.
                if (!getProtocolInstance().getGattHandler().consumeNotification(gatt, characteristic)) {
                    // Each packet the receiver hands to this lambda goes, in order, to the
                    // handler's onDataReceived, handleResponse and the UUID listeners.
                    // onDataReceived(byte[]) is still given the notification's raw copy, not the
                    // packet.
                    getProtocolInstance().getPacketReceiver().process(rawData, (data, success) -> {
                        getProtocolInstance().getGattHandler().onDataReceived(BaseBleManager.this, data);
                        handleResponse(data, success);
                        dispatchData(characteristic.getUuid().toString(), data);
                        onDataReceived(rawData);
                        return null;
                    });
                } else {
                    dispatchData(characteristic.getUuid().toString(), rawData);
                    onDataReceived(rawData);
                }
            } else {
                // With no protocol, notifications reach only the UUID listeners and the hook.
                dispatchData(characteristic.getUuid().toString(), rawData);
                onDataReceived(rawData);
            }
        }

        @Override
        public void onCharacteristicWrite(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicWrite(gatt, characteristic);
            if (getProtocolInstance() != null) {
                getProtocolInstance().getGattHandler().onCharacteristicWrite(gatt, characteristic);
            }
        }

        @Override
        public void onServicesInvalidated() {
        }

        @Override
        public void onDeviceDisconnected() {
            if (getProtocolInstance() != null) {
                // The packet receiver is reset before the GATT is closed, on every disconnect.
                getProtocolInstance().getPacketReceiver().reset();
            }
            releaseGatt();
        }
    }
}
