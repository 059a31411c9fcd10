/*
 * Holds one visit record for a pet and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in declaration order, putting a 0/1 presence flag before each
 * nullable number, and Creator.createFromParcel reads them back in that same order, so the two
 * must change together. Helper methods give display values: an expiry check against DateHelper's
 * timestamp, a clinic-name placeholder and comma-split tag lists.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable
import pet.DateHelper
import androidx.annotation.Keep

@Keep
data class Visit(
    val visitId: Int?,
    val petId: Int,
    val petName: String,
    val vetId: Int?,
    val clinicName: String?,
    val tags: String,
    val notes: String?,
    val timestamp: Long?,
    val tagTranslations: String
) : Divider(), Parcelable {

    /**
     * A null timestamp compares as 0, so such a visit counts as expired whenever DateHelper
     * returns a positive time.
     */
    fun isVisitExpired(): Boolean {
        return (this.timestamp ?: 0L) < DateHelper.getTimeStamp()
    }

    /**
     * Null and empty names both fall back to "--".
     */
    fun getClinicNameWithHandle() = clinicName.takeIf { !it.isNullOrEmpty() } ?: "--"

    /**
     * An empty tags string yields a one-element list holding "", not an empty list;
     * getTagTranslationList behaves the same.
     */
    fun getTagList() = tags.split(",")

    fun getTagTranslationList() = tagTranslations.split(",")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (visitId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(visitId)
        }
        parcel.writeInt(petId)
        parcel.writeString(petName)
        if (vetId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vetId)
        }
        parcel.writeString(clinicName)
        parcel.writeString(tags)
        parcel.writeString(notes)
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
        parcel.writeString(tagTranslations)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Visit> {
        /**
         * petName, tags and tagTranslations are read with !!, so a null string in those positions
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): Visit {
            // Nullable fields are preceded by a presence flag (0 = null)
            return Visit(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Visit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Visit> = Creator()
    }
}
