/*
 * Keeps one shared client that finds Bluetooth LE devices, queues them and connects to them one at
 * a time. It tracks devices in three address-keyed maps: unconnectedDevices (waiting to connect),
 * connectingDevices and connectedDevices. Scanner updates go through onDeviceUpdated,
 * processDevice and queueForConnect to connectNextDevice, which posts a delayed connect on the
 * main looper. The ConnectionObserver callbacks then move the device into connectedDevices, clear
 * the connecting flag and start the next queued device. A Bluetooth adapter state receiver
 * publishes adapter states and empties the maps when the adapter turns off, and init must run
 * before scanning or connecting because it supplies the context and the BluetoothManager.
 */
package ble.device;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melranix.base.ble.cache.DeviceCacheHelper;
import com.melranix.base.ble.sanner.BleScanner;

import feature.BleFeature;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import callback.BleCallback;
import callback.BleCallbackRegistry;
import connection.BleConnection;
import livedata.StateLiveData;
import app.util3.BleLogger;
import app.logging.LogHelper;
import scan.ScanState;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.livedata.state.ConnectionState;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * The client registers itself as the connection observer of every manager that passes through
 * createConnectRequest, buildConnection, buildConnectionByAddress or connectNextDevice, so the
 * lifecycle callbacks below update the shared maps and the connecting flag.
 */
public class BleSdkClient implements ConnectionObserver {
    public Deque<ConnectRequest> pendingConnectRequests = new LinkedBlockingDeque<>();
    public static final String LOG_TAG = "AcmeBleSdk";
    /**
     * connectDevice passes RETRY_COUNT and RETRY_DELAY_MS to the Nordic retry(count, delay), so a
     * failed attempt is retried up to 3 times, 200 ms apart.
     */
    public static final int RETRY_COUNT = 3;
    public static final int RETRY_DELAY_MS = 200;

    public Application application;
    public BluetoothManager bluetoothManager;
    /**
     * The selector is optional; when it is null or returns null, selectNextDevice takes whatever
     * entry the queue map's iterator yields first.
     */
    public ConnectionSelector connectionSelector;
    public StateLiveData<DeviceState> connectionStateLiveData = new StateLiveData<>();
    /**
     * Receives the raw BluetoothAdapter STATE_* ints forwarded by bluetoothStateReceiver.
     */
    public StateLiveData<Integer> bluetoothStateLiveData = new StateLiveData<>();
    public BleScanner bleScanner = new BleScanner();
    /**
     * Filled in onDeviceReady and emptied by closeDevice and disconnectDevice. Its capacity is
     * CACHE_SIZE.
     */
    public DeviceLruCache<String, BaseBleManager> connectedDevices = new DeviceLruCache<>(CACHE_SIZE);
    /**
     * Among the methods in this file, only addConnectedDevice writes this map. findDevice and
     * getDeviceByAddress read it as a fallback after connectedDevices.
     */
    public Map<String, BaseBleManager> connectingDevices = new ConcurrentHashMap<>();
    /**
     * Acts as the connection queue. Entries leave it on onDeviceReady, onDeviceFailedToConnect,
     * removeReconnectTarget, disconnectUnreachableDevices, resetAll or adapter shutdown.
     */
    public Map<String, BaseBleManager> unconnectedDevices = new ConcurrentHashMap<>();
    /**
     * Gate that allows one connection attempt at a time. connectNextDevice and the connecting and
     * connected callbacks set it; ready, failure, disconnect, and a missing permission in
     * startConnect clear it. It is volatile because the callbacks, the handler and callers read it
     * from different threads.
     */
    public volatile boolean connecting = false;
    /**
     * While true, onDeviceUpdated ignores scanner updates. It is reset when a lifecycle owner
     * passed to startScan or observeScanResultsWithLock reaches DESTROYED. Both use this single
     * flag, so either owner's destruction releases the lock.
     */
    public volatile boolean scanLocked = false;
    public DeviceCacheHelper deviceCacheHelper;
    /**
     * scheduleConnect posts connect attempts through this handler, so startConnect and
     * connectDevice run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts off, so scan updates do not trigger connections until setAutoScanToConnect(true).
     */
    public boolean autoScanToConnect = false;

