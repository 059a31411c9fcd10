/*
 * Runs a BLE scan through the Nordic compat scanner and turns each advertisement into a
 * BaseBleManager by trying the registered BleFeature filters, then publishes devices and scan
 * state through LiveData. scheduleStartScan is the entry point: it builds a ScanConfig on first
 * use, posts startScanTask on the main-looper handler after the minimum gap since the last stop,
 * and registers for time-change events. startScan installs a ScanCallbackImpl, whose matches fill
 * scanItems and devicesByAddress. stopScan, a configured timeout or a scan failure ends the scan
 * and calls reset, which unregisters from events and cancels pending tasks. onTimeChange restarts
 * a stalled scan and prunes expired items.
 */
package com.melranix.base.ble.sanner;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import androidx.lifecycle.MutableLiveData;

import ble.device.BaseBleManager;

import app.ble2.EventBus;

import feature.BleFeature;
import core.DeviceConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import listener.TimeChangeListener;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import scan.ScanItem;
import scan.ScanState;

import app.util3.BleLogger;

/**
 * 蓝牙扫描管理器
 */
public final class BleScanner implements TimeChangeListener {

    private static final String TAG = "com.melranix.base.ble.sanner.b";

    /*
     * 重新开启扫描前的延迟
     */
    private final static long RESTART_DELAY_MILLIS = 3000;

    /*
     * 两次扫描之间的最小时间间隔
     */
    private final static long MIN_SCAN_INTERVAL_MILLIS = 3000;

    /*
     * 扫描开启超过该时间后，若系统时间跳变且扫描回调3秒未触发，则需要手动重启扫描
     */
    final static long TIME_JUMP_THRESHOLD_MILLIS = 30 * 1000;

    /*
     * 停止扫描的任务
     */
    private Runnable stopScanTask;
    /*
     * 开始扫描的任务
     */
    private Runnable startScanTask;

    /*
     * 扫描回调
     */
    private ScanCallback scanCallback;
    /*
     * 新发现的设备
     */
    private MutableLiveData<BaseBleManager> deviceLiveData = new MutableLiveData<>();

    /*
     * 每次扫描到的设备
     */
    private MutableLiveData<BaseBleManager> deviceUpdateLiveData = new MutableLiveData<>();

    /*
     * 扫描到的设备，按地址保存
     */
    private Map<String, ScanItem> scanItems = new ConcurrentHashMap<>();
    /**
     * Snapshot of every matched device in scanItems; it is reposted after each match and after
     * expired entries are pruned.
     */
    private MutableLiveData<List<BaseBleManager>> devicesLiveData = new MutableLiveData<>();

    private MutableLiveData<ScanState> scanStateLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseBleManager> lastDeviceLiveData = new MutableLiveData<>();
    /**
     * The same instance is posted every time, so its scanning flag can change after a post is
     * queued.
     */
    private ScanState scanState = new ScanState();
    /**
     * Start and stop tasks are posted on this main-looper handler, and reset removes them from it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Addresses already sent through deviceLiveData in the current scan when allowDuplicates is
     * set; startScan and reset clear it.
     */
    private HashMap<String, BaseBleManager> devicesByAddress = new HashMap<>();
    private List<ParcelUuid> parcelUuids = new ArrayList<>();
    private HashMap<String, String> extraData = new HashMap<>();

    private boolean allowDuplicates = true;
    /**
     * Passed straight to ScanSettings.Builder.setScanMode; setScanMode accepts only -1 to 2.
     */
    private int scanMode = 1;

    /**
     * Wall-clock times: scheduleStartScan uses lastStopTime for its delay, and onTimeChange uses
     * lastStartTime and lastResultTime to detect a stalled scan.
     */
    private long lastStartTime;
    private long lastStopTime;
    private long lastResultTime;
    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, so startScan and onTimeChange
     * check for null before using it.
     */
    private BluetoothAdapter bluetoothAdapter;
    //设备扫描配置
    private ScanConfig scanConfig;

    /**
     * Features are tried in list order on each result and the first non-null match wins; with an
     * empty list no result is ever published.
     */
    private List<BleFeature> filters = new ArrayList<>();


