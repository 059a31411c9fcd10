/*
 * Carries the options for opening the feedback screen and flattens them into an Android Parcel by
 * hand. writeToParcel writes the fields in a fixed order and FeedBackConfigCreator reads them back
 * in exactly that order, so adding, removing or reordering a field means changing both together.
 * The two enum fields hand off to their own Parcelable code, which stores each constant's name.
 */
package com.galdatec.router.comp.compSettings

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FeedBackConfig(
    val configModel: String? = null,
    val deviceModel: String? = null,
    val feedbackSource: FeedbackSource = FeedbackSource.FEEDBACK,
    val deviceType: String? = null,
    val deviceId: String? = null,
    val mac: String? = null,
    val originType: FeedbackOrigin? = null,
    val isHideRouter: Boolean = false,
    val isHideSendLog: Boolean = false,
    val categoryId: Int = ISettingsCompProvider.DEFAULT_CATEGORY_ID,
    val subCategoryId: Int = -1,
    val isShowCategoryContent: Boolean = true,
    val deviceErrorCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(configModel)
        writeString(deviceModel)
        // The source takes its slot as a string written by FeedbackSource itself and is read back
        // by FeedbackSource.CREATOR at this same position.
        feedbackSource.writeToParcel(this, flags)
        writeString(deviceType)
        writeString(deviceId)
        writeString(mac)
        // A leading flag marks whether an origin follows
        if (originType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            originType.writeToParcel(this, flags)
        }
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero int
        // as true.
        writeInt(if (isHideRouter) 1 else 0)
        writeInt(if (isHideSendLog) 1 else 0)
        // categoryId defaults to ISettingsCompProvider.DEFAULT_CATEGORY_ID (1) and subCategoryId
        // to -1; both are written as plain ints.
        writeInt(categoryId)
        writeInt(subCategoryId)
        writeInt(if (isShowCategoryContent) 1 else 0)
        writeString(deviceErrorCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedBackConfig> = FeedBackConfigCreator()
    }

    class FeedBackConfigCreator : Parcelable.Creator<FeedBackConfig> {
        /**
         * Reading follows the writer step by step; the int before originType decides the origin,
         * where 0 gives null and any other value reads a FeedbackOrigin.
         */
        override fun createFromParcel(parcel: Parcel): FeedBackConfig =
            FeedBackConfig(
                configModel = parcel.readString(),
                deviceModel = parcel.readString(),
                feedbackSource = FeedbackSource.CREATOR.createFromParcel(parcel),
                deviceType = parcel.readString(),
                deviceId = parcel.readString(),
                mac = parcel.readString(),
                originType = if (parcel.readInt() == 0) null else FeedbackOrigin.CREATOR.createFromParcel(parcel),
                isHideRouter = parcel.readInt() != 0,
                isHideSendLog = parcel.readInt() != 0,
                categoryId = parcel.readInt(),
                subCategoryId = parcel.readInt(),
                isShowCategoryContent = parcel.readInt() != 0,
                deviceErrorCode = parcel.readString(),
            )

        override fun newArray(size: Int): Array<FeedBackConfig?> = arrayOfNulls(size)
    }
}
