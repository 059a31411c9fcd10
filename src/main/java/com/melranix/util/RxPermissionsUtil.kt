package com.melranix.util

import androidx.fragment.app.FragmentActivity

@Deprecated("Use com.melranix.common.util.RxPermissionsUtil instead", ReplaceWith("com.melranix.common.util.RxPermissionsUtil"))
class RxPermissionsUtil {
    private var rxPermissions: ta.c? = null

    /**
     * With this constructor rxPermissions stays null. isPermissionGranted then always returns
     * false, and the request methods invoke no callback.
     */
    constructor()

    constructor(activity: FragmentActivity) {
        rxPermissions = ta.c(activity)
    }

    /**
     * 检查权限是否已授予
     */
    fun isPermissionGranted(permission: String): Boolean {
        return rxPermissions?.j(permission) ?: false
    }

    fun requestPermission(
        permission: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onNeverAsk: () -> Unit
    ) {
        // Exactly one callback runs per result; onNeverAsk is the case where neither b nor c is
        // set.
        rxPermissions?.r(permission)?.subscribe { result ->
            when {
                result.b -> onGranted()
                result.c -> onDenied()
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
        // result's a value.
        rxPermissions?.r(*permissions)?.subscribe { result ->
            when {
                result.b -> onGranted(result.a)
                result.c -> onDenied(result.a)
                else -> onNeverAsk(result.a)
            }
        }
    }
}
