/*
 * Holds the fields sent to add a pet's basic profile and flattens them into an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel work as a pair: fields go out and come back in one
 * fixed order, so changing either side alone shifts every field read after the change.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PetBaseInfoAddRequest(
    val nickName: String,
    var avatarIcon: String? = null,
    var gender: Int? = null,
    var category: String? = null,
    var breed: String? = null,
    var birthday: String? = null,
) : BaseData(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickName)
        out.writeString(avatarIcon)
        // Nullable gender: presence flag, then the value
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gender!!)
        }
        out.writeString(category)
        out.writeString(breed)
        out.writeString(birthday)
    }

    /**
     * Exposed to Java as the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PetBaseInfoAddRequest> {
        override fun createFromParcel(parcel: Parcel): PetBaseInfoAddRequest {
            // Reads in write order; for gender a 0 flag gives null, otherwise a second readInt
            // yields the value.
            val result = PetBaseInfoAddRequest(
                parcel.readString()!!,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
            return result
        }

        override fun newArray(size: Int): Array<PetBaseInfoAddRequest?> {
            return arrayOfNulls(size)
        }
    }
}
