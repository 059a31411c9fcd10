/*
 * Parcelable config key with its ConfigValueInfo, serialized by hand in a fixed order.
 */
package com.galdatec.pet.databus.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

/**
 * Category detail
 */
@Keep
data class CategoryDetail(
    var configKey: String,

    var configValue: ConfigValueInfo,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the key, then configValue's own fields; createFromParcel reads in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(configKey)
        configValue.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<CategoryDetail> {
        /**
         * Reads the key (a null fails via !!), then rebuilds ConfigValueInfo from the remaining
         * data.
         */
        override fun createFromParcel(parcel: Parcel): CategoryDetail {
            return CategoryDetail(
                parcel.readString()!!,
                parcelableCreator<ConfigValueInfo>().createFromParcel(parcel)
            )

        }

        override fun newArray(size: Int): Array<CategoryDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, as Android unparcelling requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryDetail> = Creator()
    }
}
