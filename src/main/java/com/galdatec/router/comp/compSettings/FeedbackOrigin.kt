/*
 * Names where feedback was opened from, as a single-constant enum that is parcelled as its
 * constant name.
 */
package com.galdatec.router.comp.compSettings

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class FeedbackOrigin : Parcelable {
    HELP_AND_FEEDBACK;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run { writeString(name) }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackOrigin> = FeedbackOriginCreator()
    }

    class FeedbackOriginCreator : Parcelable.Creator<FeedbackOrigin> {
        /**
         * Rebuilds the constant from the stored name; a null string throws at !! and an unknown
         * name makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): FeedbackOrigin =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<FeedbackOrigin?> = arrayOfNulls(size)
    }
}
