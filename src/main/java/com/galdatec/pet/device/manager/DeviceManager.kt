/*
 * Keeps one process-wide registry of devices built from the data bus device list, holds the
 * selected device in LiveData and drives periodic polling. The init block registers a list
 * observer that calls onDeviceListChanged. That method rebuilds the list items in
 * buildDeviceListItems, which caches each Device in deviceMap as a Feeder, Fountain or plain
 * BaseDevice and picks or refreshes the current device, then prunes KeyValueStore keys that no
 * cached device uses. selectDevice resets the old device and its subscriptions, swaps the current
 * device and restarts polling. Each polling tick requests the list and lets the current device
 * poll.
 */
package com.galdatec.pet.device.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.firmware.UpdateFromEnum
import app.route3.CompProviders
import app.storage.KeyValueStore
import app.tracking.SensorsTracker
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.model.BaseDevice
import com.galdatec.pet.device.model.BaseDeviceStatus
import com.galdatec.pet.device.model.BasePetFunction
import com.galdatec.pet.device.model.DeviceListItem
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.fountain.Fountain
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 设备的管理器
 * 维护设备的列表和当前选中的设备的缓存
 * 设备的新增、删除、切换等都有相应的处理
 * 管理设备的轮询
 */
object DeviceManager {
    /**
     * Poll period in seconds; the interval has an initial delay of 0, so the first tick fires at
     * once and then every 15 seconds.
     */
    const val INTERVAL_SECONDS = 15L
    const val ICON_SIZE = 58f
    /**
     * Holds the single polling subscription; startPolling calls stopPolling first, so a second
     * timer is never left running.
     */
    private var pollDisposable: Disposable? = null
    /**
     * Holds device list request subscriptions; resetDevices uses clear, which cancels them but
     * leaves the container usable for later add calls.
     */
    private val disposables = CompositeDisposable()
    // 当前设备：device，feeder的子类，fountain的子类，初始值为 null
    private var currentDeviceLiveData =
        MutableLiveData<BaseDevice<out BaseDeviceStatus, out BasePetFunction>?>()

    // 设备缓存表，按机器的 deviceId 缓存设备实例
    private val deviceMap =
        mutableMapOf<String, BaseDevice<out BaseDeviceStatus, out BasePetFunction>>()

    // 当前的设备列表展示数组
    private val deviceListItems = MutableLiveData<MutableList<DeviceListItem>>()

    // 设备列表变化时触发回调
    private var deviceListObserver = Observer<List<Device>> { newList -> onDeviceListChanged(newList)}

    /**
     * The JvmName keeps this getter's JVM signature from clashing with getCurrentDevice below.
     */
    val currentDevice: BaseDevice<out BaseDeviceStatus, out BasePetFunction>?
        @JvmName("currentDeviceValue") get() = currentDeviceLiveData.value

    fun getCurrentDevice(): BaseDevice<out BaseDeviceStatus, out BasePetFunction>? = currentDevice


    /**
     * Runs on first access of the object; the observer is private and no code here removes it, so
     * list updates keep reaching onDeviceListChanged.
     */
    init {
        DataBusManager.getDeviceInfoDataBus().deviceListLiveData.observeForever(deviceListObserver)
    }

    /**
     * Only non-null arguments are applied, and nothing happens when there is no current device.
     */
    fun updateDeviceImageAndName(deviceImg: String? = null, deviceName: String? = null) {
        deviceImg?.let {
            currentDeviceLiveData.value?.updateDeviceImg(it)
        }
        deviceName?.let {
            currentDeviceLiveData.value?.updateDeviceName(it)
        }
    }

