/*
 * Shows a message dialog with cancel and OK buttons, where OK opens the app's page in the system
 * settings.
 */
package com.galdatec.pet.widget.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.melranix.widget.dialog.ios.IOSMsgDialog

/**
 * Tells the user that a permission was refused and offers the app's system settings page.
 */
object PermissionDialogHelper {

    fun showPermissionDialog(activity: FragmentActivity, message: String) {
        // Shown through the activity's fragment manager.
        IOSMsgDialog.create(activity.supportFragmentManager)
            .setMessage(message)
            .setNegativeButton(activity.getString(android.R.string.cancel))
            .setPositiveButton(activity.getString(android.R.string.ok), View.OnClickListener {
                // Opens this app's details page in the system settings, where the user can grant
                // the permission.
                PermissionUtils.launchAppDetailsSettings()
            })
            .showDialog()
    }
}
