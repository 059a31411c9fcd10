/*
 * Sends an RGB light colour through an Android Parcel, writing red, green and blue as three ints
 * and reading them back in the same order.
 */
package com.galdatec.pet.device.model.fountain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LightColor(val red: Int, val green: Int, val blue: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(red)
        out.writeInt(green)
        out.writeInt(blue)
    }

    class Creator : Parcelable.Creator<LightColor> {
        override fun createFromParcel(parcel: Parcel): LightColor {
            // Kotlin evaluates arguments left to right, so the reads fill red, green and blue to
            // match writeToParcel's order.
            return LightColor(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LightColor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LightColor> = Creator()
    }
}
