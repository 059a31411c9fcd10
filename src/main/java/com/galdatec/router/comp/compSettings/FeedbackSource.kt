/*
 * Lists the reasons feedback can be raised, each with a readable label in value. Parcelling stores
 * the constant name rather than the label, so renaming a constant stops parcels that hold the old
 * name from being read.
 */
package com.galdatec.router.comp.compSettings

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class FeedbackSource(val value: String) : Parcelable {
    FEEDBACK("Feedback"),
    WIFI_CONNECT_FAILURE("WiFi connect failure"),
    VERIFICATION_CODE_NONRESPONSE("Verification code nonresponse"),
    BLUETOOTH_CONNECT_FAILURE("Bluetooth connect failure"),
    DEVICE_NOT_DISCOVERABLE("Device not discoverable"),
    BLUETOOTH_CONNECTION_IS_ABNORMAL("Bluetooth connection is abnormal");

    override fun describeContents(): Int = 0

    /**
     * Writes name, not value; changing a label has no effect on parcelled data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run { writeString(name) }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackSource> = FeedbackSourceCreator()
    }

    class FeedbackSourceCreator : Parcelable.Creator<FeedbackSource> {
        /**
         * Mirrors the writer by calling valueOf on the stored name, which throws on a null or
         * unrecognised name.
         */
        override fun createFromParcel(parcel: Parcel): FeedbackSource =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<FeedbackSource?> = arrayOfNulls(size)
    }
}
