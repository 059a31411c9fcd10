package com.melranix.common.util

import androidx.fragment.app.FragmentActivity

/**
 * Wraps a ta.c helper; when built with the no-arg constructor the helper stays null, so isGranted
 * reports false and the request methods do nothing.
 */
class PermissionRequester {
    @JvmField
    var helper: ta.c? = null

    constructor(activity: FragmentActivity) {
        helper = ta.c(activity)
    }

    constructor()

    fun isGranted(permission: String) =
        helper?.j(permission) ?: false

    fun requestPermission(
            permission: String,
            onGranted: () -> Unit,
            onDenied: () -> Unit,
            onNeverAsk: () -> Unit
    ) {
        // Exactly one of the three callbacks runs per emitted result: b is checked before c, and a
        // result with neither goes to onNeverAsk.
        helper?.r(permission)?.subscribe { permissionResult ->
            if (permissionResult.b) {//onGranted
                onGranted.invoke()
            } else if (permissionResult.c) {//onDenied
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
        // permission name in a.
        helper?.r(*permissions)?.subscribe { permissionResult ->
            if (permissionResult.b) {//onGranted
                onGranted.invoke(permissionResult.a)
            } else if (permissionResult.c) {//onDenied
                onDenied.invoke(permissionResult.a)
            } else {//onNeverAsk
                onNeverAsk.invoke(permissionResult.a)
            }
        }
    }
}
