/*
 * Holds a weight statistics query (pet id as a string, start and end timestamps, type) and writes
 * it to an Android Parcel, so CREATOR can rebuild it on the receiving side.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GetWeightDataStatsRequest(
    val petId: String,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val type: String
) : BaseData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetWeightDataStatsRequest> = Creator()
    }

    class Creator : Parcelable.Creator<GetWeightDataStatsRequest> {
        /**
         * Reads in the same order writeToParcel writes: string, long, long, string; any mismatch
         * corrupts the fields that follow.
         */
        override fun createFromParcel(parcel: Parcel) = GetWeightDataStatsRequest(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<GetWeightDataStatsRequest>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(petId)
        out.writeLong(startTimestamp)
        out.writeLong(endTimestamp)
        out.writeString(type)
    }
}
