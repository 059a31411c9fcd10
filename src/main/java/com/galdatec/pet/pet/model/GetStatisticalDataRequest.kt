/*
 * Holds a pet statistics query (pet id, start and end timestamps, type) and flattens it into an
 * Android Parcel, so it can be passed between components and rebuilt through CREATOR.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GetStatisticalDataRequest(
    val petId: Int,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val type: String
) : BaseData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetStatisticalDataRequest> = Creator()
    }

    class Creator : Parcelable.Creator<GetStatisticalDataRequest> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing either side
         * alone misaligns every value after it.
         */
        override fun createFromParcel(parcel: Parcel) = GetStatisticalDataRequest(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<GetStatisticalDataRequest>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(petId)
        out.writeLong(startTimestamp)
        out.writeLong(endTimestamp)
        out.writeString(type)
    }
}
