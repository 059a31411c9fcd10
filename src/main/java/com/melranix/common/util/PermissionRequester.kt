package com.melranix.common.util

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * Wraps an RxPermissions helper; when built with the no-arg constructor the helper stays null, so isGranted
 * reports false and the request methods do nothing.
 */
class PermissionRequester {
    @JvmField
    var helper: RxPermissions? = null

    constructor(activity: FragmentActivity) {
        helper = RxPermissions(activity)
    }

    constructor()

    fun isGranted(permission: String) =
        helper?.isGranted(permission) ?: false

    fun requestPermission(
            permission: String,
            onGranted: () -> Unit,
            onDenied: () -> Unit,
            onNeverAsk: () -> Unit
    ) {
        // Exactly one of the three callbacks runs per emitted result: granted is checked before shouldShowRequestPermissionRationale, and a
        // result with neither goes to onNeverAsk.
        helper?.requestEach(permission)?.subscribe { permissionResult ->
            if (permissionResult.granted) {//onGranted
                onGranted.invoke()
            } else if (permissionResult.shouldShowRequestPermissionRationale) {//onDenied
                onDenied.invoke()
            } else {//onNeverAsk
                onNeverAsk.invoke()
            }
        }
    }

    fun requestPermissions(
            permissions: Array<String>,
            onGranted: (String) -> Unit,
            onDenied: (String) -> Unit,
            onNeverAsk: (String) -> Unit
    ) {
        // Each permission is routed on its own, so the callbacks may run several times, once per
        // permission name.
        helper?.requestEach(*permissions)?.subscribe { permissionResult ->
            if (permissionResult.granted) {//onGranted
                onGranted.invoke(permissionResult.name)
            } else if (permissionResult.shouldShowRequestPermissionRationale) {//onDenied
                onDenied.invoke(permissionResult.name)
            } else {//onNeverAsk
                onNeverAsk.invoke(permissionResult.name)
            }
        }
    }
}
