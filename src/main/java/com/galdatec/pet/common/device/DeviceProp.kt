/*
 * Holds a device's Wi-Fi signal, power switch, connection status, Wi-Fi MAC and Bluetooth MAC,
 * read from JSON with BTMac mapped to btMac, and passes them between components as a Parcelable.
 * equals and hashCode cover all five fields, and writeToParcel and DevicePropCreator must keep the
 * same field order.
 */
package com.galdatec.pet.common.device

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceProp(
    val wifiRssi: Int,
    val powerSwitch:Int,
    val connectionStatus:String,
    val wifiMac:String,
    @SerializedName("BTMac") val btMac:String)
:Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceProp) return false

        if (wifiRssi != other.wifiRssi) return false
        if (powerSwitch != other.powerSwitch) return false
        if (connectionStatus != other.connectionStatus) return false
        if (wifiMac != other.wifiMac) return false
        if (btMac != other.btMac) return false

        return true
    }

    /**
     * Mixes the fields in declaration order with multiplier 31, matching equals so that equal
     * objects hash alike. With wifiRssi -50 and powerSwitch 1 the result is 31*(-50)+1 = -1549
     * before the strings are added.
     */
    override fun hashCode(): Int {
        var result = wifiRssi
        result = 31 * result + powerSwitch
        result = 31 * result + connectionStatus.hashCode()
        result = 31 * result + wifiMac.hashCode()
        result = 31 * result + btMac.hashCode()
        return result
    }

    override fun toString(): String {
        return ("DeviceProp("
                + "wifiRssi=" + wifiRssi
                + ", powerSwitch=" + powerSwitch
                + ", connectionStatus=" + connectionStatus
                + ", wifiMac=" + wifiMac
                + ", btMac=" + btMac
                + ")")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the two ints and then the three strings; createFromParcel reads them back in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(wifiRssi)
        dest.writeInt(powerSwitch)
        dest.writeString(connectionStatus)
        dest.writeString(wifiMac)
        dest.writeString(btMac)
    }

    class DevicePropCreator: Parcelable.Creator<DeviceProp>{
        override fun createFromParcel(parcel: Parcel): DeviceProp {
            val wifiRssi = parcel.readInt()
            val powerSwitch = parcel.readInt()
            val connectionStatus = parcel.readString()
            val wifiMac = parcel.readString()
            val btMac = parcel.readString()

            // The three string fields are non-null, so a null read from the parcel throws
            // NullPointerException here.
            return DeviceProp(wifiRssi, powerSwitch, connectionStatus!!, wifiMac!!, btMac!!)

        }

        override fun newArray(size: Int): Array<DeviceProp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceProp> = DevicePropCreator()
    }
}
