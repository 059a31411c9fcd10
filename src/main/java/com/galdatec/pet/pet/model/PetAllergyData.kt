/*
 * Carries one pet allergy record and lets Android pass it between components as a Parcelable.
 * writeToParcel sets the field order, and CREATOR must read fields back in exactly that order.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PetAllergyData(
    var petId: Int? = null,
    val allergyInfo: String? = null,
    val timestamp: Int? = null,
    val petAllergyId: Int? = null
): BaseData(), Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a presence flag followed by the value only when present. For
     * example, petId 5 writes 1 then 5, while a null petId writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (petId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(petId!!)
        }
        parcel.writeString(allergyInfo)
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timestamp!!)
        }
        if (petAllergyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(petAllergyId!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<PetAllergyData> {
        override fun createFromParcel(parcel: Parcel): PetAllergyData {
            // Kotlin evaluates arguments left to right, so each flag is read before its value,
            // which matches the write order.
            return PetAllergyData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PetAllergyData?> {
            return arrayOfNulls(size)
        }
    }
}
