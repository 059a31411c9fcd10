/*
 * Holds one device's identity and display data along with an untyped property map, and lets the
 * device cross Android Parcel boundaries. Derived getters read the map through
 * getDeviceInfoFromProp and use safe casts, so a missing key, a null map or a value of another
 * type gives null instead of throwing. writeToParcel and Creator.createFromParcel must write and
 * read fields in exactly the same order. Each nullable map or Int is preceded by a 0/1 presence
 * flag.
 */
package com.galdatec.pet.databus.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Device(
    var deviceName: String,
    var deviceImg: String,
    val deviceDefaultImg: String,
    val deviceId: String,
    val connectionType: String,
    val deviceModel: String,
    val configModel: String,
    val bizId: Int,
    val secondaryCategory: String? = null,
    val deviceProp: Map<String, Any?>? = null,
    val petId: Int? = null
) : Parcelable {
    /**
     * Never null: it falls back to an empty string when secondaryCategory is absent.
     */
    val secondCategory: String
        get() = this.secondaryCategory ?: ""

    /**
     * Null when deviceProp is null, the key is missing, or the stored value is not a map.
     */
    private val scheduleInfo: Map<*, *>?
        get() = getDeviceInfoFromProp("scheduleInfo") as? Map<*, *>

    /**
     * Gson parses JSON numbers as Double, so the value is read as any Number.
     */
    val totalMealG: Int?
        get() = (scheduleInfo?.get("totalMealG") as? Number)?.toInt()

    /**
     * Three-state result: false for the online status string, true for the offline one, and null
     * for a missing value, a non-string value or any other status.
     */
    val isDeviceOffline: Boolean?
        get() = when (getDeviceInfoFromProp("connectionStatus") as? String) {
            ConnectStatus.ONLINE.status -> {
                false
            }

            ConnectStatus.OFFLINE.status -> {
                true
            }

            else -> {
                null
            }
        }

    fun getDeviceInfoFromProp(key: String): Any? {
        return deviceProp?.get(key)
    }

    /**
     * Returns 0, meaning the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceName)
        out.writeString(deviceImg)
        out.writeString(deviceDefaultImg)
        out.writeString(deviceId)
        out.writeString(connectionType)
        out.writeString(deviceModel)
        out.writeString(configModel)
        out.writeInt(bizId)
        out.writeString(secondaryCategory)
        // Flag 0 marks a null map. Flag 1 is followed by the entry count and then each key and
        // value, in the order createFromParcel reads them back.
        if (deviceProp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deviceProp.size)
            for (entry in deviceProp.entries) {
                out.writeString(entry.key)
                // writeValue accepts only types Parcel supports and throws at write time for any
                // other value.
                out.writeValue(entry.value)
            }
        }
        // Uses the same presence-flag scheme: a null petId takes one int, and a set one takes two.
        if (petId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(petId)
        }
    }

    class Creator : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // Each !! throws NullPointerException if the parcel holds a null string for a non-null
            // field.
            val deviceName = parcel.readString()!!
            val deviceImg = parcel.readString()!!
            val deviceDefaultImg = parcel.readString()!!
            val deviceId = parcel.readString()!!
            val connectionType = parcel.readString()!!
            val deviceModel = parcel.readString()!!
            val configModel = parcel.readString()!!
            val bizId = parcel.readInt()
            val secondaryCategory = parcel.readString()
            val deviceProp: Map<String, Any?>? =
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    // Keys are stored as read, a null key included
                    val map = LinkedHashMap<String?, Any?>(size)
                    repeat(size) {
                        val key = parcel.readString()
                        // Device's class loader is used to resolve any Parcelable or Serializable
                        // values stored in the map.
                        val value = parcel.readValue(Device::class.java.classLoader)
                        map[key] = value
                    }
                    // The cast is unchecked, and generic types are erased, so it succeeds even
                    // when a key is null.
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, Any?>
                }
            // The flag is read first. For example, 1 followed by 7 yields petId 7, and 0 yields
            // null with no second read.
            val petId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            return Device(
                deviceName,
                deviceImg,
                deviceDefaultImg,
                deviceId,
                connectionType,
                deviceModel,
                configModel,
                bizId,
                secondaryCategory,
                deviceProp,
                petId
            )
        }

        /**
         * Supplies a correctly sized array of nulls for Parcel's typed-array reads.
         */
        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = Creator()
    }
}
