package com.melranix.widget.dialog.base

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Abstract class for handling actions within a bottom sheet dialog.
 *
 * This class is meant to be extended to create custom actions that can be performed
 * within bottom sheet dialogs.
 */
abstract class BottomSheetViewHandlerListener : Parcelable {
    /**
     * Used by subclasses created in code.
     */
    constructor()

    /**
     * Nothing is read from the parcel; writeToParcel writes nothing.
     */
    constructor(source: Parcel)

    /**
     * Handles a custom action within a bottom sheet dialog.
     *
     * @param holder The ViewHolder containing views that can be manipulated
     * @param dialog The bottom sheet dialog instance that triggered this action
     */
    abstract fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>)

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetViewHandlerListener> =
            object : Parcelable.Creator<BottomSheetViewHandlerListener> {
                // Restoration cannot rebuild the subclass, so any restored listener only dismisses
                // the dialog.
                override fun createFromParcel(source: Parcel): BottomSheetViewHandlerListener
                        = object : BottomSheetViewHandlerListener(source)
                        {
                            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>)
                            {
                                dialog.dismiss()
                            }

            }

            // Required by the Parcelable.Creator contract for typed arrays.
            override fun newArray(size: Int): Array<BottomSheetViewHandlerListener?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    /**
     * Writes nothing, so subclass state is lost across parceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
    }
}