    /**
     * Categories other than feeder and fountain get a plain BaseDevice.
     */
    private fun cacheDevice(it: Device) {
        var newDevice: BaseDevice<out BaseDeviceStatus, out BasePetFunction> =
            BaseDevice<BaseDeviceStatus, BasePetFunction>(MutableLiveData(it))
        when (it.secondCategory) {
            SecondaryCategory.FEEDER.type -> {
                newDevice = Feeder(MutableLiveData(it))
            }
            SecondaryCategory.FOUNTAIN.type -> {
                newDevice = Fountain(MutableLiveData(it))
            }
        }

        // A cached entry with the same bizId keeps its instance and only gets new deviceInfo; a
        // different bizId, no entry, or an entry whose deviceInfo is null is replaced by
        // newDevice. Example: "A" cached with bizId 1, update with bizId 1 keeps the object; bizId
        // 2 swaps it.
        val oldDevice = deviceMap[it.deviceId]
        oldDevice?.deviceInfo?.let { itt ->
            if (it.bizId == itt.bizId) {
                // 如果缓存机器的 bizId 和当前机器一致，则更新缓存机器的deviceInfo
                oldDevice.deviceInfo = it
            } else {
                // 否则更新缓存机器
                deviceMap[it.deviceId] = newDevice
            }
        }?: run {
            // 如果缓存机器不存在，则放入缓存机器集
            deviceMap[it.deviceId] = newDevice
        }
    }

    // 监听当前设备，当实例变化时回调
    fun observeCurrentDevice(lifecycleOwner: LifecycleOwner, observer: Observer<in BaseDevice<out BaseDeviceStatus, out BasePetFunction>?>) {
        currentDeviceLiveData.observe(lifecycleOwner, observer)
    }

    // 监听设备列表变化，当列表变化时回调
    fun observeDeviceList(lifecycleOwner: LifecycleOwner, observer: Observer<List<DeviceListItem>>) {
        deviceListItems.observe(lifecycleOwner, observer)
    }

    // 显示固件更新
    fun showFirmwareUpdate(deviceId: String, fragmentActivity: FragmentActivity) {
        // A null provider makes both the release and the update a no-op.
        dismissFirmwareUpdate()
        CompProviders.getFirmwareUpdateProvider()?.updateFirmware(
            fragmentActivity, deviceId, UpdateFromEnum.FROM_DEVICE_HOME
        )
    }

    // 清除过时storage
    fun cleanStaleStorage() {
        // If keys is null, nothing is removed or closed.
        val keys = KeyValueStore.keys()
        // 所有存储的键，可能为 null
        if (keys != null) {
            // 最新的设备列表为空时，关闭整个KV
            if (deviceListItems.value?.isEmpty() == true) {
                KeyValueStore.close()
            } else {
                keys.forEach { storageKey ->
                    // 判断是否有设备使用了当前storage
                    val canCleanUp = deviceMap.values.all { it.storageKey != storageKey }
                    if (canCleanUp) {
                        KeyValueStore.remove(storageKey)
                    }
                }
            }
        }
    }

    fun dismissFirmwareUpdate() {
        CompProviders.getFirmwareUpdateProvider()?.release()
    }

    // 请求设备列表，结果通过 callback 回调
    // 第一个参数：设备列表是否获取成功
    // 第二个参数：请求失败时的错误
    fun requestDeviceList(callback: ((Boolean, Throwable?) -> Unit)?) {
        // The emitted value is not read; the callback only reports success or the error, and the
        // subscription is tracked so resetDevices can cancel it.
        val disposable = DataBusManager.getDeviceInfoDataBus().getDeviceList()
            .subscribe(
                {
                    callback?.invoke(true, null)
                },
                { error ->
                    callback?.invoke(false, error)
                }
            )
        disposables.add(disposable)
    }

    // 获取特定类型的设备
    // 如果当前的设备为该类型，则返回，否则返回 null
    fun <T : BaseDevice<out BaseDeviceStatus, out BasePetFunction>> getCurrentDeviceOfType(clazz: Class<T>): T? {
        // Example: asking for Feeder while the current device is a Fountain returns null.
        return currentDeviceLiveData.value?.let { device ->
            if (clazz.isInstance(device)) {
                clazz.cast(device)
            } else {
                null
            }
        }
    }

