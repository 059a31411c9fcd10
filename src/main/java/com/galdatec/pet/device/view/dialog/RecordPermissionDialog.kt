/*
 * Shows a bottom sheet whose access-state image runs a caller-supplied callback when tapped;
 * createDialog passes the callback through the constructor and then shows the sheet.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.device.R
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

/**
 * The callback is a constructor property that defaults to a no-op, so an instance built without
 * arguments does nothing on tap.
 */
class RecordPermissionDialog(var onPermissionRequired: () -> Unit = {}) :
    BaseBottomSheetDialog<RecordPermissionDialog>() {

    companion object {
        fun createDialog(
            fragmentManager: FragmentManager,
            onPermissionRequired: () -> Unit
        ): RecordPermissionDialog {
            return RecordPermissionDialog(onPermissionRequired).apply {
                showDialog(fragmentManager)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.device_dialog_record_permission
    
    override fun getCustomView(): View? = null

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                val imageView = holder.getView(R.id.img_access_state) as AppCompatImageView
                
                // Each tap invokes the callback again; this handler neither dismisses the sheet
                // nor checks any permission itself.
                imageView.setOnClickListener { view: View ->
                    onPermissionRequired.invoke()
                }
            }
        }
    }
}
