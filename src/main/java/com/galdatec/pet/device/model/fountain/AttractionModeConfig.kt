/*
 * Holds one attraction-mode setup (light colour and mode, water mode, brightness, cycle times,
 * duration, plus tag and mode names) and passes it between Android components as a Parcelable.
 * getAttractionMode turns it into an AttractionMode with the same device settings. writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order: eight nullable
 * values, each with a flag, then two strings. CREATOR connects the Android framework to that
 * constructor.
 */
package com.galdatec.pet.device.model.fountain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AttractionModeConfig(
    val modeId: Int? = null,
    val lightColor: LightColor? = null,
    val lightMode: Int? = null,
    val waterMode: Int? = null,
    val brightness: Int? = null,
    val breathSingleCycleTime: Int? = null,
    val flashingSingleCycleTime: Int? = null,
    val durationSec: Int? = null,
    val tagName: String? = null,
    val modeName: String? = null
) : Parcelable {

    fun getAttractionMode(): AttractionMode{
        // The first three arguments are positional and fill AttractionMode's modeId, lightColor
        // and durationSec. endTimestamp, status and isAutomatic keep their null defaults. tagName
        // and modeName are not carried over.
        return AttractionMode(modeId, lightColor, durationSec,lightMode = lightMode,
            waterMode = waterMode, brightness = brightness,
            breathSingleCycleTime = breathSingleCycleTime,flashingSingleCycleTime = flashingSingleCycleTime)
    }

    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { LightColor.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The writes follow the order of the constructor's parameters, and the Parcel constructor
     * reads them back in that order. Reordering only one side shifts values into the wrong fields.
     * For example, modeId=3 writes 1 then 3, while a null modeId writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (modeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modeId)
        }
        if (lightColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written in place, and the constructor reads it back through
            // LightColor.CREATOR.
            lightColor.writeToParcel(parcel, flags)
        }
        if (lightMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lightMode)
        }
        if (waterMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(waterMode)
        }
        if (brightness == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(brightness)
        }
        if (breathSingleCycleTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(breathSingleCycleTime)
        }
        if (flashingSingleCycleTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flashingSingleCycleTime)
        }
        if (durationSec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationSec)
        }
        // These are written without a flag because writeString encodes null itself and readString
        // returns it as null.
        parcel.writeString(tagName)
        parcel.writeString(modeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AttractionModeConfig> {
        override fun createFromParcel(parcel: Parcel): AttractionModeConfig {
            return AttractionModeConfig(parcel)
        }

        override fun newArray(size: Int): Array<AttractionModeConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttractionModeConfig> = Creator()
    }
}
