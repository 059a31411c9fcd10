/*
 * Holds a pet's editable basic profile, turns it into the request used to add or update a pet, and
 * parcels it for passing between Android components. The order in which writeToParcel writes
 * fields must match the order in which CREATOR reads them, field for field, including the two
 * trailing flags.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.databus.model.CategoryItem
import androidx.annotation.Keep

@Keep
data class PetBaseInfo(
    var petName: String? = null,
    var species: String? = null,
    var petAvatarIcon: String? = null,
    var breed: CategoryItem? = null,
    var gender: String? = null,
    var birthday: String? = null,
    var weightInG: Int? = null,
    var sterilization: String? = null,
    var isExpend: Boolean = false,
    var isFocus: Boolean = false
): Parcelable{
    /**
     * Breed is sent as its category name only, and gender is lowercased, so "Male" becomes "male".
     * The first argument is passed as null.
     */
    fun toAddOrUpdatePetRequest(): AddOrUpdatePetRequest{
        return AddOrUpdatePetRequest(
            null,
            petName = petName,
            species = species,
            petAvatarIcon = petAvatarIcon,
            breed = breed?.categoryName,
            gender = gender?.lowercase(),
            birthday = birthday,
            weightInG = weightInG,
            sterilization = sterilization
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(petName)
        parcel.writeString(species)
        parcel.writeString(petAvatarIcon)
        // Breed is written as a nested Parcelable and read back using this class's class loader.
        parcel.writeParcelable(breed, flags)
        parcel.writeString(gender)
        parcel.writeString(birthday)
        // Weight uses a presence flag: 3500 g writes 1 then 3500, and null writes only 0.
        if (weightInG == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weightInG!!)
        }
        parcel.writeString(sterilization)
        // Booleans are stored as 1 or 0. On reading, any non-zero value counts as true.
        parcel.writeInt(if (isExpend) 1 else 0)
        parcel.writeInt(if (isFocus) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PetBaseInfo> {
        override fun createFromParcel(parcel: Parcel): PetBaseInfo {
            return PetBaseInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(PetBaseInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PetBaseInfo?> {
            return arrayOfNulls(size)
        }
    }

}
