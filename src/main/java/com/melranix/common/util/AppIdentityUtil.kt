/*
 * Reads the certificate fingerprints through utilcode's AppUtils for this app's own package name,
 * so the list reflects the signer of the build that is installed.
 */
package com.melranix.common.util

import android.content.Context
import com.blankj.utilcode.util.AppUtils

/**
 * The identities the installed app is signed with, as SHA-256 fingerprints of its signing
 * certificates; an app signed once has exactly one.
 */
object AppIdentityUtil {
    fun getIdentifiers(context: Context): List<String> =
        AppUtils.getAppSignaturesSHA256(context.packageName)
}