    public static final int CACHE_SIZE = 7;

    /**
     * The lazy-holder idiom creates the instance when SingletonHolder is first initialised, and
     * JVM class initialisation makes that creation thread-safe.
     */
    public static BleSdkClient getInstance() {
        return SingletonHolder.getInstance();
    }

    public <T extends BaseBleManager> BleSdkClient registerDeviceTypes(
            List<Integer> types, Class<T> deviceClass) {
        BleCallbackRegistry.registerTypes(types, deviceClass);
        return this;
    }

    /**
     * Sets application and bluetoothManager, which later calls read. Before this runs, getContext
     * is null and hasScanPermissions returns false.
     */
    public BleSdkClient init(Application application) {
        this.application = application;
        bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        bleScanner.reset();
        application.registerReceiver(bluetoothStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // observeForever has no lifecycle owner, so every scanner update reaches onDeviceUpdated
        // for as long as the process lives.
        bleScanner.getDeviceUpdateLiveData().observeForever(this::onDeviceUpdated);
        return this;
    }

    public void clearAll() {
        pendingConnectRequests.clear();
    }

    /**
     * Features are deduplicated by class name. The local names list is updated as features are
     * added, so duplicates inside one call are caught too. For example, passing A, A, B adds one A
     * and one B, and a later call with A adds nothing.
     */
    public BleSdkClient registerFeatures(BleFeature... featureList) {
        List<String> names = getFeatureNames();
        for (BleFeature feature : featureList) {
            String name = feature.getClass().getName();
            if (!names.contains(name)) {
                bleScanner.getFilters().add(feature);
                names.add(name);
            }
        }
        return this;
    }

    /**
     * Builds a new list on each call, so changing it does not change the scanner's filters.
     */
    public final List<String> getFeatureNames() {
        List<BleFeature> features = bleScanner.getFilters();
        List<String> names = new ArrayList<>();
        for (BleFeature feature : features) {
            names.add(feature.getClass().getName());
        }
        return names;
    }

    public <T extends BleCallback> BleSdkClient registerCallback(T callback) {
        BleCallbackRegistry.register(callback);
        return this;
    }

    public void setLogEnabled(boolean enabled) {
        BleLogger.setEnabled(enabled);
    }

    /**
     * checkBluetoothAddress accepts only upper-case, colon-separated addresses, so
     * "aa:bb:cc:dd:ee:ff" is skipped silently. Cached addresses are the ones queueForConnect will
     * later queue when they appear in a scan.
     */
    public BleSdkClient cacheDeviceAddresses(List<String> addresses) {
        BleLogger.info(LOG_TAG, String.format("updateCacheDevice :%s", addresses.size()));
        for (String address : addresses) {
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                getDeviceCacheHelper().putDeviceCache(address);
            }
        }
        return this;
    }

    /**
     * The flag goes to the scanner's allow-duplicates setting; this method neither starts nor
     * stops a scan.
     */
    public BleSdkClient setScanEnabled(boolean mode) {
        bleScanner.setAllowDuplicates(mode);
        return this;
    }

    public BleSdkClient setConnectionSelector(ConnectionSelector connectionSelector) {
        this.connectionSelector = connectionSelector;
        return this;
    }

    /**
     * Without permissions it returns before setting the lock or adding an observer. Each
     * successful call adds another lifecycle observer, and that observer clears the lock once the
     * owner reports DESTROYED.
     */
    public synchronized BleSdkClient startScan(LifecycleOwner lifecycleOwner, boolean locked) {
        if (!hasScanPermissions()) {
            return this;
        }
        this.scanLocked = locked;
        lifecycleOwner.getLifecycle().addObserver(
                (LifecycleEventObserver) (owner, event) -> onLockOwnerDestroyed(owner, event));
        bleScanner.scheduleStartScan();
        return this;
    }

    /**
     * A scan is restarted only when enabling while idle. Disabling leaves a running scan alone and
     * only stops onDeviceUpdated from acting on it.
     */
    public BleSdkClient setAutoScanToConnect(boolean openScan) {
        this.autoScanToConnect = openScan;
        BleLogger.info(LOG_TAG, String.format("openAutoScanToConnect"));
        if (!bleScanner.isScanning() && openScan) {
            restartScan();
        }
        return this;
    }

