/*
 * Builds the permission rows for a settings screen. Each row pairs a title and description from
 * string resources with whether the app currently holds the Android runtime permission or
 * permissions behind it. loadPermissions picks the rows that apply to the running Android version
 * and builds each one through buildPermissionItem. It then publishes the finished list in one
 * assignment to permissionsLiveData. Status is read at call time, so the list is a snapshot that
 * only changes when loadPermissions runs again.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.galdatec.resource.R
import app.permission.Permission
import app.permission.PermissionItem
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.util.ResourceUtil

class SystemPermissionsViewModel(application: Application): BaseViewModel(application) {

    /**
     * Written with .value rather than postValue, so loadPermissions has to be called on the main
     * thread.
     */
    val permissionsLiveData:MutableLiveData<List<PermissionItem>> = MutableLiveData<List<PermissionItem>>()

    fun loadPermissions(context: Context) {
        val permissions = mutableListOf<PermissionItem>()

        // From API 33 the media permission row replaces the storage row, so exactly one of
        // PHOTO_VIDEO or STORAGE is listed. The order of the add calls is the order of the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// Android 13 +
            permissions.add(buildPermissionItem(Permission.PHOTO_VIDEO, context))
        } else { // Android 12-
            permissions.add(buildPermissionItem(Permission.STORAGE, context))
        }
        permissions.add(buildPermissionItem(Permission.CAMERA, context))
        permissions.add(buildPermissionItem(Permission.MICROPHONE, context))

        // NEARBY_DEVICES is added only from API 31. Below that the list has four rows (STORAGE,
        // CAMERA, MICROPHONE, LOCATION) instead of five.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {// android 12+
            permissions.add(buildPermissionItem(Permission.NEARBY_DEVICES, context))
        }

        permissions.add(buildPermissionItem(Permission.LOCATION, context))

        // A single assignment after every row is built, so observers never receive a partially
        // filled list.
        permissionsLiveData.value = permissions
    }

    /**
     * The when is used as an expression, so it has to cover every Permission value, and a new
     * Permission value needs its own branch here.
     */
    fun buildPermissionItem(permissionType: Permission, context: Context): PermissionItem {
        return when (permissionType) {
            // Shares its description string with STORAGE, and its status comes from
            // READ_MEDIA_IMAGES alone.
            Permission.PHOTO_VIDEO -> PermissionItem(
                type = Permission.PHOTO_VIDEO,
                title = ResourceUtil.getString(R.string.setting_settings_permissions_04),
                content = ResourceUtil.getString(R.string.setting_settings_permissions_05),
                status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
            )
            // Either storage permission is enough: read granted and write denied gives true.
            Permission.STORAGE -> PermissionItem(
                type = Permission.STORAGE,
                title = ResourceUtil.getString(R.string.setting_settings_permissions_03),
                content = ResourceUtil.getString(R.string.setting_settings_permissions_05),
                status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            )
            Permission.CAMERA -> PermissionItem(
                type = Permission.CAMERA,
                title = ResourceUtil.getString(R.string.setting_settings_permissions_06),
                content = ResourceUtil.getString(R.string.setting_settings_permissions_07),
                status = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            )
            Permission.MICROPHONE -> PermissionItem(
                type = Permission.MICROPHONE,
                title = ResourceUtil.getString(R.string.setting_settings_permissions_08),
                content = ResourceUtil.getString(R.string.setting_settings_permissions_09),
                status = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            )
            // Both Bluetooth permissions are required: scan granted and connect denied gives
            // false.
            Permission.NEARBY_DEVICES -> PermissionItem(
                type = Permission.NEARBY_DEVICES,
                title = ResourceUtil.getString(R.string.setting_settings_permissions_10),
                content = ResourceUtil.getString(R.string.setting_settings_permissions_11),
                status = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
            )
            // Fine and coarse location must both be granted, so a coarse-only grant gives false.
            Permission.LOCATION -> PermissionItem(
                type = Permission.LOCATION,
                title = ResourceUtil.getString(R.string.setting_settings_permissions_14),
                content = ResourceUtil.getString(R.string.setting_settings_permissions_15),
                status = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            )
        }
    }

}
