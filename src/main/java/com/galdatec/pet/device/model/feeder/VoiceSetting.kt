/*
 * Holds a recording setting and converts it to and from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same order: URL string, four ints, then the optional
 * sample rate.
 */
package com.galdatec.pet.device.model.feeder

import android.os.Parcel
import android.os.Parcelable
import com.galdatec.pet.device.model.BaseData
import androidx.annotation.Keep

/**
 * 录音设置对象
 */
@Keep
data class VoiceSetting(
    val voiceUrl: String?,
    val volume: Int,
    val manualVoice: Int,
    val scheduleVoice: Int,
    val duration: Int,
    val sampleRate: Int?
) : BaseData(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voiceUrl)
        parcel.writeInt(volume)
        parcel.writeInt(manualVoice)
        parcel.writeInt(scheduleVoice)
        parcel.writeInt(duration)
        // sampleRate 为 null 时只写 0,否则先写 1 再写值
        val sampleRate = sampleRate
        if (sampleRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sampleRate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VoiceSetting> {
        override fun createFromParcel(parcel: Parcel): VoiceSetting {
            // Reads fields in writeToParcel's order; a flag of 1 is followed by the value, so
            // 1,16000 yields 16000, while 0 yields null.
            return VoiceSetting(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VoiceSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceSetting> = Creator()
    }
}