    // 当设备列表变更时，构造列表数据源
    // 如果空设备列表，则返回空列表
    // 其余情况，均返回最新的机器列表
    private fun buildDeviceListItems(devices: List<Device>): MutableList<DeviceListItem> {
        if (devices.isEmpty()) return mutableListOf()
        val items = mutableListOf<DeviceListItem>()
        devices.forEach {
            items.add(DeviceListItem(it.deviceId, it.deviceImg))
            // 判断设备是否存在固件更新
            if (it.deviceId == currentDeviceLiveData.value?.deviceId) {
                // This temporary device is built only to read the fresh firmwareList. If its first
                // entry differs from the current device's, e.g. "2.0" against "1.9", the update
                // status is set to true. The check only runs while the current device reports not
                // updated.
                val device = BaseDevice<BaseDeviceStatus, BasePetFunction>(MutableLiveData(it))
                if (currentDeviceLiveData.value?.isFirmwareUpdated() == false) {
                    currentDeviceLiveData.value?.updateFirmwareUpdateStatus(
                        device.firmwareList.getOrNull(0) != currentDeviceLiveData.value?.firmwareList?.getOrNull(0)
                    )
                }
            }
            // Caching happens per device in list order, after the firmware comparison for the
            // current device.
            cacheDevice(it)
        }
        // 当前设备不存在，或者当前设备不在最新获取的设备列表中
        if (currentDeviceLiveData.value == null || devices.none { it.deviceId == currentDeviceLiveData.value?.deviceId }) {
            // devices is non-empty here because of the early return, so index 0 exists and the
            // first listed device becomes current.
            setCurrentDevice(deviceMap[devices[0].deviceId])
        } else {
            // 否则只更新最新机器列表中的设备信息
            devices.findLast { it.deviceId == currentDeviceLiveData.value?.deviceId }
                ?.let { currentDeviceLiveData.value?.deviceInfo = it }
        }
        // Runs whether or not the current device changed.
        currentDeviceLiveData.value?.refreshConnectionStatus()
        return items
    }

    // 重置当前设备的请求和轮询
    fun resetDevices() {
        // 清理当前机器
        currentDeviceLiveData.value?.onClean()
        // 取消设备列表请求的订阅
        disposables.clear()
        // 停止设备的轮询
        stopPolling()
    }

    /**
     * Reassigns the same list so observers fire again without a rebuild.
     */
    fun refreshDeviceList() {
        deviceListItems.value?.apply {
            deviceListItems.value = this
        }
    }

    fun startPolling(callback: ((Boolean, Throwable?) -> Unit)? = null) {
        stopPolling()
        // The timer runs on the io scheduler, and the subscriber runs on the main thread, where
        // LiveData values may be set; offline ticks are skipped.
        pollDisposable = Observable.interval(0, INTERVAL_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (NetworkUtils.isConnected()) {
                    requestDeviceList(callback)
                    // The same callback goes to both the list request and the device poll, so it
                    // may run twice per tick.
                    currentDeviceLiveData.value?.pollRequestCallback(callback)
                }
            }
    }

    fun stopPolling() {
        pollDisposable?.dispose()
        pollDisposable = null
    }

    /**
     * Resetting first cleans the old device and cancels its requests and polling. An unknown
     * deviceId falls back to the current device, which is set again and re-emitted. Polling
     * restarts in every case.
     */
    fun selectDevice(deviceId: String) {
        resetDevices()
        // 切换机器之前，保存当前机器
        currentDeviceLiveData.value?.let {
            if (it.deviceId.isNotEmpty() && deviceMap.containsKey(deviceId)) {
                deviceMap[it.deviceId] = it
            }
        }
        if (deviceMap[deviceId] != currentDeviceLiveData.value) {
            setCurrentDevice(deviceMap[deviceId]?: currentDeviceLiveData.value)
        }
        // 切换机器之后，开启定时器请求
        startPolling()
    }

    // 设置当前设备，并将其 deviceId 和 configModel 传给 SensorsTracker
    private fun setCurrentDevice(device: BaseDevice<out BaseDeviceStatus, out BasePetFunction>?) {
        // setValue must be called on the main thread; when device is null, empty strings are
        // passed to the tracker.
        currentDeviceLiveData.value = device
        SensorsTracker.setIotDevice(device?.deviceId?: "", device?.configModel?: "")
    }

    /**
     * An empty list clears the selection, the cache and the held items; the items are cleared in
     * place, which does not by itself notify list observers.
     */
    private fun onDeviceListChanged(newList: List<Device>) {
        if (newList.isEmpty()) {
            setCurrentDevice(null)
            deviceMap.clear()     //清空缓存
            deviceListItems.value?.clear()
            stopPolling()
        } else {
            // The list is rebuilt before pruning storage so cleanStaleStorage checks keys against
            // the refreshed deviceMap.
            deviceListItems.value = buildDeviceListItems(newList.ifEmpty { ArrayList<Device>() })
            cleanStaleStorage()
        }
    }
}
