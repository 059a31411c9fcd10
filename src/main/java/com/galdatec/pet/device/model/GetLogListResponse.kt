/*
 * Wraps a list of log entries and parcels them as a count followed by each entry, which
 * createFromParcel reads back in the same order.
 */
package com.galdatec.pet.device.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GetLogListResponse(
    val petLogList: List<LogModel>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first so the reader knows how many entries follow.
        parcel.writeInt(petLogList.size)
        petLogList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GetLogListResponse> {

        override fun createFromParcel(parcel: Parcel): GetLogListResponse {
            val size = parcel.readInt()
            val logs = ArrayList<LogModel>(size).apply {
                repeat(size) {
                    // Reads each entry through LogModel's creator, in the order writeToParcel
                    // wrote them.
                    add(parcelableCreator<LogModel>().createFromParcel(parcel))
                }
            }
            return GetLogListResponse(logs)
        }

        override fun newArray(size: Int): Array<GetLogListResponse?> = arrayOfNulls(size)

    }

}