    /**
     * Queues the manager unless its address is already connected, so onDeviceReady can move it
     * into connectedDevices. The returned Nordic request is not enqueued here, so the caller must
     * enqueue it.
     */
    public ConnectRequest createConnectRequest(BaseBleManager baseBleManager) {
        if (baseBleManager.getDeviceInfo().device != null) {
            String address = baseBleManager.getDeviceInfo().device.getAddress();
            if (!connectedDevices.containsKey(address)) {
                unconnectedDevices.put(address, baseBleManager);
            }
        }
        baseBleManager.setConnectionObserver(this);
        return baseBleManager.connect(baseBleManager.getDeviceInfo().device);
    }

    /**
     * Does the same queue and observer bookkeeping as createConnectRequest, but returns a
     * BleConnection wrapper built with the application context instead of a request.
     */
    public BleConnection buildConnection(BaseBleManager baseBleManager) {
        if (baseBleManager.getDeviceInfo().device != null) {
            String address = baseBleManager.getDeviceInfo().device.getAddress();
            if (!connectedDevices.containsKey(address)) {
                unconnectedDevices.put(address, baseBleManager);
            }
        }
        baseBleManager.setConnectionObserver(this);
        return new BleConnection(this.getContext(), baseBleManager);
    }

    /**
     * Unlike buildConnection, this keys the queue with the caller's macAddress string rather than
     * device.getAddress(), so the key's letter case is whatever the caller passed.
     */
    public BleConnection buildConnectionByAddress(String macAddress) {
        BaseBleManager baseBleManager = DeviceUtils.getDevice(this, macAddress);
        if (baseBleManager.getDeviceInfo().device != null
                && !connectedDevices.containsKey(macAddress)) {
            unconnectedDevices.put(macAddress, baseBleManager);
        }
        baseBleManager.setConnectionObserver(this);
        return new BleConnection(this.getContext(), baseBleManager);
    }

    /**
     * A device is added only if its address is neither connected nor already queued, so the first
     * manager queued for an address wins. Connection starts only when boost is true.
     */
    public BleSdkClient enqueueDevicesThen(List<BaseBleManager> list, boolean boost) {
        for (BaseBleManager baseBleManager : list) {
            String address = baseBleManager.getDeviceInfo().getAddress();
            if (connectedDevices.get(address) == null
                    && unconnectedDevices.get(address) == null) {
                unconnectedDevices.put(address, baseBleManager);
            }
        }
        if (boost) connectNextDevice();
        return this;
    }

    /**
     * Same as enqueueDevicesThen with boost always on. connectNextDevice returns at once if a
     * connection is already in progress.
     */
    public BleSdkClient enqueueDevices(List<BaseBleManager> list) {
        for (BaseBleManager baseBleManager : list) {
            String address = baseBleManager.getDeviceInfo().getAddress();
            if (connectedDevices.get(address) == null
                    && unconnectedDevices.get(address) == null) {
                unconnectedDevices.put(address, baseBleManager);
            }
        }
        connectNextDevice();
        return this;
    }

    /**
     * Disconnects are only enqueued here. The connectedDevices entries stay until
     * onDeviceDisconnected calls closeDevice, while the address cache and queue are cleared at
     * once, so nothing is re-queued from later scans.
     */
    public void resetAll() {
        for (Map.Entry<String, BaseBleManager> entry : connectedDevices.entrySet()) {
            entry.getValue().disconnect().enqueue();
        }
        getDeviceCacheHelper().clearCache();
        unconnectedDevices.clear();
        releaseConnectedDevices();
    }

    /**
     * Upper-casing with Locale.ROOT lets "aa:bb:cc:dd:ee:ff" match the stored "AA:BB:CC:DD:EE:FF".
     * An unknown address still loses its cache entry, and disconnectDevice then returns at its
     * null check.
     */
    public void disconnectByAddress(String address) {
        String key = address.toUpperCase(Locale.ROOT);
        getDeviceCacheHelper().remove(key);
        disconnectDevice(connectedDevices.get(key));
    }

