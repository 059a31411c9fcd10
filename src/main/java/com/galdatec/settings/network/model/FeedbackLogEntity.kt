/*
 * Holds one feedback submission (text, contact, device and router identifiers, checksum and image
 * URLs) so it can be handed between Android components through a Parcel. Parceling is positional:
 * writeToParcel writes the fields in one fixed order and CREATOR reads them back in that same
 * order.
 */
package com.galdatec.settings.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class FeedbackLogEntity(
    var feedbackSource: String?,
    var email: String?,
    var feedback: String?,
    var deviceType: String?,
    var configModule: String?,
    var cid: String?,
    var mac: String?,
    var md5: String? = null,
    var routerType: String? = null,
    var imageUrlList: ArrayList<String>? = null
) :
    Parcelable {

    override fun describeContents() = 0

    /**
     * Fields go out in constructor order. Adding or reordering a field needs the same change in
     * createFromParcel, or later values are read into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(feedbackSource)
        writeString(email)
        writeString(feedback)
        writeString(deviceType)
        writeString(configModule)
        writeString(cid)
        writeString(mac)
        writeString(md5)
        writeString(routerType)
        // A null list is written as a marker, so createStringArrayList returns null rather than an
        // empty list.
        writeStringList(imageUrlList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackLogEntity> =
            object : Parcelable.Creator<FeedbackLogEntity> {
                override fun createFromParcel(source: Parcel): FeedbackLogEntity = FeedbackLogEntity(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList()
                )
                // Lets Parcel build typed arrays of this class.
                override fun newArray(size: Int): Array<FeedbackLogEntity?> = arrayOfNulls(size)
            }
    }
}