    /**
     * 初始化
     */
    public BleScanner() {
        super();
        stopScanTask = this::stopScanInternal;
        startScanTask = this::startScanInternal;

        scanState.scanning = false;
        // setValue must run on the main thread, so the scanner has to be constructed there.
        scanStateLiveData.setValue(scanState);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 是否支持蓝牙扫描
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * 构建设备列表
     */
    private List<BaseBleManager> toDeviceList(Map<String, ScanItem> scanItems) {
        // Items without a device are skipped, and the order follows the map's iteration order, not
        // the order of discovery.
        List<BaseBleManager> devices = new ArrayList<>();

        for (Map.Entry<String, ScanItem> entry : scanItems.entrySet()) {
            if (entry.getValue().getDevice() != null) {
                devices.add(entry.getValue().getDevice());
            }
        }
        return devices;

    }

    private void startScanInternal() {
        startScan();
    }

    private void stopScanInternal() {
        stopScan();
    }

    /**
     * 移除过期的设备
     */
    private void removeExpiredDevices(Map<String, ScanItem> scanItems) {
        boolean anyDeviceRemoved = false;
        // Removing inside the loop is allowed because the map is a ConcurrentHashMap; each entry
        // is removed by its device's address.
        for (Map.Entry<String, ScanItem> entry : scanItems.entrySet()) {
            if (entry.getValue().getDevice() != null && entry.getValue().isExpired()) {
                scanItems.remove(entry.getValue().getDevice().getAddress());
                anyDeviceRemoved = true;
            }
        }
        // The list is reposted only when something was removed; for example, two expired items out
        // of five lead to a post of three devices.
        if (anyDeviceRemoved) {
            devicesLiveData.postValue(toDeviceList(this.scanItems));
        }
    }

    /**
     * 重置扫描
     */
    public void reset() {
        // Only clears bookkeeping and cancels pending start and stop tasks; stopScan stops the
        // system scanner before it calls this.
        BleLogger.logInfo(TAG, "扫描已重置");
        //移除系统时间变更监听器
        EventBus.getInstance().unregister(this);
        scanState.scanning = false;
        devicesByAddress.clear();
        scanCallback = null;
        handler.removeCallbacks(stopScanTask);
        handler.removeCallbacks(startScanTask);
    }

    /**
     * 设置扫描模式，取值范围 -1 ~ 2，变更后重启扫描
     */
    public void setScanMode(int scanMode) {
        // Values outside the range are ignored without any change.
        if (scanMode < -1 || scanMode > 2) {
            return;
        }
        if (this.scanMode != scanMode) {
            this.scanMode = scanMode;
            // When a scan was active, stopping records lastStopTime, so the restart below waits
            // about 3000 ms.
            stopScan();

            scheduleStartScan();
        }
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
        // A config that already exists is updated; before the first scheduleStartScan only the
        // value for the lazily built config is set.
        if (scanConfig != null) {
            scanConfig.setAllowDuplicates(allowDuplicates);
        }
    }

    /**
     * 开启扫描，距离上次停止扫描不足3秒时延迟开启
     */
    public synchronized void scheduleStartScan() {
        // Only the state flag is checked here; a start that is posted but has not run yet is
        // caught later by startScan's scanCallback guard.
        if (scanState.scanning) {
            BleLogger.logInfo(TAG, "扫描已开启，请不要重复开启！ ");
            return;
        }
        if (scanConfig == null) {
            // Built once with the builder's default timeout of 0 and reused for later scans.
            ScanConfig.ScanConfigBuilder scanConfigBuilder = new ScanConfig.ScanConfigBuilder();
            scanConfigBuilder.setAllowDuplicates(allowDuplicates);
            scanConfig = scanConfigBuilder.build();
        }

        //判断是否需要延迟开启扫描
        long delay = MIN_SCAN_INTERVAL_MILLIS - (System.currentTimeMillis() - lastStopTime);
        // Example: a stop 1000 ms ago gives a delay of 2000 ms; a stop 5000 ms ago gives -2000,
        // which Handler treats as no delay.
        if (delay > 0) {
            BleLogger.logInfo(TAG, "距离上次停止扫描时间不足" + MIN_SCAN_INTERVAL_MILLIS + "秒，需等待" + delay + "毫秒才能开启扫描");
        }
        handler.postDelayed(startScanTask, delay);

        /*
         * 注册系统时间变更监听，时间跳变时重新开启扫描
         */
        EventBus.getInstance().register(this);
    }

    /**
     * 停止扫描<br>
     */
    public synchronized void stopScan() {
        // scanCallback, which startScan sets, decides whether the system scanner is stopped and
        // lastStopTime is recorded.
        if (scanCallback != null) {
            try {
                BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            scanState.scanning = false;
            scanStateLiveData.postValue(scanState);
            lastStopTime = System.currentTimeMillis();
        } else {
            BleLogger.logInfo(TAG, "蓝牙已关闭，或扫描已停止 ");
        }
        // Runs on both paths, so stopScan also unregisters from time-change events and cancels any
        // pending start, including one queued by scheduleStartScan.
        reset();
    }


    /**
     * 系统时间变更回调，扫描回调长时间未触发时重新扫描，并移除过期设备
     */
    @Override
    public void onTimeChange(long currentMillis) {
        BleLogger.logInfo(TAG, "timeChange " + currentMillis);
        //若扫描回调3秒内已经触发，或手动设置了超时时间，则不重新扫描
        if (lastStartTime > 0 && currentMillis - lastStartTime > TIME_JUMP_THRESHOLD_MILLIS
                && System.currentTimeMillis() - lastResultTime > MIN_SCAN_INTERVAL_MILLIS
                && scanConfig.getTimeoutMillis() == 0) {
            // Reached when the scan began more than 30 s before currentMillis, no result came in
            // the last 3 s and no timeout is set. For example, a scan started 40 s earlier with
            // its last result 5 s ago and timeout 0 restarts 3000 ms later.
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                if (scanCallback != null) {
                    try {
                        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
                        BleLogger.logInfo(TAG, "stopScan ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                BleLogger.logInfo(TAG, "delay to startScan ");
                //延迟重试
                scanCallback = null;
                handler.postDelayed(startScanTask, RESTART_DELAY_MILLIS);
                scanState.scanning = false;
                scanStateLiveData.postValue(scanState);
            }
        }

        // Pruning runs on every time-change event, whether or not the scan was restarted.
        removeExpiredDevices(scanItems);

    }

    public MutableLiveData<ScanState> getScanStateLiveData() {
        return scanStateLiveData;
    }

    public MutableLiveData<BaseBleManager> getLastDeviceLiveData() {
        return lastDeviceLiveData;
    }

    public MutableLiveData<List<BaseBleManager>> getDevicesLiveData() {
        return devicesLiveData;
    }

    public MutableLiveData<BaseBleManager> getDeviceLiveData() {
        return deviceLiveData;
    }

    public List<BleFeature> getFilters() {
        return filters;
    }

    public MutableLiveData<BaseBleManager> getDeviceUpdateLiveData() {
        return deviceUpdateLiveData;
    }


    public HashMap<String, BaseBleManager> getDevicesByAddress() {
        return devicesByAddress;
    }

    private void startScan() {
        // The per-scan dedupe map is cleared first, so every address is announced again after each
        // restart.
        devicesByAddress.clear();
        if (scanCallback != null) {
            BleLogger.logInfo(TAG, "scanCallback 不为空 扫描已开启，请不要重复开启！ ");
            return;
        }
        // Set even when Bluetooth is off, so onTimeChange measures from this attempt.
        lastStartTime = System.currentTimeMillis();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            BleLogger.logInfo(TAG, "l 蓝牙已关闭，请开启蓝牙再扫描！ ");
            return;
        }

        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setCallbackType(1);
        builder.setScanMode(scanMode);

        ScanSettings scanSettings = builder.build();

        // With no system-level filters, every advertisement reaches the callback and matching is
        // left to the BleFeature list.
        List<ScanFilter> scanFilters = new ArrayList<>();
        this.scanCallback = new ScanCallbackImpl();
        try {
            BluetoothLeScannerCompat.getScanner().startScan(scanFilters, scanSettings, scanCallback);
            BleLogger.logInfo(TAG, "startScan ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        scanState.scanning = true;
        scanStateLiveData.postValue(scanState);
        // schedule auto stop scan if timeout is set (> 0)
        if (scanConfig.getTimeoutMillis() > 0) {
            // With a timeout of 10000, stopScanTask runs stopScan 10 s later, which also resets.
            handler.postDelayed(stopScanTask, scanConfig.getTimeoutMillis());
        }

    }

    public boolean isScanning() {
        // True from startScan until stopScan, reset or a stalled-scan restart clears the callback.
        return scanCallback != null;
    }

    private class ScanCallbackImpl extends ScanCallback {

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }


        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failure ends the scan: stopped state is posted, then stopScan stops the scanner,
            // records lastStopTime and resets.
            scanState.scanning = false;
            scanStateLiveData.postValue(scanState);

            stopScan();
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            // Set before matching, so advertisements that match no feature still count as activity
            // in onTimeChange's stall check.
            lastResultTime = System.currentTimeMillis();
            BleLogger.logDebug(TAG, "onScanResult" + result.getDevice().getAddress());

            BaseBleManager baseDevice = null;
            for (BleFeature feature : getFilters()) {
                // A new DeviceConfig2 is built for each feature, so no feature receives an input
                // another one has changed.
                DeviceConfig2 deviceConfig2 = new DeviceConfig2();
                deviceConfig2.device = result.getDevice();
                deviceConfig2.rssi = result.getRssi();
                deviceConfig2.scanRecord = result.getScanRecord().getBytes();
                baseDevice = feature.match(deviceConfig2, result);
                if (baseDevice != null) {
                    break;
                }
            }
            if (baseDevice == null) {
                return;
            }
            // Each match replaces the item for that address with a new ScanItem; the full list and
            // the single update are posted on every match.
            scanItems.put(result.getDevice().getAddress(), new ScanItem(baseDevice));
            getDevicesLiveData().postValue(toDeviceList(scanItems));
            getDeviceUpdateLiveData().postValue(baseDevice);
            // With allowDuplicates true, deviceLiveData fires once per address per scan, checked
            // against devicesByAddress; with false it fires on every match.
            if (scanConfig.isAllowDuplicates()) {
                if (!getDevicesByAddress().containsKey(result.getDevice().getAddress())) {
                    getDeviceLiveData().postValue(baseDevice);
                    getDevicesByAddress().put(baseDevice.getDeviceInfo().getAddress(), baseDevice);
                }
            } else {
                getDeviceLiveData().postValue(baseDevice);
            }
        }

    }

}