    public synchronized void stopScan() {
        bleScanner.stopScan();
    }

    /**
     * Connected devices take precedence over connecting ones. The cast is unchecked, so a wrong T
     * fails with ClassCastException where the caller assigns the result.
     */
    public synchronized <T extends BaseBleManager> T findDevice(String address) {
        BaseBleManager d = null;
        if (connectedDevices.containsKey(address)) {
            d = connectedDevices.get(address);
        } else if (connectingDevices.containsKey(address)) {
            d = connectingDevices.get(address);
        }
        if (null == d) {
            return null;
        }
        return (T) d;
    }

    /**
     * Returns STATE_DISCONNECTED for a null device or a missing permission without asking the
     * system BluetoothManager.
     */
    public int getConnectionState(BluetoothDevice device) {
        if (null == device || !hasBluetoothPermission()) {
            return BluetoothGatt.STATE_DISCONNECTED;
        }
        return bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
    }

    public Context getContext() {
        return application;
    }

    public DeviceCacheHelper getDeviceCacheHelper() {
        if (deviceCacheHelper == null) {
            deviceCacheHelper = new DeviceCacheHelper();
        }
        return deviceCacheHelper;
    }

    public Map<String, BaseBleManager> getConnectingDevices() {
        return connectingDevices;
    }

    /**
     * Matches the key exactly, with no case folding, looking first in connected and then in
     * connecting devices.
     */
    public synchronized BaseBleManager getDeviceByAddress(String macAddress) {
        if (connectedDevices.containsKey(macAddress)) {
            return connectedDevices.get(macAddress);
        }
        if (connectingDevices.containsKey(macAddress)) {
            return connectingDevices.get(macAddress);
        }
        return null;
    }

    public Map<String, BaseBleManager> getUnconnectedDevices() {
        return unconnectedDevices;
    }

    public DeviceLruCache<String, BaseBleManager> getConnectedDevices() {
        return connectedDevices;
    }

    /**
     * Asks the system about the GATT link, whereas isAddressConnected below relies on this
     * client's own map and the manager's state.
     */
    public boolean isDeviceConnected(BluetoothDevice bluetoothDevice) {
        return getConnectionState(bluetoothDevice) == BluetoothGatt.STATE_CONNECTED;
    }

    public boolean isAddressConnected(String connectedAddress) {
        BleManager baseBleManager = connectedDevices.get(connectedAddress);
        return baseBleManager != null && baseBleManager.isConnected();
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Called from onDeviceDisconnected to drop the device from the scanner's address map.
     */
    public final void removeScanResult(BluetoothDevice device) {
        bleScanner.getDevicesByAddress().remove(device.getAddress());
    }

    // Drops queued devices that are not in the middle of connecting.
    public final void disconnectUnreachableDevices() {
        // Removing entries while iterating is allowed here because ConcurrentHashMap iterators are
        // weakly consistent and never throw ConcurrentModificationException.
        for (Map.Entry<String, BaseBleManager> entry : getUnconnectedDevices().entrySet()) {
            BaseBleManager baseBleManager = entry.getValue();
            if (!isConnectingState(baseBleManager)) {
                // A disconnect is enqueued even for a manager that never connected, before its
                // queue entry is dropped.
                baseBleManager.disconnect().enqueue();
                getUnconnectedDevices().remove(entry.getKey());
            }
        }
    }

    public final boolean isConnectingState(BaseBleManager baseBleManager) {
        return null != baseBleManager && baseBleManager.getConnectionState() == BluetoothGatt.STATE_CONNECTING;
    }

    /**
     * Dropping the address from both the queue and the cache stops queueForConnect from re-queuing
     * it on later scans. A connected device only gets a disconnect enqueued, and
     * onDeviceDisconnected removes it afterwards.
     */
    public final void removeReconnectTarget(String address) {
        BleLogger.info(LOG_TAG, String.format("removeReconnectedMessage :%s", address));
        BleManager device = connectedDevices.get(address);
        if (null != device) device.disconnect().enqueue();
        getUnconnectedDevices().remove(address);
        getDeviceCacheHelper().remove(address);
    }

    /**
     * Forwards to the scanner's device-list LiveData, bound to the given lifecycle.
     */
    public void observeConnectedDevices(LifecycleOwner lifecycleOwner, Observer<List<BaseBleManager>> observer) {
        bleScanner.getDevicesLiveData().observe(lifecycleOwner, observer);
    }

    public void observeScanResults(LifecycleOwner lifecycleOwner, Observer<BaseBleManager> observer) {
        bleScanner.getDeviceLiveData().observe(lifecycleOwner, observer);
    }

    public void observeScanResultsForever(Observer<BaseBleManager> observer) {
        bleScanner.getDeviceLiveData().observeForever(observer);
    }

    /**
     * Taking the lock stops auto-connect from scanner updates and disconnects queued devices that
     * are not mid-connection. Passing false here also releases a lock taken by startScan, because
     * both share scanLocked.
     */
    public void observeScanResultsWithLock(LifecycleOwner lifecycleOwner,
                                           Observer<BaseBleManager> observer, boolean locked) {
        BleLogger.info(LOG_TAG, String.format("registerBleScanResultObserver  lock:%s", locked));
        this.scanLocked = locked;
        // On DESTROYED the lock is cleared and the observer removed, which undoes this
        // registration.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) ->
                onScanObserverDestroyed(observer, owner, event));
        if (scanLocked) {
            disconnectUnreachableDevices();
        }
        bleScanner.getDeviceLiveData().observe(lifecycleOwner, observer);
    }

