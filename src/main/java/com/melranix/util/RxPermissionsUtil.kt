package com.melranix.util

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

@Deprecated("Use com.melranix.common.util.RxPermissionsUtil instead", ReplaceWith("com.melranix.common.util.RxPermissionsUtil"))
class RxPermissionsUtil {
    private var rxPermissions: RxPermissions? = null

    /**
     * With this constructor rxPermissions stays null. isPermissionGranted then always returns
     * false, and the request methods invoke no callback.
     */
    constructor()

    constructor(activity: FragmentActivity) {
        rxPermissions = RxPermissions(activity)
    }

    /**
     * 检查权限是否已授予
     */
    fun isPermissionGranted(permission: String): Boolean {
        return rxPermissions?.isGranted(permission) ?: false
    }

    fun requestPermission(
        permission: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onNeverAsk: () -> Unit
    ) {
        // Exactly one callback runs per result; onNeverAsk is the case where neither granted nor shouldShowRequestPermissionRationale is
        // set.
        rxPermissions?.requestEach(permission)?.subscribe { result ->
            when {
                result.granted -> onGranted()
                result.shouldShowRequestPermissionRationale -> onDenied()
                else -> onNeverAsk()
            }
        }
    }

    /**
     * 请求多个权限
     * @param permissions 权限列表
     * @param onGranted 权限授予回调
     * @param onDenied 权限拒绝回调
     * @param onNeverAsk 永久拒绝回调
     */
    fun requestPermissions(
        permissions: Array<String>,
        onGranted: (String) -> Unit,
        onDenied: (String) -> Unit,
        onNeverAsk: (String) -> Unit
    ) {
        // The result handler runs once for each emitted result, and each callback receives that
        // result's name.
        rxPermissions?.requestEach(*permissions)?.subscribe { result ->
            when {
                result.granted -> onGranted(result.name)
                result.shouldShowRequestPermissionRationale -> onDenied(result.name)
                else -> onNeverAsk(result.name)
            }
        }
    }
}
