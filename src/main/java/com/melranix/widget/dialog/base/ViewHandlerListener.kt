package com.melranix.widget.dialog.base

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Abstract class for handling actions within a dialog.
 *
 * This class is meant to be extended to create custom actions that can be performed
 * within dialogs.
 */
abstract class ViewHandlerListener : Parcelable {
    constructor()

    /**
     * Reads nothing, matching the empty writeToParcel.
     */
    constructor(source: Parcel)

    /**
     * Handles a custom action within a dialog.
     *
     * @param holder The ViewHolder containing views that can be manipulated
     * @param dialog The dialog instance that triggered this action
     */
    abstract fun handle(holder: ViewHolder, dialog: BaseDialog<*>)

    companion object
    {
        /**
         * Restores a ViewHandlerListener whose handler simply dismisses the dialog.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ViewHandlerListener> =
            object : Parcelable.Creator<ViewHandlerListener> {
                // Restored instances cannot rebuild the subclass, so their handler only dismisses
                // the dialog.
                override fun createFromParcel(source: Parcel): ViewHandlerListener
                        = object : ViewHandlerListener(source)
                {
                    override fun handle(holder: ViewHolder, dialog: BaseDialog<*>)
                    {
                        dialog.dismiss()
                    }

            }

            override fun newArray(size: Int): Array<ViewHandlerListener?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    /**
     * Writes nothing, so any subclass state is lost when parceled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
    }
}