    public void observeBluetoothState(LifecycleOwner lifecycleOwner, Observer<Integer> observer) {
        bluetoothStateLiveData.observe(lifecycleOwner, observer);
    }

    public void removeBluetoothStateObserver(Observer<Integer> observer) {
        bluetoothStateLiveData.removeObserver(observer);
    }

    public void observeConnectionState(LifecycleOwner lifecycleOwner,
                                       Observer<DeviceState> observer) {
        connectionStateLiveData.observe(lifecycleOwner, observer);
    }

    @Deprecated
    public void removeConnectionStateObserver(Observer<DeviceState> observer) {
        connectionStateLiveData.removeObserver(observer);
    }

    @Deprecated
    public void observeConnectionStateForever(Observer<DeviceState> observer) {
        connectionStateLiveData.observeForever(observer);
    }

    public void observeScanStatusForever(Observer<ScanState> observer) {
        bleScanner.getScanStateLiveData().observeForever(observer);
    }

    public void removeScanStatusObserver(Observer<ScanState> observer) {
        bleScanner.getScanStateLiveData().removeObserver(observer);
    }

    public void removeScanObserver(Observer<BaseBleManager> observer) {
        bleScanner.getDeviceLiveData().removeObserver(observer);
    }

    /**
     * The address holder and the connectedDevices entry are cleared at once, before the disconnect
     * completes. The cache entry is removed whether the disconnect succeeds or fails, so
     * queueForConnect will not re-queue the device.
     */
    public void disconnectDevice(BaseBleManager device) {
        if (null == device) return;
        device.disconnect().done(bluetoothDevice -> onDisconnectDone(device, bluetoothDevice))
                .fail((bluetoothDevice, status) -> onDisconnectFailed(device, bluetoothDevice, status))
                .enqueue();
        device.getAddressHolder().clear();
        getConnectedDevices().remove(device.getDeviceInfo().getAddress());
    }

