/*
 * Reads and stores the OS version and app version recorded with the last log, using one named
 * shared preferences file. The getters return an empty string when nothing has been saved, and
 * each setter commits its single write.
 */
package app.crypto

import app.util.SharedPrefs

internal object LogPrefs
{
    private const val SP_FILE_NAME = "sp_lib_common_log"
    private const val KEY_LAST_LOG_OS_VERSION = "key_last_log_os_version"
    private const val KEY_LAST_LOG_APP_VERSION = "key_last_log_app_version"

    fun getLastAppVersion(): String = SharedPrefs.ofName(SP_FILE_NAME)
        .getStringOr(KEY_LAST_LOG_APP_VERSION, "")

    fun getLastOsVersion(): String = SharedPrefs.ofName(SP_FILE_NAME)
        .getStringOr(KEY_LAST_LOG_OS_VERSION, "")

    // The given value is saved under the last app version key.
    fun setLastAppVersion(osVersion: String)
    {
        SharedPrefs.ofName(SP_FILE_NAME)
            .putString(KEY_LAST_LOG_APP_VERSION, osVersion)
            .commit()
    }

    fun setLastOsVersion(osVersion: String)
    {
        SharedPrefs.ofName(SP_FILE_NAME)
            .putString(KEY_LAST_LOG_OS_VERSION, osVersion)
            .commit()
    }
}
