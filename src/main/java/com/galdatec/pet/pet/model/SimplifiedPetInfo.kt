/*
 * A parcelable pet summary of id, nickname and avatar, where parceling writes the int and then the
 * two strings, so reading must follow that same order.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SimplifiedPetInfo
(

        val petId: Int,

        var nickName: String,

        var avatarIcon: String

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.run {
            writeInt(petId)
            writeString(nickName)
            writeString(avatarIcon)

        }
    }

    companion object CREATOR : Parcelable.Creator<SimplifiedPetInfo> {
        override fun newArray(size: Int): Array<SimplifiedPetInfo?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel): SimplifiedPetInfo {
            source.run {
                // Reads the id and then the two strings in write order, and a null nickname or
                // avatar throws NullPointerException at the !! checks.
                return SimplifiedPetInfo(readInt(), readString()!!, readString()!!)
            }
        }
    }
}