    /**
     * Below Android 12 (API S) there is no runtime check. From S on, both BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT must be granted.
     */
    public boolean hasBluetoothPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Below S, either fine or coarse location is enough. From S on, both Bluetooth scan and
     * connect permissions are required, and with no context it returns false.
     */
    public boolean hasScanPermissions() {
        Context context = this.getContext();
        if (context == null) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(this.getContext(), "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this.getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * The synchronized method and the connecting flag together allow at most one scheduled
     * attempt. For example, with A and B queued, the first call picks one and sets connecting, and
     * later calls return at the guard until onDeviceReady or onDeviceFailedToConnect clears the
     * flag and calls again.
     */
    public final synchronized void connectNextDevice() {
        log(String.format("nextConnect isConnecting :%s, getUnConnectedCache size :%s",
                connecting, getUnconnectedDevices().size()));
        if (connecting || getUnconnectedDevices().size() <= 0) return;
        BaseBleManager manager = selectNextDevice();
        if (null == manager) {
            BleLogger.info(LOG_TAG, String.format("null == manager" + "  stop reConnect"));
            // The recursive call re-checks the guard, which returns once the queue has become
            // empty.
            connectNextDevice();
        } else {
            BleLogger.info(LOG_TAG, String.format("connect device :%s", manager.getDeviceInfo().device.getAddress()));
            manager.setConnectionObserver(this);
            // The flag is set before the delayed post, so calls made during the delay cannot
            // schedule a second device.
            connecting = true;
            scheduleConnect(manager);
        }
    }

    // Prefers the selector's choice, otherwise takes the first queued device.
    public final BaseBleManager selectNextDevice() {
        BaseBleManager baseBleManager = null;
        if (connectionSelector != null) {
            baseBleManager = connectionSelector.selectDevice(getUnconnectedDevices());
        }
        if (baseBleManager != null) {
            return baseBleManager;
        }
        // ConcurrentHashMap has no insertion order, so which entry comes first is unspecified. An
        // empty map returns null.
        for (Iterator<BaseBleManager> iterator = getUnconnectedDevices().values().iterator();
             iterator.hasNext(); ) {
            return iterator.next();
        }
        return baseBleManager;
    }

    /**
     * With permission missing, nothing is enqueued and no observer callback follows.
     */
    public final synchronized void connectDevice(@NonNull BaseBleManager baseBleManager) {
        if (!hasBluetoothPermission()) {
            return;
        }
        baseBleManager.connect(baseBleManager.getDeviceInfo().device)
                .retry(RETRY_COUNT, RETRY_DELAY_MS).enqueue();
    }

    /**
     * The first manager seen for an address is kept in connectingDevices, and later scan results
     * deliver their data to that stored manager. connectedDevices is not touched here, though
     * READY is still published.
     */
    public final void addConnectedDevice(BaseBleManager baseBleManager) {
        String address = baseBleManager.getDeviceInfo().device.getAddress();
        BaseBleManager baseBleManager1 = getConnectingDevices().get(address);
        if (baseBleManager1 == null) {
            baseBleManager1 = baseBleManager;
            getConnectingDevices().put(address, baseBleManager);
        }
        this.connectionStateLiveData.setValue(
                new DeviceState(address, ConnectionState.State.READY));
        baseBleManager1.onDataReceived(baseBleManager.getDeviceInfo().data);
    }

    /**
     * A device whose data handler is neither ready nor waiting is ignored.
     */
    public final void processDevice(BaseBleManager baseBleManager) {
        if (baseBleManager.getDataHandler().isReady()) {
            addConnectedDevice(baseBleManager);
        } else if (baseBleManager.getDataHandler().isWaiting()) {
            queueForConnect(baseBleManager);
        }
    }

    // Queues a scanned device for connection only if its address is in the device cache.
    public final void queueForConnect(BaseBleManager baseBleManager) {
        String address = baseBleManager.getDeviceInfo().getAddress();
        BaseBleManager unCon = getUnconnectedDevices().get(address);
        BaseBleManager con = connectedDevices.get(address);
        // Returns early if the device is already connected, or if it is queued while another
        // connection runs. For example, if A is queued and connecting is false, it falls through,
        // is re-put and triggers connectNextDevice.
        if ((unCon != null && connecting) || con != null) return;
        List<String> deviceCaches = getDeviceCacheHelper().deviceCache();
        BleLogger.info(LOG_TAG, String.format("nextConnect deviceCaches size :%s", deviceCaches.size()));
        // The comparison uses equals, so the cached and scanned addresses must match in letter
        // case.
        for (String item : deviceCaches) {
            if (!TextUtils.isEmpty(item)) {
                if (item.equals(baseBleManager.getDeviceInfo().getAddress())) {
                    getUnconnectedDevices().put(item, baseBleManager);
                }
            }
        }
        // connectNextDevice is called even when nothing matched, so another queued device may
        // start.
        connectNextDevice();
    }

    public final void log(String text) {
        BleLogger.info(LOG_TAG, text);
        LogHelper.logWarnOther(LOG_TAG, text);
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        log(String.format("onDeviceConnected :%s", device.getAddress()));
        // connecting stays true from the link coming up until onDeviceReady, so no other device
        // starts during initialisation.
        connectionStateLiveData.setValue(new DeviceState(device.getAddress(), ConnectionState.State.INITIALIZING));
        connecting = true;
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        log(String.format("onDeviceConnecting :%s", device.getAddress()));
        connectionStateLiveData.setValue(new DeviceState(device.getAddress(), ConnectionState.State.CONNECTING));
        connecting = true;
    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
        BleLogger.info(LOG_TAG, String.format("onDeviceDisconnected :%s", device.getAddress() + "reason:" + reason));
        connectionStateLiveData.setValue(new DeviceState(device.getAddress(), ConnectionState.State.DISCONNECTED));
        // closeDevice detaches this observer, closes the manager and removes it from
        // connectedDevices. This callback does not start the next queued connection itself.
        closeDevice(connectedDevices.get(device.getAddress()));
        removeScanResult(device);
        log(String.format("has connected device size :%s", connectedDevices.size()));
        connecting = false;
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        log(String.format("onDeviceDisconnecting :%s", device.getAddress()));
    }

    @Override
    public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
        log(String.format("onDeviceFailedToConnect :%s  reason:%s", device.getAddress(),
                DisconnectReason.describeReason(reason)));
        connectionStateLiveData.setValue(new DeviceState(device.getAddress(), ConnectionState.State.DISCONNECTED));
        connecting = false;
        // Removing the address from the queue ends automatic attempts for it. Because its cache
        // entry stays, a later scan can re-queue it through queueForConnect.
        getUnconnectedDevices().remove(device.getAddress());
        connectNextDevice();
        restartScan();
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        log(String.format("onDeviceReady :%s", device.getAddress()));
        // Only a manager found in the queue is moved into connectedDevices; otherwise READY is
        // still published but no map gains the device.
        BaseBleManager manager = getUnconnectedDevices().get(device.getAddress());
        getUnconnectedDevices().remove(device.getAddress());
        // Caching the address lets queueForConnect re-queue this device after a later disconnect
        // and rescan.
        getDeviceCacheHelper().putDeviceCache(device.getAddress());
        if (null != manager) {
            BleLogger.info(LOG_TAG, String.format("onDeviceReady :%s", "null != manager"));
            connectedDevices.put(manager.getDeviceInfo().getAddress(), manager);
        }
        connectionStateLiveData.setValue(new DeviceState(device.getAddress(), ConnectionState.State.READY));
        log(String.format("has connected device size :%s", connectedDevices.size()));
        connecting = false;
        connectNextDevice();
        restartScan();
    }

    public final synchronized void scheduleConnect(@NonNull BaseBleManager baseBleManager) {
        // Even a delay of 0 posts asynchronously, so the connect always runs on a later
        // main-looper turn.
        int delayMs = baseBleManager.getDataHandler().getRetryDelay();
        mainHandler.postDelayed(() -> startConnect(baseBleManager), delayMs);
    }

    private void startConnect(BaseBleManager baseBleManager) {
        // Without permission, connectDevice enqueues nothing and no callback would clear the flag,
        // so it is cleared here to keep the queue from blocking.
        if (!hasBluetoothPermission()) connecting = false;
        connectDevice(baseBleManager);
    }

    public synchronized void restartScan() {
        if (!hasScanPermissions()) {
            return;
        }
        // When already scanning, the scanner's per-address map is cleared before the scan is
        // rescheduled.
        if (bleScanner.isScanning()) {
            bleScanner.getDevicesByAddress().clear();
        }
        bleScanner.scheduleStartScan();
    }

    /**
     * Applies the new mode but, unlike restartScan, does not call scheduleStartScan itself.
     */
    public synchronized void restartScanWithMode(int mode) {
        if (!hasScanPermissions()) {
            return;
        }
        if (bleScanner.isScanning()) {
            bleScanner.getDevicesByAddress().clear();
        }
        bleScanner.setScanMode(mode);
    }

    public final void closeDevice(BaseBleManager baseBleManager) {
        if (baseBleManager == null) {
            return;
        }
        // Detaching the observer first means later events from this manager no longer reach this
        // client's callbacks.
        baseBleManager.setConnectionObserver(null);
        baseBleManager.getAddressHolder().clear();
        baseBleManager.close();
        getConnectedDevices().remove(baseBleManager.getDeviceInfo().device.getAddress());
    }

    /**
     * Only the address holders are cleared; the map entries remain.
     */
    public final void releaseConnectedDevices() {
        for (Map.Entry<String, BaseBleManager> entry : connectedDevices.entrySet()) {
            BaseBleManager baseBleManager = entry.getValue();
            baseBleManager.getAddressHolder().clear();
        }
    }

    // Scanner updates are only acted on when auto-connect is on and no scan lock is held.
    private void onDeviceUpdated(BaseBleManager baseBleManager) {
        if (scanLocked || !autoScanToConnect) {
            return;
        }
        log(String.format("baseBleManager :%s", baseBleManager.getDeviceInfo()
                .device.getAddress()));
        processDevice(baseBleManager);
    }

    /**
     * Runs for every lifecycle event but acts only once the owner is DESTROYED.
     */
    private void onScanObserverDestroyed(Observer<BaseBleManager> observer,
                                         LifecycleOwner source, Lifecycle.Event event) {
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            scanLocked = false;
            bleScanner.getDeviceLiveData().removeObserver(observer);
        }
    }

