/*
 * A parcelable pair of picture URLs, one compressed and one full, where writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Picture(
        val compressedPictureUrl: String,
        val pictureUrl: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(compressedPictureUrl)
            writeString(pictureUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<Picture> {
        override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
        /**
         * Reads both strings in the order writeToParcel wrote them, and a null string throws
         * NullPointerException because both fields are non-null.
         */
        override fun createFromParcel(source: Parcel): Picture {
            source.run {
                return Picture(
                        readString()!!,
                        readString()!!
                )
            }
        }
    }

}
