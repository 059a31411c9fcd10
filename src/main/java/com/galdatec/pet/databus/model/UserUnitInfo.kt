/*
 * Carries a user's units for pet weight, food weight and water volume as a Parcelable, written and
 * read back as three strings in a fixed order.
 */
package com.galdatec.pet.databus.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserUnitInfo(
        /**
         * 宠物重量单位
         * WeightUnitType
         * */
        var petWeightUnit: String,
        /**
         * 猫粮重量单位
         * WeightUnitType
         * */
        var foodWeightUnit: String,
        /**
         * 饮水量单位
         * WaterBulkUnitType
         * */
        var waterBulkUnit: String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(petWeightUnit)
        out.writeString(foodWeightUnit)
        out.writeString(waterBulkUnit)
    }
    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<UserUnitInfo> = object : Parcelable.Creator<UserUnitInfo> {
            override fun createFromParcel(parcel: Parcel): UserUnitInfo {
                // Reads the strings back in write order; each !! holds because all three were
                // written non-null.
                return UserUnitInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UserUnitInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
