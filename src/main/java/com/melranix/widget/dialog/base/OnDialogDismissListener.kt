/*
 * Lets a dismiss callback travel inside a Parcelable, such as dialog arguments. Nothing is written
 * to the parcel, so a subclass's behaviour is not carried over. CREATOR returns a new anonymous
 * listener whose onDismiss does nothing.
 */
package com.melranix.widget.dialog.base

import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

abstract class OnDialogDismissListener : DialogInterface.OnDismissListener, Parcelable
{
    constructor()

    constructor(source: Parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnDialogDismissListener>
        {
            override fun createFromParcel(source: Parcel) : OnDialogDismissListener
            {
                return object : OnDialogDismissListener(source)
                {
                    override fun onDismiss(dialog: DialogInterface)
                    {
                    }
                }
            }

            override fun newArray(size: Int) : Array<OnDialogDismissListener?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    // Writes no fields, so a restored instance holds no state from the one written.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
    }
}
