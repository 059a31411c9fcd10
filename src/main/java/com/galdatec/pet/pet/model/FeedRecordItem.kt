/*
 * Parcelable pair of a view type and a text value; the reader takes the int and then the string,
 * in the same order writeToParcel puts them.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FeedRecordItem(val viewType: Int, val value: String):Parcelable {
    companion object CREATOR : Parcelable.Creator<FeedRecordItem> {
        override fun createFromParcel(parcel: Parcel): FeedRecordItem {
            return FeedRecordItem(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FeedRecordItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(viewType)
        parcel.writeString(value)
    }
}
