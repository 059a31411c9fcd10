/*
 * Holds the settings for a time-selection wheel view and carries them between components as a
 * Parcelable. Fields are the time zone, a default time, a scroll-container flag, style and colour
 * ints, and two wheel string lists. writeToParcel writes them in a fixed order, and ParcelCreator
 * reads them back in exactly that order, so any change to one side must be matched in the other.
 */
package com.melranix.widget.scheduleview

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone
import androidx.annotation.Keep

@Keep
data class SelectTimeArguments(
    var userTimeZone: TimeZone, var defaultTime: String? = null,
    var wheelInCanScrollView: Boolean = false,
    var scheduleThemeStyle: Int = 1,
    var selectedItemColor: Int? = null,
    var middleIndicatorStyle: Int? = null,
    var wholeViewStyle:Int?=null,
    var leftWheelData: List<String>? = null,
    var rightWheelData: List<String>? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        // The time zone goes through Java serialization, and the reader requires it to come back
        // non-null.
        out.writeSerializable(userTimeZone)
        out.writeString(defaultTime)
        // The Boolean is stored as 1 or 0, and is read back as any non-zero value meaning true.
        out.writeInt(if (wheelInCanScrollView) 1 else 0)
        out.writeInt(scheduleThemeStyle)
        // Each nullable Int is written as a presence flag followed by its value
        if (selectedItemColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectedItemColor!!)
        }
        if (middleIndicatorStyle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(middleIndicatorStyle!!)
        }
        if (wholeViewStyle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(wholeViewStyle!!)
        }
        out.writeStringList(leftWheelData)
        out.writeStringList(rightWheelData)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectTimeArguments> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SelectTimeArguments> {
        override fun createFromParcel(parcel: Parcel): SelectTimeArguments {
            val userTimeZone = parcel.readSerializable() as TimeZone?
            val defaultTime = parcel.readString()
            val wheelInCanScrollView = parcel.readInt() != 0
            // This reads back the int written from scheduleThemeStyle.
            val scheduleThemeIsDark = parcel.readInt()
            // A null colour was written as a single 0, so only one int is consumed. A value of 5
            // was written as 1 then 5, and is read as two ints.
            val selectedItemColor = if (parcel.readInt() == 0) null else parcel.readInt()
            val middleIndicatorStyle = if (parcel.readInt() == 0) null else parcel.readInt()
            val wholeViewStyle = if (parcel.readInt() == 0) null else parcel.readInt()
            // The lists are read last, left then right, matching the write order. A list written
            // as null is read back as null.
            return SelectTimeArguments(
                userTimeZone!!, defaultTime, wheelInCanScrollView,
                scheduleThemeIsDark,selectedItemColor,
                middleIndicatorStyle,wholeViewStyle,parcel.createStringArrayList(),parcel.createStringArrayList()
            )
        }

        override fun newArray(max: Int) = arrayOfNulls<SelectTimeArguments>(max)
    }
}
