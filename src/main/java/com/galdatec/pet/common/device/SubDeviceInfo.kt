/*
 * Parcelable holder for a sub-device's number, name and type. writeToParcel and CREATOR must keep
 * the same field order, since createFromParcel reads values back in the order they were written.
 */
package com.galdatec.pet.common.device

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SubDeviceInfo(
    val subDeviceNo: Int? = null, val subDeviceName: String? = null,
    val subDeviceType: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether subDeviceNo is present
        if (subDeviceNo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subDeviceNo)
        }
        out.writeString(subDeviceName)
        out.writeString(subDeviceType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubDeviceInfo> {
            override fun createFromParcel(parcel: Parcel): SubDeviceInfo {
                // Arguments are evaluated left to right, so the presence flag is read first, then
                // the number only when the flag is not 0, and only after that both strings; a flag
                // of 0 gives a null number.
                return SubDeviceInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SubDeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
