/*
 * Represents one tag record with date, tag id, timestamp, record id and display name, parceled
 * field by field in declaration order.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TagModel(var tagDate: String , // 日期
                    val tag: String,   //  标签ID
                    val timestamp: Long,  // 时间戳
                    val recordId: Int,  // 记录id
                    val tagTranslation: String, // 标签名称
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the reads in createFromParcel: string, string, long, int,
        // string.
        parcel.writeString(tagDate)
        parcel.writeString(tag)
        parcel.writeLong(timestamp)
        parcel.writeInt(recordId)
        parcel.writeString(tagTranslation)
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up, and lets TagListResp
     * call TagModel.CREATOR directly.
     */
    companion object CREATOR : Parcelable.Creator<TagModel> {
        override fun createFromParcel(parcel: Parcel): TagModel {
            // Each !! throws NullPointerException if a string slot holds null.
            return TagModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TagModel?> {
            return arrayOfNulls(size)
        }
    }
}
