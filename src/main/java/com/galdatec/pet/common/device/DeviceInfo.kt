/*
 * Holds one device's record as Gson parses it, with several JSON keys renamed through
 * SerializedName, and carries it between Android components as a Parcelable. Identity depends on
 * the connection type: equals and hashCode key BLE-only and beacon devices on mac and every other
 * device on deviceId. So the same device read twice compares equal even when its other fields
 * differ. writeToParcel and DeviceInfoCreator.createFromParcel must walk the constructor fields in
 * the same order. Properties declared in the class body, such as deviceStatus, mode, roomId and
 * the firmware version, are not parceled and come back at their defaults.
 */
package com.galdatec.pet.common.device

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceInfo(
    // 蓝牙mac地址
    @SerializedName("macID") val mac: String? = "",
    // 设备type
    val deviceType: String?,
    // 配网协议
    var configModule: String?,
    //设备名称
    @SerializedName("deviceName") var alias: String?,
    // 设备ID
    @SerializedName("cid") val deviceId: String?,
    //设备图片
    @SerializedName("deviceImg") val image: String,
    //设备连接类型
    var connectionType: String,
    //设备连接状态
    var connectionStatus:String?,
    //子设备类型
    var subDeviceNo: Int? = 0,
    // 设备UUID
    val uuid: String?,
    // 设备服务器区域
    val deviceRegion: String?,
    //设备授权码
    var authKey: String?,
    //创建时间
    val createTime: Long,
    // 设备按房间排序权重
    private val deviceSortWeightInRoom: Int?,
    // 设备按家排序权重
    private val deviceSortWeightAtHome: Int?,
    //设备属性
    private val deviceProp: Map<String, Any>? = null,
    //子设备
    private val subDeviceList: List<SubDeviceInfo>? = null,
    //设备拥有者
    var isOwner : Boolean? = false
)
: Parcelable {
    //虚拟产品id
    var productId:String? = null
        /**
         * Any code can read it, but only code inside this class can assign it; none of the
         * constructors set it, so it stays null until assigned.
         */
        private set

    //设备状态
    var deviceStatus:String? = null

    //设备模式
    var mode:String? = null

    // 设备当前固件版本
    private var currentFirmVersion:String? = null

    /**
     * Free-form extra attributes, filled by the secondary constructors or by direct assignment,
     * and not written to the parcel.
     */
    var extension:Map<String, Any>? = null

    //设备逻辑类型
    var logicDeviceType:Int = 1

    /**
     * -1 means no room was given; that is the value after the primary and first secondary
     * constructors and after unparceling.
     */
    var roomId:Int = -1

    var roomName:String? = null

    /**
     * Getter and setter for the private firmware version, which is not a constructor field and is
     * lost when the object is parceled.
     */
    fun getFirmVersion():String?{
        return currentFirmVersion
    }

    fun setFirmVersion(firmVersion: String?) {
        currentFirmVersion = firmVersion
    }

    /**
     * Parses the raw connectionType string and may return null; equals and hashCode choose their
     * key from this result.
     */
    fun getConnectionEnum(): ConnectionTypeEnum? {
        return ConnectionTypeEnum.fromRaw(connectionType);
    }

    fun getSortWeightInRoom(): Int? {
        return deviceSortWeightInRoom;
    }

    fun getSortWeightAtHome(): Int? {
        return deviceSortWeightAtHome;
    }

    fun getDevicePropMap(): Map<String, Any>? {
        return deviceProp
    }

    fun getSubDeviceListValue(): List<SubDeviceInfo>? {
        return subDeviceList
    }

    /**
     * Replaces the data-class equality over every constructor field with one key. Two BLE_ONLY
     * records with the same mac but different deviceId are equal, and records of any other type
     * with the same deviceId are equal even if their macs differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact runtime class; a null other fails here because its javaClass is null.
        if (DeviceInfo::class.java != other?.javaClass) {
            return false
        }
        val that: DeviceInfo = other as DeviceInfo
        // Only this object's connection type picks the key, and connectionType itself is not
        // compared.
        if (ConnectionTypeEnum.BLE_ONLY === getConnectionEnum() || ConnectionTypeEnum.BLE_BEACON === getConnectionEnum()) {
            return if (mac != that.mac) {
                false
            } else true
        }
        return if (deviceId != that.deviceId) {
            false
        } else true
    }

    /**
     * Uses the same key as equals: mac for BLE-only and beacon devices, deviceId otherwise.
     */
    override fun hashCode(): Int {
        if (ConnectionTypeEnum.BLE_ONLY === getConnectionEnum() || ConnectionTypeEnum.BLE_BEACON === getConnectionEnum()) {
            return if (mac != null) mac.hashCode() else 0
        }
        return if (deviceId != null) deviceId.hashCode() else 0
    }

    /**
     * Lists only the constructor fields; body properties such as productId, roomId and
     * deviceStatus do not appear.
     */
    override fun toString(): String {
        return ("DeviceInfo("
                + "mac=" + mac
                + ", deviceType=" + deviceType
                + ", configModule=" + configModule
                + ", alias=" + alias
                + ", deviceId=" + deviceId
                + ", image=" + image
                + ", connectionType=" + connectionType
                + ", connectionStatus=" + connectionStatus
                + ", subDeviceNo=" + subDeviceNo
                + ", uuid=" + uuid
                + ", deviceRegion=" + deviceRegion
                + ", authKey=" + authKey
                + ", createTime=" + createTime
                + ", deviceSortWeightInRoom=" + deviceSortWeightInRoom
                + ", deviceSortWeightAtHome=" + deviceSortWeightAtHome
                + ", deviceProp=" + deviceProp
                + ", subDeviceList=" + subDeviceList
                + ", isOwner=" + isOwner
                + ")")
    }

    /**
     * Sets authKey, deviceProp and subDeviceList to null and both sort weights to -1, then fills
     * in the body properties; roomId stays -1 and roomName stays null.
     */
    constructor(
        mac: String?,
        deviceType: String?,
        configModule: String?,
        alias: String?,
        deviceId: String?,
        image: String,
        connectionType: String,
        connectionStatus:String?,
        subDeviceNo: Int?,
        uuid: String?,
        deviceRegion: String?,
        isOwner : Boolean?,
        deviceStatus:String?,
        mode:String?,
        currentFirmVersion:String?,
        extension:Map<String, Any>?,
        logicDeviceType:Int,
        createTime: Long
    ) : this(
        mac, deviceType, configModule, alias, deviceId, image, connectionType, connectionStatus, subDeviceNo,  uuid, deviceRegion,
        null, createTime, -1, -1, null, null, isOwner) {
        this.deviceStatus = deviceStatus
        this.mode = mode
        this.currentFirmVersion = currentFirmVersion
        this.extension = extension
        this.logicDeviceType = logicDeviceType
    }

    /**
     * Works like the previous constructor and also sets roomId and roomName; here connectionStatus
     * and deviceStatus must not be null.
     */
    constructor(
        mac: String?,
        deviceType: String?,
        configModule: String?,
        alias: String?,
        deviceId: String?,
        image: String,
        connectionType: String,
        connectionStatus:String,
        subDeviceNo: Int?,
        uuid: String?,
        deviceRegion: String?,
        isOwner : Boolean?,
        deviceStatus:String,
        mode:String?,
        currentFirmVersion:String?,
        extension:Map<String, Any>?,
        logicDeviceType:Int,
        createTime: Long,
        roomId:Int,
        roomName:String?
    ) : this(
        mac, deviceType, configModule, alias, deviceId, image, connectionType, connectionStatus, subDeviceNo,  uuid, deviceRegion,
        null, createTime, -1, -1, null, null, isOwner) {
        this.roomId = roomId
        this.roomName = roomName
        this.deviceStatus = deviceStatus
        this.mode = mode
        this.currentFirmVersion = currentFirmVersion
        this.extension = extension
        this.logicDeviceType = logicDeviceType
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number, the map, the list and isOwner is written as a flag (0 = null, 1 =
     * present) followed by the value. For example, subDeviceNo 3 writes 1 then 3, and null writes
     * only 0. createFromParcel reads in exactly this order, so any added or moved field must be
     * mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mac)
        parcel.writeString(deviceType)
        parcel.writeString(configModule)
        parcel.writeString(alias)
        parcel.writeString(deviceId)
        parcel.writeString(image)
        parcel.writeString(connectionType)
        parcel.writeString(connectionStatus)
        if (subDeviceNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subDeviceNo!!)
        }
        parcel.writeString(uuid)
        parcel.writeString(deviceRegion)
        parcel.writeString(authKey)
        parcel.writeLong(createTime)
        if (deviceSortWeightInRoom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deviceSortWeightInRoom!!)
        }
        if (deviceSortWeightAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deviceSortWeightAtHome!!)
        }
        if (deviceProp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so the reader knows how many key and value pairs follow; each
            // value goes through writeValue, which handles only types Parcel can marshal.
            parcel.writeInt(deviceProp.size)
            val propIterator: Iterator<Map.Entry<String, Any>> = deviceProp.entries.iterator()
            while (propIterator.hasNext()) {
                val entry: Map.Entry<String, Any> = propIterator.next()
                parcel.writeString(entry.key)
                parcel.writeValue(entry.value)
            }
        }
        if (subDeviceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subDeviceList.size)
            val subDeviceIterator: Iterator<SubDeviceInfo> = subDeviceList.iterator()
            while (subDeviceIterator.hasNext()) {
                val subDeviceInfo: SubDeviceInfo = subDeviceIterator.next()
                // Each sub-device writes itself inline here, and SubDeviceInfo.CREATOR reads it
                // back from the same position.
                subDeviceInfo.writeToParcel(parcel, flags)
            }
        }
        if (isOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored as an int after the presence flag: true writes 1,1, false writes 1,0 and null
            // writes only 0.
            parcel.writeInt(if (isOwner!!) 1 else 0)
        }
    }

    /**
     * Rebuilds a DeviceInfo by reading the fields back in writeToParcel's order and passing them
     * to the primary constructor.
     */
    class DeviceInfoCreator : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            val mac: String? = parcel.readString()
            val deviceType: String? = parcel.readString()
            val configModule: String? = parcel.readString()
            val alias: String? = parcel.readString()
            val deviceId: String? = parcel.readString()
            val image: String? = parcel.readString()
            val connectionType: String? = parcel.readString()
            val connectionStatus:String? = parcel.readString()
            // Reads the presence flag first and reads the value int only when the flag is
            // non-zero, matching the writer.
            val subDeviceNo: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val uuid: String? = parcel.readString()
            val deviceRegion: String? = parcel.readString()
            val authKey: String? = parcel.readString()
            val createTime: Long = parcel.readLong()
            val deviceSortWeightInRoom: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val deviceSortWeightAtHome: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            var deviceProp: Map<String, Any>? = null
            if (parcel.readInt() != 0) {
                val deviceProp_size: Int = parcel.readInt()
                // values written with writeValue may be null
                val propMap = LinkedHashMap<String?, Any?>(deviceProp_size)
                for (index in 0 until deviceProp_size) {
                    // Uses DeviceInfo's class loader so readValue can instantiate parcelable
                    // values.
                    propMap[parcel.readString()] = parcel.readValue(DeviceInfo::class.java.classLoader)
                }
                // Keys or values read back may be null, so this cast to non-null types is
                // unchecked and not verified at runtime.
                @Suppress("UNCHECKED_CAST")
                deviceProp = propMap as Map<String, Any>
            }
            var subDeviceList: List<SubDeviceInfo>? = null
            if (parcel.readInt() != 0) {
                val subDeviceList_size: Int = parcel.readInt()
                subDeviceList = ArrayList<SubDeviceInfo>(subDeviceList_size)
                for (index in 0 until subDeviceList_size) {
                    subDeviceList.add(SubDeviceInfo.CREATOR.createFromParcel(parcel))
                }
            }
            val isOwner: Boolean? = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)

            // image and connectionType are non-null in the constructor, so !! throws
            // NullPointerException if the parcel held null for either of them.
            return DeviceInfo(
                mac, deviceType, configModule, alias, deviceId, image!!, connectionType!!, connectionStatus,
                subDeviceNo, uuid, deviceRegion, authKey, createTime, deviceSortWeightInRoom, deviceSortWeightAtHome,
                deviceProp, subDeviceList, isOwner)
        }

        /**
         * Parcel uses this for typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls<DeviceInfo>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> = DeviceInfoCreator()
    }
}
