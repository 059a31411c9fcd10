/*
 * Parcelable holder for a nullable divider flag, with hand-written reading and writing that must
 * use the same int order.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
open class Divider(
    var isDivider: Boolean? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Divider> {
        override fun createFromParcel(parcel: Parcel): Divider {
            // A leading 0 marks a null value; otherwise the flag follows
            return Divider(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Divider?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a presence int first, then the flag as 1 or 0 only when it is present, so true
     * becomes 1,1, false becomes 1,0 and null becomes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val isDivider = isDivider
        if (isDivider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDivider) 1 else 0)
        }
    }
}
