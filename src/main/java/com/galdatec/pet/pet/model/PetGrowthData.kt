/*
 * Holds one growth entry for a pet, with its time, notes and pictures, and writes it to and
 * rebuilds it from an Android Parcel. The three nullable Ints each write a 0/1 presence flag
 * before the value. The picture list writes a flag, then its size, then each Picture through
 * Picture's own writeToParcel, and createFromParcel reads the same sequence back. Both sides must
 * change together, since reads are purely positional.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PetGrowthData(
    var petId: Int? = null,
    val releaseTime: Int? = null,
    val petGrowthId: Int? = null,
    val notes: String? = null,
    var pictureList: List<Picture>? = null,
) : BaseData(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values: presence flag, then the value
        if (petId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(petId!!)
        }
        if (releaseTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(releaseTime!!)
        }
        if (petGrowthId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(petGrowthId!!)
        }
        out.writeString(notes)
        // A null list writes only 0; a list of two pictures writes 1, 2, then both pictures, so an
        // empty list stays distinct from null.
        pictureList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { picture ->
                picture.writeToParcel(out, flags)
            }
        } ?:out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PetGrowthData> {
        override fun createFromParcel(parcel: Parcel): PetGrowthData {
            val result = PetGrowthData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // This size presizes the list and bounds the loop; each Picture reads its own
                    // fields before the next one starts.
                    val size = parcel.readInt()
                    val r = ArrayList<Picture>(size)
                    for (i in 0 until size) {
                        r.add(Picture.createFromParcel(parcel))
                    }
                    r
                }
            )
            return result
        }

        override fun newArray(size: Int): Array<PetGrowthData?> {
            return arrayOfNulls(size)
        }
    }
}