    private void onLockOwnerDestroyed(LifecycleOwner source, Lifecycle.Event event) {
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            scanLocked = false;
        }
    }

    /**
     * The done and fail paths both drop the cache entry, so the result is the same either way.
     */
    private void onDisconnectDone(BaseBleManager baseBleManager, BluetoothDevice device) {
        getDeviceCacheHelper().remove(baseBleManager.getDeviceInfo().getAddress());
    }

    private void onDisconnectFailed(BaseBleManager baseBleManager, BluetoothDevice device, int reason) {
        getDeviceCacheHelper().remove(baseBleManager.getDeviceInfo().getAddress());
    }

    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports the broadcast to the analytics auto-track hook before it is handled.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // If the extra is missing, the state defaults to STATE_OFF.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            final int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);
            log("[Broadcast] Action received: " + BluetoothAdapter.ACTION_STATE_CHANGED +
                    ", state changed to " + stateName(state));
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    // The scan is stopped and then restarted so it starts again on the newly
                    // enabled adapter.
                    stopScan();
                    restartScan();
                    bluetoothStateLiveData.setValue(state);
                    break;
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    // Release devices only on the first transition away from an enabled adapter.
                    if (prevState != BluetoothAdapter.STATE_TURNING_OFF &&
                            prevState != BluetoothAdapter.STATE_OFF) {
                        // For example, ON to TURNING_OFF clears the maps and stops the scan, while
                        // the following TURNING_OFF to OFF skips this block because prevState is
                        // TURNING_OFF.
                        releaseConnectedDevices();
                        getUnconnectedDevices().clear();
                        getConnectedDevices().clear();
                        stopScan();
                    }
                    // The state is published in every branch, whether or not cleanup ran.
                    bluetoothStateLiveData.setValue(state);
                    break;
                default:
                    bluetoothStateLiveData.setValue(state);
                    break;
            }
        }

        // Used only for the log message; unknown codes print with their number.
        public final String stateName(int state) {
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    return "OFF";
                case BluetoothAdapter.STATE_TURNING_ON:
                    return "TURNING ON";
                case BluetoothAdapter.STATE_ON:
                    return "ON";
                case BluetoothAdapter.STATE_TURNING_OFF:
                    return "TURNING OFF";
                default:
                    return "UNKNOWN (" + state + ")";
            }
        }
    };

    /**
     * Holds the single eagerly built instance that the outer getInstance returns.
     */
    public static class SingletonHolder {
        public static final BleSdkClient instance = new BleSdkClient();

        public static BleSdkClient getInstance() {
            return SingletonHolder.instance;
        }
    }
}
