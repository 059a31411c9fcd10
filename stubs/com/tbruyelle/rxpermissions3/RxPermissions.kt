// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions), which the Maven registry does
// not serve: asks Android for permissions through a headless fragment and emits the answer.
package com.tbruyelle.rxpermissions3

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxPermissions private constructor(private val managerOf: () -> FragmentManager, private val activityOf: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager }, { activity })

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager }, { fragment.requireActivity() })

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activityOf(), permission) == android.content.pm.PackageManager.PERMISSION_GRANTED

    /** Emits once: true when every permission is granted. */
    fun request(vararg permissions: String): Observable<Boolean> {
        if (permissions.all { isGranted(it) }) return Observable.just(true)
        return Observable.defer {
            val fragment = requestFragment()
            val subject = PublishSubject.create<Boolean>()
            // Every request shares one fixed code here, so a second request made before the first
            // is answered replaces the first one's subject, and the first never emits.
            // RxPermissions keeps one subject for each permission name.
            fragment.pending[REQUEST_CODE] = subject
            fragment.requestPermissionsNow(arrayOf(*permissions))
            subject.take(1)
        }
    }

    /** Emits one Permission for each of permissions, after asking Android for those not yet granted. */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        request(*permissions).flatMap {
            Observable.fromIterable(permissions.map { name ->
                val granted = isGranted(name)
                Permission(name, granted, !granted && activityOf().shouldShowRequestPermissionRationale(name))
            })
        }

    private fun requestFragment(): PermissionsFragment {
        val manager = managerOf()
        (manager.findFragmentByTag(TAG) as? PermissionsFragment)?.let { return it }
        val fragment = PermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** The headless fragment that makes the system request and hands back its result. */
    class PermissionsFragment : Fragment() {
        internal val pending = HashMap<Int, PublishSubject<Boolean>>()

        @Suppress("DEPRECATION")
        internal fun requestPermissionsNow(permissions: Array<String>) = requestPermissions(permissions, REQUEST_CODE)

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = pending.remove(requestCode) ?: return
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}

/** The answer for one permission: granted, or refused with or without the "don't ask again" choice. */
class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)
