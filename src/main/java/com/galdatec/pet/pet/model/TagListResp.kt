/*
 * Carries a tag list response with a nullable version and nullable list, sent through a Parcel by
 * hand-written code that flags each nullable field before its data.
 */
package com.galdatec.pet.pet.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TagListResp(val version: Long?, val tagList: List<TagModel>?) : Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 or 1 flag int comes before the long so the reader knows whether to read it; null
        // writes only the flag.
        if (version == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(version)
        }
        if (tagList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so createFromParcel knows how many to read; an
            // empty list writes flag 1 then size 0.
            out.writeInt(tagList.size)
            tagList.forEach { model -> model.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagListResp> = object : Parcelable.Creator<TagListResp> {
            override fun createFromParcel(parcel: Parcel): TagListResp {
                // Reads must follow the exact write order above, or every later value is misread.
                val version = if (parcel.readInt() == 0) null else parcel.readLong()
                val tagList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<TagModel>(size).apply {
                        for (i in 0 until size) add(TagModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return TagListResp(version, tagList)
            }

            override fun newArray(size: Int) = arrayOfNulls<TagListResp>(size)
        }
    }
}
